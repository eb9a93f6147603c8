// Stand-in for Minecraft 1.21.1's class_4284 (DataFixTypes): no data fixing in this host.
package net.minecraft;

public enum class_4284 {}
