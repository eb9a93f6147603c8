/*
 * Registers two Brigadier command trees, "claim" for totem owners and "totem" for operator tasks,
 * and sends each leaf to a private static handler. Handlers that act on a location first build the
 * caller's world id string and current chunk, then query or update the shared ClaimManager and
 * AdminClaimManager singletons. Each handler reports its outcome as chat messages and returns 1 or
 * 0 as the command result. Normal claims are tied to a TotemData found by owner name. Admin claims
 * are tied to the position of an admin totem, found by scanning nearby chunks. The class keeps no
 * state of its own: everything lives in the two managers and in the AdminTotemBlockEntity
 * counters.
 */
package com.nordabex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.nordabex.block.ModBlocks;
import com.nordabex.block.entity.AdminTotemBlockEntity;
import com.nordabex.claim.AdminClaimManager;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Commandes des joueurs :
 * /claim            — revendique le chunk actuel
 * /claim unclaim    — libère le chunk actuel
 * /claim list       — liste tes chunks
 * /claim info       — infos sur le chunk actuel
 * /claim leave      — quitte ton totem actuel (tu deviens libre)
 *
 * Commandes admin (op level 2) :
 * /totem admin give <pseudo>           — donne un Totem Admin à un joueur
 * /totem admin claim                   — revendique le chunk via Totem Admin
 * /totem admin unclaim                 — libère un chunk admin (si tu es proprio)
 * /totem admin info                    — infos sur le chunk actuel (protection)
 * /totem admin list                    — aide sur la consultation des claims admin
 * /totem clear <joueur>                — réinitialise les données totem d'un joueur normal
 *
 * Commandes admin PvP (op level 2) :
 * /totem admin pvp on                  — active le PvP dans les claims admin
 * /totem admin pvp off                 — désactive le PvP dans les claims admin
 */
public class ClaimCommand {

    /**
     * Only hooks the Fabric command registration event; the tree is built inside the callback.
     * Nothing exists in the dispatcher until that event fires, and each firing registers both
     * trees again on the dispatcher it supplies.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            registerCommands(dispatcher)
        );
    }

    /**
     * Every branch that needs a location checks method_44023 on the source first. A null result
     * ends the command with 0 before any manager is touched, so those branches only work for
     * sources that yield a class_3222.
     */
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {

        // ── Commandes joueurs ─────────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("claim")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    if (player == null) return 0;
                    return claimCurrentChunk(player);
                })
                .then(class_2170.method_9247("unclaim")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            return unclaimCurrentChunk(player);
                        })
                )
                .then(class_2170.method_9247("list")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            return listClaims(player);
                        })
                )
                .then(class_2170.method_9247("info")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            return chunkInfo(player);
                        })
                )
                .then(class_2170.method_9247("leave")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            // leaveTotem is keyed by the profile name, and its boolean alone
                            // chooses both the chat message and the 1/0 result.
                            String name = player.method_7334().getName();
                            boolean left = ClaimManager.getInstance().leaveTotem(name);
                            if (left) {
                                player.method_7353(class_2561.method_43470("§aVous avez quitté le totem. Vous pouvez maintenant en poser un."), false);
                            } else {
                                player.method_7353(class_2561.method_43470("§cVous n'êtes membre d'aucun totem."), false);
                            }
                            return left ? 1 : 0;
                        })
                )
        );

        // ── Commandes admin /totem ────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("totem")

                // /totem clear <joueur>  (admin op 2) - Réinitialise les données totem d'un joueur
                .then(class_2170.method_9247("clear")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.method_9244("joueur", StringArgumentType.word())
                                .executes(ctx -> {
                                    String targetName = StringArgumentType.getString(ctx, "joueur");
                                    return clearPlayer(ctx.getSource(), targetName);
                                })
                        )
                )

                .then(class_2170.method_9247("admin")

                        // /totem admin give <pseudo>
                        .then(class_2170.method_9247("give")
                                .requires(src -> src.method_9259(2))
                                .then(class_2170.method_9244("pseudo", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String targetName = StringArgumentType.getString(ctx, "pseudo");
                                            return giveAdminTotem(ctx.getSource(), targetName);
                                        })
                                )
                        )

                        // /totem admin claim
                        .then(class_2170.method_9247("claim")
                                .requires(src -> src.method_9259(2))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    return adminClaimChunk(player);
                                })
                        )

                        // /totem admin unclaim
                        .then(class_2170.method_9247("unclaim")
                                .requires(src -> src.method_9259(2))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    return adminUnclaimChunk(player);
                                })
                        )

                        // /totem admin info
                        .then(class_2170.method_9247("info")
                                .requires(src -> src.method_9259(2))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    return adminChunkInfo(player);
                                })
                        )

                        // /totem admin list
                        .then(class_2170.method_9247("list")
                                .requires(src -> src.method_9259(2))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    return adminListClaims(player);
                                })
                        )

                        // /totem admin pvp on|off
                        .then(class_2170.method_9247("pvp")
                                .requires(src -> src.method_9259(2))
                                .then(class_2170.method_9247("on")
                                        .executes(ctx -> setPvp(ctx.getSource(), true))
                                )
                                .then(class_2170.method_9247("off")
                                        .executes(ctx -> setPvp(ctx.getSource(), false))
                                )
                        )
                )
        );
    }

    // ─── /totem clear <joueur> ────────────────────────────────────────────────

    private static int clearPlayer(class_2168 source, String targetName) {
        // The manager decides by name whether anything was cleared. This method only relays the
        // result and, on success, tries to notify the target.
        boolean cleared = ClaimManager.getInstance().clearPlayer(targetName);

        if (cleared) {
            source.method_45068(class_2561.method_43470(
                    "§a[Totem] Données de §f" + targetName + "§a réinitialisées. Il peut reposer un totem."
            ));

            // Notifie le joueur ciblé s'il est en ligne
            class_3222 target = source.method_9211().method_3760().method_14566(targetName);
            if (target != null) {
                target.method_7353(class_2561.method_43470(
                        "§e[Totem] Un admin a réinitialisé votre totem. Vous pouvez en reposer un."), false);
            }
        } else {
            source.method_45068(class_2561.method_43470(
                    "§c[Totem] Aucun totem trouvé pour §f" + targetName + "§c."));
        }

        return cleared ? 1 : 0;
    }

    // ─── /totem admin pvp on|off ──────────────────────────────────────────────

    private static int setPvp(class_2168 source, boolean enabled) {
        // The flag lives once in AdminClaimManager, not per claim or per world, so one call
        // affects every admin zone. The command always returns 1 because setPvpEnabled gives
        // nothing back to check.
        AdminClaimManager.getInstance().setPvpEnabled(enabled);
        String state = enabled ? "§aACTIVÉ" : "§cDÉSACTIVÉ";
        source.method_45068(class_2561.method_43470("§b[Admin] PvP dans les claims admin : " + state + "§b."));
        // Notifie tous les joueurs en ligne
        source.method_9211().method_3760().method_43514(
                class_2561.method_43470("§b[Admin] Le PvP est désormais " + state + "§b dans les zones admin."),
                false
        );
        return 1;
    }

    // ─── /totem admin give <pseudo> ──────────────────────────────────────────

    private static int giveAdminTotem(class_2168 source, String targetName) {
        // The item stack is built only once the target is found; an unknown or offline name
        // returns 0 with nothing created.
        class_3222 target = source.method_9211().method_3760().method_14566(targetName);
        if (target != null) {
            class_1799 stack =
                    new class_1799(ModBlocks.ADMIN_TOTEM_BLOCK);
            // When method_7394 returns false, the same stack object is handed to method_7328. Both
            // messages are then sent and 1 is returned either way.
            boolean given = target.method_31548().method_7394(stack);
            if (!given) target.method_7328(stack, false);

            target.method_7353(class_2561.method_43470(
                    "§b[Admin] Vous avez reçu un §lTotem Admin§r§b !"), false);
            source.method_45068(class_2561.method_43470(
                    "§aTotem Admin donné à §f" + targetName + "§a."));
            return 1;
        } else {
            source.method_45068(class_2561.method_43470(
                    "§cJoueur §f" + targetName + " §cintrouvable ou hors ligne."));
            return 0;
        }
    }

    // ─── /totem admin claim ───────────────────────────────────────────────────

    private static int adminClaimChunk(class_3222 player) {
        // The world id string and chunk built here are the two keys both managers use. Every
        // handler derives them the same way, from method_37908 and method_24515.
        String worldId = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(player.method_24515());

        // Cherche le Totem Admin du joueur le plus proche dans ce monde
        var nearestTotemClaim = findNearestAdminTotem(player, worldId);
        if (nearestTotemClaim == null) {
            player.method_7353(class_2561.method_43470(
                    "§cAucun Totem Admin dans ce monde vous appartient ! Placez-en un d'abord."), false);
            return 0;
        }

        // Vérifie que ce chunk n'est pas déjà admin-claim
        if (AdminClaimManager.getInstance().isAdminProtected(worldId, chunk)) {
            player.method_7353(class_2561.method_43470("§cCe chunk est déjà sous protection Admin."), false);
            return 0;
        }

        // Avertit si le chunk est déjà revendiqué par un totem normal
        if (ClaimManager.getInstance().isProtected(worldId, chunk)) {
            player.method_7353(class_2561.method_43470(
                    "§eCe chunk est revendiqué par un totem normal. Le claim admin va le couvrir quand même."), false);
        }

        // Ownership is recorded by profile name, which adminUnclaimChunk later compares
        // case-insensitively.
        boolean ok = AdminClaimManager.getInstance().addAdminClaim(
                nearestTotemClaim.totemPos(), worldId, chunk, player.method_7334().getName()
        );

        if (ok) {
            // The counter on the block entity is refreshed only after a successful add, and it
            // reads the manager's own count rather than incrementing.
            updateAdminTotemCount(player, nearestTotemClaim.totemPos());
            player.method_7353(class_2561.method_43470(
                    "§b[Admin] Chunk §e[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§b claim avec succès !"), false);
        } else {
            player.method_7353(class_2561.method_43470("§cÉchec du claim admin (déjà protégé ?)."), false);
        }
        return ok ? 1 : 0;
    }

    // ─── /totem admin unclaim ─────────────────────────────────────────────────

    private static int adminUnclaimChunk(class_3222 player) {
        String worldId = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(player.method_24515());
        // The entry is found from the chunk the caller stands in. It carries the totem position
        // needed both for removal and for the counter refresh.
        var entry = AdminClaimManager.getInstance().getAdminClaim(worldId, chunk);

        if (entry == null) {
            player.method_7353(class_2561.method_43470("§cCe chunk n'est pas sous protection Admin."), false);
            return 0;
        }

        // The comparison ignores case, matching how findNearestAdminTotem and findPlayerTotem
        // compare names.
        if (!entry.ownerName().equalsIgnoreCase(player.method_7334().getName())) {
            player.method_7353(class_2561.method_43470(
                    "§cCe claim admin appartient à §f" + entry.ownerName() + "§c."), false);
            return 0;
        }

        // Le chunk du totem lui-même ne peut pas être retiré
        boolean ok = AdminClaimManager.getInstance().removeAdminClaim(entry.totemPos(), worldId, chunk);
        if (ok) {
            updateAdminTotemCount(player, entry.totemPos());
            player.method_7353(class_2561.method_43470(
                    "§e[Admin] Chunk §7[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§e libéré."), false);
        } else {
            player.method_7353(class_2561.method_43470("§cImpossible de retirer le chunk du totem lui-même."), false);
        }
        return ok ? 1 : 0;
    }

    // ─── /totem admin info ────────────────────────────────────────────────────

    private static int adminChunkInfo(class_3222 player) {
        String worldId = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(player.method_24515());

        // Both lookups use the same keys, so one chunk can show an admin owner and a normal owner
        // at once, as adminClaimChunk allows.
        var adminEntry = AdminClaimManager.getInstance().getAdminClaim(worldId, chunk);
        var normalTotem = ClaimManager.getInstance().getTotemForChunk(worldId, chunk);

        player.method_7353(class_2561.method_43470(
                "§7=== Chunk §e[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§7 ==="), false);

        if (adminEntry != null) {
            player.method_7353(class_2561.method_43470(
                    "§b[ADMIN] Protégé par : §f" + adminEntry.ownerName()), false);
            player.method_7353(class_2561.method_43470(
                    "§7Totem à : §e" + adminEntry.totemPos().method_23854()), false);
        } else {
            player.method_7353(class_2561.method_43470("§7Aucune protection Admin."), false);
        }

        if (normalTotem != null) {
            // isActive only chooses the status label. An inactive totem is still listed as owning
            // the chunk.
            String status = normalTotem.isActive() ? "§aACTIF" : "§cDÉGRADÉ";
            player.method_7353(class_2561.method_43470(
                    "§7Totem normal : §f" + normalTotem.getOwnerName()
                            + " §7(" + status + "§7)"), false);
        } else {
            player.method_7353(class_2561.method_43470("§7Aucun totem normal."), false);
        }

        return 1;
    }

    // ─── /totem admin list ────────────────────────────────────────────────────

    private static int adminListClaims(class_3222 player) {
        // No manager is queried here; the handler only prints guidance and always returns 1.
        player.method_7353(class_2561.method_43470("§b§l=== Vos claims Admin ==="), false);

        // Pas de liste détaillée : on indique comment consulter les claims
        player.method_7353(class_2561.method_43470(
                "§7Utilisez §f/totem admin info §7sur chaque chunk pour voir son statut."), false);
        player.method_7353(class_2561.method_43470(
                "§7Le nombre de claims est affiché sur chaque §fTotem Admin§7 (clic droit)."), false);
        return 1;
    }

    // ─── Helpers Admin ────────────────────────────────────────────────────────

    /**
     * Cherche le Totem Admin le plus proche appartenant au joueur dans ce monde.
     */
    private static AdminClaimManager.AdminClaimEntry findNearestAdminTotem(
            class_3222 player, String worldId) {

        // Scans a square of chunks from -16 to 16 on each axis around the caller's chunk, which is
        // 33 × 33 = 1089 lookups. Admin totems more than 16 chunks away on either axis are never
        // found.
        class_1923 playerChunk = new class_1923(player.method_24515());
        String playerName = player.method_7334().getName();

        // On cherche le chunk totem admin le plus proche du joueur
        AdminClaimManager.AdminClaimEntry nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (int dx = -16; dx <= 16; dx++) {
            for (int dz = -16; dz <= 16; dz++) {
                class_1923 c = new class_1923(playerChunk.field_9181 + dx, playerChunk.field_9180 + dz);
                var entry = AdminClaimManager.getInstance().getAdminClaim(worldId, c);
                if (entry == null) continue;
                // Skips claims owned by someone else, compared case-insensitively with the
                // caller's profile name.
                if (!entry.ownerName().equalsIgnoreCase(playerName)) continue;

                // C'est un chunk-totem (le chunk où se trouve le Totem Admin)
                class_1923 totemChunk = new class_1923(entry.totemPos());
                // Only the chunk that holds the totem itself counts, so each totem is weighed
                // once. Example: for a totem in chunk [3, 5] that also claims [4, 5], the pass at
                // c = [4, 5] gets totemChunk [3, 5] and is skipped.
                if (!totemChunk.equals(c)) continue;

                // Candidates are ranked by method_10262 between the caller's block position and
                // the totem position. Because the comparison is strict, ties keep the first entry
                // met in scan order: dx from -16 upward, with dz inner.
                double dist = player.method_24515().method_10262(entry.totemPos());
                if (dist < nearestDist) {
                    nearestDist = dist;
                    nearest = entry;
                }
            }
        }
        // Returns null when no matching totem chunk was seen, which adminClaimChunk reports as
        // having no admin totem.
        return nearest;
    }

    /**
     * Met à jour le compteur affiché sur un Totem Admin.
     */
    private static void updateAdminTotemCount(class_3222 player, class_2338 totemPos) {
        // If the block entity at totemPos is missing or of another type, the update is skipped and
        // the manager's data is left untouched.
        if (player.method_37908().method_8321(totemPos) instanceof AdminTotemBlockEntity be) {
            int count = AdminClaimManager.getInstance().getClaimCountForTotem(totemPos,
                    player.method_37908().method_27983().method_29177().toString());
            be.setClaimCount(count);
        }
    }

    // ─── /claim ───────────────────────────────────────────────────────────────

    private static int claimCurrentChunk(class_3222 player) {
        String worldId    = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk  = new class_1923(player.method_24515());
        String playerName = player.method_7334().getName();

        // Matches by owner name only, so a caller who is merely a member of another player's totem
        // gets the no-totem message here.
        TotemData totem = findPlayerTotem(playerName);
        if (totem == null) {
            player.method_7353(class_2561.method_43470("§cVous n'avez pas de totem placé !"), false);
            return 0;
        }
        // A degraded totem cannot take new chunks, but the existing-owner check below still keeps
        // its current chunks from other players.
        if (!totem.isActive()) {
            player.method_7353(class_2561.method_43470("§cVotre totem est §lDÉGRADÉ§r§c ! Rechargez-le d'abord."), false);
            return 0;
        }

        // Any existing owner, including the caller's own totem, stops the command before addClaim.
        // Claims are never transferred through this path, whatever the owner's active state.
        TotemData existing = ClaimManager.getInstance().getTotemForChunk(worldId, chunk);
        if (existing != null) {
            if (existing.getId().equals(totem.getId())) {
                // C'est ton propre claim, rien à faire
                player.method_7353(class_2561.method_43470("§eVous possédez déjà ce chunk."), false);
            } else {
                // Même dégradé, impossible de voler via /claim.
                player.method_7353(class_2561.method_43470(
                    "§cCe chunk appartient déjà à §e" + existing.getOwnerName()
                    + "§c. Même dégradé, un claim ne peut pas être volé via /claim."), false);
            }
            return 0;
        }

        // A false result is reported as the grade's chunk limit being reached. The counts shown
        // are read from the totem after addClaim returns, for example 4/4 when full.
        boolean added = ClaimManager.getInstance().addClaim(totem.getId(), worldId, chunk);
        if (added) {
            player.method_7353(class_2561.method_43470(
                    "§aChunk §e[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§a revendiqué ! §7("
                            + totem.getClaims().size() + "/" + totem.getGrade().maxChunks + ")"), false);
        } else {
            player.method_7353(class_2561.method_43470(
                    "§cLimite atteinte ! (§e" + totem.getClaims().size() + "§c/§e" + totem.getGrade().maxChunks + "§c) Améliorez votre totem."), false);
        }
        // Returns 1 whether or not addClaim succeeded; only the earlier rejections return 0.
        return 1;
    }

    private static int unclaimCurrentChunk(class_3222 player) {
        String worldId    = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk  = new class_1923(player.method_24515());
        String playerName = player.method_7334().getName();

        TotemData totem = findPlayerTotem(playerName);
        if (totem == null) {
            player.method_7353(class_2561.method_43470("§cVous n'avez pas de totem."), false);
            return 0;
        }

        // The two messages after a false result tell the totem's own chunk apart from a chunk the
        // totem does not own.
        boolean removed = ClaimManager.getInstance().removeClaim(totem.getId(), worldId, chunk);
        if (removed) {
            player.method_7353(class_2561.method_43470(
                    "§eChunk §7[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§e libéré. §7("
                            + totem.getClaims().size() + "/" + totem.getGrade().maxChunks + ")"), false);
        } else if (new class_1923(totem.getPos()).equals(chunk)) {
            player.method_7353(class_2561.method_43470("§cImpossible de libérer le chunk du totem lui-même."), false);
        } else {
            player.method_7353(class_2561.method_43470("§cVous ne possédez pas ce chunk."), false);
        }
        // Returns 1 in every branch once a totem was found, including both failure messages.
        return 1;
    }

    private static int listClaims(class_3222 player) {
        String playerName = player.method_7334().getName();
        TotemData totem   = findPlayerTotem(playerName);
        if (totem == null) { player.method_7353(class_2561.method_43470("§cVous n'avez pas de totem."), false); return 0; }

        player.method_7353(class_2561.method_43470("§6=== Vos claims (" + totem.getClaims().size() + "/" + totem.getGrade().maxChunks + ") ==="), false);
        totem.getClaims().forEach(claim -> {
            // The dimension label is a substring test on the world id: "nether" is checked first,
            // then "end", and anything else is shown as Overworld.
            String dim = claim.worldId().contains("nether") ? "§cNether" : claim.worldId().contains("end") ? "§5End" : "§aOverworld";
            player.method_7353(class_2561.method_43470("  " + dim + " §7[§e" + claim.chunkPos().field_9181 + "§7, §e" + claim.chunkPos().field_9180 + "§7]"), false);
        });

        // The fuel level is split by 60 into the two displayed parts. For example, 135 gives h = 2
        // and m = 15, shown as 2h15m.
        int h = totem.getFuelLevel() / 60, m = totem.getFuelLevel() % 60;
        player.method_7353(class_2561.method_43470("§7Grade : §e" + totem.getGrade().name.toUpperCase() + " §7| Énergie : §f" + h + "h" + m + "m"), false);
        return 1;
    }

    private static int chunkInfo(class_3222 player) {
        String worldId   = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(player.method_24515());
        // Only normal totem claims are looked up. Admin protection is not reported here; /totem
        // admin info covers both.
        TotemData totem  = ClaimManager.getInstance().getTotemForChunk(worldId, chunk);
        if (totem == null) {
            player.method_7353(class_2561.method_43470("§7Chunk §e[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§7 — §aLibre§7."), false);
        } else {
            // An inactive totem still shows its owner and grade, with the degraded label instead
            // of the protected one.
            String status = totem.isActive() ? "§aProtégé" : "§cDégradé §7(pillage autorisé)";
            player.method_7353(class_2561.method_43470("§7Chunk §e[" + chunk.field_9181 + ", " + chunk.field_9180 + "]§7 — " + status
                    + "\n  §7Proprio : §f" + totem.getOwnerName()
                    + " §7| Grade : §e" + totem.getGrade().name.toUpperCase()), false);
        }
        return 1;
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private static TotemData findPlayerTotem(String playerName) {
        // Linear scan over all totems, returning the first whose owner name matches ignoring case,
        // in the map's iteration order. Returns null if none matches.
        for (TotemData data : ClaimManager.getInstance().getAllTotems().values())
            if (data.getOwnerName().equalsIgnoreCase(playerName)) return data;
        return null;
    }
}
