// Stand-in for Minecraft's ZombifiedPiglinRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.state.ZombifiedPiglinRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;

/**
 * adultArmor and babyArmor are ignored, while Minecraft's builds armour models from them and adds
 * armour and held-item layers.
 */
public class ZombifiedPiglinRenderer
    extends AgeableMobRenderer<ZombifiedPiglin, ZombifiedPiglinRenderState, HumanoidModel<ZombifiedPiglinRenderState>> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/piglin/zombified_piglin.png");
    private static final Identifier BABY_TEXTURE = Identifier.withDefaultNamespace("textures/entity/piglin/zombified_piglin_baby.png");

    public ZombifiedPiglinRenderer(EntityRendererProvider.Context context, ModelLayerLocation adultLayer, ModelLayerLocation babyLayer,
                                   ArmorModelSet<ModelLayerLocation> adultArmor, ArmorModelSet<ModelLayerLocation> babyArmor) {
        super(context, new HumanoidModel<>(context.bakeLayer(adultLayer)), new HumanoidModel<>(context.bakeLayer(babyLayer)), 0.5F);
    }

    @Override
    public ZombifiedPiglinRenderState createRenderState() {
        return new ZombifiedPiglinRenderState();
    }

    @Override
    public Identifier getTextureLocation(ZombifiedPiglinRenderState state) {
        return state.isBaby ? BABY_TEXTURE : TEXTURE;
    }
}
