/*
 * Lists the three top-level user kinds that are passed when user registration is launched.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers

enum class MainUserType {
    OPERATOR, MANUFACTURER, PILOT
}
