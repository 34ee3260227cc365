package com.rd.draw.data;

/** The direction the indicator's dots are laid out in. */
public enum Orientation {HORIZONTAL, VERTICAL}
