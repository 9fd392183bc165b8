/*
 * Lists the account kinds, each with a role code string, for example INDIVIDUAL_OPERATOR with
 * "IND_OPE".
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers

enum class UserAccountType(val role : String) {
    INDIVIDUAL_OPERATOR("IND_OPE"),
    COMPANY_OPERATOR("ORG_OPE"),
    INDIAN_MANUFACTURER("INDIAN_MFR"),
    FOREIGN_MANUFACTURER("FOREIGN_MFR"),
    INDIAN_PILOT("INDIAN_PIL"),
    FOREIGN_PILOT("FOREIGN_PIL")
}
