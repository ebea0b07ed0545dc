// Stand-in for Minecraft's GameMasterBlock marker.
package net.minecraft.world.level.block;

public interface GameMasterBlock {
}
