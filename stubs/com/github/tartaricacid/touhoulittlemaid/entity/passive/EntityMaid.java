// Stand-in for the maid mod's EntityMaid.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.control.MaidMoveControl;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.apache.commons.lang3.mutable.MutableFloat;

public class EntityMaid extends TamableAnimal {
    public final List<ItemStack> baubles = new ArrayList<>();
    public boolean pickup = true;
    public boolean homeMode;
    public boolean swingingArms;
    public IMaidTask task;
    public Player guiViewer;

    public EntityMaid(Level level) {
        super(level);
        f_21342_ = new MaidMoveControl(this);
    }

    public void setPickup(boolean pickup) {
        this.pickup = pickup;
    }

    public boolean isHomeModeEnable() {
        return homeMode;
    }

    public IMaidTask getTask() {
        return task;
    }

    public boolean isSwingingArms() {
        return swingingArms;
    }

    public void teleportToOwner(LivingEntity owner) {
        position = owner.m_20182_();
    }

    boolean openMaidGui(Player player) {
        guiViewer = player;
        return true;
    }

    public void putOn(ItemStack bauble) {
        baubles.add(bauble);
        bauble(bauble).onPutOn(this, bauble);
    }

    public void takeOff(ItemStack bauble) {
        baubles.remove(bauble);
        bauble(bauble).onTakeOff(this, bauble);
    }

    /**
     * Runs bauble ticks and the move control, then adds velocity to position with no gravity, drag
     * or collision, unlike a game entity tick.
     */
    public void tick() {
        for (ItemStack bauble : baubles) {
            bauble(bauble).onTick(this, bauble);
        }
        f_21342_.m_8126_();
        Vec3 motion = m_20184_();
        position = new Vec3(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        f_19797_++;
    }

    private static IMaidBauble bauble(ItemStack stack) {
        return BaubleManager.BAUBLES.get(stack.item());
    }

    /**
     * Returns true for every hit no bauble cancels but never applies the damage, unlike
     * Minecraft's hurt.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        for (ItemStack bauble : baubles) {
            if (bauble(bauble).onInjured(this, bauble, source, new MutableFloat(amount))) {
                return false;
            }
        }
        return true;
    }
}
