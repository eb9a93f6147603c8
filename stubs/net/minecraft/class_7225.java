// Stand-in for Minecraft 1.21.1's class_7225 (RegistryWrapper): the host passes no registries (null) when saving.
package net.minecraft;

public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup. */
    interface class_7874 {}
}
