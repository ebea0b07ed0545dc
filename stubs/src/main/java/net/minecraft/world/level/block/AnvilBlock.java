// Stand-in for Minecraft's AnvilBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class AnvilBlock extends Block {
	public AnvilBlock(Properties properties) {
		super(properties);
	}
}
