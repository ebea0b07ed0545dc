// Stand-in for Mojang's NativeImage: an image of ARGB pixels.
package com.mojang.blaze3d.platform;

public class NativeImage {
	public enum Format { RGBA, RGB }

	private final Format format;
	private final int width, height;
	private final int[] pixels;

	public NativeImage(Format format, int width, int height) {
		this.format = format;
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public Format format() {
		return format;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * No bounds check, unlike Mojang's; an x beyond width wraps rows.
	 */
	public int getPixel(int x, int y) {
		return pixels[y * width + x];
	}

	public void setPixel(int x, int y, int argb) {
		pixels[y * width + x] = argb;
	}
}
