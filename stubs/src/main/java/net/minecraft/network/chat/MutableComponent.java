// Stand-in for Minecraft's MutableComponent; translatable text resolves through Language.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	public String getString() {
		StringBuilder sb = new StringBuilder(text != null ? text : format());
		siblings.forEach(s -> sb.append(s.getString()));
		return sb.toString();
	}

	private String format() {
		Object[] resolved = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
		}
		try {
			// String.format accepts any specifier, such as %d; Minecraft accepts only %s, %n$s and
			// %%.
			return String.format(Language.get(key), resolved);
		} catch (java.util.IllegalFormatException e) {
			return Language.get(key);
		}
	}

	public Style getStyle() {
		return style;
	}

	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, args);
		copy.style = style;
		copy.siblings.addAll(siblings);
		return copy;
	}

	public MutableComponent withStyle(ChatFormatting formatting) {
		// Only the colour is kept; Minecraft also applies bold, italic and other formats.
		style = style.withColor(formatting.color);
		return this;
	}

	public MutableComponent withColor(int rgb) {
		style = style.withColor(rgb);
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String literal) {
		return append(Component.literal(literal));
	}

	@Override
	public String toString() {
		return getString();
	}
}
