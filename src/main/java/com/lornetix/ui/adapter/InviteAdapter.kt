/*
 * Binds invite activity names and descriptions into item_award rows, the same way AwardAdapter
 * binds reward activities.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.NewInviteList

class InviteAdapter(data: MutableList<NewInviteList>) :
    BaseQuickAdapter<NewInviteList, BaseViewHolder>(R.layout.item_award, data) {
    override fun convert(holder: BaseViewHolder, item: NewInviteList) {
        holder.setText(R.id.tv_name, item.activeName).setText(R.id.tv_describe, item.describe)
    }
}
