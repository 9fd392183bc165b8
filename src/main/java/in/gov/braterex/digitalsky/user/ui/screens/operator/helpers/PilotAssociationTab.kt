/*
 * Names three tabs; ordinals run 0 to 2 in declaration order.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

enum class PilotAssociationTab {
    Association,
    Request,
    Rejected
}
