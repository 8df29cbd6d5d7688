/*
 * Body of the driver status POST; Gson leaves out fields that are null.
 */
package com.lornetix.model.params

data class DriverParams(
    var status: Int? = null,
    var location: String? = null,
    var address: String? = null,
    var paramsCertifyId: String? = null,
    var metaInfoStr: String? = null
)
