// Stand-in for Minecraft's Util helpers.
package net.minecraft.util;

import java.util.*;
import java.util.function.*;

public final class Util {
	private Util() {}

	public static <T> T make(T value, Consumer<? super T> init) {
		init.accept(value);
		return value;
	}

	public static <T> void shuffle(List<T> list, RandomSource random) {
		for (int i = list.size(); i > 1; i--) {
			int j = random.nextInt(i);
			list.set(i - 1, list.set(j, list.get(i - 1)));
		}
	}
}
