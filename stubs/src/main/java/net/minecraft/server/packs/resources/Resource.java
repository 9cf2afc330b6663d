// Stand-in for Minecraft's Resource: one file and the pack it came from.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

public record Resource(PackResources source, IoSupplier<InputStream> streamSupplier) {
    public InputStream open() throws IOException {
        return this.streamSupplier.get();
    }

    public String sourcePackId() {
        return this.source.packId();
    }
}
