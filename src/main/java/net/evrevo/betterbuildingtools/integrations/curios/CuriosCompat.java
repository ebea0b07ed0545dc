/*
 * Gives the reach extender an attribute bonus while it is worn in a Curios slot, by registering an
 * ICurioItem for that item with the Curios API. register() calls ModItems.REACH_EXTENDER.get(), so
 * it can run only after item registration has completed.
 */
package net.evrevo.betterbuildingtools.integrations.curios;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.item.ModItems;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosCompat
{

    public static void register()
    {
        // Curios asks this ICurioItem for modifiers whenever the reach extender sits in a slot,
        // and applies whatever map it returns.
        CuriosApi.registerCurio(ModItems.REACH_EXTENDER.get(), new ICurioItem() {
            @Override
            public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
                SlotContext slotContext, Identifier id, ItemStack stack)
            {
                // A new multimap is built on each call, so no modifier state is shared between
                // slots or players.
                Multimap<Holder<Attribute>, AttributeModifier> modifiers = LinkedHashMultimap.create();
                // Adds 4.0 to block interaction range with ADD_VALUE, so a base range of 4.5
                // becomes 8.5. The modifier is keyed by the id Curios passes in rather than a
                // fixed id.
                modifiers.put(
                    Attributes.BLOCK_INTERACTION_RANGE,
                    new AttributeModifier(
                        id,
                        4.0D,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                );
                return modifiers;
            }
        });
    }
}
