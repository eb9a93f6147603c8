// Stand-in for Minecraft 1.21.1's class_327 (TextRenderer): only a type here; class_332 measures and paints text.
package net.minecraft;

public class class_327 {}
