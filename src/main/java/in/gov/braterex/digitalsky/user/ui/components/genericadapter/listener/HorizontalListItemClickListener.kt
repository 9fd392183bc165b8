package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener

import `in`.gov.braterex.digitalsky.user.api.dashboard.UserRole

/**
 * Taps on a dashboard application card: the card itself, its messages and more buttons (with the
 * role the card is shown for), its info icon and its copy icon.
 */
interface HorizontalListItemClickListener<T> : BaseRecyclerListener {
    fun onItemClick(item: T, userRole: UserRole)

    fun onMessageClick(item: T, userRole: UserRole)

    fun onMoreClick(item: T, userRole: UserRole)

    fun onInfoClick(item: T)

    fun onCopyClick(item: T)
}
