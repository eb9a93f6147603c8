// Stand-in for Minecraft 1.21.1's class_332 (DrawContext): paints fills and text (colour codes
// stripped) into an image that can be saved as PNG, and keeps the texts drawn, in order.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** A colour with no alpha is drawn opaque, as the game does; returns the x after the text. */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        String plain = text.replaceAll("§.", "");
        texts.add(plain);
        g.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        g.drawString(plain, x, y + 7);
        return x + g.getFontMetrics().stringWidth(plain);
    }
}
