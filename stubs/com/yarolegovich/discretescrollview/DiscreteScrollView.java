/*
 * Stand-in for the DiscreteScrollView library, which no registry serves: a RecyclerView that keeps
 * one item current and centred, scales the others through its transformer, settles each swipe on
 * an item, and tells its listeners whenever the current item changes.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayoutManager layoutManager;
    private ScaleTransformer transformer;
    private int current = NO_POSITION;
    private boolean notifyOnLayout;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library lays items out with its own layout manager and rejects any other set through
        // setLayoutManager; this stub uses a plain LinearLayoutManager with a PagerSnapHelper and
        // does not override setLayoutManager.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerViewOrientation);
    }

    /** A settle takes the snap helper's own time here. */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        current = 0;
        notifyOnLayout = true;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        current = position;
        notifyOnLayout = true;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        // Side padding as wide as the space beside one item lets the first and last be centred.
        int side = (getWidth() - getChildAt(0).getWidth()) / 2;
        if (side != getPaddingLeft()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            layoutManager.scrollToPosition(Math.max(current, 0));
            super.onLayout(changed, l, t, r, b);
        }
        transformItems();
        if (notifyOnLayout) {
            notifyOnLayout = false;
            notifyCurrentItem();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View centred = state == SCROLL_STATE_IDLE ? snapHelper.findSnapView(layoutManager) : null;
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position != NO_POSITION && position != current) {
            current = position;
            notifyCurrentItem();
        }
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = (child.getLeft() + child.getRight() - getWidth()) / 2f;
            transformer.transformItem(child, offset / child.getWidth());
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        ViewHolder holder = findViewHolderForAdapterPosition(current);
        for (OnItemChangedListener listener : listeners) {
            listener.onCurrentItemChanged(holder, current);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
