/*
 * Lets a maid's owner strip her with one left click: on the server it drops everything she holds,
 * wears or carries in Curios slots, reports her maximum health, then opens her GUI through
 * reflection. Every server run ends by putting the item on a 60-tick cooldown, which is checked on
 * both sides before anything happens.
 */
package com.l.tlmender.Item;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class EnderClean extends Item {

    public EnderClean(Properties properties) {
        // Forces a stack size of 1 whatever the passed properties say.
        super(properties.m_41487_(1));
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Anything that is not a maid owned by the clicking player returns false and gets no
        // special handling.
        if (!(entity instanceof EntityMaid maid) || !maid.m_21830_(player)) {
            return false;
        }
        // During the cooldown the click still returns true but does nothing.
        if (player.m_36335_().m_41519_(this)) {
            return true;
        }

        if (!player.m_9236_().f_46443_) {
            ServerPlayer serverPlayer = (ServerPlayer) player;

            dropAllEquipment(maid, serverPlayer);

            // Health is the attribute's current value, modifiers included, sent with one decimal
            // such as 20.0; if the attribute is absent no message is sent.
            AttributeInstance healthAttr = maid.m_21051_(Attributes.f_22276_);
            if (healthAttr != null) {
                double currentMaxHealth = healthAttr.m_22135_();
                serverPlayer.m_213846_(Component.m_237110_("message.tlm_emder.ender_clean.desc.1",
                        String.format("%.1f", currentMaxHealth)).m_130940_(ChatFormatting.GREEN));
            }

            try {
                // The GUI opener is looked up by name on EntityMaid itself and made accessible;
                // its boolean result decides whether the yellow notice is sent.
                Method openMethod = EntityMaid.class.getDeclaredMethod("openMaidGui", Player.class);
                openMethod.setAccessible(true);
                boolean success = (boolean) openMethod.invoke(maid, serverPlayer);

                if (!success) {
                    serverPlayer.m_213846_(Component.m_237115_("message.tlm_emder.ender_clean.desc.2").m_130940_(ChatFormatting.YELLOW));
                }
            } catch (Exception e) {
                // Any reflection failure, whether the method is missing or throws, sends the red
                // notice and prints the trace instead of failing the click.
                serverPlayer.m_213846_(Component.m_237115_("message.tlm_emder.ender_clean.desc.3").m_130940_(ChatFormatting.RED));
                e.printStackTrace();
            }
            // The cooldown is applied after every outcome, so a failed GUI open still blocks reuse
            // for 60 ticks.
            serverPlayer.m_36335_().m_41524_(this, 60);
        }
        return true;
    }

    /**
     * Empties the two hand slots, then the four armour slots, then every Curios slot, dropping
     * each stack at the maid; each slot is cleared before its stack is dropped, so an item is
     * never both equipped and on the ground.
     */
    private void dropAllEquipment(EntityMaid maid, ServerPlayer player) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            ItemStack item = maid.m_6844_(slot);
            if (!item.m_41619_()) {
                maid.m_8061_(slot, ItemStack.f_41583_);
                maid.m_19983_(item);
            }
        }
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack item = maid.m_6844_(slot);
            if (!item.m_41619_()) {
                maid.m_8061_(slot, ItemStack.f_41583_);
                maid.m_19983_(item);
            }
        }

        try {
            LazyOptional<ICuriosItemHandler> lazyHandler = CuriosApi.getCuriosInventory(maid);
            lazyHandler.ifPresent(handler -> {
                Map<String, ICurioStacksHandler> curios = handler.getCurios();
                for (Map.Entry<String, ICurioStacksHandler> entry : curios.entrySet()) {
                    ICurioStacksHandler stacksHandler = entry.getValue();
                    IDynamicStackHandler stackHandler = stacksHandler.getStacks();
                    // Slot counts are read from each handler as it is walked, so a curio type with
                    // any number of slots, including none, is handled.
                    for (int i = 0; i < stackHandler.getSlots(); i++) {
                        ItemStack stack = stackHandler.getStackInSlot(i);
                        if (!stack.m_41619_()) {
                            stackHandler.setStackInSlot(i, ItemStack.f_41583_);
                            maid.m_19983_(stack);
                        }
                    }
                }
            });
        } catch (NoClassDefFoundError e) {
            // Catching NoClassDefFoundError covers the Curios classes being absent at runtime; the
            // player then gets only the grey notice, and the hand and armour drops already done
            // still stand.
            player.m_213846_(Component.m_237115_("message.tlm_emder.ender_clean.desc.4").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Adds one grey translated line after whatever the superclass tooltip adds.
        tooltip.add(Component.m_237115_("item.tlm_ender.ender_clean.desc.1").m_130940_(ChatFormatting.GRAY));
    }

}
