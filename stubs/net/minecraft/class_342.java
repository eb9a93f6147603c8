// Stand-in for Minecraft 1.21.1's class_342 (TextFieldWidget): one line of text typed while it has
// focus, up to its maximum length; Backspace deletes the last character.
package net.minecraft;

/**
 * Unlike the game's field, there is no cursor or selection, so typed characters only ever go on
 * the end. Keys other than Backspace, such as arrows, Delete or paste, do nothing.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder = class_2561.method_43473();

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public String method_1882() { return text; }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370()) return false;
        if (chr < ' ' || chr == 127 || chr == '§') return false;
        if (text.length() < maxLength) text += chr;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370() || keyCode != 259) return false;
        if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        boolean empty = text.isEmpty();
        context.method_51433(null, empty ? placeholder.getString() : text, x + 2, y + (field_22759 - 8) / 2, empty ? 0x707070 : 0xE0E0E0, true);
    }
}
