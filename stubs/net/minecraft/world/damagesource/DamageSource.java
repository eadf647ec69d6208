// Stand-in for Minecraft's DamageSource: a message id and its damage type's tags.
package net.minecraft.world.damagesource;

import java.util.List;
import net.minecraft.tags.TagKey;

public record DamageSource(String m_19385_, TagKey... tags) {
    public boolean m_269533_(TagKey tag) {
        return List.of(tags).contains(tag);
    }
}
