// Stand-in for Minecraft 1.21.1's class_7699 (FeatureSet): feature flags, unused by this host.
package net.minecraft;

public final class class_7699 {
    private class_7699() {}
}
