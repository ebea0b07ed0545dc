/*
 * Declares the general tools and block items under one deferred item register. register(IEventBus)
 * attaches the register to the mod bus so the DeferredItem handles resolve. Most items take only
 * their properties: the magnets also get a fixed number, and the bags get a name plus a
 * config-backed per-type limit. Curios support code reads these handles, for example the boots,
 * the reach extender and the magnets.
 */
package net.evrevo.betterbuildingtools.item;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.block.ModBlocks;
import net.evrevo.betterbuildingtools.config.BagConfig;
import net.evrevo.betterbuildingtools.item.custom.FlipTool;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;
import net.evrevo.betterbuildingtools.item.custom.LaserPointer;
import net.evrevo.betterbuildingtools.item.custom.Magnet;
import net.evrevo.betterbuildingtools.item.custom.MeasuringTape;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;
import net.evrevo.betterbuildingtools.item.custom.ReachExtender;
import net.evrevo.betterbuildingtools.item.custom.SteelToedBoots;
import net.evrevo.betterbuildingtools.item.custom.Trowel;
import net.evrevo.betterbuildingtools.item.custom.WeatheringChisel;

public class ModItems
{
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("betterbuildingtools");

    public static final DeferredItem<SteelToedBoots> STEEL_TOED_BOOTS =
        ITEMS.registerItem("steel_toed_boots", SteelToedBoots::new);

    public static final DeferredItem<GradientTool> GRADIENT_TOOL =
        ITEMS.registerItem("gradient_tool", GradientTool::new);

    public static final DeferredItem<ReachExtender> REACH_EXTENDER =
        ITEMS.registerItem("reach_extender", ReachExtender::new);

    public static final DeferredItem<MeasuringTape> MEASURING_TAPE =
        ITEMS.registerItem("measuring_tape", MeasuringTape::new);

    public static final DeferredItem<Trowel> TROWEL =
        ITEMS.registerItem("trowel", Trowel::new);

    /**
     * Builds a plain BlockItem from the deferred block, so ModBlocks.INVISIBLE_LIGHT must be
     * registered as well for this item to resolve.
     */
    public static final DeferredItem<BlockItem> INVISIBLE_LIGHT =
        ITEMS.registerSimpleBlockItem("invisible_light", ModBlocks.INVISIBLE_LIGHT);

    public static final DeferredItem<WeatheringChisel> WEATHERING_CHISEL =
        ITEMS.registerItem("weathering_chisel", WeatheringChisel::new);

    public static final DeferredItem<LaserPointer> LASER_POINTER =
        ITEMS.registerItem("laser_pointer", LaserPointer::new);

    /**
     * The basic magnet is constructed with 5 and the advanced one below with 10;
     * CuriosMagnetSupport compares magnets through getRange().
     */
    public static final DeferredItem<Magnet> BASIC_MAGNET =
        ITEMS.registerItem("basic_magnet", props -> new Magnet(props, 5));

    public static final DeferredItem<Magnet> ADVANCED_MAGNET =
        ITEMS.registerItem("advanced_magnet", props -> new Magnet(props, 10));

    /**
     * A second simple block item, tied to ModBlocks.DEMAGNETIZATION_COIL in the same way as the
     * invisible light.
     */
    public static final DeferredItem<BlockItem> DEMAGNETIZATION_COIL =
        ITEMS.registerSimpleBlockItem("demagnetization_coil", ModBlocks.DEMAGNETIZATION_COIL);

    public static final DeferredItem<FlipTool> FLIP_TOOL =
        ITEMS.registerItem("flip_tool", FlipTool::new);

    /**
     * The per-type limit is passed as a method reference rather than a number, so the config value
     * is read whenever the bag calls it instead of once at construction. The string matches the
     * registry name.
     */
    public static final DeferredItem<PlantBag> FLOWER_BAG =
            ITEMS.registerItem("flower_bag", properties -> new PlantBag(properties, "flower_bag", BagConfig.FLOWER_BAG_MAX_PER_TYPE::getAsInt));

    /**
     * Built the same way as the flower bag but with its own name and its own config limit.
     */
    public static final DeferredItem<PlantBag> SEED_BAG =
            ITEMS.registerItem("seed_bag", properties -> new PlantBag(properties, "seed_bag", BagConfig.SEED_BAG_MAX_PER_TYPE::getAsInt));

    /**
     * Must be given the mod event bus during setup; until then none of the DeferredItem handles
     * above can be resolved.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
