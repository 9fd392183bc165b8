/*
 * Holds one company official's details as mutable, nullable pairs, each value beside a K-suffixed
 * field whose text the row binder shows as that value's label.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers

/**
 * As a data class, equality and copy cover every field, labels included; index starts at -1 until
 * it is assigned.
 */
data class CompanyOfficialListDataHolder(
    var index: Int = -1,
    var designation: String? = null,
    var designationK: String? = null,
    var fname: String? = null,
    var fnameK: String? = null,
    var lname: String? = null,
    var lnameK: String? = null,
    var address1: String? = null,
    var address1K: String? = null,
    var address2: String? = null,
    var address2K: String? = null,
    var pincode: String? = null,
    var pincodeK: String? = null,
    var city: String? = null,
    var cityK: String? = null,
    var state: String? = null,
    var stateK: String? = null,
    var country: String? = null,
    var countryK: String? = null,
    var nationality: String? = null,
    var nationalityK: String? = null,
    var mobilenumber: String? = null,
    var mobilenumberK: String? = null,
    var email: String? = null,
    var emailK: String? = null
)
