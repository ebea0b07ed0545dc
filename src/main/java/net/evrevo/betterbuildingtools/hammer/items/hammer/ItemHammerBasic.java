package net.evrevo.betterbuildingtools.hammer.items.hammer;

import net.minecraft.world.item.ToolMaterial;
import net.evrevo.betterbuildingtools.hammer.basics.action.ExtendFaceAction;

/**
 * A hammer of one tool tier. The tier gives the durability and the block limit per click, which
 * rises by 8 per tier: stone (the copper hammer) 24, iron 32, diamond 40, netherite 48.
 */
public class ItemHammerBasic extends ItemHammer {

    public ItemHammerBasic(Properties properties, ToolMaterial material) {
        super(properties.durability(material.durability()),
                new ExtendFaceAction(16 + 8 * (int) material.attackDamageBonus()));
    }
}
