package com.nordabex;

import com.nordabex.block.ModBlocks;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A started stand-in server with two players and one op, as the mod sees them. */
abstract class HostTest {
    static final String OW = "minecraft:overworld";

    @TempDir Path folder;
    MinecraftServer server;
    class_3218 world;
    class_3222 alice, bob, admin;

    @BeforeEach
    void startServer() {
        server = new MinecraftServer(folder);
        server.start();
        world = server.method_30002();
        alice = join("Alice", 0);
        bob = join("Bob", 0);
        admin = join("Admin", 2);
    }

    class_3222 join(String name, int opLevel) {
        class_3222 player = server.method_3760().join(name, opLevel);
        moveTo(player, 0, 0);
        return player;
    }

    /** Stands the player on the block column (x, z) at y 64. */
    static void moveTo(class_3222 player, int x, int z) { player.method_5814(x + 0.5, 64, z + 0.5); }

    /** Runs the command for the player and returns what the player was told, colour codes stripped. */
    String run(class_3222 player, String command) {
        player.messages.clear();
        server.method_3734().method_44252(player.method_5671(), command);
        return String.join("\n", player.messages).replaceAll("§.", "");
    }

    /** The player places one block of the kind at pos from the hand, clicking the top of the block below. */
    class_1269 place(class_3222 player, class_2338 pos, class_2248 block) {
        player.method_31548().method_5447(0, new class_1799(block));
        class_2338 below = new class_2338(pos.method_10263(), pos.method_10264() - 1, pos.method_10260());
        class_3965 hit = new class_3965(new class_243(below.method_10263(), pos.method_10264(), below.method_10260()), class_2350.field_11036, below, false);
        return player.field_13974.method_14262(player, world, player.method_31548().method_7391(), class_1268.field_5808, hit);
    }

    /** The player right-clicks the top of the block at pos with an empty hand. */
    class_1269 use(class_3222 player, class_2338 pos) { return use(player, pos, class_2350.field_11036); }

    /** The player right-clicks the given side of the block at pos with an empty hand. */
    class_1269 use(class_3222 player, class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), side, pos, false);
        return player.field_13974.method_14262(player, world, class_1799.field_8037, class_1268.field_5808, hit);
    }

    /** The owner's totem, placed as a player does it. */
    TotemData totem(class_3222 owner, class_2338 pos) {
        place(owner, pos, ModBlocks.TOTEM_BLOCK);
        return ClaimManager.getInstance().getTotemForChunk(OW, new class_1923(pos));
    }

    void tickMinutes(int minutes) {
        for (int i = 0; i < minutes * NordabexMod.TICKS_PER_MINUTE; i++) server.tick();
    }
}
