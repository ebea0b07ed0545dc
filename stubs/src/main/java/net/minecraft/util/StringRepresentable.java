// Stand-in for Minecraft's StringRepresentable: enums saved by their serialized name.
package net.minecraft.util;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public interface StringRepresentable {
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
		// This decodes names only; Minecraft's codec also accepts ordinals when compressed.
		return Codec.STRING.comapFlatMap(name -> Arrays.stream(values.get())
				.filter(e -> e.getSerializedName().equals(name)).findFirst()
				.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown value " + name)),
				StringRepresentable::getSerializedName);
	}
}
