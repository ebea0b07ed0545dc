// Stand-in for Minecraft's GuiGraphicsExtractor: paints GUI draws onto a BufferedImage and records text and tooltips.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.*;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.neoforged.neoforge.client.event.*;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	/** Textures blit can draw, by id (sprites put themselves here). */
	public static final Map<Identifier, NativeImage> TEXTURES = new HashMap<>();

	public record DrawnText(String text, int x, int y, int color) {}

	public record DrawnItem(ItemStack stack, int x, int y) {}

	public final BufferedImage image;
	private final Graphics2D g;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	public final List<DrawnText> texts = new ArrayList<>();
	public final List<DrawnItem> items = new ArrayList<>();
	public List<String> tooltip = List.of();

	public GuiGraphicsExtractor(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		g.setComposite(AlphaComposite.SrcOver);
		g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
	}

	public int guiWidth() {
		return image.getWidth();
	}

	public int guiHeight() {
		return image.getHeight();
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	private Vector2f at(float x, float y) {
		return pose.transformPosition(new Vector2f(x, y));
	}

	public void fill(int x0, int y0, int x1, int y1, int argb) {
		Vector2f a = at(x0, y0), b = at(x1, y1);
		g.setColor(new Color(argb, true));
		g.fillRect((int) Math.min(a.x, b.x), (int) Math.min(a.y, b.y), (int) Math.abs(b.x - a.x), (int) Math.abs(b.y - a.y));
	}

	public void outline(int x, int y, int width, int height, int argb) {
		fill(x, y, x + width, y + 1, argb);
		fill(x, y + height - 1, x + width, y + height, argb);
		fill(x, y + 1, x + 1, y + height - 1, argb);
		fill(x + width - 1, y + 1, x + width, y + height - 1, argb);
	}

	public int text(Font font, String text, int x, int y, int color, boolean shadow) {
		Vector2f p = at(x, y);
		texts.add(new DrawnText(text, (int) p.x, (int) p.y, color));
		g.setColor(new Color(color, true));
		// The shadow flag is ignored here, while Minecraft draws a drop shadow when it is true.
		g.drawString(text.replaceAll("\u00a7.", ""), p.x, p.y + 8);
		return x + font.width(text);
	}

	public int text(Font font, Component text, int x, int y, int color, boolean shadow) {
		Integer styled = text.getStyle().color();
		return text(font, text.getString(), x, y, styled != null ? 0xFF000000 | styled : color, shadow);
	}

	public void centeredText(Font font, String text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void item(ItemStack stack, int x, int y) {
		if (stack.isEmpty()) return;
		Vector2f p = at(x, y);
		items.add(new DrawnItem(stack, (int) p.x, (int) p.y));
		int color = stack.getItem() instanceof BlockItem bi ? bi.getBlock().properties().color
				: 0xFF000000 | (String.valueOf(stack.getItem()).hashCode() & 0xFFFFFF);
		// Paints a flat 12-pixel square where Minecraft would draw the item's model.
		fill(x + 2, y + 2, x + 14, y + 14, color);
	}

	public void itemDecorations(Font font, ItemStack stack, int x, int y, String countText) {
		// Draws only a given count text: with null, Minecraft still shows counts other than one,
		// and it also draws durability and cooldown bars.
		if (countText != null) text(font, countText, x + 17 - font.width(countText), y + 9, 0xFFFFFFFF, true);
	}

	public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
		NativeImage tex = TEXTURES.get(texture);
		// Throws on an unknown texture, where Minecraft falls back to its missing-texture image.
		if (tex == null) throw new IllegalStateException("Missing texture " + texture);
		for (int py = y0; py < y1; py++) {
			for (int px = x0; px < x1; px++) {
				float u = u0 + (u1 - u0) * (px - x0 + 0.5F) / (x1 - x0);
				float v = v0 + (v1 - v0) * (py - y0 + 0.5F) / (y1 - y0);
				int tx = Math.min(tex.getWidth() - 1, (int) (u * tex.getWidth()));
				int ty = Math.min(tex.getHeight() - 1, (int) (v * tex.getHeight()));
				fill(px, py, px + 1, py + 1, tex.getPixel(tx, ty));
			}
		}
	}

	public void setTooltipForNextFrame(Font font, List<FormattedCharSequence> lines, int x, int y) {
		// Only records the lines, and nothing is drawn, unlike Minecraft.
		tooltip = lines.stream().map(FormattedCharSequence::text).toList();
	}

	/** An item's tooltip: its name, its hover text lines and, below them, its tooltip image. */
	public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
		List<String> lines = new ArrayList<>(List.of(stack.getHoverName().getString()));
		stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, c -> lines.add(c.getString()), TooltipFlag.NORMAL);
		tooltip = lines;
		stack.getItem().getTooltipImage(stack).map(c -> RegisterClientTooltipComponentFactoriesEvent.FACTORIES.get(c.getClass()).apply(c))
				.ifPresent(c -> c.extractImage(font, x, y + lines.size() * 10, c.getWidth(font), c.getHeight(font), this));
	}

	public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
		tooltip = lines.stream().map(Component::getString).toList();
	}

	/** All text drawn so far, one string per draw. */
	public List<String> drawnText() {
		return texts.stream().map(DrawnText::text).toList();
	}
}
