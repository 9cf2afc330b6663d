// Stand-in for Minecraft's Wolf: its texture follows its variant, tameness, anger and age.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Wolf extends Mob {
    private String variant = "";
    private boolean tame;
    private boolean angry;

    public Wolf(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * "" is the pale wolf; other variants are named as in their texture, such as "spotted".
     */
    public void setVariant(String variant) {
        this.variant = variant;
    }

    public boolean isTame() {
        return this.tame;
    }

    public void setTame(boolean tame) {
        this.tame = tame;
    }

    public boolean isAngry() {
        return this.angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }

    public Identifier getTexture() {
        String name = "wolf" + (this.variant.isEmpty() ? "" : "_" + this.variant)
            + (this.tame ? "_tame" : this.angry ? "_angry" : "") + (isBaby() ? "_baby" : "");
        return Identifier.withDefaultNamespace("textures/entity/wolf/" + name + ".png");
    }
}
