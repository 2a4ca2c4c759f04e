/*
 * Stand-in for the DiscreteScrollView library, which no registry serves: scales an item down as
 * it moves away from the centre, to the min scale at one item's width and beyond.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    private float minScale = 1f;

    /** position is the item's distance from the centre in item widths: 0 is current. */
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /**
     * This builder sets only the min scale; the library's builder also sets a max scale and the
     * pivots.
     */
    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
