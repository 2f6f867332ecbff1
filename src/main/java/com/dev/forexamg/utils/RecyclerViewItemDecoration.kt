/*
 * getItemOffsets reserves the drawable's intrinsic height under each item, and onDraw paints the
 * drawable into that gap across the list's padded width.
 */
package com.dev.forexamg.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a divider below every item but the last.
 */
class RecyclerViewItemDecoration(context: Context, drawableRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * The !! makes construction throw if the resource yields no drawable.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, drawableRes)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items, positions 0 to 3 get the gap and position 4 does not. A view with no
        // adapter position (-1) also passes this test and gets the gap.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Loops over attached children rather than adapter items and skips the last child on
        // screen. That child is the list's last item only when the list is scrolled to its end.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Adds the bottom margin so the divider starts below it, filling the gap
            // getItemOffsets reserved.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
