// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    protected final ModContainer container;
    protected final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.container = container;
        this.parent = parent;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        g.text(font, title, 8, 8, 0xFFFFFFFF, false);
        int y = 24;
        for (ModConfig config : container.getConfigs()) {
            if (!(config.spec() instanceof ModConfigSpec spec)) continue;
            for (ModConfigSpec.IntValue value : spec.getValues().values()) {
                g.text(font, value.path + " = " + value.getAsInt(), 8, y, 0xFFFFFFFF, false);
                y += 12;
            }
        }
    }
}
