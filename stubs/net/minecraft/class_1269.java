// Stand-in for Minecraft 1.21.1's class_1269 (ActionResult): the outcome of using a block or item.
package net.minecraft;

public enum class_1269 { field_5812, field_5811, field_5814 }
