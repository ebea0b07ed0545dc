// Stand-in for Minecraft's Blocks: a handful of vanilla blocks, each with a colour for its sprite.
package net.minecraft.world.level.block;

import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
	/**
	 * A plain Block with only the air flag, unlike Minecraft's AirBlock, which also has no
	 * collision or loot.
	 */
	public static final Block AIR = register("air", Block::new, 0, p -> p.air());
	public static final Block STONE = plain("stone", 0x7F7F7F);
	public static final Block DIRT = plain("dirt", 0x866043);
	public static final Block OAK_PLANKS = plain("oak_planks", 0xA2834F);
	public static final Block OAK_LOG = register("oak_log", RotatedPillarBlock::new, 0x6D5534, p -> p);
	public static final Block OAK_STAIRS = register("oak_stairs", StairBlock::new, 0xA2834F, p -> p);
	public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, 0xA2834F, p -> p);
	public static final Block OAK_TRAPDOOR = register("oak_trapdoor", TrapDoorBlock::new, 0x7C6339, p -> p);
	public static final Block WHITE_CONCRETE = plain("white_concrete", 0xCFD5D6);
	public static final Block LIGHT_GRAY_CONCRETE = plain("light_gray_concrete", 0x7D7D73);
	public static final Block GRAY_CONCRETE = plain("gray_concrete", 0x36393D);
	public static final Block BLACK_CONCRETE = plain("black_concrete", 0x080A0F);
	public static final Block RED_CONCRETE = plain("red_concrete", 0x8E2121);
	public static final Block ORANGE_CONCRETE = plain("orange_concrete", 0xE06101);
	public static final Block YELLOW_CONCRETE = plain("yellow_concrete", 0xF1AF15);
	public static final Block LIME_CONCRETE = plain("lime_concrete", 0x5EA919);
	public static final Block GREEN_CONCRETE = plain("green_concrete", 0x495B24);
	public static final Block CYAN_CONCRETE = plain("cyan_concrete", 0x157788);
	public static final Block BLUE_CONCRETE = plain("blue_concrete", 0x2D2F8F);
	public static final Block PURPLE_CONCRETE = plain("purple_concrete", 0x64209C);
	public static final Block WHITE_WOOL = plain("white_wool", 0xE9ECEC);
	public static final Block RED_WOOL = plain("red_wool", 0xA12722);
	public static final Block BLUE_WOOL = plain("blue_wool", 0x35399D);
	public static final Block BLACK_WOOL = plain("black_wool", 0x141519);
	/**
	 * Plain Blocks here, so none of the copper weathers as Minecraft's copper does.
	 */
	public static final Block COPPER_BLOCK = plain("copper_block", 0xC06C50);
	public static final Block WAXED_COPPER_BLOCK = plain("waxed_copper_block", 0xC06C50);
	public static final Block EXPOSED_COPPER = plain("exposed_copper", 0xA17E68);
	public static final Block WEATHERED_COPPER = plain("weathered_copper", 0x6C996E);
	public static final Block OXIDIZED_COPPER = plain("oxidized_copper", 0x52A284);
	public static final Block IRON_ORE = plain("iron_ore", 0x887F76);
	/**
	 * Plain Blocks here, where Minecraft uses flower, grass and leaves block types with their own
	 * behaviour.
	 */
	public static final Block DANDELION = register("dandelion", Block::new, 0xFFEC4F, p -> p.noCollision());
	public static final Block POPPY = register("poppy", Block::new, 0xED302C, p -> p.noCollision());
	public static final Block SHORT_GRASS = register("short_grass", Block::new, 0x6A9F3A, p -> p.noCollision().replaceable());
	public static final Block CHERRY_LEAVES = plain("cherry_leaves", 0xF1B3D0);
	/**
	 * A plain Block, not a crop, so it has no age property to grow through.
	 */
	public static final Block WHEAT = register("wheat", Block::new, 0x8EA040, p -> p.noCollision());

	private Blocks() {}

	private static Block plain(String name, int color) {
		return register(name, Block::new, color, p -> p);
	}

	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, int color,
								  Function<BlockBehaviour.Properties, BlockBehaviour.Properties> extra) {
		Identifier id = Identifier.withDefaultNamespace(name);
		// Only the id, map colour and the given extras are set: no strength, sound or flammability
		// as in Minecraft.
		BlockBehaviour.Properties props = extra.apply(BlockBehaviour.Properties.of().mapColor(color)
				.setId(ResourceKey.create(Registries.BLOCK, id)));
		return BuiltInRegistries.BLOCK.register(id, factory.apply(props));
	}
}
