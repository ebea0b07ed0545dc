// Stand-in for Minecraft's DispenserBlock (only its type is looked at).
package net.minecraft.world.level.block;

public class DispenserBlock extends Block {
	public DispenserBlock(Properties properties) {
		super(properties);
	}
}
