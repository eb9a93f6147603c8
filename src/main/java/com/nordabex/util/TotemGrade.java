/*
 * Defines the four totem grades in upgrade order, each with the maximum number of chunks it may
 * claim. next, upgradeItem and upgradeCost together describe each upgrade step, and all three
 * treat NETHERITE as the last grade. A static table gives how many fuel minutes one unit of each
 * accepted item is worth. Drain depends only on the chunk count passed in, not on the grade.
 */
package com.nordabex.util;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

public enum TotemGrade {

    /**
     * Declaration order is the upgrade order that next() follows, so reordering these constants
     * changes the progression: IRON (5 chunks), GOLD (15), DIAMOND (30), NETHERITE (50).
     */
    IRON     ( 5),
    GOLD     (15),
    DIAMOND  (30),
    NETHERITE(50);

    public final int maxChunks;
    public final String name;
    public static final int MAX_FUEL_MINUTES = 4320;

    TotemGrade(int maxChunks) {
        this.maxChunks = maxChunks;
        // Lowercases the constant's name, so DIAMOND gets "diamond". fromString compares against
        // name() ignoring case, so it accepts both forms.
        this.name = name().toLowerCase();
    }

    public TotemGrade next() {
        TotemGrade[] v = values();
        // Returns the grade after this one in declaration order: IRON gives GOLD, and NETHERITE
        // gives null.
        return ordinal() + 1 < v.length ? v[ordinal() + 1] : null;
    }

    public static TotemGrade fromString(String s) {
        for (TotemGrade g : values())
            if (g.name().equalsIgnoreCase(s)) return g;
        // An unmatched string, including null, falls back to IRON instead of failing.
        return IRON;
    }

    /**
     * Valeur en minutes de l'item carburant.
     * 0 = pas un carburant valide.
     */
    public static int getFuelMinutes(class_1792 item) {
        // Identity comparisons against single item instances. The first match returns, and each
        // item appears once.
        if      (item == class_1802.field_22020) return 480;
        else if (item == class_1802.field_8477)  return 240;
        else if (item == class_1802.field_8687)  return 180;
        else if (item == class_1802.field_8695)  return 90;
        else if (item == class_1802.field_8620)  return 60;
        else if (item == class_1802.field_27022) return 30;
        else if (item == class_1802.field_8713)  return 10;
        else if (item == class_1802.field_8759)  return 45;
        else if (item == class_1802.field_8725)  return 15;
        else if (item == class_1802.field_8155)  return 20;
        else if (item == class_1802.field_27063) return 25;
        else if (item == class_1802.field_33400) return 40;
        else if (item == class_1802.field_33402) return 70;
        else if (item == class_1802.field_33401) return 20;
        else if (item == class_1802.field_22021) return 120;
        // Any item not listed is worth 0 minutes, which isFuel treats as not a fuel.
        return 0;
    }

    /** Retourne true si l'item est un carburant valide. */
    public static boolean isFuel(class_1792 item) {
        return getFuelMinutes(item) > 0;
    }

    /** Drain par minute : un par chunk, au minimum 1. */
    public int getDrainPerMinute(int chunks) {
        // The minimum of 1 keeps a totem with no chunks draining: 0 chunks gives 1, and 12 chunks
        // gives 12.
        return Math.max(1, chunks);
    }

    /** Item requis pour passer au grade suivant (null au grade maximal). */
    public class_1792 upgradeItem() {
        // Paired with upgradeCost: for example, leaving IRON takes 8 of the item returned for
        // IRON.
        return switch (this) {
            case IRON      -> class_1802.field_8695;
            case GOLD      -> class_1802.field_8477;
            case DIAMOND   -> class_1802.field_22020;
            case NETHERITE -> null;
        };
    }

    /**
     * NETHERITE costs 0 and has no item, matching next() returning null for it.
     */
    public int upgradeCost() {
        return switch (this) {
            case IRON -> 8; case GOLD -> 8;
            case DIAMOND -> 4; case NETHERITE -> 0;
        };
    }
}
