// Stand-in for Minecraft's FenceGateBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block {
	public FenceGateBlock(Properties properties) {
		super(properties);
	}
}
