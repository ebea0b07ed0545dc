/*
 * A bag item that stores allowed items as a data component on its own stack and can place them
 * when used on a block. canHold decides what may go in, and insert and extract read the current
 * BagContents component, then write back the value returned by withAdded or withRemoved. A second
 * component, BagMode, decides whether a click on a block places anything: use() switches the mode
 * when sneaking, or else opens the bag's menu for the hand holding it. useOn places either the
 * selected entry or a random one by running a one-item stack's own useOn, and the tooltip reads
 * both components.
 */
package net.evrevo.betterbuildingtools.item.custom;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.evrevo.betterbuildingtools.item.ModDataComponents;
import net.evrevo.betterbuildingtools.item.component.BagContents;
import net.evrevo.betterbuildingtools.item.component.BagMode;
import net.evrevo.betterbuildingtools.menu.PlantBagMenu;

import org.jetbrains.annotations.NotNull;

/**
 * A bag that holds items from its {@code <name>_contents} tag (minus its {@code <name>_excluded} tag) and can place
 * them, either the selected one or a random one. The per-type cap is supplied at construction.
 */
public class PlantBag extends Item {
    /**
     * Item tags derived from the tier id: accepted is the allow-list and excluded removes items
     * from it.
     */
    private final TagKey<Item> accepted;
    private final TagKey<Item> excluded;
    /**
     * Queried on every maxPerType() call, so the cap can change after the item is constructed.
     */
    private final IntSupplier maxPerType;

    public PlantBag(Properties properties, String tierId, IntSupplier maxPerType) {
        // Forced to a stack size of one, whatever stack size the passed properties carry.
        super(properties.stacksTo(1));
        // For a tier id of "plant" this builds the tags betterbuildingtools:plant_contents and
        // betterbuildingtools:plant_excluded.
        this.accepted = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("betterbuildingtools", tierId + "_contents"));
        this.excluded = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("betterbuildingtools", tierId + "_excluded"));
        this.maxPerType = maxPerType;
    }

    public TagKey<Item> accepted() {
        return accepted;
    }

    /** The most of a single item type this bag may hold. */
    public int maxPerType() {
        return maxPerType.getAsInt();
    }

    /**
     * True only for stacks that are in the allow-list, not excluded, and carrying no data component changes.
     */
    public boolean canHold(ItemStack stack) {
        // Any data component change, such as a custom name, disqualifies the stack even when its
        // item is in the tag.
        return !stack.isEmpty()
                && stack.is(this.accepted)
                && !stack.is(this.excluded)
                && stack.getComponentsPatch().isEmpty();
    }

    /**
     * Every distinct item this bag accepts, followed by anything already stored, in stable tag/insertion order.
     */
    public List<Item> catalogue(ItemStack bag) {
        // The LinkedHashSet removes duplicates and keeps insertion order, so tag items come first.
        // Stored items that are no longer accepted, for example ones since added to the excluded
        // tag, still appear after them.
        Set<Item> list = new LinkedHashSet<>();
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(this.accepted)) {
            if (!holder.is(this.excluded)) {
                list.add(holder.value());
            }
        }
        for (BagContents.Entry entry : getContents(bag).entries()) {
            list.add(entry.item().value());
        }
        // Returns an unmodifiable list.
        return List.copyOf(list);
    }

    public static BagContents getContents(ItemStack bag) {
        // A bag without the component reads as BagContents.EMPTY, and nothing is written back to
        // the stack.
        return bag.getOrDefault(ModDataComponents.BAG_CONTENTS.get(), BagContents.EMPTY);
    }

    public static BagMode getMode(ItemStack bag) {
        return bag.getOrDefault(ModDataComponents.BAG_MODE.get(), BagMode.STORAGE);
    }

    /**
     * Stores as much of the stack as the bag accepts, respecting the per-type cap per item.
     *
     * @return How many items were moved in (0 if nothing was accepted).
     */
    public int insert(ItemStack bag, ItemStack stack) {
        if (!canHold(stack)) return 0;
        BagContents contents = getContents(bag);
        // The room left is the cap minus what is stored. With a cap of 64, 60 stored and a stack
        // of 10, moved is 4 and the stack keeps 6. At or over the cap, moved is zero or negative
        // and nothing changes.
        int moved = Math.min(stack.getCount(), this.maxPerType() - contents.countOf(stack.getItem()));
        if (moved <= 0) return 0;
        bag.set(ModDataComponents.BAG_CONTENTS.get(), contents.withAdded(stack.typeHolder(), moved));
        // The count was read into moved before this shrink, so the bag receives exactly what
        // leaves the stack.
        stack.shrink(moved);
        return moved;
    }

    /**
     * @return The extracted stack, or an empty stack if the index or amount is invalid.
     */
    public static ItemStack extract(ItemStack bag, int index, int amount) {
        BagContents contents = getContents(bag);
        // A negative or too-large index, or a non-positive amount, leaves the bag untouched.
        if (index < 0 || index >= contents.size() || amount <= 0) return ItemStack.EMPTY;
        BagContents.Entry entry = contents.entries().get(index);
        // Asking for more than is stored takes only what is there: for an entry of 5 and an amount
        // of 10, taken is 5.
        int taken = Math.min(amount, entry.count());
        bag.set(ModDataComponents.BAG_CONTENTS.get(), contents.withRemoved(index, taken));
        // Builds the stack from the entry read before the update, so it is valid even when the
        // removal empties that entry.
        return entry.toStack(taken);
    }

    public static void cycleMode(ItemStack bag, Player player) {
        BagMode next = getMode(bag).next();
        bag.set(ModDataComponents.BAG_MODE.get(), next);
        // The overlay message key is built from the new mode's lowerName.
        player.sendOverlayMessage(Component.translatable("betterbuildingtools.plant_bag.mode." + next.lowerName()));
    }

    public static void select(ItemStack bag, int index) {
        bag.set(ModDataComponents.BAG_CONTENTS.get(), getContents(bag).withSelected(index));
    }

    public static void cycleSelected(ItemStack bag, int delta) {
        bag.set(ModDataComponents.BAG_CONTENTS.get(), getContents(bag).cycled(delta));
    }

    // region use / place

    @Override
    public @NotNull InteractionResult use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack bag = player.getItemInHand(hand);
        // Sneak-use only changes the mode, and only on the server, so the overlay message is sent
        // once.
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) cycleMode(bag, player);
        } else if (player instanceof ServerPlayer serverPlayer) {
            // The hand goes both to the server-side menu and into the opening buffer, so each side
            // knows which hand's stack is the bag.
            serverPlayer.openMenu(
                    new SimpleMenuProvider(
                            (id, inv, p) -> new PlantBagMenu(id, inv, hand), bag.getHoverName()),
                    buf -> buf.writeEnum(hand));
        }
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        ItemStack bag = context.getItemInHand();
        Player player = context.getPlayer();
        BagMode mode = getMode(bag);
        // Without a player, or in a mode that does not place, PASS lets the click fall through to
        // other handling.
        if (player == null || !mode.places()) return InteractionResult.PASS;

        Level level = context.getLevel();
        BagContents contents = getContents(bag);
        // An empty bag fails on both sides, but only the server sends the message.
        if (contents.isEmpty()) {
            if (!level.isClientSide()) player.sendOverlayMessage(Component.translatable("betterbuildingtools.plant_bag.empty"));
            return InteractionResult.FAIL;
        }
        // The client stops here with SUCCESS; the server does the actual placement.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        List<Integer> candidates = new ArrayList<>();
        // Selected mode tries one index only. Other placing modes try every entry in shuffled
        // order, so an entry that cannot be placed at this spot is skipped for the next one.
        if (mode == BagMode.PLACE_SELECTED) {
            candidates.add(contents.selected());
        } else {
            for (int i = 0; i < contents.size(); i++) candidates.add(i);
            Util.shuffle(candidates, level.getRandom()); // fair random: each plant equally likely
        }

        // Rebuilt from the original context so that each attempt targets the same block, face and
        // click point.
        BlockHitResult hit = new BlockHitResult(
                context.getClickLocation(), context.getClickedFace(), context.getClickedPos(), context.isInside());
        for (int index : candidates) {
            ItemStack single = contents.entries().get(index).toStack(1);
            // The one-item copy places as if the player held it. Anything that copy consumes does
            // not touch the bag, so the entry is removed explicitly below.
            InteractionResult result = single.useOn(new UseOnContext(level, player, context.getHand(), single, hit));
            if (result.consumesAction()) {
                // Players with infinite materials place without using up the bag's contents.
                if (!player.hasInfiniteMaterials()) {
                    bag.set(ModDataComponents.BAG_CONTENTS.get(), contents.withRemoved(index, 1));
                }
                return result;
            }
        }
        // Reached when no candidate could be placed.
        return InteractionResult.FAIL;
    }

    // endregion

    // region UI helpers & tooltip

    public static void playSound(Player player, boolean insert) {
        // A null player argument means the sound is sent to every nearby player, including this
        // one. The pitch varies randomly between 0.8 and 1.2.
        player.level().playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                insert ? SoundEvents.BUNDLE_INSERT : SoundEvents.BUNDLE_REMOVE_ONE,
                SoundSource.PLAYERS,
                0.8F,
                0.8F + player.level().getRandom().nextFloat() * 0.4F);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, @NotNull Consumer<Component> tooltip, @NotNull TooltipFlag tooltipFlag) {
        BagMode mode = getMode(stack);
        BagContents contents = getContents(stack);
        // The mode line is green for modes that place and gray otherwise.
        tooltip.accept(
                Component.translatable(
                                "betterbuildingtools.tooltip.plant_bag_mode",
                                Component.translatable("betterbuildingtools.plant_bag.mode." + mode.lowerName()))
                        .withStyle(mode.places() ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        // An empty bag shows only the mode and an empty line.
        if (contents.isEmpty()) {
            tooltip.accept(Component.translatable("betterbuildingtools.tooltip.plant_bag_empty").withStyle(ChatFormatting.GRAY));
            return;
        }
        tooltip.accept(
                Component.translatable(
                                "betterbuildingtools.tooltip.plant_bag_contents", contents.totalCount(), contents.size())
                        .withStyle(ChatFormatting.GRAY));
        BagContents.Entry selected = contents.selectedEntry();
        // The selected entry is shown only in selected-place mode and only when the contents
        // report a selected entry.
        if (mode == BagMode.PLACE_SELECTED && selected != null) {
            tooltip.accept(Component.translatable(
                            "betterbuildingtools.tooltip.plant_bag_selected",
                            selected.toStack(1).getHoverName(),
                            selected.count())
                    .withStyle(ChatFormatting.AQUA));
        }
    }

    // endregion
}
