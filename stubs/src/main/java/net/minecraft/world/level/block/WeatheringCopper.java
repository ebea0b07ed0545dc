// Stand-in for Minecraft's WeatheringCopper: the copper oxidation stages.
package net.minecraft.world.level.block;

import java.util.*;

public interface WeatheringCopper {
	static Optional<Block> getNext(Block block) {
		return Optional.ofNullable(Map.of(Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER, Blocks.EXPOSED_COPPER, Blocks.WEATHERED_COPPER,
				Blocks.WEATHERED_COPPER, Blocks.OXIDIZED_COPPER).get(block));
	}
}
