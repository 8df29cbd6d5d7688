/*
 * Binds each reward activity's name and description into the shared item_award row; it is open so
 * FreeCommissionAdapter can reuse the binding.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.NewRewardList

open class AwardAdapter(data: MutableList<NewRewardList>) :
    BaseQuickAdapter<NewRewardList, BaseViewHolder>(R.layout.item_award, data) {
    override fun convert(holder: BaseViewHolder, item: NewRewardList) {
        holder.setText(R.id.tv_name, item.activeName).setText(R.id.tv_describe, item.describe)
    }
}
