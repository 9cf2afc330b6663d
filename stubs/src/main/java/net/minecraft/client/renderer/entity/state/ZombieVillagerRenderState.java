// Stand-in for Minecraft's ZombieVillagerRenderState: the fields the mod sets or reads.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.npc.villager.VillagerData;

public class ZombieVillagerRenderState extends ZombieRenderState {
    public VillagerData villagerData;
}
