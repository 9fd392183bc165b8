package `in`.gov.braterex.digitalsky.user.ui.components.baselist

import `in`.gov.braterex.digitalsky.user.api.dashboard.DashboardStatus

/**
 * class to hold the data of view pager fragments in base view pager
 */

data class ViewPagerData<T>(
    val title: String,
    val itemList: List<T>,
    val status: DashboardStatus? = null,
    val filter: List<GenericFilter>? = null
)
