// Stand-in for Minecraft 1.21.1's class_26 (PersistentStateManager): loads "<id>.dat" from the world's
// data folder through the type's reader, or creates the state; saving writes each dirty one. The file
// holds the NBT tree in Java serialization.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = directory.resolve(id + ".dat");
            // The reader gets null for the registry lookup here, and so does the writer when
            // saving, where the game passes the world's registries.
            state = Files.exists(file)
                    ? type.comp_1591().apply(read(file).method_10562("data"), null)
                    : type.comp_1590().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487(), null));
            write(directory.resolve(id + ".dat"), root);
            state.method_78(false);
        });
    }

    static void write(Path file, class_2487 nbt) {
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file); ObjectOutputStream o = new ObjectOutputStream(out)) {
                o.writeObject(nbt);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static class_2487 read(Path file) {
        try (InputStream in = Files.newInputStream(file); ObjectInputStream o = new ObjectInputStream(in)) {
            return (class_2487) o.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
