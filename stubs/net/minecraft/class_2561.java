// Stand-in for Minecraft 1.21.1's class_2561 (Text): a chat text, here a plain string with its colour codes.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) { return () -> text; }

    static class_2561 method_43473() { return method_43470(""); }
}
