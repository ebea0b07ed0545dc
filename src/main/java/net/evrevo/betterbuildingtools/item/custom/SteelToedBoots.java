/*
 * A non-stacking item worn as boots, with the steel-toed armor material.
 */
package net.evrevo.betterbuildingtools.item.custom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorType;
import net.evrevo.betterbuildingtools.armor.ModArmorMaterials;

public class SteelToedBoots extends Item {
    public SteelToedBoots(Properties properties) {
        super(properties.stacksTo(1).humanoidArmor(ModArmorMaterials.STEEL_TOED, ArmorType.BOOTS));
    }
}
