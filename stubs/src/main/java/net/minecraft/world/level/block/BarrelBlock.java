// Stand-in for Minecraft's BarrelBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class BarrelBlock extends Block {
	public BarrelBlock(Properties properties) {
		super(properties);
	}
}
