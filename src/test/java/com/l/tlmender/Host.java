/*
 * Sets up the world the tests and the example run in. Its static block builds the mod and binds
 * the flight bauble once, before any Host exists or item() is called, so item() can find the
 * add-on's entries. Each Host then owns a fresh level, an owner and a maid tamed to him.
 */
package com.l.tlmender;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

// The host's part: Forge loads the mod, the maid mod binds its bauble; then a level, owner and maid.
public class Host {

    static {
        new TLMEnder();
        new TLMEnderExtension().bindMaidBauble(new BaubleManager());
    }

    public final Level level;
    public final ServerPlayer owner;
    public final EntityMaid maid;

    public Host(boolean clientSide) {
        level = new Level(clientSide);
        owner = new ServerPlayer(level);
        maid = new EntityMaid(level);
        maid.owner = owner;
    }

    public static Item item(String name) {
        return ForgeRegistries.ITEMS.get(new ResourceLocation(TLMEnder.MODID, name));
    }

    // On the server, wearing the flight bauble, her owner this far east.
    public static Host flying(double ownerDistance) {
        Host host = new Host(false);
        // The owner moves along x only.
        host.owner.position = new Vec3(ownerDistance, 0, 0);
        host.maid.putOn(new ItemStack(item("flight_bauble")));
        return host;
    }

    // Gear in each equipment slot, then one curio slot.
    public List<ItemStack> dress() {
        List<ItemStack> gear = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            gear.add(new ItemStack(new Item(new Item.Properties())));
            // Gear index equals slot ordinal, 0-5 from MAINHAND to HEAD, and each stack wraps a
            // new Item so the seven stay distinct.
            maid.m_8061_(slot, gear.get(slot.ordinal()));
        }
        gear.add(new ItemStack(new Item(new Item.Properties())));
        // The seventh stack fills a single ring curio slot for this maid, giving the Ender Clean a
        // curio to strip as well.
        IDynamicStackHandler ring = new IDynamicStackHandler(gear.get(6));
        CuriosApi.CURIOS.put(maid, Map.of("ring", () -> ring));
        return gear;
    }

}
