package net.evrevo.betterbuildingtools.item.custom;

import net.minecraft.world.item.Item;

/**
 * Crafted together with a block that weathers, WeatheringChiselRecipe gives the block's next
 * weathering stage and hands the chisel back one point more damaged.
 */
public class WeatheringChisel extends Item {
    /**
     * Each craft costs one point, so a new chisel weathers this many blocks.
     */
    private static final int DURABILITY = 128;

    public WeatheringChisel(Properties properties) {
        // durability also limits the stack to one, so each chisel keeps its own damage.
        super(properties.durability(DURABILITY));
    }
}
