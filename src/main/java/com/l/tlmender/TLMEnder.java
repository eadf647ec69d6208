/*
 * Registers the add-on's two items in the tlm_ender namespace: ender_clean, built by its own item
 * class, and flight_bauble, a plain Item that gets its behaviour when TLMEnderExtension binds it
 * as a maid bauble.
 */
package com.l.tlmender;

import com.l.tlmender.Item.EnderClean;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(TLMEnder.MODID)
public class TLMEnder {

    public static final String MODID = "tlm_ender";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final RegistryObject<Item> ENDER_CLEAN = ITEMS.register("ender_clean", () -> new EnderClean(new Item.Properties()));

    public static final RegistryObject<Item> FLIGHT_BAUBLE = ITEMS.register("flight_bauble", () -> new Item(new Item.Properties()));

    public TLMEnder() {
        // Until this hook runs, get() on either RegistryObject fails.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

}
