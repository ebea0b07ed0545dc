package net.evrevo.betterbuildingtools.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

/**
 * Extension of {@link ThemedButton} that triggers a separate callback on
 * right-click, useful for buttons with forward/backward semantics (prev/next,
 * step / sub-step). Left-click runs the base {@code onPress}.
 */
public class DirectionalButton extends ThemedButton {

    private final Button.OnPress onBackward;

    public DirectionalButton(int x, int y, int width, int height,
                             Component message, Button.OnPress onForward, Button.OnPress onBackward) {
        super(x, y, width, height, message, onForward);
        this.onBackward = onBackward;
    }

    @Override
    protected boolean isValidClickButton(MouseButtonInfo buttonInfo) {
        // Button 1 is accepted as well, so right clicks reach onClick.
        return buttonInfo.button() == 0 || buttonInfo.button() == 1;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 1) {
            // The button passes itself to onBackward. Any other accepted click runs the onForward
            // callback given to super.
            this.onBackward.onPress(this);
        } else {
            this.onPress(event);
        }
    }
}
