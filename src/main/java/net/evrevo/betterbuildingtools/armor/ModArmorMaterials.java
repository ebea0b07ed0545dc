/*
 * Defines the steel-toed armor material: its durability factor, defense per armor piece,
 * enchantability, equip sound, repair items and the equipment asset its pieces are drawn with.
 */
package net.evrevo.betterbuildingtools.armor;

import java.util.EnumMap;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Util;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class ModArmorMaterials {
    /**
     * Key of the equipment asset under the mod namespace, which the worn armor uses for its look.
     */
    private static final ResourceKey<EquipmentAsset> STEEL_TOED_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("betterbuildingtools", "steel_toed"));

    /**
     * Arguments in order: durability factor 15, the defense per slot below, enchantment value 9,
     * the iron equip sound, zero toughness, zero knockback resistance, iron armor repair items and
     * the asset key.
     */
    public static final ArmorMaterial STEEL_TOED = new ArmorMaterial(15, Util.make(new EnumMap<>(ArmorType.class), map -> {
        map.put(ArmorType.HELMET, 2);
        map.put(ArmorType.CHESTPLATE, 5);
        map.put(ArmorType.LEGGINGS, 4);
        map.put(ArmorType.BOOTS, 2);
    }), 9, SoundEvents.ARMOR_EQUIP_IRON, 0f,  0f, ItemTags.REPAIRS_IRON_ARMOR, STEEL_TOED_ASSET);
}
