// Stand-in for Minecraft 1.21.1's class_3225 (ServerPlayerInteractionManager): a player breaking and
// using blocks. Breaking calls the block's onBreak, removes it, then its afterBreak with the old
// block entity. Using calls the block's onUse; if it passes, a held block item is placed on the
// clicked face, the block's onPlaced is called and one item is used.
package net.minecraft;

public class class_3225 {
    protected class_3222 field_14008;
    protected class_3218 field_14007;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = (class_3218) player.method_37908();
    }

    public boolean method_14266(class_2338 pos) {
        class_2680 state = field_14007.method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) return false;
        class_2586 blockEntity = field_14007.method_8321(pos);
        state = state.method_26204().method_9576(field_14007, pos, state, field_14008);
        field_14007.method_8650(pos, false);
        state.method_26204().method_9556(field_14007, field_14008, pos, state, blockEntity, field_14008.method_31548().method_7391());
        return true;
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1269 result = state.method_26204().method_55766(state, world, pos, player, hit);
        if (result != class_1269.field_5811) return result;
        if (!(stack.method_7909() instanceof class_1747 item)) return class_1269.field_5811;
        class_2338 target = pos.method_10093(hit.method_17780());
        if (world.method_8320(target).method_26204() != class_2246.field_10124) return class_1269.field_5814;
        class_2680 placed = item.method_7711().method_9564();
        world.method_8501(target, placed);
        item.method_7711().method_9567(world, target, placed, player, stack);
        stack.method_7934(1);
        return class_1269.field_5812;
    }
}
