// Stand-in for the tooltip guide library: on which side of the target the tooltip shows.
package tooltip.guide.core.config;

public enum TooltipGravity {LEFT, TOP, RIGHT, BOTTOM}
