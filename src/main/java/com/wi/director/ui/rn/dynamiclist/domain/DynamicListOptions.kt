/*
 * Holds up to three selected levels of a dynamic list, and level3 defaults to null when it is left
 * out.
 */
package com.wi.director.ui.rn.dynamiclist.domain

data class DynamicListOptions(
    var level1: String?,
    var level2: String?,
    var level3: String? = null
)
