/*
 * Six dashboard roles: manufacturer, operator and pilot, each in two kinds.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

enum class UserType {
    INDIAN_MANUFACTURE, FOREIGN_MANUFACTURE,
    INDIVIDUAL_OPERATOR, COMPANY_OPERATOR,
    INDIAN_PILOT, FOREIGN_PILOT
}
