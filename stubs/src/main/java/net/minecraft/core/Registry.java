// Stand-in for Minecraft's Registry (and DefaultedRegistry, when built with a default key).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultKey;
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    public Holder.Reference<T> register(Identifier id, T value, Set<TagKey<T>> tags) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(this.key, id), value, Set.copyOf(tags));
        // A duplicate id silently replaces the earlier entry here, unlike Minecraft's registries,
        // which throw on a duplicate key.
        this.entries.put(id, holder);
        return holder;
    }

    /**
     * An unknown id gives the default entry of a defaulted registry, else null.
     */
    public T getValue(Identifier id) {
        Holder.Reference<T> holder = this.entries.get(id);
        if (holder == null && this.defaultKey != null) {
            holder = this.entries.get(this.defaultKey);
        }
        return holder == null ? null : holder.value();
    }

    public boolean containsKey(Identifier id) {
        return this.entries.containsKey(id);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = this.entries.get(key.identifier());
        if (holder == null) {
            // Throws NoSuchElementException where Minecraft throws IllegalStateException.
            throw new NoSuchElementException("Missing key in " + this.key.identifier() + ": " + key.identifier());
        }
        return holder;
    }

    public T getValueOrThrow(ResourceKey<T> key) {
        return getOrThrow(key).value();
    }
}
