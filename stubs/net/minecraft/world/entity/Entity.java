// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    public Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public boolean noGravity;
    public boolean alive = true;
    private float yRot;
    public float f_19789_;
    public int f_19797_;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /**
     * Fixed 1.5 eye height; the game's varies by entity and pose.
     */
    public double m_20188_() {
        return position.f_82480_ + 1.5;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public boolean m_6084_() {
        return alive;
    }

    /**
     * Lists the stack as a drop instead of spawning an item entity.
     */
    public void m_19983_(ItemStack stack) {
        level.drops.add(stack);
    }
}
