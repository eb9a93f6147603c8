// Stand-in for Minecraft 1.21.1's class_1657 (PlayerEntity): profile, inventory and open screen handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    /** The handler of the open screen; null stands for the player's own inventory screen. */
    public class_1703 field_7512;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public GameProfile method_7334() { return profile; }

    public class_1661 method_31548() { return inventory; }

    public void method_7353(class_2561 message, boolean overlay) {}

    @Override
    public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); }

    /** Throws the stack at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_2338 p = method_24515();
        class_1542 item = new class_1542(method_37908(), p.method_10263(), p.method_10264(), p.method_10260(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    public void method_7346() { field_7512 = null; }
}
