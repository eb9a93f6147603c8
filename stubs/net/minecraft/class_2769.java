// Stand-in for Minecraft 1.21.1's class_2769 (Property): a named block state property.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    public String method_11899() { return name; }

    /** Possible values, the first being the default. */
    public abstract List<T> method_11898();

    /** The value written as text. */
    public Optional<T> method_11900(String text) {
        return method_11898().stream().filter(v -> v.toString().equals(text)).findFirst();
    }
}
