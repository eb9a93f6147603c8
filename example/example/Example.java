package example;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part, in short: boots the stand-in loader, starts a stand-in server in the folder given
 * as the first argument (or a temporary one), lets one player run a command and prints what the
 * player was told, then stops the server.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Nothing from net.minecraft may load before the boot, or it would miss its mixins.
        StandInLoader.boot();
        Run.run(args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("nordabex"));
    }

    static class Run {
        static void run(Path folder) {
            MinecraftServer server = new MinecraftServer(folder);
            server.start();
            class_3222 steve = server.method_3760().join("Steve", 0);
            steve.method_5814(8.5, 64, 8.5);
            server.method_3734().method_44252(steve.method_5671(), "/claim info");
            steve.messages.forEach(m -> System.out.println("[Steve] " + m.replaceAll("§.", "")));
            server.stop();
            System.out.println("Server stopped; world saved in " + folder);
        }
    }
}
