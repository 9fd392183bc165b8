package `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener

/**
 * Taps on the two buttons of a list item.
 */
interface TwoButtonClickListener<T> : BaseRecyclerListener {
    fun onButtonOneClick(item: T)

    fun onButtonTwoClick(item: T)
}
