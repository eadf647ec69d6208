// Stand-in for Minecraft's MoveControl; ground movement is not rebuilt, its ticks are counted.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public int ticks;

    public MoveControl(Mob mob) {
    }

    public void m_8126_() {
        ticks++;
    }
}
