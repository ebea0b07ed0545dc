// Stand-in for Minecraft's DiodeBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class DiodeBlock extends Block {
	public DiodeBlock(Properties properties) {
		super(properties);
	}
}
