/*
 * Wires seven client-to-server payloads to their handlers on the mod bus. Each handler runs its
 * body through context.enqueueWork, so world and inventory changes happen on the server's main
 * thread. It then checks the sender before acting, by the item in the named hand, the distance to
 * a block or creative mode. Stack edits go straight into the held stack, and the class keeps no
 * state between packets.
 */
package net.evrevo.betterbuildingtools.network;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.evrevo.betterbuildingtools.block.entity.DemagnetizationCoilBlockEntity;
import net.evrevo.betterbuildingtools.event.ModEvents;
import net.evrevo.betterbuildingtools.hammer.items.hammer.ItemHammer;
import net.evrevo.betterbuildingtools.item.component.BagContents;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;

/** Registers the mod's network payloads and their server-side handlers. */
public class ModNetworking {
    public static void register(IEventBus modEventBus) {
        // The payload registration event fires on the mod bus, so this must be given that bus.
        modEventBus.addListener(ModNetworking::onRegisterPayloads);
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("betterbuildingtools");

        // Every registration uses playToServer, so these packets are accepted only in the
        // client-to-server direction.
        registrar.playToServer(
                GradientHammerPayload.TYPE,
                GradientHammerPayload.STREAM_CODEC,
                ModNetworking::handleGradientHammer
        );

        registrar.playToServer(
                GradientPickBlockPayload.TYPE,
                GradientPickBlockPayload.STREAM_CODEC,
                ModNetworking::handleGradientPickBlock
        );

        registrar.playToServer(
                GradientGiveAllPayload.TYPE,
                GradientGiveAllPayload.STREAM_CODEC,
                ModNetworking::handleGradientGiveAll
        );

        registrar.playToServer(
                MagnetTogglePayload.TYPE,
                MagnetTogglePayload.STREAM_CODEC,
                ModNetworking::handleMagnetToggle
        );

        registrar.playToServer(
                PlantBagPayload.TYPE,
                PlantBagPayload.STREAM_CODEC,
                ModNetworking::handlePlantBag
        );

        registrar.playToServer(
                CoilRangePayload.TYPE,
                CoilRangePayload.STREAM_CODEC,
                ModNetworking::handleCoilRange
        );

        registrar.playToServer(
                HammerOptionsPayload.TYPE,
                HammerOptionsPayload.STREAM_CODEC,
                ModNetworking::handleHammerOptions
        );
    }

    private static void handleHammerOptions(final HammerOptionsPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only the stack in the hand named by the payload is written, and only when it is a
            // hammer; otherwise the packet is ignored.
            ItemStack stack = context.player().getItemInHand(payload.hand());

            if (!(stack.getItem() instanceof ItemHammer)) {
                return;
            }

            payload.options().write(stack);
        });
    }

    private static void handleCoilRange(final CoilRangePayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final var player = context.player();

            // Only a player within 8 blocks of the coil may change it
            if (player.distanceToSqr(Vec3.atCenterOf(payload.pos())) > 64.0) {
                return;
            }

            // A missing or non-coil block entity at the position drops the request without any
            // reply.
            BlockEntity blockEntity = player.level().getBlockEntity(payload.pos());

            if (blockEntity instanceof DemagnetizationCoilBlockEntity coil) {
                coil.setRadius(payload.radius());
            }
        });
    }

    private static void handlePlantBag(final PlantBagPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final var player = context.player();
            final ItemStack bagStack = player.getItemInHand(payload.hand());

            if (!(bagStack.getItem() instanceof PlantBag)) {
                return;
            }

            switch (payload.action()) {
                // Both withdraw actions treat value as an entry index, and it is checked against
                // the current entry list before use.
                case WITHDRAW_ALL, WITHDRAW_STACK -> {
                    int index = payload.value();
                    List<BagContents.Entry> entries = PlantBag.getContents(bagStack).entries();

                    if (index < 0 || index >= entries.size())
                        return;

                    BagContents.Entry entry = entries.get(index);
                    // WITHDRAW_ALL takes the entry's whole count, and WITHDRAW_STACK takes one
                    // default-size stack of its item. An entry of 150 with a stack size of 64
                    // therefore asks for 150 or 64.
                    int amount = payload.action() == PlantBagPayload.Action.WITHDRAW_ALL
                            ? entry.count()
                            : entry.item().value().getDefaultMaxStackSize();

                    // The taken stack can exceed one max stack (150 for WITHDRAW_ALL), so it is
                    // split below into 64, 64 and 22 for a 64-size item.
                    ItemStack taken = PlantBag.extract(bagStack, index, amount);

                    // Hand the items back one max-size stack at a time
                    while (!taken.isEmpty())
                        player.getInventory().placeItemBackInInventory(taken.split(taken.getMaxStackSize()));

                    PlantBag.playSound(player, false);
                }

                // SELECT and SCROLL pass value on to PlantBag, while CYCLE_MODE passes the player
                // instead.
                case SELECT -> PlantBag.select(bagStack, payload.value());

                case SCROLL -> PlantBag.cycleSelected(bagStack, payload.value());

                case CYCLE_MODE -> PlantBag.cycleMode(bagStack, player);

                default -> {
                }
            }
        });
    }

    private static void handleMagnetToggle(final MagnetTogglePayload payload, final IPayloadContext context) {
        // The server locates the magnet from the player, and the payload carries nothing to check.
        context.enqueueWork(() -> ModEvents.toggleEquippedMagnet(context.player()));
    }

    private static void handleGradientHammer(final GradientHammerPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final var player = context.player();
            ItemStack stack = player.getItemInHand(payload.hand());

            if (!(stack.getItem() instanceof GradientTool)) {
                return;
            }

            // CustomData.update rewrites the stack's custom-data NBT with the four settings. Any
            // previous sequence list is replaced by a fresh list built from the payload's ids.
            CustomData.update(DataComponents.CUSTOM_DATA, stack, nbt -> {
                ListTag listTag = new ListTag();

                for (Identifier id : payload.sequence()) {
                    listTag.add(StringTag.valueOf(id.toString()));
                }

                // BuildSize and SelectedRow are stored exactly as sent, with no range check here.
                nbt.put("GradientSequence", listTag);
                nbt.putInt("BuildSize", payload.buildSize());
                nbt.putString("GradientAxis", payload.axis());
                nbt.putInt("SelectedRow", payload.selectedRow());

                // New settings invalidate the stored build origin
                nbt.remove("OriginCoord");
            });
        });
    }

    private static void handleGradientGiveAll(final GradientGiveAllPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final var player = context.player();

            // Giving items is creative-only, and packets from players not in creative mode are
            // ignored.
            if (!player.isCreative())
                return;

            for (Identifier id : payload.blocks()) {
                // Ids not in the item registry are skipped. Each known id yields a full
                // default-size stack, and what the inventory does not take is dropped at the
                // player.
                BuiltInRegistries.ITEM.getOptional(id).ifPresent(item -> {
                    ItemStack stack = new ItemStack(item, item.getDefaultMaxStackSize());

                    if (!player.getInventory().add(stack))
                        player.drop(stack, false);
                });
            }
        });
    }

    private static void handleGradientPickBlock(final GradientPickBlockPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final var player = context.player();

            if (!player.isCreative())
                return;

            // An id missing from the registry ends the request with nothing given.
            Item item = BuiltInRegistries.ITEM.get(payload.block()).map(Holder::value).orElse(null);

            if (item == null)
                return;

            ItemStack toGive = new ItemStack(item, 1);
            // Scans slots 0 to 35, hotbar first. If all of them are occupied, nothing is given,
            // and existing stacks of the same item are never topped up.
            Inventory inv = player.getInventory();

            // Put the item into the first empty slot of the main inventory, if any
            for (int i = 0; i < 36; i++) {
                ItemStack existing = inv.getItem(i);

                if (!existing.isEmpty()) {
                    continue;
                }

                // setChanged flags the inventory as modified, and the return stops after the first
                // slot is filled.
                inv.setItem(i, toGive);
                inv.setChanged();

                return;
            }
        });
    }
}
