package com.c.pie;

/**
 * A segment drawn as a color fill with a short text label on it.
 */
public class LabelSegment {

    protected String text = "";
    protected int color;
    protected int textColor;

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return textColor;
    }
}
