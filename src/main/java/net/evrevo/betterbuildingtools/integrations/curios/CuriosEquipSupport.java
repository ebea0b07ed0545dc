/*
 * Reports whether an entity wears the steel-toed boots in any Curios slot; an entity without a
 * Curios inventory gives an empty Optional and so returns false.
 */
package net.evrevo.betterbuildingtools.integrations.curios;

import net.minecraft.world.entity.LivingEntity;
import net.evrevo.betterbuildingtools.item.ModItems;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosEquipSupport
{
    public static boolean hasSteelToedBootsEquipped(LivingEntity entity)
    {
        return CuriosApi.getCuriosInventory(entity)
            .map(handler -> handler.isEquipped(ModItems.STEEL_TOED_BOOTS.get()))
            .orElse(false);
    }
}
