package com.c.pie;

/**
 * Letter-avatar segment with fluent setters: a(String) sets the text, b(int) the text color and
 * a(int) the background color.
 */
public class l extends LabelSegment {

    public l a(String text) {
        this.text = text;
        return this;
    }

    public l b(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public l a(int color) {
        this.color = color;
        return this;
    }
}
