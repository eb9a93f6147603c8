// Stand-in for Minecraft 1.21.1's class_310 (MinecraftClient): the one client, joined to the
// integrated server as one player, with a scaled window size. execute queues a task; the host runs
// the queue (runTasks) after opening a screen and after each payload round trip, as the client
// thread would on its next frame.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static class_310 instance;

    /** The server player this client plays as. */
    public final class_3222 connection;
    public final class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final int width, height;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    private class_310(class_3222 connection, int width, int height) {
        this.connection = connection;
        this.width = width;
        this.height = height;
        this.field_1724 = new class_746(this);
    }

    /** Starts the client as that server player. */
    public static class_310 connect(class_3222 player, int width, int height) {
        instance = new class_310(player, width, height);
        return instance;
    }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
