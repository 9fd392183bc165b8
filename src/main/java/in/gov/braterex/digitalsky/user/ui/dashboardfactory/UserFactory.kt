/*
 * Maps each UserType constant to a new instance of its User subclass. The when has no else branch,
 * so it must cover every constant of the enum.
 */
package `in`.gov.braterex.digitalsky.user.ui.dashboardfactory

class UserFactory {
    companion object {
        fun getUser(userType: UserType): User {
            return when (userType) {
                UserType.INDIAN_MANUFACTURE -> IndianManufactureUser()
                UserType.FOREIGN_MANUFACTURE -> ForeignManufactureUser()
                UserType.INDIVIDUAL_OPERATOR -> IndividualOperatorUser()
                UserType.COMPANY_OPERATOR -> CompanyOperatorUser()
                UserType.INDIAN_PILOT -> IndianPilotUser()
                UserType.FOREIGN_PILOT -> ForeignPilotUser()
            }
        }
    }
}
