// Stand-in for Fabric Loader's start-up: reads fabric.mod.json, boots Mixin with this host's service
// so the mod's mixins are applied to the net.minecraft classes as they load (through a Java agent),
// then calls the "main" and "client" entrypoints. Boots once per JVM, before any net.minecraft class
// is loaded.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInLoader {
    private static boolean booted;

    private StandInLoader() {}

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try {
            JsonObject mod;
            try (Reader in = new InputStreamReader(StandInLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
                mod = new JsonParser().parse(in).getAsJsonObject();
            }
            System.setProperty("mixin.service", StandInMixinService.class.getName());
            MixinBootstrap.init();
            // Each entry is read as a plain string, while Fabric Loader also accepts an object
            // naming the config and its environment.
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

            IMixinTransformer transformer = StandInMixinService.createTransformer();
            ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                    if (name == null || redefined != null || !name.startsWith("net/minecraft/")) return null;
                    try {
                        return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        throw t;
                    }
                }
            });

            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Entries are read only as class-name strings, and a missing "main" or "client" array
            // throws here, while Fabric Loader also accepts objects with an adapter and skips a
            // missing key.
            for (JsonElement e : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement e : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }
}
