// Stand-in for Minecraft's BeehiveBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class BeehiveBlock extends Block {
	public BeehiveBlock(Properties properties) {
		super(properties);
	}
}
