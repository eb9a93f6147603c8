/*
 * Draws the client-side menu for a territory totem as a fixed 256×302 panel centred in the window,
 * with status, action, member-list and inventory sections. Every value it shows comes from the
 * public fields of its TotemScreenHandler. Clicks and key presses become ModNetworking.sendAction
 * calls, each with an action id and a string argument. The screen never changes totem state
 * itself, so it shows whatever the handler last received. Its own state is the member input field
 * and scrollOffset, which the scroll buttons, the drawing code and the click handler share so that
 * they all pick the same three visible members.
 */
package com.nordabex.gui;

import com.nordabex.network.ModNetworking;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3929;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class TotemScreen extends class_465<TotemScreenHandler> {

    /**
     * Recreated on every layout pass and null until the first one, which is why the key handler
     * tests it for null.
     */
    private class_342 memberInputField;
    /**
     * Index of the first of the three member rows shown. The drawing and click loops bound it by
     * the list size, so an offset past the end just shows fewer rows.
     */
    private int scrollOffset = 0;

    /**
     * Pixel sizes and offsets measured from the panel's top-left corner. The drawing, the button
     * positions and the kick hit-test all derive from these, so they have to change together.
     */
    private static final int GUI_W = 256;
    private static final int GUI_H = 302;
    private static final int PAD   = 4;
    private static final int TITLE_H = 18;
    private static final int L_W   = 120;
    private static final int STATUS_Y = 20;
    private static final int STATUS_H = 120;
    private static final int R_X   = 128;
    private static final int R_W   = 124;
    /**
     * WL_Y is the top of the member section; its input row sits 14 below it and member rows start
     * 30 below it.
     */
    private static final int WL_Y  = 142;
    private static final int WL_H  = 70;
    private static final int INV_Y = 216;

    public TotemScreen(TotemScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Stores the panel size in the inherited size fields before any layout runs.
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    public static void register() {
        // Binds the handler's type to this constructor. TotemScreenHandler.TYPE is only set by
        // TotemScreenHandler.register, so that has to run first.
        class_3929.method_17542(TotemScreenHandler.TYPE, TotemScreen::new);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Origin of the centred panel, computed the same way in the drawing and click code. In a
        // 480×320 window it is ((480-256)/2, (320-302)/2) = (112, 9), and integer division drops
        // any odd pixel.
        int ox = (field_22789 - GUI_W) / 2;
        int oy = (field_22790 - GUI_H) / 2;
        // The three action buttons share x = ox + R_X and are stacked 20 pixels apart starting 2
        // below STATUS_Y. Each sends its action with an empty argument.
        int bx = ox + R_X;

        // Ajouter carburant
        method_37063(class_4185.method_46430(
                class_2561.method_43470("§a▲ Ajouter carburant"),
                btn -> ModNetworking.sendAction(ModNetworking.ACTION_ADD_FUEL, ""))
            .method_46434(bx, oy + STATUS_Y + 2, R_W, 16).method_46431());

        // Améliorer
        method_37063(class_4185.method_46430(
                class_2561.method_43470("§6⬆ Améliorer"),
                btn -> ModNetworking.sendAction(ModNetworking.ACTION_UPGRADE, ""))
            .method_46434(bx, oy + STATUS_Y + 22, R_W, 16).method_46431());

        // Revendiquer le chunk sous le joueur
        method_37063(class_4185.method_46430(
                class_2561.method_43470("§b⚑ Revendiquer chunk"),
                btn -> ModNetworking.sendAction(ModNetworking.ACTION_CLAIM_CHUNK, ""))
            .method_46434(bx, oy + STATUS_Y + 42, R_W, 16).method_46431());

        // Input membre
        memberInputField = new class_342(
                field_22793, ox + PAD, oy + WL_Y + 14, L_W - PAD - 20, 12, class_2561.method_43473());
        memberInputField.method_47404(class_2561.method_43470("Pseudo..."));
        // Limits input to 16 characters. The text is trimmed before sending, so blank input is
        // never sent.
        memberInputField.method_1880(16);
        // Registering the field as a child lets it take focus. While it has focus, the key handler
        // still routes keys to it directly.
        method_37063(memberInputField);

        // Bouton + membre
        method_37063(class_4185.method_46430(class_2561.method_43470("§a+"), btn -> {
                // Same submit path as the submit keys in the key handler: trim, ignore an empty
                // name, send ACTION_ADD_MEMBER, then clear. The field is cleared straight away,
                // without waiting for the server's reply.
                String name = memberInputField.method_1882().trim();
                if (!name.isEmpty()) {
                    ModNetworking.sendAction(ModNetworking.ACTION_ADD_MEMBER, name);
                    memberInputField.method_1852("");
                }
            }).method_46434(ox + L_W - 20, oy + WL_Y + 14, 20, 12).method_46431());

        // Scroll
        method_37063(class_4185.method_46430(class_2561.method_43470("▲"), btn -> {
                // Stops at 0, so the list never scrolls above the first member.
                if (scrollOffset > 0) scrollOffset--;
            }).method_46434(ox + R_X, oy + WL_Y + 14, 14, 12).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("▼"), btn -> {
                List<String> members = field_2797.memberList;
                // Scrolls only while more than three members lie at or after the next offset. With
                // 5 members the offset goes 0→1→2 and stops, showing members 2 to 4. With 3 or
                // fewer, size-3 is at most 0, so it never moves.
                if (scrollOffset < members.size() - 3) scrollOffset++;
            }).method_46434(ox + R_X + 16, oy + WL_Y + 14, 14, 12).method_46431());
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the member field has focus, every key is handled here and none reaches the
        // superclass handler.
        if (memberInputField != null && memberInputField.method_25370()) {
            // Key 256 only drops focus and is consumed. A later press of it goes to the
            // superclass.
            if (keyCode == 256) { memberInputField.method_25365(false); return true; }
            // Keys 257 and 335 submit the name like the + button, and return true even when the
            // input is empty.
            if (keyCode == 257 || keyCode == 335) {
                String name = memberInputField.method_1882().trim();
                if (!name.isEmpty()) {
                    ModNetworking.sendAction(ModNetworking.ACTION_ADD_MEMBER, name);
                    memberInputField.method_1852("");
                }
                return true;
            }
            // Any other key goes to the field, and its result is returned with no fallback to the
            // superclass.
            return memberInputField.method_25404(keyCode, scanCode, modifiers);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mx, int my) {
        int ox = (field_22789 - GUI_W) / 2;
        int oy = (field_22790 - GUI_H) / 2;

        // Fenêtre
        ctx.method_25294(ox,     oy,     ox + GUI_W,     oy + GUI_H,     0xFF1A1A2E);
        // Filling a rectangle one pixel inside the outer fill leaves a one-pixel border in the
        // outer colour.
        ctx.method_25294(ox + 1, oy + 1, ox + GUI_W - 1, oy + GUI_H - 1, 0xFF16213E);

        // Titre
        ctx.method_25294(ox, oy, ox + GUI_W, oy + TITLE_H, 0xFF0F3460);
        ctx.method_51433(field_22793, "§6§lTotem de Territoire", ox + 5, oy + 5, 0xFFFFFF, true);
        sep(ctx, ox, oy + TITLE_H, GUI_W);

        // === Panneau gauche : Statuts ===
        TotemScreenHandler handler = this.field_2797;
        ctx.method_25294(ox + PAD, oy + STATUS_Y, ox + L_W, oy + STATUS_Y + STATUS_H, 0xFF0D0D1A);
        // Rows advance by gap (10 pixels), with 2 extra after the chunk row before the energy
        // label.
        int lx = ox + PAD + 2, ly = oy + STATUS_Y + 3;
        int gap = 10;
        ctx.method_51433(field_22793, "État : " + (handler.isActive ? "§aACTIF" : "§cDÉGRADÉ"), lx, ly, 0xCCCCCC, false); ly += gap;
        ctx.method_51433(field_22793, "§7Grade : §e" + handler.gradeName.toUpperCase(), lx, ly, 0xFFFFFF, false); ly += gap;
        ctx.method_51433(field_22793, "§7Proprio : §f" + handler.ownerName, lx, ly, 0xFFFFFF, false); ly += gap;
        ctx.method_51433(field_22793, "§7Chunks : §b" + handler.claimsCount + "§7/§b" + handler.maxChunks, lx, ly, 0xFFFFFF, false); ly += gap + 2;
        ctx.method_51433(field_22793, "§7Énergie :", lx, ly, 0xFFFFFF, false); ly += gap;
        // Jauge
        int barW = L_W - PAD - 8;
        ctx.method_25294(lx, ly, lx + barW, ly + 8, 0xFF333355);
        // Fill width in pixels, with barW = 120-4-8 = 108. For example, 400 of 1000 minutes gives
        // (int)(0.4·108) = 43. A maxFuel of 0 gives 0 and avoids dividing by zero.
        int filled = handler.maxFuel > 0 ? (int)((float) handler.fuelLevel / handler.maxFuel * barW) : 0;
        // Green above half, orange above a fifth, red otherwise. The tests are strict, so with
        // maxFuel 1000 a level of exactly 500 is orange.
        int barColor = handler.fuelLevel > handler.maxFuel * 0.5f ? 0xFF00CC44
                : handler.fuelLevel > handler.maxFuel * 0.2f  ? 0xFFFFAA00 : 0xFFCC2222;
        // Skipped at zero, so an empty tank shows only the background.
        if (filled > 0) ctx.method_25294(lx, ly, lx + filled, ly + 8, barColor);
        // The one-pixel top and bottom edges are drawn after the fill so they overlay it.
        ctx.method_25294(lx, ly, lx + barW, ly + 1, 0xFF8888AA);
        ctx.method_25294(lx, ly + 7, lx + barW, ly + 8, 0xFF8888AA);
        ly += 11;
        // fuelLevel is in minutes, so 135 shows as 2h15m. maxFuel/60 rounds down, so 1000 shows as
        // 16h.
        ctx.method_51433(field_22793, "§f" + handler.fuelLevel/60 + "h" + handler.fuelLevel%60 + "m / " + handler.maxFuel/60 + "h", lx, ly, 0xFFFFAA, false); ly += gap;
        ctx.method_51433(field_22793, "§8-" + handler.drainPerMin + " min/min", lx, ly, 0x888888, false); ly += gap;
        ctx.method_51433(field_22793, "§8Carbu : tout minerai", lx, ly, 0x888888, false);

        // === Panneau droite : Actions ===
        ctx.method_25294(ox + R_X - 2, oy + STATUS_Y, ox + GUI_W - PAD, oy + STATUS_Y + STATUS_H, 0xFF0D0D1A);
        ctx.method_51433(field_22793, "§7Actions :", ox + R_X, oy + STATUS_Y + 3, 0xCCCCCC, false);
        // The handler's sync sets nextGradeName to empty at the top grade, so the cost lines
        // appear only when a next grade exists.
        if (!handler.nextGradeName.isEmpty()) {
            ctx.method_51433(field_22793, "§8Upgrade → §6" + handler.nextGradeName.toUpperCase(), ox + R_X, oy + STATUS_Y + 70, 0xAAAAAA, false);
            ctx.method_51433(field_22793, "§8" + handler.upgradeCost + "x " + handler.upgradeItemName.replace("_", " "), ox + R_X, oy + STATUS_Y + 80, 0x888888, false);
        } else {
            ctx.method_51433(field_22793, "§8Grade max", ox + R_X, oy + STATUS_Y + 73, 0x666666, false);
        }

        sep(ctx, ox, oy + STATUS_Y + STATUS_H, GUI_W);

        // === Whitelist ===
        ctx.method_25294(ox + PAD, oy + WL_Y, ox + GUI_W - PAD, oy + WL_Y + WL_H, 0xFF0D0D1A);
        ctx.method_51433(field_22793, "§7§lMembres :", ox + PAD + 2, oy + WL_Y + 3, 0xCCCCCC, false);
        List<String> members = handler.memberList;
        // Member rows are 11 pixels apart. The click handler repeats the same start and step for
        // its hit boxes.
        int dy = oy + WL_Y + 30;
        // Shows at most three members starting at scrollOffset. The min with the size keeps the
        // index inside the list.
        for (int i = scrollOffset; i < Math.min(scrollOffset + 3, members.size()); i++) {
            String member = members.get(i);
            // The owner is found by a case-insensitive name match, is shown with a star and gets
            // no kick marker.
            boolean isOwnerM = member.equalsIgnoreCase(handler.ownerName);
            ctx.method_51433(field_22793, (isOwnerM ? "§6★ " : "§7• ") + member, ox + PAD + 2, dy, 0xFFFFFF, false);
            // The [X] marker appears only in the owner's view and only beside non-owner rows, at
            // ox+R_X+20, which is the same spot the click handler tests.
            if (!isOwnerM && handler.isOwner()) {
                ctx.method_51433(field_22793, "§c[X]", ox + R_X + 20, dy, 0xFF5555, false);
            }
            dy += 11;
        }

        sep(ctx, ox, oy + WL_Y + WL_H, GUI_W);

        // === Inventaire Minecraft custom ===
        ctx.method_51433(field_22793, "§7Inventaire", ox + PAD, oy + INV_Y - 1, 0xAAAAAA, false);
        // These squares are only drawn here. The handler's player slots are given position 0,0,
        // not these coordinates.
        int slotX = ox + PAD;
        int slotY = oy + INV_Y + 8;

        // 3 lignes de 9 slots = inventaire principal
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = slotX + col * 18;
                int sy = slotY + row * 18;
                ctx.method_25294(sx, sy, sx + 16, sy + 16, 0xFF333355);
                ctx.method_25294(sx, sy, sx + 16, sy + 1, 0xFF555577);
                ctx.method_25294(sx, sy, sx + 1, sy + 16, 0xFF555577);
            }
        }
        // Hotbar (1 ligne de 9 slots)
        int hotY = slotY + 3 * 18 + 4;
        for (int col = 0; col < 9; col++) {
            int sx = slotX + col * 18;
            ctx.method_25294(sx, hotY, sx + 16, hotY + 16, 0xFF444466);
            ctx.method_25294(sx, hotY, sx + 16, hotY + 1, 0xFF666688);
            ctx.method_25294(sx, hotY, sx + 1, hotY + 16, 0xFF666688);
        }
    }

    /**
     * Draws a one-pixel horizontal line inset 2 pixels from each end of a span w wide starting at
     * x.
     */
    private void sep(class_332 ctx, int x, int y, int w) {
        ctx.method_25294(x + 2, y, x + w - 2, y + 1, 0xFF334466);
    }

    @Override
    protected void method_2388(class_332 ctx, int mx, int my) {}

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        int ox = (field_22789 - GUI_W) / 2;
        int oy = (field_22790 - GUI_H) / 2;
        TotemScreenHandler handler = this.field_2797;
        // Only the owner's view has kick targets; other clicks go straight to the superclass. This
        // flag only decides what can be clicked, and handleKickMember checks ownership again by
        // name.
        if (handler.isOwner()) {
            List<String> members = handler.memberList;
            int dy = oy + WL_Y + 30;
            // Walks the same visible rows as the drawing code, with the same start and step, so
            // each hit box lines up with its [X].
            for (int i = scrollOffset; i < Math.min(scrollOffset + 3, members.size()); i++) {
                String member = members.get(i);
                if (!member.equalsIgnoreCase(handler.ownerName)) {
                    int kx = ox + R_X + 20;
                    // The hit box is 14×9 with inclusive bounds. With ox 112, kx is 260 and any x
                    // from 260 to 274 counts.
                    if (mx >= kx && mx <= kx + 14 && my >= dy && my <= dy + 9) {
                        // A hit sends the member's name as stored in the list and consumes the
                        // click.
                        ModNetworking.sendAction(ModNetworking.ACTION_KICK_MEMBER, member);
                        return true;
                    }
                }
                // dy advances for every visible row, the owner's included, so the hit rows stay
                // aligned with the drawn rows.
                dy += 11;
            }
        }
        return super.method_25402(mx, my, btn);
    }
}
