// Stand-in for Minecraft 1.21.1's class_2520 (NbtElement): a saved tag; its type id is NBT's (8 string, 9 list, 10 compound).
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
    byte method_10711();
}
