package net.evrevo.betterbuildingtools.hammer.items.hammer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.evrevo.betterbuildingtools.hammer.api.IHammerAction;
import net.evrevo.betterbuildingtools.hammer.api.IHammerSupplier;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.hammer.basics.supplier.GradientSupplier;
import net.evrevo.betterbuildingtools.hammer.basics.supplier.InventorySupplier;
import net.evrevo.betterbuildingtools.hammer.job.undo.ISnapshot;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;

import org.jetbrains.annotations.NotNull;

/**
 * A building hammer: a click plans blocks with the hammer's action and places them on the server.
 * Each block placed costs one item (none with infinite materials) and one point of durability.
 */
public abstract class ItemHammer extends Item {
    private final IHammerAction action;

    protected ItemHammer(Properties properties, IHammerAction action) {
        super(properties);
        this.action = action;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();
        // Without a player there is no inventory to take blocks from.
        if (player == null) return InteractionResult.PASS;
        // The client only swings; the server plans and places.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack hammer = context.getItemInHand();
        HammerOptions options = HammerOptions.read(hammer);
        BlockHitResult hit = new BlockHitResult(
                context.getClickLocation(), context.getClickedFace(), context.getClickedPos(), context.isInside());
        IHammerSupplier supplier = this.createSupplier(player, context.getHand(), options);
        List<ISnapshot> snapshots = this.action.getSnapshots(level, player, hit, hammer, options, supplier, this.action.getLimit(hammer));
        return this.place(level, player, context.getHand(), snapshots, supplier);
    }

    /**
     * Used in air: the target is the block at the end of the player's block reach along its look,
     * facing back at the player.
     */
    @Override
    public @NotNull InteractionResult use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack hammer = player.getItemInHand(hand);
        HammerOptions options = HammerOptions.read(hammer);
        Vec3 look = player.getLookAngle();
        Vec3 end = player.getEyePosition().add(look.scale(player.blockInteractionRange()));
        BlockHitResult hit = BlockHitResult.miss(end, Direction.getApproximateNearest(look).getOpposite(), BlockPos.containing(end));
        IHammerSupplier supplier = this.createSupplier(player, hand, options);
        List<ISnapshot> snapshots = this.action.getSnapshotsFromAir(level, player, hit, hammer, options, supplier, this.action.getLimit(hammer));
        return this.place(level, player, hand, snapshots, supplier);
    }

    /**
     * With a gradient tool holding a gradient in the other hand, blocks follow the gradient.
     */
    protected IHammerSupplier createSupplier(Player player, InteractionHand hand, HammerOptions options) {
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack other = player.getItemInHand(otherHand);
        if (other.getItem() instanceof GradientTool && GradientTool.hasGradientConfig(other)) {
            return new GradientSupplier(player, options, other);
        }
        return new InventorySupplier(player, options);
    }

    private InteractionResult place(Level level, Player player, InteractionHand hand, List<ISnapshot> snapshots, IHammerSupplier supplier) {
        ItemStack hammer = player.getItemInHand(hand);
        int placed = 0;
        for (ISnapshot snapshot : snapshots) {
            // The hammer broke on the last block.
            if (hammer.isEmpty()) break;
            if (!snapshot.perform(level, player)) continue;
            // Items are taken only after the block is down.
            supplier.takeItemStack(snapshot.getRequiredItems());
            hammer.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            placed++;
        }
        return placed > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.FAIL;
    }
}
