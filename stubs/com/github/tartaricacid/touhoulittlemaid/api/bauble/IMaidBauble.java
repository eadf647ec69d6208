// Stand-in for the maid mod's IMaidBauble.
package com.github.tartaricacid.touhoulittlemaid.api.bauble;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import org.apache.commons.lang3.mutable.MutableFloat;

public interface IMaidBauble {
    void onPutOn(EntityMaid maid, ItemStack baubleItem);

    void onTakeOff(EntityMaid maid, ItemStack baubleItem);

    void onTick(EntityMaid maid, ItemStack baubleItem);

    boolean syncClient(EntityMaid maid, ItemStack baubleItem);

    boolean onInjured(EntityMaid maid, ItemStack baubleItem, DamageSource source, MutableFloat damage);
}
