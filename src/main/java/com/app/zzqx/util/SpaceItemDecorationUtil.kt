/*
 * Builds RecyclerView item decorations that set each cell's offsets from its adapter position and
 * the span count. They assume cells fill columns left to right.
 */
package com.app.zzqx.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

//列表间距
object SpaceItemDecorationUtil {

    /**
     * 网格间距：列与列、行与行之间留 space，外边不留。
     */
    fun getSpaceItemDecoration(spanCount: Int, space: Int): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // A view being removed reports -1 and keeps zero offsets.
                if (position < 0) return
                val column = position % spanCount
                // Splitting space across columns keeps each cell's left plus right equal, e.g. 3
                // columns with space 30: column 0 gets 0/20, column 1 gets 10/10, column 2 gets
                // 20/0.
                outRect.left = column * space / spanCount
                outRect.right = space - (column + 1) * space / spanCount
                if (position >= spanCount) outRect.top = space
            }
        }
    }

    /**
     * 网格间距：四周也留 space。
     */
    fun getSpaceItemDecoration2(spanCount: Int, space: Int): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position < 0) return
                val column = position % spanCount
                // Outer edges are spaced too, e.g. 3 columns with space 30: column 0 gets 30/10,
                // column 1 gets 20/20, column 2 gets 10/30.
                outRect.left = space - column * space / spanCount
                outRect.right = (column + 1) * space / spanCount
                if (position < spanCount) outRect.top = space
                outRect.bottom = space
            }
        }
    }

    /**
     * 每个格子四周各留 space 的一半。
     */
    fun getGridItemDecoration(space: Int): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Neighbouring cells each add half, so the gaps between them total space while
                // outer edges get half. An odd space loses one pixel to integer division.
                outRect.set(space / 2, space / 2, space / 2, space / 2)
            }
        }
    }
}
