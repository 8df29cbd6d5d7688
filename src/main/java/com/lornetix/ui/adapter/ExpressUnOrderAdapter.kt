/*
 * Lists unfinished express orders in the item_award row: the start address goes in the name slot
 * and the end address in the description slot.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.OrderInfo

class ExpressUnOrderAdapter(data: MutableList<OrderInfo>) :
    BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_award, data) {
    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        holder.setText(R.id.tv_name, item.startAddress).setText(R.id.tv_describe, item.endAddress)
    }
}
