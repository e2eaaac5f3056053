// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which can't be had here.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

/**
 * Lays chips out left to right and wraps them into rows; a row whose first item resolves to
 * Gravity.CENTER is centred. All items are laid out at once (chip lists are short).
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private IChildGravityResolver gravityResolver = position -> Gravity.START;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int rowStart = 0;
        int position = 0;
        while (position < state.getItemCount()) {
            // Measure one row: as many items as fit in the width (at least one).
            int rowWidth = 0;
            int rowHeight = 0;
            int end = position;
            while (end < state.getItemCount()) {
                View child = recycler.getViewForPosition(end);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int w = getDecoratedMeasuredWidth(child);
                if (end > position && rowWidth + w > width) {
                    removeAndRecycleView(child, recycler);
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(child));
                end++;
            }
            int left = getPaddingLeft();
            if (gravityResolver.getItemGravity(position) == Gravity.CENTER) {
                left += Math.max(0, (width - rowWidth) / 2);
            }
            for (int i = rowStart; i < rowStart + (end - position); i++) {
                View child = getChildAt(i);
                int w = getDecoratedMeasuredWidth(child);
                layoutDecoratedWithMargins(child, left, top, left + w, top + getDecoratedMeasuredHeight(child));
                left += w;
            }
            rowStart += end - position;
            top += rowHeight;
            position = end;
        }
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        /**
         * The flag is ignored in this stub, so scrolling is never turned off; the library's
         * builder enables or disables scrolling with it.
         */
        public Builder setScrollingEnabled(boolean enabled) {
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        /**
         * The strategy is ignored here, so rows only start at the left or are centred by gravity,
         * while the library uses it to spread a row's spare width.
         */
        public Builder setRowStrategy(int strategy) {
            return this;
        }

        /**
         * Ignored here; in the library it says whether the row strategy also applies to the last
         * row.
         */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
