/*
 * Mixes into the maid entity to give every maid her own flight-bauble flag and a gravity switch,
 * exposed through EntityMaidAccessor so other code can cast a maid to it. After each maid
 * constructor returns, her move control is replaced by MaidFlightMoveControl. The flag starts
 * false and changes only through its setter.
 */
package com.l.tlmender.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.l.tlmender.api.EntityMaidAccessor;
import com.l.tlmender.entity.ai.control.MaidFlightMoveControl;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityMaid.class, remap = false)
public abstract class EntityMaidMixin extends TamableAnimal implements EntityMaidAccessor {

    @Unique
    private boolean tLM_Ender_0_1$hasFlightBauble;

    protected EntityMaidMixin(Level level) {
        super(level);
    }

    // Every maid gets the flight move control.
    @Inject(method = "<init>", at = @At("RETURN"))
    private void tLM_Ender_0_1$init(CallbackInfo ci) {
        // Injecting at RETURN runs after the constructor's own body, so this replaces whatever it
        // assigned to f_21342_.
        this.f_21342_ = new MaidFlightMoveControl((EntityMaid) (Object) this);
    }

    @Override
    public boolean tLM_Ender_0_1$getHasFlightBauble() {
        return tLM_Ender_0_1$hasFlightBauble;
    }

    @Override
    public void tLM_Ender_0_1$setHasFlightBauble(boolean hasFlightBauble) {
        tLM_Ender_0_1$hasFlightBauble = hasFlightBauble;
    }

    @Override
    public void tLM_Ender_0_1$setFlyingFlag(boolean flying) {
        if (flying) {
            this.m_20242_(true);
        }
    }

}
