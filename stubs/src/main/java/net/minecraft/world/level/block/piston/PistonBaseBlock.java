// Stand-in for Minecraft's PistonBaseBlock (only its type is looked at).
package net.minecraft.world.level.block.piston;

import net.minecraft.world.level.block.*;

public class PistonBaseBlock extends Block {
	public PistonBaseBlock(Properties properties) {
		super(properties);
	}
}
