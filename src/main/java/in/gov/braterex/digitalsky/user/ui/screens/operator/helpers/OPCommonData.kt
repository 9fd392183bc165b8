/*
 * Holds one global mutable flag; every reader sees the last write.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.helpers

object OPCommonData {
    var isCompanyOperator: Boolean = false
}
