// Stand-in for Minecraft 1.21.1's class_7157 (CommandRegistryAccess): not used by this host (null).
package net.minecraft;

public interface class_7157 {}
