/*
 * Sets the platform property to an Asha 501 value before the game canvas is made. Checks that the
 * canvas then carries a BACK command instead of a drawn label, and that firing the command returns
 * to the menu.
 */
package unnamed;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

public class NokiaAsha501Test {

    @Test
    public void theCanvasGetsABackCommandInsteadOfDrawingBack() throws Exception {
        start();
        // This is set before Play builds the canvas, and it begins with "Nokia501", so
        // isNokiaAsha501 answers true.
        System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_1");
        press(-6);
        until(() -> GameCanvas.instance != null && current() == GameCanvas.instance);
        GameCanvas game = GameCanvas.instance;
        game.keyPressed(-6);
        Image play = paint(game, 1);
        assertFalse(shows(play, 0x0000ff, 140, 200, 36, 20));
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The command is taken from the emulator's list for the current screen and fired as a
        // user's choice would be.
        Command back = ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
        assertEquals(Command.BACK, back.getCommandType());
        display.commandAction(back, game);
        until(() -> current() == EnjoyFishingMidlet.midlet.mainCanvas);
    }
}
