// Stand-in for Minecraft 1.21.1's MinecraftServer: an overworld and a nether saved in one folder,
// players and commands; start, tick (20 a second) and stop fire Fabric's server events. Tasks run on
// the calling thread, which stands for the server thread.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer(Path folder) {
        for (class_5321<class_1937> key : new class_5321[] {class_1937.field_25179, class_1937.field_25180}) {
            worlds.put(key, new class_3218(this, key, folder.resolve(key.method_29177().method_12832())));
        }
    }

    /** Loads the worlds, registers the commands, then fires SERVER_STARTED. */
    public void start() {
        worlds.values().forEach(class_3218::load);
        commandManager = new class_2170(class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public int method_3780() { return ticks; }

    /** Fires SERVER_STOPPING, then saves every world. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        worlds.values().forEach(class_3218::save);
    }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }
    public class_2168 method_3739() { return new class_2168(this, null, 4); }

    public void execute(Runnable task) { task.run(); }
}
