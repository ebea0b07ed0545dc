// Stand-in for Minecraft's ObserverBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class ObserverBlock extends Block {
	public ObserverBlock(Properties properties) {
		super(properties);
	}
}
