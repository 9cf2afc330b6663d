/*
 * Checks, on a TestGame client with no extra jars, how per-mob config choices change entity
 * rendering. It covers which model a baby or adult gets and which wool layer a sheep gets. It also
 * covers which variant texture a chicken, cow or wolf shows, and which render type a preview set
 * through MobPreviewTextureOverrides uses. States come from the game's own renderer for a real
 * entity or are built by hand. submit passes them to a new SubmitNodeCollector whose submissions
 * are read in order, body first. Each test starts after game.clearConfig and then sets sources and
 * the apply-all and apply-to-babies flags through ConfigManager.
 */
package com.landatro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landatro.ConfigManager;
import com.landatro.TestGame;
import com.landatro.TextureSource;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.animal.sheep.SheepFurModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.entity.state.ZombifiedPiglinRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.chicken.ChickenVariants;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.cow.CowVariants;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderOverridesTest {
    /**
     * Body and wool preview identifiers, compared by name against the texture each render type
     * carries.
     */
    private static final Identifier PREVIEW = Identifier.fromNamespaceAndPath("landatro", "preview/test");
    private static final Identifier WOOL_PREVIEW = Identifier.fromNamespaceAndPath("landatro", "preview/test_overlay");
    private static TestGame game;
    private static Minecraft minecraft;

    @BeforeAll
    static void start() {
        game = new TestGame();
        minecraft = game.start();
    }

    @BeforeEach
    void clearConfig() {
        game.clearConfig();
    }

    /**
     * Uses the renderer the dispatcher picks for the entity, at partial tick 0, so any override
     * made while building the state shows up.
     */
    private static <T extends Entity> EntityRenderState state(T entity) {
        return minecraft.getEntityRenderDispatcher().getRenderer(entity).createRenderState(entity, 0.0F);
    }

    /**
     * Raw types let one helper hand any state to the renderer found for it; submissions keep the
     * order in which the renderer and its layers made them.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<SubmitNodeCollector.Submission> submit(EntityRenderState state) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        EntityRenderer renderer = minecraft.getEntityRenderDispatcher().getRenderer(state);
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.submissions();
    }

    /**
     * Sets the baby flag before the state is built and returns the first submission's model, which
     * the tests treat as the body.
     */
    private static Model body(LivingEntity entity, boolean baby) {
        entity.setBaby(baby);
        return submit(state(entity)).get(0).model();
    }

    @Test
    void oldBabyAnimalsAndZombiePigmenAreDrawnWithTheOldModelsWhileTheirEntryIsOld() {
        for (LivingEntity animal : List.of(new Pig(EntityType.PIG, minecraft.level), new Cow(EntityType.COW, minecraft.level),
            new Chicken(EntityType.CHICKEN, minecraft.level), new Sheep(EntityType.SHEEP, minecraft.level), new Wolf(EntityType.WOLF, minecraft.level))) {
            // Keys are mob: plus the entity type's path, such as mob:pig.
            String key = "mob:" + animal.getType().id().getPath();
            // Current first records the models the game uses on its own for baby and adult.
            ConfigManager.setSource(key, TextureSource.current());
            Model ownBaby = body(animal, true);
            Model ownAdult = body(animal, false);

            // Under Old the baby gets a model distinct from both, of the adult's class, while the
            // adult keeps its own instance.
            ConfigManager.setSource(key, TextureSource.old());
            Model oldBaby = body(animal, true);
            assertNotSame(ownBaby, oldBaby, key);
            assertNotSame(ownAdult, oldBaby, key);
            assertSame(oldBaby.getClass(), ownAdult.getClass(), key);
            assertSame(ownAdult, body(animal, false), key);
            // Turning apply-to-babies off restores the game's own baby model although the source
            // is still Old.
            ConfigManager.setApplyToBabies(key, false);
            assertSame(ownBaby, body(animal, true), key);
        }

        ZombifiedPiglin piglin = new ZombifiedPiglin(EntityType.ZOMBIFIED_PIGLIN, minecraft.level);
        Model ownAdult = body(piglin, false);
        // For the zombified piglin, Old gives OldZombiePigmanModel to adult and baby alike, as two
        // separate instances.
        ConfigManager.setSource("mob:zombified_piglin", TextureSource.old());
        Model oldAdult = body(piglin, false);
        Model oldBaby = body(piglin, true);
        assertInstanceOf(OldZombiePigmanModel.class, oldAdult);
        assertInstanceOf(OldZombiePigmanModel.class, oldBaby);
        assertNotSame(oldAdult, oldBaby);
        assertNotSame(ownAdult, oldAdult);
    }

    @Test
    void anOldBabySheepGetsTheOldWoolModelWithTheBabyWoolTexture() {
        Sheep sheep = new Sheep(EntityType.SHEEP, minecraft.level);
        sheep.setBaby(true);
        // Submission 1 is the wool layer of the baby sheep.
        SubmitNodeCollector.Submission ownWool = submit(state(sheep)).get(1);
        ConfigManager.setSource("mob:sheep", TextureSource.old());
        // Under Old there are still two submissions; the wool is a different SheepFurModel drawn
        // with the baby wool texture.
        List<SubmitNodeCollector.Submission> old = submit(state(sheep));
        assertEquals(2, old.size(), "the old wool is drawn in place of the layer's own");
        SubmitNodeCollector.Submission oldWool = old.get(1);
        assertInstanceOf(SheepFurModel.class, oldWool.model());
        assertNotSame(ownWool.model(), oldWool.model());
        assertEquals(Identifier.withDefaultNamespace("textures/entity/sheep/sheep_wool_baby.png"), oldWool.renderType().texture());

        // A sheared sheep submits only its body, so no old wool is added.
        SheepRenderState sheared = (SheepRenderState) state(sheep);
        sheared.isSheared = true;
        assertEquals(1, submit(sheared).size());
    }

    @Test
    void chosenMobsShowOneVariantForAllOrTheirBiomesVariant() {
        // Each mob's own variant differs from the temperate one and from its biome's, so each
        // assertion below tells the cases apart.
        Chicken chicken = new Chicken(EntityType.CHICKEN, minecraft.level);
        chicken.setVariant(minecraft.level.registryAccess().lookupOrThrow(Registries.CHICKEN_VARIANT).getOrThrow(ChickenVariants.COLD));
        chicken.setPos(10, 64, 10);
        minecraft.level.setBiome(new BlockPos(10, 64, 10), Biomes.DESERT);
        Cow cow = new Cow(EntityType.COW, minecraft.level);
        cow.setVariant(minecraft.level.registryAccess().lookupOrThrow(Registries.COW_VARIANT).getOrThrow(CowVariants.COLD));
        Wolf wolf = new Wolf(EntityType.WOLF, minecraft.level);
        wolf.setVariant("rusty");
        wolf.setTame(true);
        wolf.setBaby(true);
        wolf.setPos(20, 64, 20);
        minecraft.level.setBiome(new BlockPos(20, 64, 20), Biomes.SAVANNA);

        assertEquals("entity/chicken/chicken_cold", variant(chicken));
        assertEquals("textures/entity/wolf/wolf_rusty_tame_baby.png", ((WolfRenderState) state(wolf)).texture.getPath());

        for (String mob : List.of("mob:chicken", "mob:cow", "mob:wolf")) {
            ConfigManager.setSource(mob, TextureSource.old());
        }
        // Old with apply-to-all on gives one look for all: temperate for chicken and cow, the
        // plain tame baby skin for the wolf.
        assertEquals("entity/chicken/chicken_temperate", variant(chicken));
        assertEquals("entity/cow/cow_temperate", ((CowRenderState) state(cow)).variant.modelAndTexture().asset().id().getPath());
        assertEquals("textures/entity/wolf/wolf_tame_baby.png", ((WolfRenderState) state(wolf)).texture.getPath());

        for (String mob : List.of("mob:chicken", "mob:cow", "mob:wolf")) {
            ConfigManager.setApplyToAllInstances(mob, false);
        }
        // With apply-to-all off, chicken and wolf take their biome's variant, warm for desert and
        // spotted for savanna, while the cow keeps cold.
        assertEquals("entity/chicken/chicken_warm", variant(chicken));
        assertEquals("entity/cow/cow_cold", ((CowRenderState) state(cow)).variant.modelAndTexture().asset().id().getPath());
        assertEquals("textures/entity/wolf/wolf_spotted_tame_baby.png", ((WolfRenderState) state(wolf)).texture.getPath());
    }

    /**
     * Path of the state's variant asset, such as entity/chicken/chicken_cold.
     */
    private static String variant(Chicken chicken) {
        return ((ChickenRenderState) state(chicken)).variant.modelAndTexture().asset().id().getPath();
    }

    @Test
    void previewsAreDrawnWithThePreviewTextureInTheRenderTypeTheirVisibilityAsksFor() {
        // A hand-built state with no entity behind it; only the entity type is set, and the
        // dispatcher finds the cow renderer from it.
        CowRenderState cow = new CowRenderState();
        cow.entityType = EntityType.COW;
        MobPreviewTextureOverrides.set(cow, PREVIEW);
        // A visible preview uses entity_cutout_no_cull with the preview texture.
        assertEquals("entity_cutout_no_cull", submit(cow).get(0).renderType().name());
        assertEquals(PREVIEW, submit(cow).get(0).renderType().texture());
        // Invisible but still seen by the player gives a translucent, culled type.
        cow.isInvisible = true;
        assertEquals("entity_translucent_cull", submit(cow).get(0).renderType().name());
        // Invisible to the player with an outline colour gives only the outline; with colour 0
        // nothing is submitted.
        cow.isInvisibleToPlayer = true;
        cow.outlineColor = 0xFFFFFF;
        assertEquals("outline", submit(cow).get(0).renderType().name());
        cow.outlineColor = 0;
        assertTrue(submit(cow).isEmpty());

        SheepRenderState sheep = new SheepRenderState();
        sheep.entityType = EntityType.SHEEP;
        // The three-argument form also sets a wool preview, drawn in the wool layer's place as the
        // second submission.
        MobPreviewTextureOverrides.set(sheep, PREVIEW, WOOL_PREVIEW);
        List<SubmitNodeCollector.Submission> previewed = submit(sheep);
        assertEquals(2, previewed.size(), "the preview's wool is drawn in place of the layer's own");
        assertEquals(WOOL_PREVIEW, previewed.get(1).renderType().texture());

        ZombifiedPiglinRenderState piglin = new ZombifiedPiglinRenderState();
        piglin.entityType = EntityType.ZOMBIFIED_PIGLIN;
        // The config says Old, but the last argument of set alone decides whether the preview uses
        // the old pigman model.
        ConfigManager.setSource("mob:zombified_piglin", TextureSource.old());
        MobPreviewTextureOverrides.set(piglin, PREVIEW, null, false);
        assertTrue(!(submit(piglin).get(0).model() instanceof OldZombiePigmanModel), "the preview's choice, not the config, decides");
        MobPreviewTextureOverrides.set(piglin, PREVIEW, null, true);
        assertInstanceOf(OldZombiePigmanModel.class, submit(piglin).get(0).model());
    }
}
