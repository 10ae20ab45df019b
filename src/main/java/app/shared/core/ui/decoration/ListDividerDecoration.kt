/*
 * Reserves space after each row except the adapter's last and paints the platform's bright
 * horizontal divider drawable in it, below the row in a vertical list or to its right otherwise.
 * getItemOffsets and onDraw share isLast, so after the final row no space is left and nothing is
 * drawn.
 */
package app.shared.core.ui.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider between the rows of a list, in the given orientation, but not after the last
 * row of the adapter.
 */
class ListDividerDecoration(
    private val adapter: RecyclerView.Adapter<*>,
    orientation: Int,
    resources: Resources
) : RecyclerView.ItemDecoration() {

    private val vertical = orientation == DividerItemDecoration.VERTICAL

    private val divider: Drawable = resources.getDrawable(android.R.drawable.divider_horizontal_bright, null)

    /**
     * A row counts as last at or past the final adapter position: with 5 items, position 4 gets
     * neither space nor divider.
     */
    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) >= adapter.itemCount - 1

    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) {
            outRect.setEmpty()
        } else if (vertical) {
            // The gap equals the drawable's intrinsic height, the same height onDraw paints below
            // the row.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) {
                continue
            }
            if (vertical) {
                // Spans the list's width inside its left and right padding, starting at the row's
                // bottom edge, inside the gap getItemOffsets left.
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight,
                    child.bottom + divider.intrinsicHeight)
            } else {
                // Spans the list's height inside its top and bottom padding, starting at the row's
                // right edge.
                divider.setBounds(child.right, parent.paddingTop, child.right + divider.intrinsicWidth,
                    parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
