/*
 * Connects the gradient tool screens to JEI. When JEI's runtime appears it is handed to
 * JeiRecipeLookup, and it is reset to null when JEI withdraws it. Two ghost handlers accept block
 * items dropped on the tool and editor screens. Screen handlers report the editor and history
 * panels as each screen's content bounds.
 */
package net.evrevo.betterbuildingtools.gradient.integrations.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.Identifier;
import net.evrevo.betterbuildingtools.client.screen.CustomGradientScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientHistoryScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientToolScreen;
import net.evrevo.betterbuildingtools.hammer.BuildingHammer;

import org.jetbrains.annotations.NotNull;

/**
 * JEI integration for the gradient tool UIs: provides the runtime for recipe lookups, accepts block
 * ghost drops, and declares the panel areas of the editor and history screens.
 */
@JeiPlugin
public class GradientToolJeiPlugin implements IModPlugin {

    /**
     * Returned from getPluginUid as this plugin's identity to JEI.
     */
    private static final Identifier pluginId = BuildingHammer.modLoc("gradient_tool");

    @Override
    public @NotNull Identifier getPluginUid() {
        return pluginId;
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        JeiRecipeLookup.setRuntime(jeiRuntime);
    }

    @Override
    public void onRuntimeUnavailable() {
        // Resetting to null drops the stale runtime so JeiRecipeLookup no longer holds it after
        // JEI tears down.
        JeiRecipeLookup.setRuntime(null);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Each handler is bound to one screen class, so drops on other screens never reach these
        // handlers.
        registration.addGhostIngredientHandler(GradientToolScreen.class, new GradientToolGhostHandler());
        registration.addGhostIngredientHandler(CustomGradientScreen.class, new CustomGradientGhostHandler());

        // Declare the panels of the editor and history screens so the JEI overlay is laid out around them.
        registration.addGuiScreenHandler(CustomGradientScreen.class,
                screen -> panelProperties(screen, CustomGradientScreen.class, screen.getPanelArea()));
        registration.addGuiScreenHandler(GradientHistoryScreen.class,
                screen -> panelProperties(screen, GradientHistoryScreen.class, screen.getPanelArea()));
    }

    /** Panel-area properties for a screen whose content is drawn on a sub-area. */
    private static IGuiProperties panelProperties(Screen screen, Class<? extends Screen> screenClass, Rect2i panel) {
        // The panel rectangle is the one passed in when JEI invoked the handler. Screen width and
        // height, by contrast, are read from the screen's fields on every call.
        return new IGuiProperties() {
            @Override
            public Class<? extends Screen> screenClass() {
                return screenClass;
            }

            @Override
            public int guiLeft() {
                // Left edge and top come from the panel's corner, not from the whole screen, so
                // JEI treats only the panel as occupied.
                return panel.getX();
            }

            @Override
            public int guiTop() {
                return panel.getY();
            }

            @Override
            public int guiXSize() {
                return panel.getWidth();
            }

            @Override
            public int guiYSize() {
                return panel.getHeight();
            }

            @Override
            public int screenWidth() {
                return screen.width;
            }

            @Override
            public int screenHeight() {
                return screen.height;
            }
        };
    }

}
