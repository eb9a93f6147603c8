// Stand-in for Minecraft 1.21.1's class_2350 (Direction): the sides of a block that the host uses.
package net.minecraft;

public enum class_2350 {
    field_11036(0, 1, 0), field_11043(0, 0, -1);

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
}
