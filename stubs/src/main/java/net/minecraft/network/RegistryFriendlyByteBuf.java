// Stand-in for Minecraft's RegistryFriendlyByteBuf (registry access is global in the stand-in).
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
