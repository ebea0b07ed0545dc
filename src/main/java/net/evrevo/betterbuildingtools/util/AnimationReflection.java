/*
 * Reads Minecraft's private sprite-animation data by reflection. The static initializer looks up
 * the animatedTexture field of SpriteContents, then the frames list, getFrameX and getFrameY on
 * that field's declared type, and the index field of the nested FrameInfo class, making each
 * accessible. Callers first fetch the animated texture from a SpriteContents. They pass it to
 * getFrames, getFrameX and getFrameY, and pass each frame entry to getIndex. A failed lookup
 * aborts class loading, while access failures at call time become unchecked RuntimeExceptions.
 */
package net.evrevo.betterbuildingtools.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.renderer.texture.SpriteContents;

/** Reflection accessors for Minecraft's private animation-frame APIs. */
public final class AnimationReflection {
  private static final Field ANIMATED_TEXTURE_FIELD;
  private static final Field FRAMES_FIELD;
  private static final Field INDEX_FIELD;
  private static final Method GET_FRAME_X;
  private static final Method GET_FRAME_Y;

  static {
    try {
      ANIMATED_TEXTURE_FIELD = SpriteContents.class.getDeclaredField("animatedTexture");
      ANIMATED_TEXTURE_FIELD.setAccessible(true);

      // The animated texture class is taken from the field's type rather than by name, so its
      // nested class name is never hardcoded.
      Class<?> animatedTextureClass = ANIMATED_TEXTURE_FIELD.getType();
      FRAMES_FIELD = animatedTextureClass.getDeclaredField("frames");
      FRAMES_FIELD.setAccessible(true);
      GET_FRAME_X = animatedTextureClass.getDeclaredMethod("getFrameX", int.class);
      GET_FRAME_X.setAccessible(true);
      GET_FRAME_Y = animatedTextureClass.getDeclaredMethod("getFrameY", int.class);
      GET_FRAME_Y.setAccessible(true);

      Class<?> frameInfoClass = Class.forName("net.minecraft.client.renderer.texture.SpriteContents$FrameInfo");
      INDEX_FIELD = frameInfoClass.getDeclaredField("index");
      INDEX_FIELD.setAccessible(true);
    } catch (ReflectiveOperationException exception) {
      throw new ExceptionInInitializerError(exception);
    }
  }

  private AnimationReflection() {}

  public static Object getAnimatedTexture(SpriteContents contents) {
    try {
      return ANIMATED_TEXTURE_FIELD.get(contents);
    } catch (IllegalAccessException exception) {
      throw new RuntimeException(exception);
    }
  }

  @SuppressWarnings("unchecked")
  public static List<Object> getFrames(Object animatedTexture) {
    try {
      return (List<Object>) FRAMES_FIELD.get(animatedTexture);
    } catch (IllegalAccessException exception) {
      throw new RuntimeException(exception);
    }
  }

  public static int getIndex(Object frameInfo) {
    try {
      // Field.get returns a boxed Integer, which the cast unboxes.
      return (int) INDEX_FIELD.get(frameInfo);
    } catch (IllegalAccessException exception) {
      throw new RuntimeException(exception);
    }
  }

  public static int getFrameX(Object animatedTexture, int frameIndex) {
    try {
      // Exceptions thrown inside getFrameX arrive wrapped in InvocationTargetException, which the
      // catch also rethrows.
      return (int) GET_FRAME_X.invoke(animatedTexture, frameIndex);
    } catch (ReflectiveOperationException exception) {
      throw new RuntimeException(exception);
    }
  }

  public static int getFrameY(Object animatedTexture, int frameIndex) {
    try {
      return (int) GET_FRAME_Y.invoke(animatedTexture, frameIndex);
    } catch (ReflectiveOperationException exception) {
      throw new RuntimeException(exception);
    }
  }
}
