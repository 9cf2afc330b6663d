// Stand-in for Minecraft's EntityRenderDispatcher: a renderer per entity type, with a plain
// living renderer for each mob that has no renderer of its own here.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/**
 * Renderers are built once in the constructor, while Minecraft's dispatcher rebuilds them on
 * resource reload. Each zombified piglin armour slot gets the same layer here.
 */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(EntityRendererProvider.Context context) {
        ArmorModelSet<ModelLayerLocation> armor = new ArmorModelSet<>(ModelLayers.ZOMBIFIED_PIGLIN_ARMOR,
            ModelLayers.ZOMBIFIED_PIGLIN_ARMOR, ModelLayers.ZOMBIFIED_PIGLIN_ARMOR, ModelLayers.ZOMBIFIED_PIGLIN_ARMOR);
        this.renderers.put(EntityType.CHICKEN, new ChickenRenderer(context));
        this.renderers.put(EntityType.COW, new CowRenderer(context));
        this.renderers.put(EntityType.PIG, new PigRenderer(context));
        this.renderers.put(EntityType.SHEEP, new SheepRenderer(context));
        this.renderers.put(EntityType.WOLF, new WolfRenderer(context));
        this.renderers.put(EntityType.ZOMBIFIED_PIGLIN, new ZombifiedPiglinRenderer(context,
            ModelLayers.ZOMBIFIED_PIGLIN, ModelLayers.ZOMBIFIED_PIGLIN_BABY, armor, armor));
        for (EntityType<?> type : EntityType.all()) {
            this.renderers.computeIfAbsent(type, ignored -> new PlainMobRenderer(context, type));
        }
    }

    @SuppressWarnings("unchecked")
    public <S extends EntityRenderState> EntityRenderer<?, S> getRenderer(S state) {
        return (EntityRenderer<?, S>) this.renderers.get(state.entityType);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T, ?> getRenderer(T entity) {
        return (EntityRenderer<T, ?>) this.renderers.get(entity.getType());
    }

    private static final class PlainMobRenderer extends MobRenderer<Mob, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
        private final Identifier texture;

        private PlainMobRenderer(EntityRendererProvider.Context context, EntityType<?> type) {
            super(context, new EntityModel<>(context.bakeLayer(ModelLayers.register(type.id().getPath()))) {
            }, 0.5F);
            this.texture = Identifier.withDefaultNamespace("textures/entity/" + type.id().getPath() + ".png");
        }

        @Override
        public LivingEntityRenderState createRenderState() {
            return new LivingEntityRenderState();
        }

        @Override
        public Identifier getTextureLocation(LivingEntityRenderState state) {
            return this.texture;
        }
    }
}
