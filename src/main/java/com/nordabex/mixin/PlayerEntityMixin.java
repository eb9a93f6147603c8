/*
 * Declares a mixin on class_1657 that adds no fields, methods or injections.
 */
package com.nordabex.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

}
