// Stand-in for Minecraft's InfestedBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class InfestedBlock extends Block {
	public InfestedBlock(Properties properties) {
		super(properties);
	}
}
