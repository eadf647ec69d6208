// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Object> f_26370_ = new MemoryModuleType<>();
}
