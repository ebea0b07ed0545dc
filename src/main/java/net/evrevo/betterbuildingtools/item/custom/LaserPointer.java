package net.evrevo.betterbuildingtools.item.custom;

import net.minecraft.world.item.Item;

/**
 * Adds no behaviour of its own. While it is held, LaserPointerClientHandler finds and draws the
 * block the player points at.
 */
public class LaserPointer extends Item {
    public LaserPointer(Properties properties) {
        super(properties.stacksTo(1));
    }
}
