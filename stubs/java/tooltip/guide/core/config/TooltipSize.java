// Stand-in for the tooltip guide library: how wide the tooltip may grow.
package tooltip.guide.core.config;

public enum TooltipSize {MINIMUM, MEDIUM, MAXIMUM}
