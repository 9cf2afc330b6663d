// Stand-in for Minecraft's RegistryAccess: the registries a level carries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public <T> Registry<T> add(Registry<T> registry) {
        this.registries.put(registry.key(), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = this.registries.get(key);
        if (registry == null) {
            // Minecraft throws IllegalStateException here; this stub throws
            // NoSuchElementException.
            throw new NoSuchElementException("Missing registry: " + key.identifier());
        }
        return (Registry<T>) registry;
    }
}
