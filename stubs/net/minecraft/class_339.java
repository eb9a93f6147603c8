// Stand-in for Minecraft 1.21.1's class_339 (ClickableWidget): a box with a message that reacts to a
// left click inside it.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    private final int x, y;
    protected final int field_22758, field_22759;
    private final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the real widget, there is no active or visible check and no click sound; only a
        // left click inside the box counts.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}

    @Override public void method_25365(boolean focused) { this.focused = focused; }
    @Override public boolean method_25370() { return focused; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF555555);
        context.method_51433(null, message.getString(), x + 2, y + (field_22759 - 8) / 2, 0xFFFFFF, true);
    }
}
