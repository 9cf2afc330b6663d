// Stand-in for Minecraft's client: starts as the game does (registries, the loader's client
// entrypoints, renderers, resources), then stands in a plain world.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    public static final String VERSION = "26.1";
    /**
     * The GUI-scaled size of the window screens are laid out in.
     */
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    private static Minecraft instance;
    public final Font font = new Font();
    public ClientLevel level;
    public Screen screen;
    private final Path gameDir;
    private final TextureManager textureManager = new TextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private MultiPackResourceManager resourceManager;

    public Minecraft(Path gameDir) {
        instance = this;
        this.gameDir = gameDir;
        FabricLoader.getInstance().setGameDir(gameDir);
        try (PackResources vanilla = openVanillaPack()) {
            BuiltInRegistries.bootstrap(vanilla);
        }
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
            .forEach(ClientModInitializer::onInitializeClient);
        this.entityRenderDispatcher = new EntityRenderDispatcher(new EntityRendererProvider.Context());
        reloadResourcePacks();
        // Unlike the game, which has no level until a world is joined, this stub has a level from
        // start-up.
        this.level = new ClientLevel();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public ResourceManager getResourceManager() {
        return this.resourceManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return this.entityRenderDispatcher;
    }

    /**
     * Builds a new client resource manager from the vanilla pack, then every folder or zip in
     * resourcepacks/ in name order, and runs the reload listeners on it.
     */
    public void reloadResourcePacks() {
        // The reload runs at once on the calling thread, and it takes every pack in the folder.
        // Minecraft's own reload instead returns a future, runs in the background, and uses only
        // the packs enabled in the options.
        List<PackResources> packs = new ArrayList<>();
        packs.add(openVanillaPack());
        Path folder = this.gameDir.resolve("resourcepacks");
        if (Files.isDirectory(folder)) {
            try (Stream<Path> files = Files.list(folder)) {
                files.filter(file -> Files.isDirectory(file) || file.toString().endsWith(".zip")).sorted().forEach(file -> {
                    String name = file.getFileName().toString();
                    packs.add(new PathPackResources(
                        new PackLocationInfo("file/" + name, Component.literal(name), PackSource.DEFAULT, Optional.empty()), file));
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        MultiPackResourceManager previous = this.resourceManager;
        this.resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs);
        if (previous != null) {
            previous.close();
        }
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).reload(this.resourceManager);
    }

    /**
     * The current version's JAR, as the launcher keeps it: versions/<v>/<v>.jar.
     */
    private PackResources openVanillaPack() {
        return new PathPackResources(
            new PackLocationInfo("vanilla", Component.literal("Default"), PackSource.BUILT_IN, Optional.empty()),
            this.gameDir.resolve("versions").resolve(VERSION).resolve(VERSION + ".jar"));
    }

    public void tick() {
        // Only Fabric's end-of-tick event fires here. The game's real tick also advances the
        // world, the screen and input.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * The old screen is removed, the new one laid out; null closes the screen.
     */
    public void setScreenAndShow(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
