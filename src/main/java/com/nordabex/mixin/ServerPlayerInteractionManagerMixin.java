/*
 * Blocks breaking and using blocks in chunks where ClaimManager refuses the acting player. Both
 * hooks run at the head of the target method. Each builds the same three-part key from the world's
 * key, the chunk of the affected position and the player's profile name. A refusal sets the return
 * value, which cancels the original method.
 */
package com.nordabex.mixin;

import com.nordabex.claim.ClaimManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow protected class_3222 field_14008;

    /**
     * The player comes from the shadowed field_14008, because tryBreakBlock receives only the
     * position.
     */
    @Inject(method = "tryBreakBlock", at = @At("HEAD"), cancellable = true)
    private void onTryBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        String worldId = field_14008.method_37908().method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(pos);
        String playerName = field_14008.method_7334().getName();

        // On refusal the player gets a message and false is returned, so the original break logic
        // never runs.
        if (!ClaimManager.getInstance().isAllowed(worldId, chunk, playerName)) {
            field_14008.method_7353(
                class_2561.method_43470("§cCette zone est protégée par un Totem !"),
                true
            );
            cir.setReturnValue(false);
        }
    }

    /**
     * Unlike the break hook, a refusal here sends no message and returns the fixed
     * class_1269.field_5814 result.
     */
    @Inject(method = "interactBlock", at = @At("HEAD"), cancellable = true)
    private void onInteractBlock(class_3222 player, class_1937 world, class_1799 stack,
                                  class_1268 hand, class_3965 hitResult,
                                  CallbackInfoReturnable<class_1269> cir) {
        // Checks both the clicked block, which would be used, and the neighbour on the clicked
        // face, where a placed block would land.
        class_2338 pos = hitResult.method_17777().method_10093(hitResult.method_17780());
        String worldId = world.method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(pos);
        String playerName = player.method_7334().getName();

        // Either chunk being refused is enough to deny. When both positions fall in one chunk, the
        // same check simply runs twice.
        if (!ClaimManager.getInstance().isAllowed(worldId, chunk, playerName)
                || !ClaimManager.getInstance().isAllowed(worldId, new class_1923(hitResult.method_17777()), playerName)) {
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
