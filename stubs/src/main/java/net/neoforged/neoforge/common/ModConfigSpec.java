// Stand-in for NeoForge's ModConfigSpec: named values with defaults and ranges, saved as key = value lines.
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.*;

public class ModConfigSpec implements IConfigSpec {
	private final Map<String, IntValue> values;
	private Path file;

	private ModConfigSpec(Map<String, IntValue> values) {
		this.values = values;
	}

	public Map<String, IntValue> getValues() {
		return values;
	}

	public void load(Path file) throws IOException {
		this.file = file;
		if (Files.isRegularFile(file)) {
			for (String line : Files.readAllLines(file)) {
				String[] kv = line.split("=", 2);
				IntValue value = kv.length == 2 ? values.get(kv[0].trim()) : null;
				if (value != null) {
					try {
						value.value = value.clamp(Integer.parseInt(kv[1].trim()));
					} catch (NumberFormatException e) {
						value.value = value.defaultValue;
					}
				}
			}
		}
		save();
	}

	/**
	 * Writes flat dotted "key = value" lines here, unlike NeoForge, which writes a TOML file with
	 * sections.
	 */
	public void save() throws IOException {
		if (file == null) return;
		List<String> lines = new ArrayList<>();
		values.forEach((k, v) -> lines.add(k + " = " + v.value));
		Files.write(file, lines);
	}

	public static class IntValue implements IntSupplier {
		public final String path;
		public final int defaultValue, min, max;
		private int value;

		IntValue(String path, int defaultValue, int min, int max) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.min = min;
			this.max = max;
			this.value = defaultValue;
		}

		int clamp(int v) {
			return Math.max(min, Math.min(max, v));
		}

		public int getAsInt() {
			return value;
		}

		public Integer get() {
			return value;
		}

		public void set(int v) {
			if (v < min || v > max) throw new IllegalArgumentException(path + " must be in " + min + ".." + max);
			value = v;
		}
	}

	public static class Builder {
		private final Map<String, IntValue> values = new LinkedHashMap<>();
		private final List<String> path = new ArrayList<>();

		/**
		 * The lines are dropped in this stub, unlike NeoForge, which keeps them and writes them as
		 * comments in the config file.
		 */
		public Builder comment(String... lines) {
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.removeLast();
			return this;
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			String key = path.isEmpty() ? name : String.join(".", path) + "." + name;
			IntValue value = new IntValue(key, defaultValue, min, max);
			values.put(key, value);
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(values);
		}
	}
}
