package com.c.pie;

/**
 * Segment shape. The step lives on the shared constant, so setStep affects every holder of that
 * value.
 */
public enum CircleLayout {
    QUARTER_CIRCLE, HALF_CIRCLE, FULL_CIRCLE;

    // Position of the segment within the circle; shared by all users of the constant
    int step;
    public int getStep() {
        return step;
    }
    public CircleLayout setStep(int num) {
        step = num;
        return this;
    }
}
