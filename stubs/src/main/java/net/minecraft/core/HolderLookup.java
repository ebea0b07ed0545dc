// Stand-in for Minecraft's HolderLookup (registry access is global in the stand-in).
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
		Provider GLOBAL = new Provider() {};
	}
}
