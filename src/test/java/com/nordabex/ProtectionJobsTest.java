/*
 * Checks that an active totem claim refuses breaking, using and placing to players off its
 * whitelist. It also checks that damage from players in an admin totem's chunks follows the /totem
 * admin pvp switch. Tests act as bob or alice and assert both the returned result and the world or
 * health that follows.
 */
package com.nordabex;

import static org.junit.jupiter.api.Assertions.*;

import com.nordabex.block.ModBlocks;
import com.nordabex.claim.TotemData;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 13 to 15: the mixins, applied by the loader, on the stand-in classes. */
class ProtectionJobsTest extends HostTest {
    /**
     * Lies in chunk [0, 0], the same chunk as the totems placed below.
     */
    private final class_2338 stone = new class_2338(5, 64, 5);

    /**
     * Resets the block to field_10340 on each call. Returns true only when the break reports
     * success and the block is field_10124 afterwards.
     */
    private boolean breaks(class_3222 player, class_2338 pos) {
        world.method_8501(pos, class_2246.field_10340.method_9564());
        return player.field_13974.method_14266(pos) && world.method_8320(pos).method_26204() == class_2246.field_10124;
    }

    @Test
    void breakingInAnActiveClaimIsForOnlyTheWhitelist() {
        TotemData data = totem(alice, new class_2338(1, 64, 1));
        assertFalse(breaks(bob, stone));
        assertEquals(class_2246.field_10340, world.method_8320(stone).method_26204());
        assertTrue(bob.messages.contains("§cCette zone est protégée par un Totem !"));
        assertTrue(breaks(alice, stone));
        // Whitelisting bob lets him break. After he is removed, draining until inactive lifts the
        // protection, and x 40 lies in chunk [2, 0], outside the claim.
        data.addMember("bob");
        assertTrue(breaks(bob, stone));
        data.removeMember("bob");
        while (data.isActive()) data.drainFuel();
        assertTrue(breaks(bob, stone));
        assertTrue(breaks(bob, new class_2338(40, 64, 0)));
    }

    @Test
    void usingOrPlacingIntoAnActiveClaimIsRefused() {
        totem(alice, new class_2338(1, 64, 1));
        world.method_8501(stone, class_2246.field_10340.method_9564());
        // field_5814 marks a refused use or place, and field_5812 a granted one.
        assertEquals(class_1269.field_5814, use(bob, stone));
        class_2338 above = new class_2338(5, 65, 5);
        assertEquals(class_1269.field_5814, place(bob, above, class_2246.field_10340));
        assertEquals(class_2246.field_10124, world.method_8320(above).method_26204());
        assertEquals(class_1269.field_5812, place(alice, above, class_2246.field_10340));
        assertEquals(class_2246.field_10340, world.method_8320(above).method_26204());
        assertEquals(class_1269.field_5812, place(bob, new class_2338(40, 64, 0), class_2246.field_10340));
        class_2338 border = new class_2338(5, 64, 0);
        world.method_8501(border, class_2246.field_10340.method_9564());
        // A block on the claim's edge at z 0 is still refused when clicked on face field_11043.
        assertEquals(class_1269.field_5814, use(bob, border, class_2350.field_11043));
    }

    @Test
    void pvpInAdminChunksFollowsTheAdminSwitch() {
        place(admin, new class_2338(2, 64, 2), ModBlocks.ADMIN_TOTEM_BLOCK);
        run(admin, "/totem admin pvp off");
        assertFalse(bob.method_5643(new class_1282(alice), 4));
        assertEquals(20, bob.method_6032());
        assertTrue(alice.messages.contains("§c[Admin] Le PvP est désactivé dans cette zone !"));
        // Damage with no attacker still applies, as does a player's hit once bob stands outside
        // the admin chunk at x 40.
        assertTrue(bob.method_5643(new class_1282(null), 1));
        moveTo(bob, 40, 0);
        assertTrue(bob.method_5643(new class_1282(alice), 4));
        moveTo(bob, 0, 0);
        run(admin, "/totem admin pvp on");
        assertTrue(bob.method_5643(new class_1282(alice), 4));
        // Health of 20, minus the 1, 4 and 4 taken after the blocked hit, leaves 11.
        assertEquals(11, bob.method_6032());
    }
}
