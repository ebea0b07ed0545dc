/*
 * Declares the mod's menu types in one deferred register and attaches that register to the mod
 * event bus. Each type is built from its menu's buffer-reading constructor, so the client rebuilds
 * the menu from the extra data sent with the opening packet.
 */
package net.evrevo.betterbuildingtools.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "betterbuildingtools");

    public static final DeferredHolder<MenuType<?>, MenuType<GradientToolMenu>> GRADIENT_TOOL_MENU =
            MENUS.register("gradient_tool_menu",
                    () -> IMenuTypeExtension.create(GradientToolMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<PlantBagMenu>> PLANT_BAG_MENU =
            MENUS.register("plant_bag_menu",
                    () -> IMenuTypeExtension.create(PlantBagMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<DemagnetizationCoilMenu>> DEMAGNETIZATION_COIL_MENU =
            MENUS.register("demagnetization_coil_menu",
                    () -> IMenuTypeExtension.create(DemagnetizationCoilMenu::new));

    /**
     * Must be called with the mod bus during setup, because the holders' get() only resolves once
     * the register has fired.
     */
    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
