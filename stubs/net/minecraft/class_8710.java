// Stand-in for Minecraft 1.21.1's class_8710 (CustomPayload): a mod's network payload with its id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** Stand-in for CustomPayload.Id. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {}
}
