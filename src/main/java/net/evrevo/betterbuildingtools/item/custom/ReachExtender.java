package net.evrevo.betterbuildingtools.item.custom;

import net.minecraft.world.item.Item;

/**
 * Adds no behaviour of its own. CuriosCompat gives it the +4 block reach bonus while it is
 * equipped in a Curios slot.
 */
public class ReachExtender extends Item {
    public ReachExtender(Properties properties) {
        super(properties.stacksTo(1));
    }
}
