package net.evrevo.betterbuildingtools.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Shared visual language for the mod's HUD/UI: one neutral palette of ARGB
 * colours used across its screens and overlays.
 */
public final class Theme {

    // --- Panel surfaces ----------------------------------------------------
    public static final int SURFACE          = 0xFF1C1D20; // panel fill
    public static final int SURFACE_2        = 0xFF232428; // raised surface
    public static final int SURFACE_SUNKEN   = 0xFF17181A; // recessed tray

    // --- Borders -----------------------------------------------------------
    public static final int BORDER           = 0xFF2A2C30;
    public static final int BORDER_STRONG    = 0xFF3A3D42;

    // --- Text --------------------------------------------------------------
    public static final int TEXT             = 0xFFECECEC;
    public static final int TEXT_SUBTLE      = 0xFF5A5D63;

    // --- Accents -----------------------------------------------------------
    public static final int ACCENT           = 0xFF4FD6E8; // cyan accent
    /**
     * An alpha of 0x23 leaves this mostly transparent, for tinting over another surface.
     */
    public static final int ACCENT_SOFT      = 0x234FD6E8; // translucent accent fill
    public static final int WARN             = 0xFFF2B45E;

    // --- Item-slot surfaces ------------------------------------------------
    public static final int SLOT_BG          = 0xFF151619; // item cell interior
    public static final int SLOT_BORDER      = 0xFF2D2F34; // item cell frame

    private Theme() {}

    /**
     * {@code message} recoloured to an opaque 0xRRGGBB, dropping any alpha the
     * caller baked in from the ARGB constants above so it always renders.
     */
    public static Component colored(Component message, int argb) {
        // For example, ACCENT 0xFF4FD6E8 becomes 0x4FD6E8. The colour sits on an empty parent, so
        // message inherits it unless it sets its own.
        return Component.empty().withColor(argb & 0x00FFFFFF).append(message);
    }
}
