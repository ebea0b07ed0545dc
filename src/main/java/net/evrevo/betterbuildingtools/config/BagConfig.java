package net.evrevo.betterbuildingtools.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config of the plant bags. BetterBuildingTools registers SPEC; the bags read the caps
 * through getAsInt each time, so a changed value applies at once.
 */
public class BagConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue FLOWER_BAG_MAX_PER_TYPE = BUILDER
            .comment("The most of one flower type a flower bag holds.")
            .defineInRange("flowerBagMaxPerType", 256, 1, 1_000_000);

    public static final ModConfigSpec.IntValue SEED_BAG_MAX_PER_TYPE = BUILDER
            .comment("The most of one seed type a seed bag holds.")
            .defineInRange("seedBagMaxPerType", 256, 1, 1_000_000);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
