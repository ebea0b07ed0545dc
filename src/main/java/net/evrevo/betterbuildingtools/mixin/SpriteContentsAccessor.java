package net.evrevo.betterbuildingtools.mixin;

import net.minecraft.client.renderer.texture.SpriteContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the width and height of a sprite's contents.
 */
@Mixin(SpriteContents.class)
public interface SpriteContentsAccessor {
    @Accessor
    int getWidth();

    @Accessor
    int getHeight();
}
