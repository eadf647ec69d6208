// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
    /**
     * Held directly here, not by UUID.
     */
    public LivingEntity owner;

    public TamableAnimal(Level level) {
        super(level);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == owner;
    }

    public LivingEntity m_269323_() {
        return owner;
    }
}
