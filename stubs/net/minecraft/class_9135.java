// Stand-in for Minecraft 1.21.1's class_9135 (PacketCodecs): the string codec.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_2540, String> field_48554 =
            class_9139.method_56438((value, buf) -> buf.method_10814(value), class_2540::method_19772);

    private class_9135() {}
}
