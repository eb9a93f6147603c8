// Stand-in for Minecraft 1.21.1's class_1735 (Slot): one inventory slot shown in a screen.
package net.minecraft;

public class class_1735 {
    public class_1735(class_1263 inventory, int index, int x, int y) {}
}
