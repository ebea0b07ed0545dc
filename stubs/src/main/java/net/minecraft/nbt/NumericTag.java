// Stand-in for Minecraft's numeric NBT tags (int, byte, double ...).
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
	public Tag copy() {
		return this;
	}
}
