// Stand-in for Minecraft 1.21.1's class_2499 (NbtList): a list of tags of one type.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override public byte method_10711() { return 9; }

    /** The type of the elements, 0 when empty. */
    public byte elementType() { return isEmpty() ? 0 : get(0).method_10711(); }

    /** The compound at i, or an empty one. */
    public class_2487 method_10602(int i) {
        return i >= 0 && i < size() && get(i) instanceof class_2487 c ? c : new class_2487();
    }

    /** The string at i, or "". */
    public String method_10608(int i) {
        return i >= 0 && i < size() && get(i) instanceof class_2519 s ? s.method_10714() : "";
    }
}
