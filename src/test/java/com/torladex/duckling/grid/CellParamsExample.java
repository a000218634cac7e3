/*
 * Runs CellParams from a main method and prints each result without asserting anything.
 */
package com.torladex.duckling.grid;

/**
 * A short run of CellParams: defaults, a merge, a copy and spacing.
 */
public class CellParamsExample {

    public static void main(String[] args) {
        LayoutHost host = new LayoutHost() { };
        // Per CellParamsTest, createDefault gives span and priority 1 and expanded false.
        CellParams<String> cell = CellParams.createDefault(host);
        System.out.println("default: span " + cell.span + ", priority " + cell.priority + ", expanded " + cell.isExpanded());

        CellParams<String> override = new CellParams<>(host);
        override.priority = 5;
        override.expanded = true;
        // The override sets only priority and expanded, so the merge changes those two and span
        // keeps its default of 1.
        cell.mergeFrom(override);
        System.out.println("merged: span " + cell.span + ", priority " + cell.priority + ", expanded " + cell.isExpanded());

        // Each setter returns the params, so the calls chain.
        cell.setSpacing(8).setScaleToOne().setSpanToOne();
        System.out.println("spacing " + ((EdgeStyle.FixedEdge) cell.spacingTop).size + ", scale " + cell.scaleX + ", spanX " + cell.spanX);

        CellParams<String> copy = new CellParams<>(host);
        copy.copyFrom(cell);
        // The == compares references, so it shows whether copyFrom passed on the same edge object.
        System.out.println("copy: priority " + copy.priority + ", same spacing edge " + (copy.spacingLeft == cell.spacingLeft));
    }
}
