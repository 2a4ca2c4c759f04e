/*
 * Stand-in for the DiscreteScrollView library, which no registry serves: the orientations the app
 * asks for, each with the RecyclerView constant it lays items out by.
 */
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub has only HORIZONTAL; the library also offers VERTICAL.
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL);

    final int recyclerViewOrientation;

    DSVOrientation(int recyclerViewOrientation) {
        this.recyclerViewOrientation = recyclerViewOrientation;
    }
}
