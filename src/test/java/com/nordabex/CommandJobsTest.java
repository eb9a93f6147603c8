/*
 * Sends /claim and /totem commands through the server's dispatcher for HostTest's players. Checks
 * the French replies, with colour codes stripped, and the claim state they leave. Covers each
 * refusal of claim and unclaim, the list and info text, leaving a totem, and the op-only admin
 * commands for give, claim, unclaim, info, list, PvP and clear.
 */
package com.nordabex;

import static org.junit.jupiter.api.Assertions.*;

import com.nordabex.block.ModBlocks;
import com.nordabex.block.entity.AdminTotemBlockEntity;
import com.nordabex.claim.AdminClaimManager;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** Jobs 9 to 12, 16 and 18 to 20: the player and admin commands, through the dispatcher. */
class CommandJobsTest extends HostTest {

    @Test
    void claimTakesTheCurrentChunkWithEachRefusal() {
        // With no totem placed, the refusal comes before any chunk check.
        assertTrue(run(alice, "/claim").contains("Vous n'avez pas de totem placé"));
        TotemData data = totem(alice, new class_2338(1, 64, 1));
        assertTrue(run(alice, "/claim").contains("Vous possédez déjà ce chunk"));
        moveTo(alice, 16, 0);
        // x 16 is chunk (1, 0); 2/5 counts the home chunk and this one against IRON's limit of
        // five.
        assertTrue(run(alice, "/claim").contains("Chunk [1, 0] revendiqué ! (2/5)"), alice.messages::toString);
        totem(bob, new class_2338(40, 64, 0));
        moveTo(alice, 40, 0);
        // Bob's totem at x 40 owns chunk (2, 0), so the refusal names him.
        assertTrue(run(alice, "/claim").contains("appartient déjà à Bob"));
        // Chunks (3, 2), (4, 2) and (5, 2) bring the count to 5/5, so chunk (6, 6) at (100, 100)
        // hits the limit.
        for (int x = 3; x <= 5; x++) { moveTo(alice, x * 16, 32); run(alice, "/claim"); }
        moveTo(alice, 100, 100);
        assertTrue(run(alice, "/claim").contains("Limite atteinte"));
        while (data.getFuelLevel() > 0 || data.isActive()) data.drainFuel();
        assertTrue(run(alice, "/claim").contains("DÉGRADÉ"));
    }

    @Test
    void unclaimFreesOnlyOwnNonHomeChunks() {
        assertTrue(run(alice, "/claim unclaim").contains("Vous n'avez pas de totem"));
        totem(alice, new class_2338(1, 64, 1));
        assertTrue(run(alice, "/claim unclaim").contains("Impossible de libérer le chunk du totem"));
        moveTo(alice, 16, 0);
        run(alice, "/claim");
        // Freeing (1, 0) drops the count back to 1/5; a second try finds the chunk no longer
        // owned.
        assertTrue(run(alice, "/claim unclaim").contains("Chunk [1, 0] libéré. (1/5)"));
        assertTrue(run(alice, "/claim unclaim").contains("Vous ne possédez pas ce chunk"));
        assertFalse(ClaimManager.getInstance().isProtected(OW, new class_1923(1, 0)));
    }

    @Test
    void listAndInfoDescribeClaims() {
        assertTrue(run(alice, "/claim info").contains("Chunk [0, 0] — Libre"));
        TotemData data = totem(alice, new class_2338(1, 64, 1));
        // 135 minutes is printed as 2h15m.
        data.addFuel(135);
        // A Nether claim counts toward the same 2/5 and is listed under its own label.
        ClaimManager.getInstance().addClaim(data.getId(), "minecraft:the_nether", new class_1923(3, 4));
        String list = run(alice, "/claim list");
        assertTrue(list.contains("Vos claims (2/5)") && list.contains("Overworld [0, 0]"), list);
        assertTrue(list.contains("Nether [3, 4]") && list.contains("IRON | Énergie : 2h15m"), list);
        // Bob, who is not a member, can still read the owner and grade of Alice's chunk.
        String info = run(bob, "/claim info");
        assertTrue(info.contains("Protégé") && info.contains("Proprio : Alice") && info.contains("IRON"), info);
        while (data.isActive()) data.drainFuel();
        assertTrue(run(bob, "/claim info").contains("Dégradé"));
    }

    @Test
    void leaveDropsMembershipOnce() {
        totem(alice, new class_2338(1, 64, 1)).addMember("Bob");
        assertTrue(run(bob, "/claim leave").contains("Vous avez quitté le totem"));
        assertTrue(run(bob, "/claim leave").contains("Vous n'êtes membre d'aucun totem"));
        // The owner is not treated as a member, so leave refuses Alice too.
        assertTrue(run(alice, "/claim leave").contains("Vous n'êtes membre d'aucun totem"));
    }

    @Test
    void giveHandsAnAdminTotemToOpsOnly() {
        // The lower-case name finds Bob, who gets the admin totem in slot 0 and a message; an
        // unknown name is refused.
        assertTrue(run(admin, "/totem admin give bob").contains("Totem Admin donné à bob"));
        assertTrue(bob.method_31548().method_5438(0).method_31574(ModBlocks.ADMIN_TOTEM_BLOCK.method_8389()));
        assertTrue(bob.messages.get(0).contains("Vous avez reçu"));
        assertTrue(run(admin, "/totem admin give Zed").contains("Joueur Zed introuvable"));
        // With all 36 slots full of coal, the admin totem is expected as an item entity in the
        // world instead.
        for (int i = 0; i < 36; i++) alice.method_31548().method_5447(i, new class_1799(class_1802.field_8713, 64));
        run(admin, "/totem admin give Alice");
        assertTrue(world.entities.stream().anyMatch(e -> ((class_1542) e).method_6983().method_31574(ModBlocks.ADMIN_TOTEM_BLOCK.method_8389())));
        // For Bob, who joined with op level 0, the admin and clear branches come back as an
        // unknown command.
        assertTrue(run(bob, "/totem admin give Bob").startsWith("Unknown or incomplete command"));
        assertTrue(run(bob, "/totem clear Alice").startsWith("Unknown or incomplete command"));
    }

    @Test
    void adminClaimAndUnclaimUseTheNearestOwnAdminTotem() {
        moveTo(admin, 40, 0);
        assertTrue(run(admin, "/totem admin claim").contains("Aucun Totem Admin"));
        class_2338 pos = new class_2338(2, 64, 2);
        place(admin, pos, ModBlocks.ADMIN_TOTEM_BLOCK);
        totem(alice, new class_2338(40, 64, 0));
        String claimed = run(admin, "/totem admin claim");
        // Alice's totem at x 40 owns chunk (2, 0). The admin claim still succeeds there, warns
        // that a normal totem holds it, and raises the count to 2.
        assertTrue(claimed.contains("revendiqué par un totem normal") && claimed.contains("Chunk [2, 0] claim avec succès"), claimed);
        assertEquals(2, ((AdminTotemBlockEntity) world.method_8321(pos)).getClaimCount());
        assertTrue(run(admin, "/totem admin claim").contains("déjà sous protection Admin"));
        class_2338 other = new class_2338(300, 64, 0);
        // Root's admin totem is made through the manager at x 300, chunk (18, 0), with no block
        // placed.
        AdminClaimManager.getInstance().createAdminTotem(other, OW, "Root");
        moveTo(admin, 300, 0);
        assertTrue(run(admin, "/totem admin unclaim").contains("appartient à Root"));
        moveTo(admin, 2, 2);
        // (2, 2) is in the admin totem's own chunk (0, 0), which cannot be removed.
        assertTrue(run(admin, "/totem admin unclaim").contains("Impossible de retirer le chunk du totem"));
        moveTo(admin, 40, 0);
        assertTrue(run(admin, "/totem admin unclaim").contains("Chunk [2, 0] libéré"));
        assertEquals(1, ((AdminTotemBlockEntity) world.method_8321(pos)).getClaimCount());
        assertTrue(run(admin, "/totem admin unclaim").contains("n'est pas sous protection Admin"));
    }

    @Test
    void adminInfoListAndPvpSwitch() {
        place(admin, new class_2338(2, 64, 2), ModBlocks.ADMIN_TOTEM_BLOCK);
        totem(alice, new class_2338(3, 64, 3));
        String info = run(admin, "/totem admin info");
        // Chunk (0, 0) holds both the admin totem and Alice's normal one, and info reports both.
        assertTrue(info.contains("Protégé par : Admin") && info.contains("Totem à : 2, 64, 2") && info.contains("Totem normal : Alice"), info);
        moveTo(admin, 50, 50);
        info = run(admin, "/totem admin info");
        assertTrue(info.contains("Aucune protection Admin") && info.contains("Aucun totem normal"), info);
        assertTrue(run(admin, "/totem admin list").contains("Vos claims Admin"));
        run(admin, "/totem admin pvp off");
        assertFalse(AdminClaimManager.getInstance().isPvpEnabled());
        // Turning PvP off also notifies other players such as Bob.
        assertTrue(bob.messages.get(0).contains("DÉSACTIVÉ"));
        run(admin, "/totem admin pvp on");
        assertTrue(AdminClaimManager.getInstance().isPvpEnabled());
    }

    @Test
    void clearRemovesAPlayersTotemAndTellsThem() {
        totem(alice, new class_2338(1, 64, 1));
        class_2168 console = server.method_3739();
        server.method_3734().method_44252(console, "totem clear alice");
        assertTrue(console.messages.get(0).contains("Données de §falice§a réinitialisées"));
        assertTrue(alice.messages.get(0).contains("Un admin a réinitialisé votre totem"));
        assertFalse(ClaimManager.getInstance().isProtected(OW, new class_1923(0, 0)));
        // A second clear finds no totem, since the first one removed it.
        assertTrue(run(admin, "/totem clear alice").contains("Aucun totem trouvé"));
    }
}
