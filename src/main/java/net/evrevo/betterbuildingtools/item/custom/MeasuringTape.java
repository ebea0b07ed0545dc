package net.evrevo.betterbuildingtools.item.custom;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.evrevo.betterbuildingtools.client.MeasuringTapeClientHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Measures the straight line between two clicked blocks. The measurement lives only on the
 * client, in {@link MeasuringTapeClientHandler}; the server just lets the hand swing.
 */
public class MeasuringTape extends Item {
    public MeasuringTape(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // The handler class is only reached on the client side, so a dedicated server never loads
        // it.
        if (level.isClientSide() && player != null) {
            MeasuringTapeClientHandler.onBlockClicked(level, player, context.getClickedPos());
        }
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }
}
