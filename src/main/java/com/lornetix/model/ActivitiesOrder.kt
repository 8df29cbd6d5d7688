/*
 * Holds one notice message, with every field nullable and defaulted, so an instance can be created
 * empty.
 */
package com.lornetix.model

data class ActivitiesOrder(
    var id: String? = null,
    var noticeTitle: String? = null,//消息标题
    var describe:String?="",
    var noticeContent: String? = null,//消息内容
    var publishTime: String? = null,//创建时间(消息时间)
    var top: String? = null,
    var noticeDriverId: Int? = null,
    var noticeType: String? = null,
    var noticeTypeName: String? = null,
    var isRead:String?=null
)
