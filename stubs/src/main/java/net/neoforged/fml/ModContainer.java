// Stand-in for FML's ModContainer: a loaded mod with its configs and extension points.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.*;

public class ModContainer {
	private final String modId;
	private final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}

	public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
		configs.add(new ModConfig(type, spec, modId + "-" + type.name().toLowerCase() + ".toml"));
	}

	public List<ModConfig> getConfigs() {
		return configs;
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensions.put(point, extension);
	}

	/**
	 * Gives null when nothing is registered for the point; NeoForge's version returns an Optional.
	 */
	public <T> T getCustomExtension(Class<T> point) {
		return point.cast(extensions.get(point));
	}
}
