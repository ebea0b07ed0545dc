// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ConfigurationScreen extends Screen {
	protected final ModContainer container;
	protected final Screen parent;

	public ConfigurationScreen(ModContainer container, Screen parent) {
		super(Component.literal(container.getModId() + " configuration"));
		this.container = container;
		this.parent = parent;
	}

	/** A "-" and a "+" button beside each value change it by one and save the file. */
	@Override
	protected void init() {
		int y = 24;
		for (ModConfigSpec spec : specs()) {
			// Only int values appear here, and each click changes one by one and saves at once;
			// NeoForge's screen also shows other value types.
			for (ModConfigSpec.IntValue value : spec.getValues().values()) {
				for (int step : new int[]{-1, 1}) {
					addRenderableWidget(Button.builder(Component.literal(step < 0 ? "-" : "+"), b -> {
						value.set(Math.max(value.min, Math.min(value.max, value.getAsInt() + step)));
						try {
							spec.save();
						} catch (java.io.IOException e) {
							throw new java.io.UncheckedIOException(e);
						}
					}).bounds(step < 0 ? 200 : 212, y - 1, 10, 10).build());
				}
				y += 12;
			}
		}
	}

	private java.util.List<ModConfigSpec> specs() {
		return container.getConfigs().stream().map(ModConfig::spec)
				.filter(ModConfigSpec.class::isInstance).map(ModConfigSpec.class::cast).toList();
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		g.text(font, title, 8, 8, 0xFFFFFFFF, false);
		int y = 24;
		for (ModConfigSpec spec : specs()) {
			for (ModConfigSpec.IntValue value : spec.getValues().values()) {
				g.text(font, value.path + " = " + value.getAsInt(), 8, y, 0xFFFFFFFF, false);
				y += 12;
			}
		}
	}
}
