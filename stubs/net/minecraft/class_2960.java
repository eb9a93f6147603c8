// Stand-in for Minecraft 1.21.1's class_2960 (Identifier): a "namespace:path" pair.
package net.minecraft;

/**
 * Unlike the game's identifier, neither namespace nor path is checked for allowed characters, so
 * any text is accepted.
 */
public final class class_2960 {
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    /** Parses "ns:path"; a bare path gets the "minecraft" namespace. */
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1));
    }

    public String method_12832() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
