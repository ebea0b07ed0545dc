// Stand-in for Minecraft's Language: translation keys to text, filled from the loaded lang files.
package net.minecraft.locale;

import java.util.*;

public final class Language {
	private static final Map<String, String> TEXT = new HashMap<>();

	private Language() {}

	public static void put(String key, String text) {
		TEXT.put(key, text);
	}

	public static boolean has(String key) {
		return TEXT.containsKey(key);
	}

	public static String get(String key) {
		return TEXT.getOrDefault(key, key);
	}
}
