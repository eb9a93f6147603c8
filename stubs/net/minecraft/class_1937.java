// Stand-in for Minecraft 1.21.1's class_1937 (World): block states and block entities by position.
// Setting a new block that is a class_2343 makes its block entity; a state of the same block keeps
// the entity and updates its cached state; any other block, air included, removes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(class_2960.method_60655("minecraft", "the_nether"));

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** Entities spawned into the world, such as dropped items. */
    public final List<class_1297> entities = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) states.remove(pos); else states.put(pos, state);
        class_2586 be = blockEntities.get(pos);
        if (be != null && old.method_26204() == state.method_26204()) {
            be.method_31664(state);
            return true;
        }
        if (be != null) blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            be = provider.method_10123(pos, state);
            be.method_31662(this);
            blockEntities.put(pos, be);
        }
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }
}
