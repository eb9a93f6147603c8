/*
 * Drives the totem panel as a player would and checks that each action reaches the server and
 * comes back to the client. Each test builds a totem at pos, then open(player) connects a client
 * as that player and uses the block, which must leave a TotemScreen open. Clicks at the fixed
 * coordinates below and typed characters go to that screen. Assertions then read both the server's
 * TotemData and the client's handler through synced(), which follows the player opened last.
 */
package com.nordabex;

import static org.junit.jupiter.api.Assertions.*;

import com.nordabex.block.TotemBlock;
import com.nordabex.claim.TotemData;
import com.nordabex.gui.TotemScreen;
import com.nordabex.gui.TotemScreenHandler;
import com.nordabex.util.TotemGrade;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/**
 * Jobs 2 to 6 and 22: the panel on the client, driven by clicks and keys in a 427x312 window
 * (the panel's corner is then at 85, 5), checked on the server data and the client's handler.
 */
class PanelJobsTest extends HostTest {
    /**
     * The button column is x 220, with fuel, upgrade and claim at y 30, 50 and 70. The name field
     * row, y 165, also holds add (x 190) and scroll (x 215 up, x 232 down). Member rows start at y
     * 178, 11 apart, with kick at x 240.
     */
    static final int FUEL_Y = 30, UPGRADE_Y = 50, CLAIM_Y = 70, BUTTON_X = 220, FIELD_Y = 165, ROW_Y = 178, KICK_X = 240;
    /**
     * An x and z of 1 put the totem in chunk [0, 0].
     */
    final class_2338 pos = new class_2338(1, 64, 1);
    class_310 client;

    TotemScreen open(class_3222 player) {
        // Replaces client. A screen other than TotemScreen fails the cast, while no screen at all
        // returns null.
        client = class_310.connect(player, 427, 312);
        use(player, pos);
        return (TotemScreen) client.field_1755;
    }

    TotemScreenHandler synced() { return (TotemScreenHandler) client.field_1724.field_7512; }

    class_332 draw(TotemScreen screen) {
        // A fresh context per call, so texts and image hold one frame only.
        class_332 context = new class_332(427, 312);
        screen.method_25394(context, 0, 0, 0);
        return context;
    }

    List<String> drawn(TotemScreen screen) { return draw(screen).texts; }

    static void type(TotemScreen screen, String text) {
        screen.method_25402(100, FIELD_Y, 0);
        for (char c : text.toCharArray()) screen.method_25400(c, 0);
    }

    @Test
    void thePanelOpensOnTheClientWithTheTotemsValues() {
        TotemData data = totem(alice, pos);
        // Fuel is counted in minutes: the last test draws 125 as 2h5m.
        data.addFuel(125);
        data.addMember("Bob");
        assertNotNull(open(bob));
        assertEquals(125, synced().fuelLevel);
        assertEquals("Alice", synced().ownerName);
        assertEquals(List.of("Alice", "Bob"), synced().memberList);
        // Bob is listed after the owner but is not the owner himself.
        assertFalse(synced().isOwner());
        open(alice);
        assertTrue(synced().isOwner());
    }

    @Test
    void addingFuelBurnsOreUpToTheCapAndRestoresTheTotem() {
        TotemData data = totem(alice, pos);
        while (data.isActive()) data.drainFuel();
        TotemScreen screen = open(alice);
        screen.method_25402(BUTTON_X, FUEL_Y, 0);
        assertTrue(alice.messages.contains("§cAucun minerai valide ou réservoir plein. (max 72h)"));
        alice.method_31548().method_5447(3, new class_1799(class_1802.field_8713, 3));
        alice.method_31548().method_5447(4, new class_1799(class_1802.field_22020, 10));
        screen.method_25402(BUTTON_X, FUEL_Y, 0);
        // The cap is 72h, which is 4320. Slot 3 adds 30 and each slot 4 item adds 480, so 8 of 10
        // fit, giving 3870 or 64h30m; a ninth would make 4350.
        assertEquals(30 + 8 * 480, data.getFuelLevel());
        assertEquals(data.getFuelLevel(), synced().fuelLevel);
        assertTrue(data.isActive() && synced().isActive && world.method_8320(pos).method_11654(TotemBlock.ACTIVE));
        assertEquals(2, alice.method_31548().method_5438(4).method_7947());
        assertTrue(alice.messages.contains("§a+64h30m ajoutées au totem !"));
        alice.method_31548().method_5447(5, new class_1799(class_1802.field_8620, 9));
        screen.method_25402(BUTTON_X, FUEL_Y, 0);
        // Slot 5 items add 60 each: 7 of 9 lift 3870 to 4290, and an eighth would pass 4320.
        assertEquals(4290, data.getFuelLevel());
        alice.messages.clear();
        // Only 30 remain below the cap, so nothing fits and slot 5 keeps its 2.
        screen.method_25402(BUTTON_X, FUEL_Y, 0);
        assertEquals(4290, synced().fuelLevel);
        assertEquals(2, alice.method_31548().method_5438(5).method_7947());
        assertTrue(alice.messages.contains("§cAucun minerai valide ou réservoir plein. (max 72h)"));
    }

    @Test
    void onlyTheOwnerUpgrades() {
        totem(alice, pos).addMember("Bob");
        // Bob holds the 8 ingots the iron grade costs, so only ownership stops him.
        bob.method_31548().method_5447(1, new class_1799(class_1802.field_8695, 8));
        TotemScreen screen = open(bob);
        screen.method_25402(BUTTON_X, UPGRADE_Y, 0);
        assertTrue(bob.messages.contains("§cSeul le propriétaire peut améliorer le totem."));
        assertEquals("iron", synced().gradeName);
    }

    @Test
    void upgradingPaysTheCurrentGradesItemUpToNetherite() {
        TotemData data = totem(alice, pos);
        TotemScreen screen = open(alice);
        assertTrue(drawn(screen).contains("8x gold ingot"));
        alice.method_31548().method_5447(1, new class_1799(class_1802.field_8695, 7));
        // One short: nothing is taken and the grade stays IRON.
        screen.method_25402(BUTTON_X, UPGRADE_Y, 0);
        assertTrue(alice.messages.contains("§cIl faut §e8x §cgold ingot !"));
        assertEquals(7, alice.method_31548().method_5438(1).method_7947());
        assertEquals(TotemGrade.IRON, data.getGrade());
        alice.method_31548().method_5447(2, new class_1799(class_1802.field_8695, 1));
        alice.method_31548().method_5447(3, new class_1799(class_1802.field_8477, 8));
        alice.method_31548().method_5447(4, new class_1799(class_1802.field_22020, 4));
        // Each upgrade takes the current grade's price: 8 gold ingots drawn from two stacks, then
        // slot 3's 8, then slot 4's 4, reaching NETHERITE.
        for (int i = 0; i < 3; i++) screen.method_25402(BUTTON_X, UPGRADE_Y, 0);
        assertEquals(TotemGrade.NETHERITE, data.getGrade());
        assertEquals("netherite", synced().gradeName);
        for (int slot = 1; slot <= 4; slot++) assertTrue(alice.method_31548().method_5438(slot).method_7960());
        assertFalse(synced().canUpgrade);
        assertTrue(drawn(screen).contains("Grade max"));
    }

    @Test
    void theOwnerAddsAndKicksMembersFromThePanel() {
        TotemData data = totem(alice, pos);
        TotemScreen screen = open(alice);
        type(screen, "Bob");
        // Carl being added on his own later shows that the field empties after an add.
        screen.method_25402(190, FIELD_Y, 0);
        type(screen, "Carl");
        // Key 257 submits the field as the button does, and a blank name adds nothing.
        screen.method_25404(257, 0, 0);
        type(screen, "   ");
        screen.method_25404(257, 0, 0);
        assertEquals(List.of("Alice", "Bob", "Carl"), data.getWhitelist());
        assertEquals(data.getWhitelist(), synced().memberList);
        List<String> rows = drawn(screen);
        assertTrue(rows.contains("★ Alice") && rows.contains("• Bob"), rows::toString);
        // One [X] for each member who is not the owner.
        assertEquals(2, rows.stream().filter("[X]"::equals).count());
        // The owner's row has no kick button.
        screen.method_25402(KICK_X, ROW_Y, 0);
        assertEquals(List.of("Alice", "Bob", "Carl"), data.getWhitelist());
        // ROW_Y + 22 is the third row, Carl's.
        screen.method_25402(KICK_X, ROW_Y + 22, 0);
        assertEquals(List.of("Alice", "Bob"), synced().memberList);
        TotemScreen bobs = open(bob);
        // A member who is not the owner sees no kick buttons, and his add and kick below change
        // nothing.
        assertFalse(drawn(bobs).contains("[X]"));
        type(bobs, "Dan");
        bobs.method_25404(257, 0, 0);
        bobs.method_25402(KICK_X, ROW_Y + 11, 0);
        assertEquals(List.of("Alice", "Bob"), data.getWhitelist());
    }

    @Test
    void claimChunkTakesTheChunkUnderThePlayer() {
        totem(alice, pos);
        TotemScreen screen = open(alice);
        // Moving to x 16 enters chunk [1, 0], which is claimed beside the totem's own chunk,
        // making 2.
        moveTo(alice, 16, 0);
        screen.method_25402(BUTTON_X, CLAIM_Y, 0);
        assertEquals(2, synced().claimsCount);
        assertTrue(alice.messages.contains("§aChunk [1, 0] revendiqué !"));
        // Claiming the same chunk again is refused.
        screen.method_25402(BUTTON_X, CLAIM_Y, 0);
        assertTrue(alice.messages.contains("§cImpossible (déjà pris ou limite atteinte)."));
    }

    @Test
    void thePanelDrawsItsValuesScrollsAndKeepsKeysInTheNameField() {
        TotemData data = totem(alice, pos);
        data.addFuel(125);
        for (String m : new String[] {"B1", "B2", "B3", "B4"}) data.addMember(m);
        TotemScreen screen = open(alice);
        List<String> texts = drawn(screen);
        // Shows 125 minutes, one chunk of five at iron, and a drain of one minute per minute.
        for (String t : new String[] {"État : ACTIF", "Grade : IRON", "Proprio : Alice", "Chunks : 1/5", "2h5m / 72h", "-1 min/min", "Upgrade → GOLD"}) {
            assertTrue(texts.contains(t), t + " in " + texts);
        }
        assertEquals(0xFF16213E, draw(screen).image.getRGB(87, 302), "the panel's fill beside the hotbar's last pixel row");
        // After three clicks down, B1 is out of view and B2 to B4 are in it; one click up brings
        // B1 back.
        for (int i = 0; i < 3; i++) screen.method_25402(232, FIELD_Y, 0);
        texts = drawn(screen);
        assertTrue(texts.containsAll(List.of("• B2", "• B3", "• B4")) && !texts.contains("• B1"), texts::toString);
        screen.method_25402(215, FIELD_Y, 0);
        assertTrue(drawn(screen).contains("• B1"));
        type(screen, "e");
        // With the field focused, neither key 69 nor the first 256 closes the screen. The second
        // 256 closes it and clears the server player's field_7512.
        screen.method_25404(69, 0, 0);
        screen.method_25404(256, 0, 0);
        assertSame(screen, client.field_1755);
        screen.method_25404(256, 0, 0);
        assertNull(client.field_1755);
        assertNull(alice.field_7512);
    }
}
