/*
 * Holds per-cell layout settings: edge, spacing and corner styles, scale, span, expansion,
 * priority and wrap flags, plus margins, padding and content. The boxed and EdgeStyle fields use
 * null to mean "not set", so mergeFrom can lay one set of params over another, while copyFrom
 * replaces them wholesale, nulls included. createDefault builds a fully populated base that merges
 * can start from. Both copy methods touch only the style fields; index, margins, padding,
 * visibility, gravity, order and content are left unchanged.
 */
package com.torladex.duckling.grid;

public class CellParams<T> {

    private final LayoutHost host;

    int index = -1;
    EdgeStyle topEdge, leftEdge, rightEdge, bottomEdge;
    EdgeStyle startEdge, endEdge;
    EdgeStyle spacingTop, spacingLeft, spacingRight, spacingBottom;
    EdgeStyle cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight;
    /**
     * Boxed rather than primitive so null can stand for unset; mergeFrom skips nulls and
     * isExpanded reads a null expanded as false.
     */
    Float scaleX, scaleY;
    Integer span, spanX, spanY;
    Boolean expanded, wrapWidth, wrapHeight;
    Integer priority;
    /**
     * The primitive fields from here down start at 0 or false, and neither copyFrom nor mergeFrom
     * copies them.
     */
    float marginLeft, marginTop, marginRight, marginBottom;
    boolean visible;
    int gravity;
    int order;
    float paddingLeft, paddingTop, paddingRight, paddingBottom;
    T content;

    CellParams(LayoutHost host) {
        this.host = host;
    }

    /**
     * Overwrites each style field with other's value even when that value is null, so copying from
     * a sparsely set instance clears values here; mergeFrom keeps them instead. Unlike mergeFrom,
     * other must not be null.
     */
    void copyFrom(CellParams other) {
        this.topEdge = other.topEdge;
        this.leftEdge = other.leftEdge;
        this.rightEdge = other.rightEdge;
        this.bottomEdge = other.bottomEdge;
        this.startEdge = other.startEdge;
        this.endEdge = other.endEdge;

        this.spacingTop = other.spacingTop;
        this.spacingLeft = other.spacingLeft;
        this.spacingRight = other.spacingRight;
        this.spacingBottom = other.spacingBottom;

        this.cornerTopLeft = other.cornerTopLeft;
        this.cornerTopRight = other.cornerTopRight;
        this.cornerBottomLeft = other.cornerBottomLeft;
        this.cornerBottomRight = other.cornerBottomRight;

        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.span = other.span;
        this.spanX = other.spanX;
        this.spanY = other.spanY;
        this.expanded = other.expanded;
        this.priority = other.priority;
        this.wrapWidth = other.wrapWidth;
        this.wrapHeight = other.wrapHeight;
    }

    // Copies only the values that are set in other.
    void mergeFrom(CellParams other) {
        // A null other leaves this instance unchanged. Repeated merges apply in call order, so the
        // last non-null value wins: merging createDefault (spanX 0) and then a cell with spanX 2
        // ends with 2, while a cell whose spanX is null keeps 0.
        if (other != null) {
            if (other.topEdge != null) {
                this.topEdge = other.topEdge;
            }
            if (other.leftEdge != null) {
                this.leftEdge = other.leftEdge;
            }
            if (other.rightEdge != null) {
                this.rightEdge = other.rightEdge;
            }
            if (other.bottomEdge != null) {
                this.bottomEdge = other.bottomEdge;
            }
            if (other.startEdge != null) {
                this.startEdge = other.startEdge;
            }
            if (other.endEdge != null) {
                this.endEdge = other.endEdge;
            }

            if (other.spacingTop != null) {
                this.spacingTop = other.spacingTop;
            }
            if (other.spacingLeft != null) {
                this.spacingLeft = other.spacingLeft;
            }
            if (other.spacingRight != null) {
                this.spacingRight = other.spacingRight;
            }
            if (other.spacingBottom != null) {
                this.spacingBottom = other.spacingBottom;
            }

            if (other.cornerTopLeft != null) {
                this.cornerTopLeft = other.cornerTopLeft;
            }
            if (other.cornerTopRight != null) {
                this.cornerTopRight = other.cornerTopRight;
            }
            if (other.cornerBottomLeft != null) {
                this.cornerBottomLeft = other.cornerBottomLeft;
            }
            if (other.cornerBottomRight != null) {
                this.cornerBottomRight = other.cornerBottomRight;
            }

            if (other.scaleX != null) {
                this.scaleX = other.scaleX;
            }
            if (other.scaleY != null) {
                this.scaleY = other.scaleY;
            }
            if (other.span != null) {
                this.span = other.span;
            }
            if (other.spanX != null) {
                this.spanX = other.spanX;
            }
            if (other.spanY != null) {
                this.spanY = other.spanY;
            }
            if (other.expanded != null) {
                this.expanded = other.expanded;
            }
            if (other.priority != null) {
                this.priority = other.priority;
            }
            if (other.wrapWidth != null) {
                this.wrapWidth = other.wrapWidth;
            }
            if (other.wrapHeight != null) {
                this.wrapHeight = other.wrapHeight;
            }
        }
    }

    public T getContent() {
        return content;
    }

    public CellParams setSpacing(float space) {
        // Zero is accepted; only a negative value throws, and it throws before any field changes.
        if (space < 0) {
            throw new IllegalArgumentException("space cannot be < 0.");
        }
        // One FixedEdge instance is shared by all four sides.
        EdgeStyle.FixedEdge edge = new EdgeStyle.FixedEdge(space);
        this.spacingTop = edge;
        this.spacingLeft = edge;
        this.spacingRight = edge;
        this.spacingBottom = edge;

        return this;
    }

    /**
     * Overrides the 0 scale that createDefault assigns.
     */
    public CellParams setScaleToOne() {
        scaleX = 1f;
        scaleY = 1f;
        return  this;
    }

    /**
     * Sets only the per-axis spans; span itself is left as it was.
     */
    public CellParams setSpanToOne() {
        spanX = 1;
        spanY = 1;
        return  this;
    }

    public boolean isExpanded() {
        // An instance never merged with defaults has expanded null and so reports false.
        return expanded != null ? expanded : false;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Fills every boxed style field except wrapWidth and wrapHeight, which stay null; visible
     * stays false and margins and padding stay 0.
     */
    static CellParams createDefault(LayoutHost host) {
        CellParams params = new CellParams(host);
        params.topEdge = EdgeStyle.AUTO;
        params.leftEdge = EdgeStyle.FILL;
        params.rightEdge = EdgeStyle.CENTER;
        params.bottomEdge = EdgeStyle.START;
        params.startEdge = EdgeStyle.END;
        params.endEdge = EdgeStyle.STRETCH;

        params.spacingTop = EdgeStyle.NONE;
        params.spacingLeft = EdgeStyle.NONE;
        params.spacingRight = EdgeStyle.NONE;
        params.spacingBottom = EdgeStyle.NONE;

        params.cornerTopLeft = EdgeStyle.NONE;
        params.cornerTopRight = EdgeStyle.NONE;
        params.cornerBottomLeft = EdgeStyle.NONE;
        params.cornerBottomRight = EdgeStyle.NONE;

        // Scale and per-axis span start at 0, while span and priority start at 1.
        params.scaleX = 0f;
        params.scaleY = 0f;
        params.span = 1;
        params.spanX = 0;
        params.spanY = 0;
        params.expanded = false;
        params.priority = 1;
        return params;
    }
}
