/*
 * Data class pairing an item name with its selected flag.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.baselist

data class ChipItem(
    val itemName: String,
    val isSelected: Boolean
)
