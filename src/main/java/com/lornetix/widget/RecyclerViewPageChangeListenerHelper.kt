/*
 * Forwards every scroll callback of a RecyclerView to an OnPageChangeListener. When scrolling
 * comes to rest, it asks the SnapHelper which item view it snaps to and reports that view's
 * adapter position as the selected page, but only when it differs from the page reported last.
 */
package com.lornetix.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells the listener which page the snap helper settled on once the list stops scrolling.
 */
class RecyclerViewPageChangeListenerHelper(
    private val snapHelper: SnapHelper,
    private val listener: OnPageChangeListener
) : RecyclerView.OnScrollListener() {
    /**
     * Last page reported. It starts at NO_POSITION, so the first page the list settles on is
     * always reported.
     */
    private var position = RecyclerView.NO_POSITION

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = listener.onScrolled(recyclerView, dx, dy)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener.onScrollStateChanged(recyclerView, newState)
        // The listener has already had the state change by this point. A missing layout manager, a
        // state other than idle, or no snap view all return early and leave the stored page
        // unchanged.
        val layoutManager = recyclerView.layoutManager ?: return
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val page = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return
        // Settling again on the same page, for example after a small drag that snaps back, gives
        // no second onPageSelected.
        if (page != position) {
            position = page
            listener.onPageSelected(page)
        }
    }
}
