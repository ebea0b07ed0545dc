// Stand-in for Minecraft's FormattedCharSequence: a run of styled text.
package net.minecraft.util;

import net.minecraft.network.chat.*;

public record FormattedCharSequence(String text, Style style) {
	public static FormattedCharSequence forward(String text, Style style) {
		return new FormattedCharSequence(text, style);
	}
}
