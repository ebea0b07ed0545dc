// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import com.mojang.serialization.*;

public final class ExtraCodecs {
	public static final Codec<Integer> POSITIVE_INT = Codec.INT.validate(
			i -> i > 0 ? DataResult.success(i) : DataResult.error(() -> "Value must be positive: " + i));

	private ExtraCodecs() {}
}
