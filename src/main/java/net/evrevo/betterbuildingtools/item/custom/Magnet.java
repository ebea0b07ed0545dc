/*
 * A single-stack item with a fixed range chosen at construction and an on/off flag in the
 * MAGNET_ENABLED data component. Every use toggles the flag on the server and announces the new
 * state in the overlay. The glint and tooltip both read that same flag through isEnabled.
 */
package net.evrevo.betterbuildingtools.item.custom;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.evrevo.betterbuildingtools.item.ModDataComponents;

import org.jetbrains.annotations.NotNull;

public class Magnet extends Item {

	/**
	 * Set once by the constructor, so one class can back magnets of different reach, and read only
	 * by getRange and the tooltip.
	 */
	private final int range;

	public Magnet(Properties pProperties, int range) {
		super(pProperties.stacksTo(1));
		this.range = range;
	}

	public int getRange() {
		return range;
	}

	public static boolean isEnabled(ItemStack stack) {
		// A stack lacking the component counts as disabled.
		return stack.getOrDefault(ModDataComponents.MAGNET_ENABLED.get(), false);
	}

	@Override
	public @NotNull InteractionResult use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
		ItemStack stack = pPlayer.getItemInHand(pUsedHand);
		// No sneak is needed here: every use flips the flag, and only the server writes it.
		if (!pLevel.isClientSide()) {
			boolean enabled = !isEnabled(stack);
			stack.set(ModDataComponents.MAGNET_ENABLED.get(), enabled);
			pPlayer.sendOverlayMessage(Component.translatable(
					"betterbuildingtools.magnet." + (enabled ? "enabled" : "disabled")));
		}
		return pLevel.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
	}

	@Override
	public boolean isFoil(@NotNull ItemStack pStack) {
		return isEnabled(pStack);
	}

	@Override
	public void appendHoverText(@NotNull ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, @NotNull Consumer<Component> lines, @NotNull TooltipFlag flag) {
		// The range is passed as an argument to the translation, so the lang string places the
		// number.
		lines.accept(Component.translatable("betterbuildingtools.tooltip.magnet_range", range)
				.withStyle(ChatFormatting.GRAY));
		boolean enabled = isEnabled(stack);
		lines.accept(Component.translatable("betterbuildingtools.tooltip." + (enabled ? "magnet_on" : "magnet_off"))
				.withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED));
	}
}
