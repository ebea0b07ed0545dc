/*
 * Lets EMI ingredients be dragged onto the block slots of the two gradient screens, where each
 * dropped stack becomes a block id that is handed to the screen. For each screen class, EMI gets a
 * function that builds a map from slot rectangles to drop handlers, using the screen's current
 * layout. Every handler goes through acceptBlock, which picks the first block item in the
 * ingredient. The screens own the slot positions and the stored ids; this plugin only converts and
 * forwards them.
 */
package net.evrevo.betterbuildingtools.gradient.integrations.emi;

import dev.emi.emi.api.EmiDragDropHandler;
import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.client.screen.CustomGradientScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientToolScreen;

@EmiEntrypoint
public class GradientToolEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        registry.addDragDropHandler(GradientToolScreen.class, new EmiDragDropHandler.BoundsBased<>(screen -> {
            Map<Bounds, Consumer<EmiIngredient>> map = new HashMap<>();
            // The two boxes share one setter and differ only by the boolean, which is passed both
            // to getBoxArea and to setBlock so each area writes to its own box.
            map.put(toBounds(screen.getBoxArea(true)),  ingredient -> acceptBlock(ingredient, id -> screen.setBlock(true,  id)));
            map.put(toBounds(screen.getBoxArea(false)), ingredient -> acceptBlock(ingredient, id -> screen.setBlock(false, id)));
            return map;
        }));

        registry.addDragDropHandler(CustomGradientScreen.class, new EmiDragDropHandler.BoundsBased<>(screen -> {
            Map<Bounds, Consumer<EmiIngredient>> map = new HashMap<>();
            // There is one drop target per gradient slot the screen reports when the map is built.
            // The index is copied into a final local so each lambda keeps its own slot number
            // instead of the loop counter.
            for (int i = 0; i < screen.getGradientSlotCount(); i++) {
                final int index = i;
                map.put(toBounds(screen.getGradientSlotArea(i)),
                        ingredient -> acceptBlock(ingredient, id -> screen.setGradientSlot(index, id)));
            }
            return map;
        }));
    }

    /**
     * Copies the vanilla rectangle's position and size into EMI's Bounds with no offset, so drops
     * are tested against exactly the areas the screen reports.
     */
    private static Bounds toBounds(Rect2i area) {
        return new Bounds(area.getX(), area.getY(), area.getWidth(), area.getHeight());
    }

    /**
     * Walks the ingredient's stacks in order, passes the registry id of the first non-empty block
     * item's block to setter, then stops. For example, an ingredient listing a stick and then
     * stone sets stone. If no stack is a block item, setter is never called and the drop changes
     * nothing.
     */
    private static void acceptBlock(EmiIngredient ingredient, Consumer<Identifier> setter) {
        for (EmiStack stack : ingredient.getEmiStacks()) {
            ItemStack itemStack = stack.getItemStack();
            if (!itemStack.isEmpty() && itemStack.getItem() instanceof BlockItem bi) {
                setter.accept(BuiltInRegistries.BLOCK.getKey(bi.getBlock()));
                return;
            }
        }
    }
}
