/*
 * Data class grouping a header string with a list of ChipItem.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.baselist

data class GenericFilter(
    val header: String,
    val chipList: List<ChipItem>
)
