// Stand-in for Minecraft's Font: fixed 6px glyphs, 9px lines; world labels are recorded.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
	public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }

	public record Label(String text, Vector3f position, DisplayMode mode) {}

	public final int lineHeight = 9;
	public final List<Label> worldLabels = new ArrayList<>();

	public int width(String text) {
		// Every visible character counts as 6 pixels here, where Minecraft uses each glyph's own
		// width.
		return text.replaceAll("\u00a7.", "").length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public int width(FormattedCharSequence text) {
		return width(text.text());
	}

	public void drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers,
							DisplayMode mode, int background, int light) {
		worldLabels.add(new Label(text, pose.transformPosition(new Vector3f(x, y, 0)), mode));
	}
}
