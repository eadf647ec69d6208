/*
 * Runs the add-on end to end on one server-side host, with the owner 20 along x and the maid
 * wearing the flight bauble. It covers the owner's Ender Clean click on the dressed maid, the
 * tooltip, forty ticks of flight printed every fourth tick, two damage checks, then taking the
 * bauble off. Each step prints the state the tests assert, so the output can be checked by eye.
 */
package com.l.tlmender;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// Runs the add-on as the game would, through Host, and prints what it does.
public class Example {

    public static void main(String[] args) {
        Host host = Host.flying(20);
        EntityMaid maid = host.maid;
        List<ItemStack> gear = host.dress();
        Item enderClean = Host.item("ender_clean");
        List<Component> tooltip = new ArrayList<>();
        enderClean.m_7373_(new ItemStack(enderClean), host.level, tooltip, null);
        // Drops are printed as indexes into the dress() list, so they come out as positions 0-6
        // rather than item objects.
        System.out.println("Ender Clean on her: " + enderClean.onLeftClickEntity(new ItemStack(enderClean), host.owner, maid)
                + "\n  messages: " + host.owner.messages + "\n  dropped gear " + host.level.drops.stream().map(gear::indexOf).toList()
                + " (0-1 hands, 2-5 feet to head, 6 curio)\n  GUI opened for her owner: " + (maid.guiViewer == host.owner)
                + "\n  cooldown: " + host.owner.m_36335_().ticks.get(enderClean) + "\n  tooltip: " + tooltip
                + "\nFlight bauble on, pickup " + maid.pickup + ", owner at " + host.owner.m_20182_());
        for (int tick = 1; tick <= 40; tick++) {
            maid.tick();
            if (tick % 4 == 0) {
                System.out.println("  tick " + tick + ": at " + maid.m_20182_() + " moving " + maid.m_20184_() + ", no gravity " + maid.noGravity);
            }
        }
        System.out.println("Hurt by a fall: " + maid.m_6469_(new DamageSource("fall", DamageTypeTags.f_268549_), 4)
                + ", by a generic hit: " + maid.m_6469_(new DamageSource("generic"), 4));
        // A nonzero value set here lets the print show whether taking the bauble off resets it.
        maid.f_19789_ = 3;
        maid.takeOff(maid.baubles.get(0));
        System.out.print("Bauble off: moving " + maid.m_20184_() + ", fall distance " + maid.f_19789_);
        maid.tick();
        System.out.println(", a tick later no gravity " + maid.noGravity);
    }

}
