/*
 * Names layout styles by identity alone: the constants hold no data and equals is not overridden,
 * so code tells them apart by reference, while a FixedEdge is its own style carrying a float size.
 */
package com.torladex.duckling.grid;

/**
 * How a cell's edge, spacing or corner is laid out. The constants are shared instances; a
 * FixedEdge carries a size of its own.
 */
public class EdgeStyle {

    public static final EdgeStyle AUTO = new EdgeStyle();
    public static final EdgeStyle FILL = new EdgeStyle();
    public static final EdgeStyle CENTER = new EdgeStyle();
    public static final EdgeStyle START = new EdgeStyle();
    public static final EdgeStyle END = new EdgeStyle();
    public static final EdgeStyle STRETCH = new EdgeStyle();
    public static final EdgeStyle NONE = new EdgeStyle();

    /**
     * An edge of a fixed size.
     */
    public static class FixedEdge extends EdgeStyle {
        public final float size;

        /**
         * The size is stored as given; the constructor accepts any float, negatives included.
         */
        public FixedEdge(float size) {
            this.size = size;
        }
    }
}
