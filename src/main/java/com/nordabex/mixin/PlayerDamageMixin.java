package com.nordabex.mixin;

import com.nordabex.claim.AdminClaimManager;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin sur {@link class_1657} — empêche les dégâts PvP dans les zones admin.
 */
@Mixin(class_1657.class)
public class PlayerDamageMixin {

    /**
     * Runs at HEAD, so a cancelled hit never reaches the original method body.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 victim = (class_1657) (Object) this;

        // Côté client : ne rien faire
        if (victim.method_37908().field_9236) return;

        // Vérifier que la source est un joueur
        if (!(source.method_5529() instanceof class_1657)) return;

        // Si le PVP global est activé, laisser passer
        if (AdminClaimManager.getInstance().isPvpEnabled()) return;

        // Vérifier si la victime est dans une zone protégée admin
        String worldId = victim.method_37908().method_27983().method_29177().toString();
        // The zone is taken from the victim's block position, so an attacker standing outside the
        // zone still cannot hit a victim inside it.
        class_1923 chunk = new class_1923(victim.method_24515());

        if (AdminClaimManager.getInstance().isAdminProtected(worldId, chunk)) {
            // Only server players get the warning; any other player source is blocked silently.
            if (source.method_5529() instanceof class_3222 attacker) {
                attacker.method_7353(
                    class_2561.method_43470("§c[Admin] Le PvP est désactivé dans cette zone !"),
                    true
                );
            }
            // Returning false reports the hit as not applied and skips the original damage.
            cir.setReturnValue(false);
        }
    }
}
