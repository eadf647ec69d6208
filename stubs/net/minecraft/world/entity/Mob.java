// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    protected MoveControl f_21342_;
    private final PathNavigation navigation = new PathNavigation();
    public BlockPos restrictCenter = new BlockPos(0, 0, 0);
    public float restrictRadius = -1;

    public Mob(Level level) {
        super(level);
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public BlockPos m_21534_() {
        return restrictCenter;
    }

    public float m_21535_() {
        return restrictRadius;
    }
}
