// Stand-in for Minecraft 1.21.1's class_18 (PersistentState): saved data that is written when dirty.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() { dirty = true; }
    public void method_78(boolean dirty) { this.dirty = dirty; }
    public boolean method_79() { return dirty; }

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** Stand-in for PersistentState.Type: how to create and how to read a state. */
    public record class_8645<T extends class_18>(Supplier<T> comp_1590,
            BiFunction<class_2487, class_7225.class_7874, T> comp_1591, class_4284 comp_1592) {}
}
