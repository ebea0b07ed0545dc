// Stand-in for Minecraft's FenceBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
	public FenceBlock(Properties properties) {
		super(properties);
	}
}
