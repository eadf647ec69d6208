/*
 * Makes a worn maid bauble switch on flight: while worn it keeps item pickup off and sets a flag
 * through EntityMaidAccessor, and taking it off undoes both. The flag is what
 * MaidFlightMoveControl reads to decide whether to fly, and it stays true only while onTick keeps
 * running; onInjured screens out four kinds of damage.
 */
package com.l.tlmender.Item.Bauble.FlightBauble;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.l.tlmender.api.EntityMaidAccessor;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.mutable.MutableFloat;

public class FlightBaubleSetting implements IMaidBauble {

    // 戴上时：禁用拾取
    @Override
    public void onPutOn(EntityMaid maid, ItemStack baubleItem) {
        maid.setPickup(false);
    }

    // 脱下时：清除标志位、速度归零并重置摔落距离
    @Override
    public void onTakeOff(EntityMaid maid, ItemStack baubleItem) {
        ((EntityMaidAccessor) maid).tLM_Ender_0_1$setHasFlightBauble(false);
        // Motion and fall distance are cleared so the maid does not carry her last flight velocity
        // or an accumulated fall distance back into normal movement.
        maid.m_20256_(Vec3.f_82478_);
        maid.f_19789_ = 0;
        maid.setPickup(true);
    }

    // 每tick：服务端保持拾取关闭，并刷新标志位
    @Override
    public void onTick(EntityMaid maid, ItemStack stack) {
        // Pickup is forced off every tick on the server only, overriding anything that turns it
        // back on; the flag is set on both sides.
        if (!maid.m_9236_().f_46443_) {
            maid.setPickup(false);
        }
        ((EntityMaidAccessor) maid).tLM_Ender_0_1$setHasFlightBauble(true);
    }

    // 启用客户端同步
    @Override
    public boolean syncClient(EntityMaid maid, ItemStack stack) {
        return true;
    }

    // 免疫摔落、撞墙、虚空、窒息伤害
    @Override
    public boolean onInjured(EntityMaid maid, ItemStack baubleItem, DamageSource source, MutableFloat damage) {
        // Returns true for the tag checked first or the three listed message ids, false for every
        // other source.
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            return true;
        }
        if (source.m_19385_().equals("flyIntoWall")) {
            return true;
        }
        if (source.m_19385_().equals("outOfWorld")) {
            return true;
        }
        if (source.m_19385_().equals("inWall")) {
            return true;
        }
        return false;
    }

}
