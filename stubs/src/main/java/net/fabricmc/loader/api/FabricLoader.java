// Stand-in for Fabric Loader's FabricLoader: the game and config folders, the built-in
// "minecraft" mod, and the entrypoints and mixin configs of every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("").toAbsolutePath();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return this.gameDir;
    }

    /**
     * Knot takes the game folder from the launch arguments; the stand-in client hands it over.
     */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    public Path getConfigDir() {
        return this.gameDir.resolve("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        if (!id.equals("minecraft")) {
            return Optional.empty();
        }
        // A container whose metadata's version is the game's.
        return Optional.of(() -> () -> () -> Minecraft.VERSION);
    }

    /**
     * Creates the classes named under entrypoints.{key} in every fabric.mod.json.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (String name : modJsonValues("entrypoints", key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }

    /**
     * The strings of one array in every fabric.mod.json: the top-level {@code mixins} when
     * {@code object} is null, else {@code object.key}.
     */
    public static List<String> modJsonValues(String object, String key) {
        List<String> values = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonObject holder = object == null ? json : json.getAsJsonObject(object);
                    JsonArray array = holder == null ? null : holder.getAsJsonArray(key);
                    if (array != null) {
                        for (JsonElement element : array) {
                            values.add(element.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
