/*
 * Turns a PreviewDocType into the localized text that an ID-entry field shows, reading every
 * string from the Application injected by Koin. getIDAndUIConfig is the main path. It gets the
 * document's display name from getDocName, formats that name into the label and error templates,
 * adds the helper and hint pair from getIDHelperAndHint, and nests the four strings as UIConfig
 * inside DocumentUIConfig inside SingleDocUploadConfig. getPlaceOfIssueConfig and
 * getVisaTypeConfig build fixed UIConfig values for extra passport and visa fields, and
 * getCardInfoHelper gives one helper line per type. The object keeps no state beyond the injected
 * context, so its methods can be called in any order.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_preview

import android.app.Application
import `in`.gov.braterex.digitalsky.user.R
import org.koin.core.KoinComponent
import org.koin.core.inject

object IDPreviewUtils : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a Koin module that provides Application must
     * be started before any method here runs.
     */
    private val appContext: Application by inject()

    fun getIDAndUIConfig(type: PreviewDocType): SingleDocUploadConfig {

        val docName = getDocName(type)
        // doc_number is a format string that takes the display name as its argument. For PAN, the
        // label is that template filled with the text of R.string.pan.
        val docNumPrompt = appContext.getString(R.string.doc_number, docName)

        // Only the eight ID kinds get real text here. For the other types, helperMsg and hintMsg
        // come out as empty strings.
        val helperAndHint = getIDHelperAndHint(type)
        val docNumError = appContext.getString(R.string.doc_error_msg, docName)

        return SingleDocUploadConfig(
            uiConfig = DocumentUIConfig(
                UIConfig(
                    label = docNumPrompt,
                    errorMsg = docNumError,
                    helperMsg = helperAndHint.first,
                    hintMsg = helperAndHint.second
                )
            )
        )
    }

    /**
     * This when has every constant and no else. Adding a PreviewDocType constant stops this from
     * compiling until the new constant is given a string.
     */
    fun getDocName(type: PreviewDocType) = with(appContext) {
        when (type) {
            PreviewDocType.AADHAAR -> getString(R.string.aadhar)
            PreviewDocType.PAN -> getString(R.string.pan)
            PreviewDocType.GST -> getString(R.string.gst)
            PreviewDocType.CIN -> getString(R.string.cin)
            PreviewDocType.DRIVING_LICENSE -> getString(R.string.driving_license)
            PreviewDocType.INDIAN_PASSPORT -> getString(R.string.indian_passport)
            PreviewDocType.FOREIGN_PASSPORT -> getString(R.string.foreign_passport)
            PreviewDocType.VISA -> getString(R.string.visa)
            PreviewDocType.E_SAHAJ -> getString(R.string.esahaj)
            PreviewDocType.PUBLIC_KEY -> getString(R.string.public_key)
            PreviewDocType.SECURITY_CLEARANCE -> getString(R.string.security_clearance)
            PreviewDocType.EDUCATION_QUALIFICATION -> getString(R.string.educational_qualification)
            PreviewDocType.TENTH_MARK_SHEET -> getString(R.string.tenth_marksheet_text)
            PreviewDocType.AUTHORIZATION_LETTER -> getString(R.string.authorization_letter)
            PreviewDocType.EMPLOYMENT_PROOF -> getString(R.string.employment_proof)
        }
    }

    /**
     * Each call builds a new UIConfig from the resources and caches nothing. The hint string is
     * the same one getVisaTypeConfig uses.
     */
    fun getPlaceOfIssueConfig() = with(appContext) {
        UIConfig(
            label = getString(R.string.lbl_passport_place_of_issue),
            errorMsg = getString(R.string.passport_place_of_issue_error),
            helperMsg = getString(R.string.passport_place_of_issue_number_help),
            hintMsg = getString(R.string.type_your_response)
        )
    }

    fun getVisaTypeConfig() = with(appContext) {
        UIConfig(
            label = getString(R.string.lbl_enter_visa_type),
            errorMsg = getString(R.string.visa_type_error_msg),
            helperMsg = getString(R.string.visa_type_helper_msg),
            hintMsg = getString(R.string.type_your_response)
        )
    }

    /**
     * Returns the helper text first and the hint second. getIDAndUIConfig depends on that order
     * when it maps first to helperMsg and second to hintMsg.
     */
    private fun getIDHelperAndHint(
        docType: PreviewDocType
    ): Pair<String, String> = with(appContext) {
        // E_SAHAJ, PUBLIC_KEY and the five other non-ID types fall to the else and get two empty
        // strings. A newly added enum constant also lands there without any compile error, unlike
        // in getDocName.
        return@with when (docType) {
            PreviewDocType.AADHAAR -> Pair(
                getString(R.string.aadhaar_by_uidai),
                getString(R.string.aadhaar_hint)
            )

            PreviewDocType.PAN -> Pair(
                getString(R.string.permanent_account_number),
                getString(R.string.pan_hint)
            )

            PreviewDocType.GST -> Pair(
                getString(R.string.goods_and_services_tax),
                getString(R.string.gst_hint)
            )

            PreviewDocType.CIN -> Pair(
                getString(R.string.corporate_identification_number),
                getString(R.string.cin_hint)
            )

            PreviewDocType.DRIVING_LICENSE -> Pair(
                getString(R.string.indian_driving_license),
                getString(R.string.dl_hint)
            )

            // Both passports and VISA share general_hint rather than having a hint specific to
            // their format.
            PreviewDocType.INDIAN_PASSPORT -> Pair(
                getString(R.string.indian_passport_number),
                getString(R.string.general_hint)
            )

            PreviewDocType.FOREIGN_PASSPORT -> Pair(
                getString(R.string.foreign_passport_number),
                getString(R.string.general_hint)
            )

            PreviewDocType.VISA -> Pair(
                getString(R.string.visa),
                getString(R.string.general_hint)
            )

            else -> Pair("", "")
        }
    }

    /**
     * For the eight ID kinds, this returns the same helper text as getIDHelperAndHint. For the
     * other seven, it returns the same string as getDocName, so no type maps to an empty string.
     * Like getDocName, it names every constant and has no else.
     */
    fun getCardInfoHelper(type :PreviewDocType): String = with(appContext) {
        return@with when(type) {
            PreviewDocType.AADHAAR -> getString(R.string.aadhaar_by_uidai)
            PreviewDocType.PAN -> getString(R.string.permanent_account_number)
            PreviewDocType.GST -> getString(R.string.goods_and_services_tax)
            PreviewDocType.CIN -> getString(R.string.corporate_identification_number)
            PreviewDocType.DRIVING_LICENSE -> getString(R.string.indian_driving_license)
            PreviewDocType.INDIAN_PASSPORT -> getString(R.string.indian_passport_number)
            PreviewDocType.FOREIGN_PASSPORT -> getString(R.string.foreign_passport_number)
            PreviewDocType.VISA -> getString(R.string.visa)
            PreviewDocType.SECURITY_CLEARANCE -> getString(R.string.security_clearance)
            PreviewDocType.E_SAHAJ -> getString(R.string.esahaj)
            PreviewDocType.PUBLIC_KEY -> getString(R.string.public_key)
            PreviewDocType.EDUCATION_QUALIFICATION -> getString(R.string.educational_qualification)
            PreviewDocType.TENTH_MARK_SHEET -> getString(R.string.tenth_marksheet_text)
            PreviewDocType.AUTHORIZATION_LETTER -> getString(R.string.authorization_letter)
            PreviewDocType.EMPLOYMENT_PROOF -> getString(R.string.employment_proof)
        }
    }
}
