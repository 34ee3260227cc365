package com.c.pie;

/**
 * Letter-avatar segment with fluent setters for the text, the text color and the background
 * color.
 */
public class LetterSegment extends LabelSegment {

    public LetterSegment setText(String text) {
        this.text = text;
        return this;
    }

    public LetterSegment setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public LetterSegment setColor(int color) {
        this.color = color;
        return this;
    }
}
