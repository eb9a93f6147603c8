// Stand-in for Minecraft 1.21.1's class_1297 (Entity): a world and a position.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 world;
    private double x, y, z;

    protected class_1297(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
