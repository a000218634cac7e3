package com.torladex.duckling.grid;

/**
 * The layout that owns a cell's params. CellParams only holds it.
 */
public interface LayoutHost {
}
