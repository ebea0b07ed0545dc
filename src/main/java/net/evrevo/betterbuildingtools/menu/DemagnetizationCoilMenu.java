package net.evrevo.betterbuildingtools.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.evrevo.betterbuildingtools.block.ModBlocks;

/**
 * Menu for the demagnetization coil. It has no slots; it only carries the coil's position and
 * radius to the client screen.
 */
public class DemagnetizationCoilMenu extends AbstractContainerMenu {
    /** The coil this menu was opened for. */
    public final BlockPos pos;
    /** The coil's radius at open time, read from the opening packet on the client. */
    public final int initialRadius;

    public DemagnetizationCoilMenu(int containerId, Inventory playerInventory, BlockPos pos, int initialRadius) {
        super(ModMenuTypes.DEMAGNETIZATION_COIL_MENU.get(), containerId);
        this.pos = pos;
        this.initialRadius = initialRadius;
    }

    /** Client-side construction from the network opening packet. */
    public DemagnetizationCoilMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory, buf.readBlockPos(), buf.readVarInt());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.level().getBlockState(pos).is(ModBlocks.DEMAGNETIZATION_COIL.get())
                && player.distanceToSqr(Vec3.atCenterOf(pos)) <= 64.0;
    }
}
