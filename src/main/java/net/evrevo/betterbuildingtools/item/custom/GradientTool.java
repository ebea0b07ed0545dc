/*
 * A single-stack item that opens a gradient configuration menu for the hand holding it, and offers
 * static readers over its CUSTOM_DATA compound tag. The block id sequence, build size, axis,
 * selected row and origin coordinate are each read from a copy of that tag with a default, so the
 * readers leave the stack unchanged and only setOriginCoord writes. hasGradientConfig gates both
 * tooltip paths: the text line with the distinct block count, axis and height, and the image built
 * from getBlockItems.
 */
package net.evrevo.betterbuildingtools.item.custom;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.evrevo.betterbuildingtools.gradient.GradientTooltip;
import net.evrevo.betterbuildingtools.menu.GradientToolMenu;

public class GradientTool extends Item {

	public GradientTool(Properties pProperties) {
		super(pProperties.stacksTo(1));
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// The menu opens only on the server, and the hand is written as extra data alongside the
		// menu opening while the server-side menu is also built with it.
		if (!level.isClientSide() && player instanceof ServerPlayer sp) {
			sp.openMenu(new SimpleMenuProvider(
					(id, inv, p) -> new GradientToolMenu(id, inv, hand),
					Component.translatable("container.betterbuildingtools.gradient_tool")), buf ->
				buf.writeEnum(hand));
		}
		return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> lines, TooltipFlag flag) {
		if (hasGradientConfig(stack)) {
			List<ItemStack> blocks = getBlockItems(stack);
			Direction.Axis axis = getAxis(stack);
			// The height shown is the stored build size, which is 16 when the key is absent.
			int height = getBuildSize(stack);
			lines.accept(Component.literal("Active gradient: " + blocks.size() + " blocks · "
					+ axis.getName().toUpperCase(Locale.ROOT) + " axis · height " + height)
					.withStyle(ChatFormatting.GRAY));
		} else {
			lines.accept(Component.literal("No gradient set").withStyle(ChatFormatting.GRAY));
		}
	}

	@Override
	public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
		if (!hasGradientConfig(stack)) return Optional.empty();
		List<ItemStack> blocks = getBlockItems(stack);
		// A sequence in which no id resolves to a block with an item yields no image, even though
		// hasGradientConfig is true.
		if (blocks.isEmpty()) return Optional.empty();
		return Optional.of(new GradientTooltip(blocks));
	}

	/** Returns the distinct block items in the active sequence. */
	public static List<ItemStack> getBlockItems(ItemStack stack) {
		Set<Item> seen = new HashSet<>();
		List<ItemStack> result = new ArrayList<>();
		// Ids with no registered block, or whose block's item is AIR, are skipped, and seen.add
		// drops repeats after the first, so stone, dirt, stone yields two stacks.
		for (Identifier id : getSequence(stack)) {
			BuiltInRegistries.BLOCK.getOptional(id)
					.map(Block::asItem)
					.filter(i -> i != Items.AIR && seen.add(i))
					.ifPresent(i -> result.add(new ItemStack(i)));
		}
		return result;
	}

	public static boolean hasGradientConfig(ItemStack stack) {
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// A key holding an empty list counts as no configuration, the same as a missing key.
		if (nbt.contains("GradientSequence")) {
			ListTag list = nbt.getListOrEmpty("GradientSequence");
			return !list.isEmpty();
		}
		return false;
	}

	public static List<Identifier> getSequence(ItemStack stack) {
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		ListTag list = nbt.getListOrEmpty("GradientSequence");
		List<Identifier> result = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// Ids that tryParse rejects are skipped, so the result can be shorter than the stored
			// list.
			Identifier id = Identifier.tryParse(list.getStringOr(i, ""));
			if (id != null) result.add(id);
		}
		return result;
	}

	public static int getBuildSize(ItemStack stack) {
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		return nbt.getIntOr("BuildSize", 16);
	}

	public static Direction.Axis getAxis(ItemStack stack) {
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// Only the exact strings X and Z select those axes, and anything else, including a missing
		// key or a lowercase x, falls back to Y.
		return switch (nbt.getStringOr("GradientAxis", "Y")) {
			case "X" -> Direction.Axis.X;
			case "Z" -> Direction.Axis.Z;
			default -> Direction.Axis.Y;
		};
	}

	public static int getSelectedRow(ItemStack stack) {
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// Returns -1 when no row has been stored.
		return nbt.getIntOr("SelectedRow", -1);
	}

	/**
	 * Needed because getOriginCoord returns 0 both when the key is absent and when 0 is stored.
	 */
	public static boolean hasOriginCoord(ItemStack stack) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().contains("OriginCoord");
	}

	public static int getOriginCoord(ItemStack stack) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr("OriginCoord", 0);
	}

	public static void setOriginCoord(ItemStack stack, int coord) {
		// Only the OriginCoord key is written, so the sequence and other settings in the same tag
		// are kept.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, nbt -> nbt.putInt("OriginCoord", coord));
	}
}
