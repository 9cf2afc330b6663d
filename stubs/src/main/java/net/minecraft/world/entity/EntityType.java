// Stand-in for Minecraft's EntityType: the mobs the mod previews or renders.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class EntityType<T extends Entity> {
    private static final List<EntityType<?>> ALL = new ArrayList<>();
    /**
     * Typed with Entity here; Minecraft types each with its own class, such as Chicken.
     */
    public static final EntityType<Entity> CHICKEN = register("chicken");
    public static final EntityType<Entity> COW = register("cow");
    public static final EntityType<Entity> PIG = register("pig");
    public static final EntityType<Entity> SHEEP = register("sheep");
    public static final EntityType<Entity> WOLF = register("wolf");
    public static final EntityType<Entity> ZOMBIFIED_PIGLIN = register("zombified_piglin");

    static {
        // Registered by name alone, with no factory, so these types cannot create entities as
        // Minecraft's can.
        for (String id : new String[] {
            "zombie", "skeleton", "parched", "wither_skeleton", "slime", "magma_cube", "blaze", "cat", "ocelot",
            "bat", "spider", "cave_spider", "salmon", "tropical_fish", "iron_golem", "witch", "mooshroom", "horse",
            "skeleton_horse", "zombie_horse", "donkey", "mule", "parrot", "rabbit", "llama", "guardian",
            "elder_guardian", "evoker", "illusioner", "vindicator", "vex", "phantom", "dolphin", "turtle",
            "polar_bear", "snow_golem", "squid", "ghast", "wither", "stray", "husk", "drowned", "zombie_villager"
        }) {
            register(id);
        }
    }

    private final Identifier id;

    private EntityType(Identifier id) {
        this.id = id;
    }

    private static EntityType<Entity> register(String name) {
        EntityType<Entity> type = new EntityType<>(Identifier.withDefaultNamespace(name));
        ALL.add(type);
        return type;
    }

    /**
     * Every type, for BuiltInRegistries.ENTITY_TYPE.
     */
    public static List<EntityType<?>> all() {
        return List.copyOf(ALL);
    }

    public Identifier id() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}
