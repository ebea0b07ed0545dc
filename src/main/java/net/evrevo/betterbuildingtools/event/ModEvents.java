/*
 * Adds server-side gameplay hooks to the game event bus, picked up automatically through the
 * subscriber annotation. Steel-toed boots shrink fall distance. Enabled magnets pull nearby items
 * and experience orbs to the player each tick, except inside demagnetization zones from
 * CoilTracker. Plant bags absorb picked-up items before vanilla pickup. An active flip tool
 * reorients half and slab blocks as they are placed. Each item lookup checks the main inventory,
 * then fixed equipment slots, then Curios slots when that mod is loaded. CoilTracker's zones
 * persist across ticks and are cleared when the server stops.
 */
package net.evrevo.betterbuildingtools.event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.util.TriState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.evrevo.betterbuildingtools.integrations.curios.CuriosEquipSupport;
import net.evrevo.betterbuildingtools.integrations.curios.CuriosFlipToolSupport;
import net.evrevo.betterbuildingtools.integrations.curios.CuriosMagnetSupport;
import net.evrevo.betterbuildingtools.item.ModDataComponents;
import net.evrevo.betterbuildingtools.item.ModItems;
import net.evrevo.betterbuildingtools.item.custom.FlipTool;
import net.evrevo.betterbuildingtools.item.custom.Magnet;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;
import net.evrevo.betterbuildingtools.magnet.CoilTracker;

@EventBusSubscriber(modid = "betterbuildingtools")
public class ModEvents {

    /**
     * Armour slots plus offhand, searched after the main inventory; the main hand slot is not
     * listed here.
     */
    private static final EquipmentSlot[] MAGNET_EQUIPMENT_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
            EquipmentSlot.FEET, EquipmentSlot.OFFHAND
    };

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        final LivingEntity entity = event.getEntity();
        final float fallDistance = (float) event.getDistance();
        // The Curios check runs only when that mod is loaded, so its integration class is only
        // used when it is present.
        final boolean wearingSteelToes = entity.getItemBySlot(EquipmentSlot.FEET)
                .is(ModItems.STEEL_TOED_BOOTS.get())
                || (ModList.get().isLoaded("curios") && CuriosEquipSupport.hasSteelToedBootsEquipped(entity));

        // Steel-toed boots cancel fall damage up to a safe threshold, then scale longer falls down.
        if (!wearingSteelToes) {
            return;
        }
        // A 20-block fall becomes 0 (no damage); a 40-block fall becomes 8.
        if (fallDistance <= 25.0F) {
            event.setDistance(0.0F);
        } else {
            event.setDistance(fallDistance * 0.2F);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        final Player player = event.getEntity();
        // Positions are only moved on the server; clients see the result through entity sync.
        if (player.level().isClientSide()) {
            return;
        }
        // Largest range among enabled magnets; 0 means none is active, so nothing is scanned.
        final int range = activeMagnetRange(player);
        if (range <= 0) {
            return;
        }
        final Level level = player.level();
        // inflate grows the box by range on every axis, e.g. range 8 reaches 8 blocks past each
        // face of the player's box.
        final AABB area = player.getBoundingBox().inflate(range);

        // Demagnetization zones that overlap the pull area
        List<AABB> zones = CoilTracker.zonesTouching(level, area);
        if (inAnyZone(zones, player.position())) return; // player stands on a dead patch: nothing can be pulled

        // Each entity is tested against the zones on its own, so items inside a zone stay put
        // while others are pulled.
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, area)) {
            if (!inAnyZone(zones, item.position())) pullTowards(item, player);
        }
        for (ExperienceOrb orb : level.getEntitiesOfClass(ExperienceOrb.class, area)) {
            if (!inAnyZone(zones, orb.position())) pullTowards(orb, player);
        }
    }

    /**
     * An empty zone list returns false, so nothing is blocked.
     */
    private static boolean inAnyZone(List<AABB> zones, Vec3 point) {
        for (AABB zone : zones) {
            if (zone.contains(point)) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Drops tracked zones so they do not carry into a later server run in the same process.
        CoilTracker.clear();
    }

    /**
     * Takes the maximum, e.g. an enabled range-5 magnet in inventory and a disabled range-10 one
     * in the offhand give 5.
     */
    private static int activeMagnetRange(Player player) {
        int best = 0;
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) best = Math.max(best, magnetRange(stack));
        for (EquipmentSlot slot : MAGNET_EQUIPMENT_SLOTS) best = Math.max(best, magnetRange(player.getItemBySlot(slot)));
        if (ModList.get().isLoaded("curios")) {
            best = Math.max(best, CuriosMagnetSupport.getEquippedMagnetRange(player));
        }
        return best;
    }

    private static int magnetRange(ItemStack stack) {
        // A disabled magnet counts as range 0, the same as a non-magnet.
        return stack.getItem() instanceof Magnet magnet && Magnet.isEnabled(stack) ? magnet.getRange() : 0;
    }

    /** Toggles the first magnet in the player's inventory or equipment; returns whether one was found. */
    public static boolean toggleEquippedMagnet(Player player) {
        // Search order is inventory, then the fixed slots, then Curios; only the first magnet
        // found is toggled.
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (toggleIfMagnet(stack, player)) return true;
        }
        for (EquipmentSlot slot : MAGNET_EQUIPMENT_SLOTS) {
            if (toggleIfMagnet(player.getItemBySlot(slot), player)) return true;
        }
        if (ModList.get().isLoaded("curios")) {
            // The Curios helper returns null when it finds no magnet, otherwise the new enabled
            // state.
            Boolean enabled = CuriosMagnetSupport.toggleEquippedMagnet(player);
            if (enabled != null) {
                sendMagnetToggleMessage(player, enabled);
                return true;
            }
        }
        player.sendOverlayMessage(Component.translatable("betterbuildingtools.magnet.none"));
        return false;
    }

    private static boolean toggleIfMagnet(ItemStack stack, Player player) {
        if (!(stack.getItem() instanceof Magnet)) return false;
        // The new state is written onto the stack itself, so the change persists on that item.
        boolean enabled = !Magnet.isEnabled(stack);
        stack.set(ModDataComponents.MAGNET_ENABLED.get(), enabled);
        sendMagnetToggleMessage(player, enabled);
        return true;
    }

    private static void sendMagnetToggleMessage(Player player, boolean enabled) {
        player.sendOverlayMessage(Component.translatable(
                "betterbuildingtools.magnet." + (enabled ? "enabled" : "disabled")));
    }

    // Picked-up items go into the player's plant bags first
    @SubscribeEvent
    public static void onItemPickup(ItemEntityPickupEvent.Pre event) {
        final Player player = event.getPlayer();
        final ItemEntity itemEntity = event.getItemEntity();
        if (player.level().isClientSide()) return;
        // Items still under pickup delay or reserved for another player are left to the usual
        // rules.
        if (itemEntity.hasPickUpDelay()) return;
        if (itemEntity.getTarget() != null && !itemEntity.getTarget().equals(player.getUUID())) return;

        final ItemStack stack = itemEntity.getItem();
        final Item item = stack.getItem();
        // The stack is shrunk by the bags, so the drop from this count measures what they
        // absorbed.
        final int before = stack.getCount();

        // Bags are filled in inventory order, stopping as soon as the stack is used up.
        for (ItemStack bag : player.getInventory().getNonEquipmentItems()) {
            if (bag.getItem() instanceof PlantBag plantBag) plantBag.insert(bag, stack);
            if (stack.isEmpty()) break;
        }
        // The offhand bag is only tried with whatever the inventory bags left.
        if (!stack.isEmpty() && player.getOffhandItem().getItem() instanceof PlantBag plantBag) {
            plantBag.insert(player.getOffhandItem(), stack);
        }

        // E.g. a stack of 10 where the bags take 7 gives 7; the entity keeps 3 and normal pickup
        // handles them.
        final int taken = before - stack.getCount();
        if (taken == 0) return;
        player.take(itemEntity, taken);
        player.awardStat(Stats.ITEM_PICKED_UP.get(item), taken);
        if (stack.isEmpty()) {
            itemEntity.discard();
            // The entity is gone, so vanilla pickup is stopped for it.
            event.setCanPickup(TriState.FALSE);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // A placement another handler cancelled is left alone.
        if (event.isCanceled()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide()) return;

        final FlipTool.Mode mode = activeFlipToolMode(player);
        if (mode == FlipTool.Mode.OFF) return;

        final LevelAccessor levelAccessor = event.getLevel();
        // Only a full Level offers setBlockAndUpdate; other accessors are skipped.
        if (!(levelAccessor instanceof Level level)) return;

        final BlockState placed = event.getPlacedBlock();
        final BlockState flipped = applyOrientation(placed, mode);
        // Reference comparison works because applyOrientation returns the same instance when
        // nothing changes.
        if (flipped != placed) {
            level.setBlockAndUpdate(event.getPos(), flipped);
        }
    }

    private static BlockState applyOrientation(BlockState state, FlipTool.Mode mode) {
        // UPSIDE_DOWN maps to TOP; every other mode reaching here maps to BOTTOM.
        final Half halfOrientation = mode == FlipTool.Mode.UPSIDE_DOWN ? Half.TOP : Half.BOTTOM;
        final SlabType slabOrientation = mode == FlipTool.Mode.UPSIDE_DOWN ? SlabType.TOP : SlabType.BOTTOM;

        // HALF is checked first, so a block with both properties only has HALF changed.
        if (state.hasProperty(BlockStateProperties.HALF) && state.getValue(BlockStateProperties.HALF) != halfOrientation) {
            return state.setValue(BlockStateProperties.HALF, halfOrientation);
        }
        if (state.hasProperty(BlockStateProperties.SLAB_TYPE)) {
            final SlabType current = state.getValue(BlockStateProperties.SLAB_TYPE);
            // Double slabs fill the whole block and are left as placed.
            if (current != SlabType.DOUBLE && current != slabOrientation) {
                return state.setValue(BlockStateProperties.SLAB_TYPE, slabOrientation);
            }
        }
        return state;
    }

    /**
     * The first non-OFF mode wins: inventory, armour, offhand, then Curios.
     */
    private static FlipTool.Mode activeFlipToolMode(Player player) {
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            FlipTool.Mode mode = flipToolMode(stack);
            if (mode != FlipTool.Mode.OFF) return mode;
        }
        for (EquipmentSlot slot : new EquipmentSlot[] {
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            FlipTool.Mode mode = flipToolMode(player.getItemBySlot(slot));
            if (mode != FlipTool.Mode.OFF) return mode;
        }
        FlipTool.Mode offhandMode = flipToolMode(player.getItemBySlot(EquipmentSlot.OFFHAND));
        if (offhandMode != FlipTool.Mode.OFF) return offhandMode;
        if (ModList.get().isLoaded("curios")) {
            FlipTool.Mode curiosMode = CuriosFlipToolSupport.getEquippedMode(player);
            if (curiosMode != FlipTool.Mode.OFF) return curiosMode;
        }
        return FlipTool.Mode.OFF;
    }

    private static FlipTool.Mode flipToolMode(ItemStack stack) {
        // Any non-flip-tool stack reads as OFF, so empty slots are ignored.
        return stack.getItem() instanceof FlipTool ? FlipTool.getMode(stack) : FlipTool.Mode.OFF;
    }

    private static void pullTowards(Entity entity, Player player) {
        // 0.36 is 0.6 squared: entities within 0.6 blocks are not moved again.
        if (entity.distanceToSqr(player) < 0.36) return; // already at the player
        // The entity is placed straight at the player's feet rather than given velocity.
        entity.setPos(player.getX(), player.getY(), player.getZ());
        entity.hurtMarked = true; // flag the entity for a resync to clients
    }
}
