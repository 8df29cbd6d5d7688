/*
 * Free-commission activity list, with rows bound exactly as AwardAdapter binds them.
 */
package com.lornetix.ui.adapter

import com.lornetix.model.NewRewardList

class FreeCommissionAdapter(data: MutableList<NewRewardList>) : AwardAdapter(data)
