/*
 * Draws one dot per list item, in the given colour resource at the selected position and grey
 * elsewhere.
 */
package com.lornetix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.NewRewardList

class TabBottomAdapter(data: MutableList<NewRewardList>, private val colorRes: Int) :
    BaseQuickAdapter<NewRewardList, BaseViewHolder>(R.layout.item_tab_bottom, data) {
    private var selected = 0

    /**
     * Only stores the position; rows repaint after the adapter is notified. With selected set to
     * 2, the third dot gets colorRes.
     */
    fun setSelected(position: Int) {
        selected = position
    }

    override fun convert(holder: BaseViewHolder, item: NewRewardList) {
        // Comparing against layoutPosition colours the dot by its current place in the list.
        val color = if (holder.layoutPosition == selected) colorRes else R.color.grey
        holder.setBackgroundColor(R.id.dot, ContextCompat.getColor(context, color))
    }
}
