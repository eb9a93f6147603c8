package example;

import com.nordabex.block.ModBlocks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part, in short: boots the stand-in loader, starts a stand-in server in the folder given
 * as the first argument (or a temporary one), lets one player place a Totem on a stone block, open
 * its panel on the client, press "Ajouter carburant" with coal in the inventory and run a command;
 * prints what the player was told, saves the drawn panel as panel.png in the folder, then stops
 * the server.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Nothing from net.minecraft may load before the boot, or it would miss its mixins.
        StandInLoader.boot();
        Run.run(args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("nordabex"));
    }

    static class Run {
        static void run(Path folder) throws IOException {
            Files.createDirectories(folder);
            MinecraftServer server = new MinecraftServer(folder);
            server.start();
            class_3222 steve = server.method_3760().join("Steve", 0);
            steve.method_5814(8.5, 64, 8.5);
            class_3218 world = server.method_30002();
            class_2338 ground = new class_2338(9, 63, 8);
            class_2338 totemPos = ground.method_10093(class_2350.field_11036);
            if (world.method_8321(totemPos) == null) {
                world.method_8501(ground, class_2246.field_10340.method_9564());
                class_1799 totem = new class_1799(ModBlocks.TOTEM_BLOCK);
                steve.method_31548().method_7394(totem);
                class_3965 top = new class_3965(new class_243(9.5, 64, 8.5), class_2350.field_11036, ground, false);
                steve.field_13974.method_14262(steve, world, steve.method_31548().method_7391(), class_1268.field_5808, top);
            }
            class_310 client = class_310.connect(steve, 427, 312);
            steve.method_31548().method_7394(new class_1799(class_1802.field_8713, 12));
            class_3965 side = new class_3965(new class_243(9.5, 64.5, 8), class_2350.field_11043, totemPos, false);
            steve.field_13974.method_14262(steve, world, class_1799.field_8037, class_1268.field_5808, side);
            // In a 427x312 window the panel's corner is at (85, 5); "Ajouter carburant" is at (213, 27).
            client.field_1755.method_25402(220, 30, 0);
            class_332 drawing = new class_332(client.width, client.height);
            client.field_1755.method_25394(drawing, 0, 0, 0);
            ImageIO.write(drawing.image, "png", folder.resolve("panel.png").toFile());
            System.out.println("Panel: " + String.join(" | ", drawing.texts));
            server.method_3734().method_44252(steve.method_5671(), "/claim info");
            steve.messages.forEach(m -> System.out.println("[Steve] " + m.replaceAll("§.", "")));
            server.stop();
            System.out.println("Server stopped; world saved in " + folder);
        }
    }
}
