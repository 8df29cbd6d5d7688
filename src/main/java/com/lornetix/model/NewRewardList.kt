/*
 * Rows of the reward and invite activity lists; the two types hold the same fields and feed
 * different adapters.
 */
package com.lornetix.model

data class NewRewardList(
    var activeId: String? = null,
    var activeType: String? = null,
    var activeName: String? = null,
    var describe: String? = null
)

data class NewInviteList(
    var activeId: String? = null,
    var activeType: String? = null,
    var activeName: String? = null,
    var describe: String? = null
)
