// Stand-in for Minecraft 1.21.1's class_1661 (PlayerInventory): 36 slots, 0 to 8 being the hotbar.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    public class_1799 method_7391() { return method_5438(field_7545); }

    /**
     * Adds the stack to stacks of the same item, then to empty slots; what fits is taken from the
     * given stack. True when all of it fitted.
     */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < stacks.length && !stack.method_7960(); i++) {
                class_1799 s = stacks[i];
                if (pass == 0 ? !s.method_31574(stack.method_7909()) : !s.method_7960()) continue;
                if (pass == 1) { s = new class_1799(stack.method_7909(), 0); stacks[i] = s; }
                int moved = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }
}
