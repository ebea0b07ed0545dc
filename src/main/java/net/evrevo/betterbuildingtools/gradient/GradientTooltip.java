/*
 * Carries a list of block item stacks as tooltip data for the gradient tool.
 */
package net.evrevo.betterbuildingtools.gradient;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public record GradientTooltip(List<ItemStack> blocks) implements TooltipComponent {}
