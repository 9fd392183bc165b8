/*
 * Lists two colour choices, green and blue, as enum constants.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

enum class RightTextColor{
    GREEN_COLOR,
    BLUE_COLOR
}
