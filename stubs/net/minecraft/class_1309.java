// Stand-in for Minecraft 1.21.1's class_1309 (LivingEntity): health that damage lowers.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;

    protected class_1309(class_1937 world) { super(world); }

    public float method_6032() { return health; }

    /** Lowers the health by the amount; false when nothing was taken. */
    public boolean method_5643(class_1282 source, float amount) {
        if (amount <= 0 || health <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }
}
