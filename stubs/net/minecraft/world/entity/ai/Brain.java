// Stand-in for Minecraft's Brain.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain {
    public final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    public final Set<Activity> activities = new HashSet<>();

    public boolean m_21954_(Activity activity) {
        return activities.contains(activity);
    }

    /**
     * Unregistered memory types give empty; the game's Brain throws instead.
     */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public void m_21936_(MemoryModuleType<?> type) {
        memories.remove(type);
    }
}
