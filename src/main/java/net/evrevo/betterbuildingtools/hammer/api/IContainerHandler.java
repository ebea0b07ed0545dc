package net.evrevo.betterbuildingtools.hammer.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.hammer.containers.ContainerTrace;

/**
 * Handles one kind of container item. matches decides whether it applies to a container stack; the
 * count and use calls then work on that same stack through the given trace. A signature of 0 marks
 * an empty container.
 */
public interface IContainerHandler {
    /**
     * Checks whether or not this container handler matches the given containerStack to extract from
     * @param player The player
     * @param containerStack The container with any potential items
     * @param itemToExtract The item that wishes to be extracted
     */
    boolean matches(Player player, ItemStack containerStack, ItemStack itemToExtract);

    /**
     * Gets the signature matching the contents of the container or <code>0</code> for empty containers.
     * @param player The player
     * @param containerStack The containerStack to get the signature for
     */
    int getSignature(Player player, ItemStack containerStack);

    /**
     * Counts the items currently present inside the container
     * @param player The player
     * @param trace The container trace (slots & items)
     * @param containerStack The containerStack to extract from
     * @param itemToExtract The type of item to be extracted
     * @return The number of items found inside the container
     */
    int countItems(Player player, ContainerTrace trace, ItemStack containerStack, ItemStack itemToExtract);

    /**
     * Extracts a maximum of n itemToExtract from the container
     * @param player The player
     * @param trace The container trace (slots & items)
     * @param containerStack The containerStack to extract from
     * @param itemToExtract The type of item to be extracted
     * @param n The maximum amount of items to extract
     * @return The amount of items extracted (0 in case of failure)
     */
    int useItems(Player player, ContainerTrace trace, ItemStack containerStack, ItemStack itemToExtract, int n);

}
