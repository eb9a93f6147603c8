// Stand-in for Minecraft 1.21.1's class_2689 (StateManager): holds the builder that collects a block's
// properties; the block keeps its default state itself.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2689<O, S> {
    /** Stand-in for StateManager.Builder. */
    public static class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
