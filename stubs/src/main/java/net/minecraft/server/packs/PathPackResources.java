// Stand-in for Minecraft's PathPackResources, FilePackResources and VanillaPackResources: a pack
// read from a folder, or from a zip or JAR file; a missing file gives an empty pack.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final PackLocationInfo location;
    private final FileSystem zip;
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path file) {
        this.location = location;
        try {
            this.zip = Files.isRegularFile(file) ? FileSystems.newFileSystem(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.root = this.zip == null ? file : this.zip.getPath("/");
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... segments) {
        Path path = this.root.resolve(String.join("/", segments));
        return Files.isRegularFile(path) ? IoSupplier.create(path) : null;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, Identifier id) {
        Path path = this.root.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath());
        return Files.isRegularFile(path) ? IoSupplier.create(path) : null;
    }

    @Override
    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path namespaceRoot = this.root.resolve(type.getDirectory()).resolve(namespace);
        Path folder = namespaceRoot.resolve(path);
        if (!Files.isDirectory(folder)) {
            return;
        }
        try (Stream<Path> files = Files.walk(folder)) {
            files.filter(Files::isRegularFile).sorted().forEach(file -> output.accept(
                Identifier.fromNamespaceAndPath(namespace, namespaceRoot.relativize(file).toString().replace('\\', '/')),
                IoSupplier.create(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        Path folder = this.root.resolve(type.getDirectory());
        if (!Files.isDirectory(folder)) {
            return Set.of();
        }
        try (Stream<Path> namespaces = Files.list(folder)) {
            // Every folder name is kept as a namespace here; Minecraft skips, with a warning,
            // names that are not valid namespaces.
            return namespaces.filter(Files::isDirectory)
                .map(namespace -> namespace.getFileName().toString().replace("/", ""))
                .collect(Collectors.toSet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public <T> T getMetadataSection(MetadataSectionType<T> type) {
        // Always null here, whereas Minecraft reads the requested section from the pack's
        // pack.mcmeta and gives null only when that section is absent.
        return null;
    }

    @Override
    public PackLocationInfo location() {
        return this.location;
    }

    @Override
    public void close() {
        try {
            if (this.zip != null) {
                this.zip.close();
            }
        } catch (NoSuchFileException e) {
            // The zip was deleted while the game ran; its file system is closed all the same.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
