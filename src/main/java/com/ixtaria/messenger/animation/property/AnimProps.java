package com.ixtaria.messenger.animation.property;

/**
 * Property names passed to ObjectAnimator; each must match a setter on the target, such as "alpha"
 * for setAlpha.
 */
public class AnimProps {

    public static String translationYProp = "translationY";
    public static String translationXProp = "translationX";

    public static String alphaProp = "alpha";

    /**
     * This property will rotate the view left or right, you need to set the speed of rotation by duration
     */
    public static String rotationProp = "rotation";

    /**
     * Similar to rotationProp, but using this property will simulate flipping an object forward or backward like cards
     */
    public static String rotationYProp = "rotationY";
    public static String rotationXProp = "rotationX";

    public static String scaleXProp = "scaleX";
    public static String scaleYProp = "scaleY";

    public static String xProp = "x";
    public static String yProp = "y";

    /**
     * This may seem obvious, but pivotX and pivotY properties define the point on the object
     * that will act as the center when transformation such as rotationX or rotationY will be applied,
     * the default properties pivotX and pivotY are by default in the center of the object
     */
    public static String pivotXProp = "pivotX";
    public static String pivotYProp = "pivotY";

    /**
     * Needs a target that has setBackgroundColor, and usually an ARGB evaluator to animate the
     * colour smoothly.
     */
    public static String backgroundColorProp = "backgroundColor";

    /**
     * Animates View.setClipBounds, which takes a Rect, so it needs a Rect evaluator.
     */
    public static String clipBoundsProp = "clipBounds";
}
