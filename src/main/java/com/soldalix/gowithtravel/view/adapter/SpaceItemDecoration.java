/*
 * Sets grid item offsets so that neighbouring columns are space apart and every row after the
 * first has space above it, with no gap at the outer edges.
 */
package com.soldalix.gowithtravel.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距: 同一行的item之间留space, 行与行之间留space, 最外侧不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // 每列分到相同的宽度: 左边 column * space / spanCount, 右边 space - (column + 1) * space / spanCount
        outRect.left = column * space / spanCount;
        // With space 30 and spanCount 3, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each item loses 20 in width, and each gap between
        // columns adds up to 30.
        outRect.right = space - (column + 1) * space / spanCount;
        // The first row, positions 0 to spanCount-1, gets no top offset.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
