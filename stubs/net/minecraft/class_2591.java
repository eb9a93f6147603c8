// Stand-in for Minecraft 1.21.1's class_2591 (BlockEntityType): names the block entity of its blocks;
// the world makes block entities through the blocks' class_2343.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {}

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
