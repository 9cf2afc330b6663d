// Stand-in for Minecraft's MultiPackResourceManager: a lookup answers from the last pack that has
// the resource; listing walks every pack, later packs winning.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager, AutoCloseable {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    @Override
    public Optional<Resource> getResource(Identifier id) {
        // Every pack is asked here, newest first; Minecraft keeps one fallback manager per
        // namespace and honours the filter sections of pack metadata, which this stub never reads.
        for (int i = this.packs.size() - 1; i >= 0; i--) {
            IoSupplier<InputStream> supplier = this.packs.get(i).getResource(this.type, id);
            if (supplier != null) {
                return Optional.of(new Resource(this.packs.get(i), supplier));
            }
        }
        return Optional.empty();
    }

    @Override
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        for (PackResources pack : this.packs) {
            for (String namespace : pack.getNamespaces(this.type)) {
                pack.listResources(this.type, namespace, path, (id, supplier) -> {
                    if (filter.test(id)) {
                        found.put(id, new Resource(pack, supplier));
                    }
                });
            }
        }
        return found;
    }

    @Override
    public Stream<PackResources> listPacks() {
        return this.packs.stream();
    }

    @Override
    public void close() {
        this.packs.forEach(PackResources::close);
    }
}
