// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

public record RenderType(String name) {
}
