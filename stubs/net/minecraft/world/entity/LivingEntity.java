// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Brain brain = new Brain();
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    public float speed;
    public float f_20883_;
    public float f_20885_;

    public LivingEntity(Level level) {
        super(level);
    }

    public Brain m_6274_() {
        return brain;
    }

    /**
     * Only max health, fixed at 20, exists; other attributes give null.
     */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attribute == Attributes.f_22276_ ? maxHealth : null;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return items.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }
}
