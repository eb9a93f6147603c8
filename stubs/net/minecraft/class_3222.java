// Stand-in for Minecraft 1.21.1's class_3222 (ServerPlayerEntity): keeps the messages it receives,
// runs commands at its op level, and opens screens on the client connected as this player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    /** Messages received, colour codes kept, in order. */
    public final List<String> messages = new ArrayList<>();
    private final int permissionLevel;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile, int permissionLevel) {
        super(world, profile);
        this.field_13995 = server;
        this.permissionLevel = permissionLevel;
        this.field_13974 = new class_3225(this);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message.getString()); }

    public class_2168 method_5671() { return new class_2168(field_13995, this, permissionLevel); }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        class_310 client = class_310.method_1551();
        if (client != null && client.connection == this) {
            class_3929.method_17541(handler.method_17358(), client, screenHandlerSyncId, factory.method_5476());
            client.runTasks();
        }
        return OptionalInt.of(screenHandlerSyncId);
    }
}
