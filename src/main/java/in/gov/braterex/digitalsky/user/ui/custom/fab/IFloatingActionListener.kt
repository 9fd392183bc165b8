/*
 * Callback that receives the actionId of whichever menu row was tapped.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.fab

interface IFloatingActionListener {
    fun onActionSelected(actionId: Int)
}
