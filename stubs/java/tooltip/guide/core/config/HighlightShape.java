// Stand-in for the tooltip guide library: the shape of the highlight around the target.
package tooltip.guide.core.config;

public enum HighlightShape {RECTANGLE, CIRCLE}
