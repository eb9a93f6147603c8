// Stand-in for Minecraft 1.21.1's class_2338 (BlockPos): an immutable integer block position.
package net.minecraft;

public class class_2338 {
    private final int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    /** Squared distance between the two block positions. */
    public double method_10262(class_2338 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The neighbour on the given side. */
    public class_2338 method_10093(class_2350 side) {
        return new class_2338(x + side.method_10148(), y + side.method_10164(), z + side.method_10165());
    }

    public String method_23854() { return x + ", " + y + ", " + z; }

    @Override public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
