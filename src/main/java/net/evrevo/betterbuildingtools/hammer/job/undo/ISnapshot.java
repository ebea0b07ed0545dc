package net.evrevo.betterbuildingtools.hammer.job.undo;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * One planned change of a hammer stroke at a single position. It is planned first and performed
 * later, so nothing in the world changes until perform runs.
 */
public interface ISnapshot {

    /**
     * The items this change uses up, taken from the player only after perform succeeded.
     */
    ItemStack getRequiredItems();

    /**
     * Carries out the change.
     * @return true if the world was changed
     */
    boolean perform(Level level, Player player);
}
