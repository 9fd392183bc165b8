/*
 * Contract for a source that supplies an ID number and a set of optional values, and can enable or
 * disable all of its fields at once.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

interface IDatesAndIDHandler {
    fun getIDNumber(): String

    /**
     * Each of these getters returns null unless an implementer overrides it, so implementers
     * supply only the values they hold.
     */
    fun getDateOfIssue(): String? { return null }
    fun getDateOfExpiry(): String? { return null }
    fun getDateOfBirth(): String? { return null }
    fun getPlaceOfIssue(): String? { return null }
    fun getCountryOfIssue(): String? { return null }
    fun getDateOfIncorporation(): String? { return null }
    fun getVisaType(): String? { return null }

    /**
     * Both toggles have no default body, so every implementer must provide them.
     */
    fun enableAllFields()
    fun disableAllFields()
}
