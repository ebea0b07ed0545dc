// Stand-in for Minecraft's WallBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class WallBlock extends Block {
	public WallBlock(Properties properties) {
		super(properties);
	}
}
