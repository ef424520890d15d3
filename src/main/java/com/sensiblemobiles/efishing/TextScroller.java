package com.sensiblemobiles.efishing;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The help text of the high-score screen, wrapped to its bounds with the default font and
 * scrolled one line at a time.
 */
public final class TextScroller {

    private static final String TEXT = "How to play\n"
            + "Left and right walk; walking right also scores.\n"
            + "Up and down aim the bow.\n"
            + "Hold fire to charge, release it to shoot.\n"
            + "Arrows catch fruit for health, which drains as you play.\n"
            + "A head shot kills the archer; his arrows cost health.\n"
            + "Left soft key pauses, right soft key goes back.\n"
            + "Left soft key or a touch starts play.";
    public int color;
    private int x, y, height, firstLine;
    private Vector lines = new Vector();
    private Font font = Font.getDefaultFont();

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Wraps the text to the width; a word wider than the width stands on a line of its own.
     */
    public void setBounds(int width, int height) {
        this.height = height;
        lines.removeAllElements();
        // Rewrapping can change the line count, so the scroll goes back to the top.
        firstLine = 0;
        String line = "";
        int start = 0;
        // Runs one step past the end, so the last word is flushed as at a newline.
        for (int i = 0; i <= TEXT.length(); i++) {
            if (i == TEXT.length() || TEXT.charAt(i) == ' ' || TEXT.charAt(i) == '\n') {
                String word = TEXT.substring(start, i);
                // Only a non-empty line is broken, so an overlong word starts its own line and
                // stays whole.
                if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = line.length() > 0 ? line + " " + word : word;
                }
                // A newline ends the line however short; two newlines in a row add an empty line.
                if (i == TEXT.length() || TEXT.charAt(i) == '\n') {
                    lines.addElement(line);
                    line = "";
                }
                start = i + 1;
            }
        }
    }

    public void scrollUp() {
        if (firstLine > 0) {
            firstLine--;
        }
    }

    public void scrollDown() {
        // The last line may become the top one, leaving only it shown.
        if (firstLine < lines.size() - 1) {
            firstLine++;
        }
    }

    /**
     * Draws the lines from the first shown one that fit in the bounds.
     */
    public void paint(Graphics g) {
        g.setColor(color);
        g.setFont(font);
        int lineY = y;
        // Only whole lines are drawn; a line that would pass the bottom stops the loop.
        for (int i = firstLine; i < lines.size() && lineY + font.getHeight() <= y + height; i++) {
            g.drawString((String) lines.elementAt(i), x, lineY, Graphics.TOP | Graphics.LEFT);
            lineY += font.getHeight();
        }
    }
}
