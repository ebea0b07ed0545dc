// Stand-in for FML's ModList: which mods are loaded (a setting of the driver).
package net.neoforged.fml;

import java.util.*;

public final class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> loaded = new HashSet<>();

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	public void setLoaded(Set<String> modIds) {
		loaded.clear();
		loaded.addAll(modIds);
	}
}
