/*
 * Shows notice titles in item_notification rows.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.ActivitiesOrder

class NotificationAdapter(data: MutableList<ActivitiesOrder>) :
    BaseQuickAdapter<ActivitiesOrder, BaseViewHolder>(R.layout.item_notification, data) {
    init {
        // Registers the row and its close button for the adapter's child click callback, so the
        // screen can tell opening a notice from closing it.
        addChildClickViewIds(R.id.item_notification, R.id.btn_close)
    }

    override fun convert(holder: BaseViewHolder, item: ActivitiesOrder) {
        holder.setText(R.id.tv_title, item.noticeTitle)
    }
}
