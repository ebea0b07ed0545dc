/*
 * A block that owns a coil block entity and, when used with an empty hand, opens the coil's radius
 * menu on the server. newBlockEntity creates the entity that stores the radius and tracks the
 * coil. useWithoutItem reads that entity's radius and hands the same value to the server-side menu
 * and, through the open-menu buffer, to the client's copy of the menu.
 */
package net.evrevo.betterbuildingtools.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.evrevo.betterbuildingtools.block.entity.DemagnetizationCoilBlockEntity;
import net.evrevo.betterbuildingtools.menu.DemagnetizationCoilMenu;

import org.jetbrains.annotations.NotNull;

/**
 * Carries a {@link DemagnetizationCoilBlockEntity}, whose zone magnets do not pull in. Using the
 * block opens the radius screen.
 */
public class DemagnetizationCoilBlock extends Block implements EntityBlock {
    public DemagnetizationCoilBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The game calls this for each coil placed or loaded. The returned entity clamps and saves the
     * radius and adds its position to the coil tracker on the server.
     */
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new DemagnetizationCoilBlockEntity(pos, state);
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                                        @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // The menu opens only on the server. Position and radius are written in the order the
        // menu's buffer constructor reads them.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof DemagnetizationCoilBlockEntity coil) {
            // The radius is read once into a local, so the server menu and the data sent to the
            // client both start from the same value.
            int radius = coil.getRadius();
            // The first lambda builds the menu on the server. The buffer writer fills the extra
            // data that the client uses to build its own copy of the menu.
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new DemagnetizationCoilMenu(id, inv, pos, radius),
                    Component.translatable("container.betterbuildingtools.demagnetization_coil")), buf -> {
                buf.writeBlockPos(pos);
                buf.writeVarInt(radius);
            });
        }
        // This result is returned on both sides and even when no coil entity sits at the position,
        // so an empty-handed use of this block always counts as handled.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }
}
