// Stand-in for Minecraft 1.21.1's class_3218 (ServerWorld): a server world that saves its blocks,
// block entities (through their NBT) and persistent states in its own folder.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's region files, every block goes into one blocks.dat tree in Java serialization,
 * and the persistent states are written after the blocks in the same save.
 */
public class class_3218 extends class_1937 {
    private final Path folder;
    private final class_26 persistentStates;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path folder) {
        super(key, false);
        this.folder = folder;
        this.persistentStates = new class_26(folder.resolve("data"));
    }

    public class_26 method_17983() { return persistentStates; }

    /** Writes every block with its property values and block entity data, then the persistent states. */
    public void save() {
        class_2499 list = new class_2499();
        for (Map.Entry<class_2338, class_2680> e : states.entrySet()) {
            class_2338 pos = e.getKey();
            class_2487 c = new class_2487();
            c.method_10569("x", pos.method_10263());
            c.method_10569("y", pos.method_10264());
            c.method_10569("z", pos.method_10260());
            c.method_10582("block", class_7923.field_41175.method_10221(e.getValue().method_26204()).toString());
            class_2487 props = new class_2487();
            e.getValue().values.forEach((p, v) -> props.method_10582(p.method_11899(), v.toString()));
            c.method_10566("properties", props);
            class_2586 be = blockEntities.get(pos);
            if (be != null) {
                class_2487 data = new class_2487();
                // Only the block entity's own fields go in here; the game also stores its id and
                // position, and it passes the world's registries where this passes null.
                be.method_11007(data, null);
                c.method_10566("blockEntity", data);
            }
            list.add(c);
        }
        class_2487 root = new class_2487();
        root.method_10566("blocks", list);
        class_26.write(folder.resolve("blocks.dat"), root);
        persistentStates.method_125();
    }

    /** Puts back the blocks written by save; each block entity is made anew and reads its data. */
    public void load() {
        Path file = folder.resolve("blocks.dat");
        if (!Files.exists(file)) return;
        class_2499 list = class_26.read(file).method_10554("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            class_2338 pos = new class_2338(c.method_10550("x"), c.method_10550("y"), c.method_10550("z"));
            class_2680 state = class_7923.field_41175.method_10223(class_2960.method_60654(c.method_10558("block"))).method_9564();
            class_2487 props = c.method_10562("properties");
            for (class_2769<?> p : state.values.keySet()) state = with(state, p, props.method_10558(p.method_11899()));
            method_8501(pos, state);
            class_2586 be = method_8321(pos);
            if (be != null) be.method_11014(c.method_10562("blockEntity"), null);
        }
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String text) {
        return property.method_11900(text).map(value -> state.method_11657(property, value)).orElse(state);
    }
}
