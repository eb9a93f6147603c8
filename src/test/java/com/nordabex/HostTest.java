package com.nordabex;

import com.nordabex.block.ModBlocks;
import com.nordabex.block.entity.AdminTotemBlockEntity;
import com.nordabex.block.entity.TotemBlockEntity;
import com.nordabex.claim.AdminClaimManager;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;

import java.nio.file.Path;

import net.minecraft.class_2338;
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

    /** A totem of the owner at pos, created and linked the way its block does it. */
    TotemData totem(class_3222 owner, class_2338 pos) {
        TotemData data = ClaimManager.getInstance().createTotem(pos, OW, owner.method_7334().getName(), owner.method_7334().getId());
        world.method_8501(pos, ModBlocks.TOTEM_BLOCK.method_9564());
        ((TotemBlockEntity) world.method_8321(pos)).initialize(data.getId(), data.getOwnerName());
        return data;
    }

    /** An Admin Totem of the owner at pos, registered the way its block does it. */
    void adminTotem(class_3222 owner, class_2338 pos) {
        AdminClaimManager.getInstance().createAdminTotem(pos, OW, owner.method_7334().getName());
        world.method_8501(pos, ModBlocks.ADMIN_TOTEM_BLOCK.method_9564());
        ((AdminTotemBlockEntity) world.method_8321(pos)).initialize(owner.method_7334().getName());
    }

    void tickMinutes(int minutes) {
        for (int i = 0; i < minutes * NordabexMod.TICKS_PER_MINUTE; i++) server.tick();
    }
}
