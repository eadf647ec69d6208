/*
 * JUnit tests, each on its own Host, that fix the add-on's observable behaviour: an owner's Ender
 * Clean click and the cases it must leave alone, the tooltip and stack size, and what the flight
 * bauble does to pickup, damage and movement. Movement tests tick the maid and read her velocity
 * or position, so expected numbers are per-tick steps.
 */
package com.l.tlmender;

import static org.junit.jupiter.api.Assertions.*;

import com.github.tartaricacid.touhoulittlemaid.api.task.IRangedAttackTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.l.tlmender.api.EntityMaidAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

// One test a job of the add-on, then the rules that each rests on.
class TLMEnderTest {

    private final Item enderClean = Host.item("ender_clean");
    private final ItemStack stack = new ItemStack(enderClean);

    private static Vec3 tick(Host host, int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.maid.tick();
        }
        return host.maid.m_20184_();
    }

    /**
     * Stores an entity at (x, 0, z) under f_26372_, the memory these tests use as her target; a
     * test can later move or kill it.
     */
    private static LivingEntity target(Host host, double x, double z) {
        LivingEntity target = new LivingEntity(host.level);
        target.position = new Vec3(x, 0, z);
        host.maid.m_6274_().memories.put(MemoryModuleType.f_26372_, target);
        return target;
    }

    /**
     * The cast succeeds only if EntityMaidMixin has been applied to EntityMaid; otherwise it
     * throws ClassCastException.
     */
    private static boolean hasFlightBauble(EntityMaid maid) {
        return ((EntityMaidAccessor) maid).tLM_Ender_0_1$getHasFlightBauble();
    }

    @Test
    void enderCleanStripsAnOwnedMaidAndOpensHerGui() {
        Host host = new Host(false);
        List<ItemStack> gear = host.dress();
        assertTrue(enderClean.onLeftClickEntity(stack, host.owner, host.maid));
        // Equal counts plus equal sets mean each of the seven stacks, six slots and the ring,
        // dropped exactly once.
        assertEquals(gear.size(), host.level.drops.size());
        assertEquals(Set.copyOf(gear), Set.copyOf(host.level.drops));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            assertTrue(host.maid.m_6844_(slot).m_41619_(), slot.name());
        }
        assertTrue(CuriosApi.CURIOS.get(host.maid).get("ring").getStacks().getStackInSlot(0).m_41619_());
        // Exactly one green message, carrying the single argument 20.0, is expected.
        assertEquals("[GREEN message.tlm_emder.ender_clean.desc.1 [20.0]]", host.owner.messages.toString());
        assertSame(host.owner, host.maid.guiViewer);
        assertEquals(60, host.owner.m_36335_().ticks.get(enderClean));
        // During the cooldown a click still returns true but adds no message; && skips the size
        // check if it returns false.
        assertTrue(enderClean.onLeftClickEntity(stack, host.owner, host.maid) && host.owner.messages.size() == 1);
    }

    @Test
    void enderCleanLeavesOthersMaidsNonMaidsAndTheClientSideAlone() {
        Host host = new Host(false);
        Host client = new Host(true);
        host.dress();
        client.dress();
        ServerPlayer stranger = new ServerPlayer(host.level);
        // A stranger's click and a click on a non-maid return false; the client-side owner's click
        // returns true but, as the loop checks, changes nothing.
        assertFalse(enderClean.onLeftClickEntity(stack, stranger, host.maid));
        assertFalse(enderClean.onLeftClickEntity(stack, host.owner, stranger));
        assertTrue(enderClean.onLeftClickEntity(stack, client.owner, client.maid));
        for (Host each : List.of(host, client)) {
            assertFalse(each.maid.m_6844_(EquipmentSlot.HEAD).m_41619_());
            assertTrue(each.level.drops.isEmpty() && each.owner.messages.isEmpty() && each.owner.m_36335_().ticks.isEmpty());
            assertNull(each.maid.guiViewer);
        }
    }

    @Test
    void enderCleanHasItsTooltipLineAndStacksToOne() {
        List<Component> tooltip = new ArrayList<>();
        enderClean.m_7373_(stack, null, tooltip, null);
        assertEquals("[GRAY item.tlm_ender.ender_clean.desc.1 []]", tooltip.toString());
        assertEquals(1, enderClean.maxStackSize);
    }

    @Test
    void theBaubleKeepsPickupOffAndSetsTheFlagUntilTakenOff() {
        EntityMaid maid = Host.flying(20).maid;
        // Wearing the bauble turns pickup off, and a tick turns it off again after something sets
        // it back.
        assertFalse(maid.pickup);
        maid.pickup = true;
        maid.tick();
        assertFalse(maid.pickup);
        assertTrue(hasFlightBauble(maid));
        // Set nonzero so the test sees removal reset the fall distance along with her velocity.
        maid.f_19789_ = 3;
        maid.takeOff(maid.baubles.get(0));
        assertFalse(hasFlightBauble(maid));
        assertEquals(0, maid.m_20184_().m_82553_());
        assertEquals(0, maid.f_19789_);
    }

    @Test
    void theBaubleBlocksFallWallVoidAndSuffocationDamageOnly() {
        EntityMaid maid = Host.flying(0).maid;
        // Fall is matched by its tag, the other three by message id; false means onInjured
        // cancelled the hit.
        assertFalse(maid.m_6469_(new DamageSource("fall", DamageTypeTags.f_268549_), 4));
        for (String id : List.of("flyIntoWall", "outOfWorld", "inWall")) {
            assertFalse(maid.m_6469_(new DamageSource(id), 4), id);
        }
        assertTrue(maid.m_6469_(new DamageSource("generic"), 4));
    }

    @Test
    void followsHerOwnerFromAfarThenStopsNearHim() {
        Host host = Host.flying(20);
        tick(host, 10);
        // Ten ticks of 0.55 from x = 0 give 5.5, so she is at full speed from the first tick.
        assertEquals(5.5, host.maid.m_20185_(), 1e-9);
        assertTrue(host.maid.noGravity);
        assertEquals(0, tick(host, 30).m_82553_(), 1e-3);
        // Thirty ticks later she has stopped at about 15.95, some 4 short of the owner at 20.
        assertEquals(15.95, host.maid.m_20185_(), 0.01);
    }

    @Test
    void chasesAMeleeTargetsEyes() {
        Host host = Host.flying(0);
        target(host, 0, 10);
        host.maid.m_6274_().memories.put(MemoryModuleType.f_26370_, host.owner);
        assertEquals("(0.00, 0.38, 0.55)", tick(host, 1).toString());
        assertFalse(host.maid.m_6274_().memories.containsKey(MemoryModuleType.f_26370_));
    }

    // Her velocity toward a target this far east, under a ranged task with this uid.
    private static double rangedApproach(String namespace, String path, double distance) {
        Host host = Host.flying(0);
        host.maid.task = (IRangedAttackTask) () -> new ResourceLocation(namespace, path);
        target(host, distance, 0);
        return tick(host, 1).f_82479_;
    }

    @Test
    void rangedTasksHoldTheirBand() {
        // At 25 the gun_attack task holds still while a bow task closes in; at 5 the
        // danmaku_attack task holds still while the bow task backs off.
        assertEquals(0, rangedApproach("tacz", "gun_attack", 25));
        assertEquals(0.55, rangedApproach("any", "bow", 25), 1e-9);
        assertEquals(0, rangedApproach("touhou_little_maid", "danmaku_attack", 5));
        assertEquals(-0.55, rangedApproach("any", "bow", 5), 1e-9);
    }

    @Test
    void teleportsToHerOwnerWhenFightingFarFromHim() {
        Host host = Host.flying(60);
        target(host, 0, 5);
        tick(host, 1);
        // With the owner 60 away and a target close, one tick puts her exactly on his x.
        assertEquals(60, host.maid.m_20185_());
    }

    @Test
    void inHomeModeSheFliesHomeUnlessATargetIsWithinTheLeash() {
        Host host = Host.flying(20);
        host.maid.homeMode = true;
        host.maid.restrictRadius = 8;
        host.maid.position = new Vec3(3, 0, 0);
        // Leash centre (0, 0, 0), radius 8, maid at x = 3: she heads home with no target and with
        // one at 12.6, but chases one at 12.4.
        assertTrue(tick(host, 1).f_82479_ < 0);
        LivingEntity target = target(host, 12.6, 0);
        assertTrue(tick(host, 1).f_82479_ < 0);
        target.position = new Vec3(12.4, 0, 0);
        assertEquals(0.55, tick(host, 1).f_82479_, 1e-3);
    }

    @Test
    void idlesAfterCombatBeforeFollowingAgain() {
        Host host = Host.flying(20);
        LivingEntity target = target(host, 0, 3);
        tick(host, 1);
        target.alive = false;
        // After the kill she holds still for 59 ticks and sets off toward the owner on the next.
        assertEquals(0, tick(host, 59).m_82553_());
        assertEquals(0.55, tick(host, 1).f_82479_, 0.01);
    }

    @Test
    void restingOrWithoutTheBaubleSheWalksWithGravity() {
        Host resting = Host.flying(20);
        resting.maid.m_6274_().activities.add(Activity.f_37982_);
        Host unworn = new Host(false);
        unworn.owner.position = new Vec3(20, 0, 0);
        for (Host host : List.of(resting, unworn)) {
            host.maid.noGravity = true;
            // Both cases must clear noGravity, pass all 3 ticks to the move control's count and
            // leave her at x = 0 though the owner is 20 away.
            tick(host, 3);
            assertFalse(host.maid.noGravity);
            assertEquals(3, host.maid.m_21566_().ticks);
            assertEquals(0, host.maid.m_20185_());
        }
    }

}
