/*
 * Twelve constants naming a company official's fields: designation, names, address parts,
 * nationality, phone and email.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.operator.registration.helpers

enum class CompanyOfficialDetailKeys {
    COMPANY_DESIGNATION,
    COMPANY_FNAME,
    COMPANY_LNAME,
    COMPANY_ADDRESS1,
    COMPANY_ADDRESS2,
    COMPANY_PINCODE,
    COMPANY_CITY,
    COMPANY_STATE,
    COMPANY_COUNTRY,
    COMPANY_NATIONALITY,
    COMPANY_PHONE,
    COMPANY_EMAIL
}
