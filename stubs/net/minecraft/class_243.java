// Stand-in for Minecraft 1.21.1's class_243 (Vec3d): a precise position.
package net.minecraft;

public record class_243(double field_1352, double field_1351, double field_1350) {}
