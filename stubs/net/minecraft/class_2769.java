// Stand-in for Minecraft 1.21.1's class_2769 (Property): a named block state property.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    public String method_11899() { return name; }

    /** Possible values, the first being the default. */
    public abstract List<T> values();

    /** The value written as text, or null. */
    public T parse(String text) {
        for (T v : values()) if (v.toString().equals(text)) return v;
        return null;
    }
}
