/*
 * A single-stack item whose three-state mode is kept as an ordinal integer in the FLIP_TOOL_MODE
 * data component. Sneak-using it on the server advances the mode and shows the new one as an
 * overlay message, while the client only reports success. getMode is the shared reader behind
 * isEnabled, the glint and the tooltip, and it clamps the stored ordinal so any integer still maps
 * to a mode.
 */
package net.evrevo.betterbuildingtools.item.custom;

import java.util.Locale;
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

public class FlipTool extends Item {

	/** The Flip Tool's three modes; {@link #OFF} keeps the item disabled. */
	public enum Mode {
		OFF,
		RIGHT_SIDE_UP,
		UPSIDE_DOWN;

		/** @return the next mode in the off -> upright -> flipped -> off cycle. */
		public Mode next() {
			Mode[] values = values();
			return values[(ordinal() + 1) % values.length];
		}

		/** @return the lowercase enum name, used for lang keys. */
		public String lowerName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	public FlipTool(Properties pProperties) {
		super(pProperties.stacksTo(1));
	}

	public static Mode getMode(ItemStack stack) {
		// A stack without the component reads as OFF's ordinal, 0.
		int ordinal = stack.getOrDefault(ModDataComponents.FLIP_TOOL_MODE.get(), Mode.OFF.ordinal());
		Mode[] values = Mode.values();
		// Clamps rather than wraps: a stored 5 gives UPSIDE_DOWN and a stored -1 gives OFF.
		return values[Math.max(0, Math.min(ordinal, values.length - 1))];
	}

	/** @return true when the tool is switched on (not in {@link Mode#OFF}). */
	public static boolean isEnabled(ItemStack stack) {
		return getMode(stack) != Mode.OFF;
	}

	@Override
	public @NotNull InteractionResult use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
		ItemStack stack = pPlayer.getItemInHand(pUsedHand);
		// Shift+use cycles the mode; plain use passes.
		if (!pPlayer.isShiftKeyDown()) return InteractionResult.PASS;
		// Only the server writes the component and sends the message, and the client returns
		// success without touching the stack.
		if (!pLevel.isClientSide()) {
			Mode next = getMode(stack).next();
			// The ordinal is what gets saved, so reordering the Mode constants would change the
			// meaning of values already stored on stacks.
			stack.set(ModDataComponents.FLIP_TOOL_MODE.get(), next.ordinal());
			pPlayer.sendOverlayMessage(Component.translatable("betterbuildingtools.flip_tool." + next.lowerName()));
		}
		return pLevel.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
	}

	@Override
	public boolean isFoil(@NotNull ItemStack pStack) {
		// The enchantment glint shows whenever the mode is anything but OFF.
		return isEnabled(pStack);
	}

	@Override
	public void appendHoverText(@NotNull ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, @NotNull Consumer<Component> tooltipAdder, @NotNull TooltipFlag isAdvanced) {
		Mode mode = getMode(stack);
		tooltipAdder.accept(Component.translatable("betterbuildingtools.tooltip.flip_tool_desc"));
		// The lang key is built from the lowercase name, for example flip_tool_upside_down, and
		// the line is red only for OFF.
		tooltipAdder.accept(Component.translatable("betterbuildingtools.tooltip.flip_tool_" + mode.lowerName())
				.withStyle(mode == Mode.OFF ? ChatFormatting.RED : ChatFormatting.GREEN));
	}
}
