// Stand-in for Minecraft 1.21.1's class_2168 (ServerCommandSource): who runs a command, with an op
// level; a player source passes its messages to the player, the console keeps them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    /** What the console was told. */
    public final List<String> messages = new ArrayList<>();

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public class_3222 method_44023() { return player; }
    public MinecraftServer method_9211() { return server; }
    public boolean method_9259(int level) { return this.level >= level; }

    public void method_45068(class_2561 message) {
        if (player != null) player.method_7353(message, false); else messages.add(message.getString());
    }

    public void method_9213(class_2561 message) { method_45068(class_2561.method_43470("§c" + message.getString())); }
}
