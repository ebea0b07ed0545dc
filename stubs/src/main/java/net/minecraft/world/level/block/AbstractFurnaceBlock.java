// Stand-in for Minecraft's AbstractFurnaceBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class AbstractFurnaceBlock extends Block {
	public AbstractFurnaceBlock(Properties properties) {
		super(properties);
	}
}
