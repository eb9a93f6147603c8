// Stand-in for Minecraft 1.21.1's class_9143 (ValueFirstEncoder): writes a value, given first, to a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
