/*
 * Pins CellParams behaviour with JUnit: which fields createDefault sets, how copyFrom differs from
 * mergeFrom, and what the spacing, scale and span setters do. Each test builds fresh params on one
 * shared host, so no test depends on another.
 */
package com.torladex.duckling.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CellParamsTest {

    /**
     * An anonymous LayoutHost is enough because the interface declares nothing.
     */
    private final LayoutHost host = new LayoutHost() { };

    @Test
    public void defaultsSetEveryBoxedFieldButTheWrapFlags() {
        CellParams<String> params = CellParams.createDefault(host);
        // Each edge slot defaults to a different shared constant, and assertSame checks identity,
        // so swapping two defaults fails here.
        assertSame(EdgeStyle.AUTO, params.topEdge);
        assertSame(EdgeStyle.FILL, params.leftEdge);
        assertSame(EdgeStyle.CENTER, params.rightEdge);
        assertSame(EdgeStyle.START, params.bottomEdge);
        assertSame(EdgeStyle.END, params.startEdge);
        assertSame(EdgeStyle.STRETCH, params.endEdge);
        assertSame(EdgeStyle.NONE, params.spacingTop);
        assertSame(EdgeStyle.NONE, params.cornerBottomRight);
        // scaleX defaults to 0, not 1; setScaleToOne is what gives 1.
        assertEquals(0f, params.scaleX, 0f);
        assertEquals(Integer.valueOf(1), params.span);
        // span defaults to 1 while spanY defaults to 0.
        assertEquals(Integer.valueOf(0), params.spanY);
        assertEquals(Integer.valueOf(1), params.priority);
        assertFalse(params.expanded);
        // Only the two wrap flags stay null after createDefault.
        assertNull(params.wrapWidth);
        assertNull(params.wrapHeight);
    }

    @Test
    public void copyOverwritesLayoutFieldsWithNullsAndKeepsTheRest() {
        CellParams<String> params = CellParams.createDefault(host);
        params.index = 3;
        params.marginLeft = 2;
        params.content = "kept";
        CellParams<String> other = new CellParams<>(host);
        other.wrapWidth = true;
        // other is blank apart from wrapWidth, so copyFrom replaces each layout field with other's
        // value, nulls included.
        params.copyFrom(other);
        assertNull(params.topEdge);
        assertNull(params.spacingLeft);
        assertNull(params.scaleX);
        assertNull(params.priority);
        assertTrue(params.wrapWidth);
        // index, marginLeft and content are outside what copyFrom copies, so they keep their
        // values.
        assertEquals(3, params.index);
        assertEquals(2, params.marginLeft, 0f);
        assertEquals("kept", params.getContent());
    }

    @Test
    public void mergeCopiesOnlySetValuesAndTheLastWins() {
        CellParams<String> params = CellParams.createDefault(host);
        CellParams<String> first = new CellParams<>(host);
        first.topEdge = EdgeStyle.NONE;
        first.priority = 5;
        CellParams<String> second = new CellParams<>(host);
        second.priority = 7;
        second.wrapHeight = false;
        // Merges apply in order: first sets topEdge and priority 5, then second replaces priority
        // with 7 and sets wrapHeight. Fields that both leave null keep the defaults, as leftEdge
        // and span show.
        params.mergeFrom(first);
        params.mergeFrom(second);
        // A null source is accepted and changes nothing.
        params.mergeFrom(null);
        assertSame(EdgeStyle.NONE, params.topEdge);
        assertSame(EdgeStyle.FILL, params.leftEdge);
        assertEquals(Integer.valueOf(7), params.priority);
        // wrapHeight was null after createDefault, so false here comes from second: a set false is
        // copied like any other value.
        assertFalse(params.wrapHeight);
        assertEquals(Integer.valueOf(1), params.span);
    }

    @Test
    public void spacingSharesOneFixedEdgeAndRefusesNegatives() {
        CellParams<String> params = CellParams.createDefault(host);
        params.setSpacing(4);
        assertEquals(4, ((EdgeStyle.FixedEdge) params.spacingTop).size, 0f);
        // All four sides share one FixedEdge object, not four equal ones.
        assertSame(params.spacingTop, params.spacingLeft);
        assertSame(params.spacingTop, params.spacingRight);
        assertSame(params.spacingTop, params.spacingBottom);

        // A negative spacing throws before any side is replaced, so the earlier 4 remains.
        assertThrows(IllegalArgumentException.class, () -> params.setSpacing(-1));
        assertEquals(4, ((EdgeStyle.FixedEdge) params.spacingBottom).size, 0f);
    }

    @Test
    public void scaleAndSpanToOneAndUnsetExpandedIsFalse() {
        // Built with the constructor rather than createDefault, so expanded is unset, and
        // isExpanded reads an unset flag as false.
        CellParams<String> params = new CellParams<>(host);
        assertFalse(params.isExpanded());
        params.expanded = true;
        assertTrue(params.isExpanded());
        // Each setter sets both its X and Y field to 1.
        params.setScaleToOne().setSpanToOne();
        assertEquals(1f, params.scaleX, 0f);
        assertEquals(1f, params.scaleY, 0f);
        assertEquals(Integer.valueOf(1), params.spanX);
        assertEquals(Integer.valueOf(1), params.spanY);
    }
}
