/*
 * Builds the labels, helper texts, hints and input rules that a single-document upload screen
 * shows for each SingleDocUploadType, and maps each type to the document type sent to the API.
 * getIDAndUIConfig is the main entry point: it takes a display name from getDocName, helper and
 * hint from getIDHelperAndHint, and a signing note from getDigitallySignedDocHelperMsg, then packs
 * them with getIDNumberConfig's field rules into one SingleDocUploadConfig. Most strings come from
 * the Koin-injected appContext, so Koin must already be started when the first of these methods
 * runs. getDigitallySignedDocHelperMsg instead reads DigitalSkyApp.appContext and the current user
 * type on every call.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_upload

import android.app.Application

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.constants.AADHAAR_NUMBER_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.CIN_NUMBER_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.FOREIGN_PASSPORT_MAX_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.FOREIGN_PASSPORT_MIN_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.GENERAL_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.constants.GENERAL_MIN_CHARS
import `in`.gov.braterex.digitalsky.user.constants.GST_NUMBER_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.INDIAN_PASSPORT_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PAN_NUMBER_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.VISA_MAX_LENGTH
import `in`.gov.braterex.digitalsky.user.constants.VISA_MIN_LENGTH
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.AppUtils

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Stateless singleton apart from the injected context; implementing KoinComponent is what lets it
 * call inject() without a constructor.
 */
object SingleDocUploadUtils : KoinComponent {

    /**
     * Koin's inject() is lazy, so the Application is resolved on the first read of this property,
     * not when the object is created.
     */
    private val appContext: Application by inject()

    /**
     * Has no else branch, so every SingleDocUploadType needs its own case here, and adding a
     * constant breaks compilation until it is mapped. The resource passed to ApiUtils is not
     * always the one used for the display name; TRAINING_CERTIFICATE, for example, uses
     * training_certificate here but certificate_copy in getDocName.
     */
    fun getIDTypeForUpload(type: SingleDocUploadType) = when (type) {
        SingleDocUploadType.AADHAAR -> ApiUtils.getDocTypeForUpload(R.string.aadhar)
        SingleDocUploadType.PAN -> ApiUtils.getDocTypeForUpload(R.string.pan)
        SingleDocUploadType.GST -> ApiUtils.getDocTypeForUpload(R.string.gst)
        SingleDocUploadType.CIN -> ApiUtils.getDocTypeForUpload(R.string.cin)
        SingleDocUploadType.E_SAHAJ -> ApiUtils.getDocTypeForUpload(R.string.esahaj)
        SingleDocUploadType.DRIVING_LICENSE -> ApiUtils.getDocTypeForUpload(R.string.driving_license)
        SingleDocUploadType.INDIAN_PASSPORT -> ApiUtils.getDocTypeForUpload(R.string.indian_passport)
        SingleDocUploadType.FOREIGN_PASSPORT -> ApiUtils.getDocTypeForUpload(R.string.foreign_passport)
        SingleDocUploadType.VISA -> ApiUtils.getDocTypeForUpload(R.string.visa)
        SingleDocUploadType.PUBLIC_KEY -> ApiUtils.getDocTypeForUpload(R.string.public_key)
        SingleDocUploadType.SECURITY_CLEARANCE -> ApiUtils.getDocTypeForUpload(R.string.security_clearance)
        SingleDocUploadType.EDUCATION_QUALIFICATION -> ApiUtils.getDocTypeForUpload(R.string.educational_qualification)
        SingleDocUploadType.EMPLOYMENT_PROOF -> ApiUtils.getDocTypeForUpload(R.string.employment_proof)
        SingleDocUploadType.TRAINING_CERTIFICATE -> ApiUtils.getDocTypeForUpload(R.string.training_certificate)
        SingleDocUploadType.TRAINING_LOGS -> ApiUtils.getDocTypeForUpload(R.string.flight_training_logs)
        SingleDocUploadType.TENTH_MARKSHEET -> ApiUtils.getDocTypeForUpload(R.string.tenth_marksheet)
        // uin
        SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT -> ApiUtils.getDocTypeForUpload(R.string.rpa_purchase_receipt)
        // Imported purchase receipts map to the upload_sales_deed resource for the API, while
        // getDocName labels them with purchase_receipt, the same as local receipts.
        SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT -> ApiUtils.getDocTypeForUpload(R.string.upload_sales_deed)
        SingleDocUploadType.UIN_RPA_LOCAL_RPA_RECEIPT -> ApiUtils.getDocTypeForUpload(R.string.local_rpa_payment_receipt)
        //uaop card
        SingleDocUploadType.UAOP_SOP -> ApiUtils.getDocTypeForUpload(R.string.sop_doc_label)
        SingleDocUploadType.UAOP_INSURANCE -> ApiUtils.getDocTypeForUpload(R.string.insurance_doc_label)
        SingleDocUploadType.UAOP_PROPERTYOWNER -> ApiUtils.getDocTypeForUpload(R.string.owner_permission_upload)
        SingleDocUploadType.UAOP_BCAS -> ApiUtils.getDocTypeForUpload(R.string.bcas_doc_label)
        SingleDocUploadType.UAOP_FEES -> ApiUtils.getDocTypeForUpload(R.string.uaop_payment_receipt)

        SingleDocUploadType.UIN_PAYMENT_FEES -> ApiUtils.getDocTypeForUpload(R.string.uin_fees)
        SingleDocUploadType.AUTHORIZATION_LETTER -> ApiUtils.getDocTypeForUpload(R.string.letter_of_authority)
        SingleDocUploadType.FLIGHT_PLAN_PAYMENT_RECEIPT -> ApiUtils.getDocTypeForUpload(R.string.payment_receipt)
        SingleDocUploadType.FLIGHT_LOGS -> ApiUtils.getDocTypeForUpload(R.string.flight_logs)
    }

    /**
     * Formats a helper message in two steps: first a signing note chosen by the logged-in account
     * type, then a template chosen by helperMsgType with that note filled in. docName is used only
     * by the COMMON and CSV templates, so UAOP callers can leave it at its empty default.
     */
    fun getDigitallySignedDocHelperMsg(
        helperMsgType: DigitallySignedHelperTextType,
        docName: String = ""
    ): String {
        // Read on each call rather than cached, so the note follows whichever account type is
        // current when the message is built.
        val userType = AppUtils.getUserType()    //get user type
        //get msg based on account type for signed doc
        val signedDocMsg = when (userType) {
            // These three account types get the full_stop resource in the slot where the other
            // types get the digital-signature requirement. Because this when has no else, these
            // six constants cover every UserAccountType.
            UserAccountType.INDIVIDUAL_OPERATOR, UserAccountType.INDIAN_PILOT, UserAccountType.FOREIGN_PILOT -> {
                DigitalSkyApp.appContext.getString(R.string.full_stop)
            }
            UserAccountType.COMPANY_OPERATOR, UserAccountType.INDIAN_MANUFACTURER, UserAccountType.FOREIGN_MANUFACTURER -> {
                DigitalSkyApp.appContext.getString(R.string.document_should_be_digitally_signed)
            }
        }
        // Exhaustive over DigitallySignedHelperTextType. COMMON and CSV pass docName as the first
        // format argument and the signing note as the second; each UAOP template takes the note as
        // its only argument.
        return when (helperMsgType) {
            DigitallySignedHelperTextType.COMMON -> {
                DigitalSkyApp.appContext.getString(
                    R.string.digitally_signed_doc_helper_msg, docName, signedDocMsg
                )
            }
            DigitallySignedHelperTextType.CSV -> {
                DigitalSkyApp.appContext.getString(
                    R.string.digitally_signed_csv_doc_helper_msg, docName, signedDocMsg
                )
            }
            // The four UAOP branches ignore docName entirely, so their wording is fixed apart from
            // the signing note.
            DigitallySignedHelperTextType.UAOP_INSURANCE -> {
                DigitalSkyApp.appContext.getString(
                    R.string.pdf_digitally_signed,signedDocMsg
                )
            }
            DigitallySignedHelperTextType.UAOP_PROPERTYOWNER -> {
                DigitalSkyApp.appContext.getString(
                    R.string.property_doc_helper,signedDocMsg
                )
            }
            DigitallySignedHelperTextType.UAOP_BCAS -> {
                DigitalSkyApp.appContext.getString(
                    R.string.bcas_doc_helper,signedDocMsg
                )
            }

            DigitallySignedHelperTextType.UAOP_SOP -> {
                DigitalSkyApp.appContext.getString(
                    R.string.sop_doc_helper,signedDocMsg
                )
            }
        }
    }

    /**
     * Example: PAN with "text/csv" gives docName from R.string.pan, a title and error with that
     * name filled in, the PAN helper and hint, the CSV signing message, and a fixed-length PAN
     * input rule.
     */
    fun getIDAndUIConfig(type: SingleDocUploadType, contentType: String): SingleDocUploadConfig {
        val docName = getDocName(type)
        val title = appContext.getString(R.string.what_is_the_doc_number, docName)
        // For any type other than the eight ID types, both helper and hint come back as empty
        // strings.
        val (helper, hint) = getIDHelperAndHint(type)
        val error = appContext.getString(R.string.doc_error_msg, docName)
        // COMMON is the default and is computed every time, even when a branch below then replaces
        // it.
        var docHelperMsg =
            getDigitallySignedDocHelperMsg(DigitallySignedHelperTextType.COMMON, docName)
        //doc helper msg for csv, certificate and zip
        when {
            // These are exact, case-sensitive string matches; any other value, such as
            // "application/pdf" or a MIME type with parameters, keeps the COMMON message.
            contentType == "text/csv" -> {
                docHelperMsg = getDigitallySignedDocHelperMsg(
                    DigitallySignedHelperTextType.CSV,
                    docName
                )
            }
            // The certificate and zip messages do not go through getDigitallySignedDocHelperMsg,
            // so they carry no account-based signing note.
            contentType == "application/x-x509-ca-cert" -> {
                docHelperMsg = appContext.getString(R.string.certificate_helper_msg, docName)
            }
            contentType == "application/zip" -> {
                docHelperMsg = appContext.getString(R.string.flight_logs_helper_msg, docName)
            }
        }
        // The UIConfig arguments are positional and match its label, errorMsg, helperMsg, hintMsg
        // order as named in getPlaceOfIssueConfig; swapping them would show the error text as the
        // title.
        val uiConfig = DocumentUIConfig(
            UIConfig(
                title,
                error,
                helper,
                hint
            ),
            docHelperMsg
        )
        // The input rule comes from the public getIDNumberConfig, so the rule returned here and
        // the one a direct caller gets are the same.
        return SingleDocUploadConfig(getIDNumberConfig(type), uiConfig)
    }

    /**
     * Fixed-length IDs (Aadhaar, PAN, GST, CIN, Indian passport) set min_chars equal to max_chars,
     * so only that exact length passes. Driving license, foreign passport and visa take a range.
     * The type field stores the INPUT_TYPE constant's name as a string. Unlike the other mappers
     * this has an else, so any type not listed, including newly added ones, silently gets the
     * generic alphanumeric config.
     */
    fun getIDNumberConfig(type: SingleDocUploadType) = when (type) {
        SingleDocUploadType.AADHAAR -> EditTextConfig(
            min_chars = AADHAAR_NUMBER_LENGTH,
            max_chars = AADHAAR_NUMBER_LENGTH,
            name = appContext.getString(R.string.aadhar),
            type = INPUT_TYPE.NUMBER.name
        )
        SingleDocUploadType.PAN -> EditTextConfig(
            min_chars = PAN_NUMBER_LENGTH,
            max_chars = PAN_NUMBER_LENGTH,
            name = appContext.getString(R.string.pan),
            type = INPUT_TYPE.PAN.name
        )
        SingleDocUploadType.GST -> EditTextConfig(
            min_chars = GST_NUMBER_LENGTH,
            max_chars = GST_NUMBER_LENGTH,
            name = appContext.getString(R.string.gst),
            type = INPUT_TYPE.GSTIN.name
        )
        SingleDocUploadType.CIN -> EditTextConfig(
            min_chars = CIN_NUMBER_LENGTH,
            max_chars = CIN_NUMBER_LENGTH,
            name = appContext.getString(R.string.cin),
            type = INPUT_TYPE.CIN.name
        )
        SingleDocUploadType.DRIVING_LICENSE -> EditTextConfig(
            min_chars = GENERAL_MIN_CHARS,
            max_chars = GENERAL_MAX_CHARS,
            name = appContext.getString(R.string.driving_license),
            type = INPUT_TYPE.TEXT.name
        )
        // Both passport types share the passport name, but the Indian one is restricted to letters
        // and digits at one length, while the foreign one uses general text within a min–max
        // range.
        SingleDocUploadType.INDIAN_PASSPORT -> EditTextConfig(
            min_chars = INDIAN_PASSPORT_LENGTH,
            max_chars = INDIAN_PASSPORT_LENGTH,
            name = appContext.getString(R.string.passport),
            type = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name
        )
        SingleDocUploadType.FOREIGN_PASSPORT -> EditTextConfig(
            min_chars = FOREIGN_PASSPORT_MIN_LENGTH,
            max_chars = FOREIGN_PASSPORT_MAX_LENGTH,
            name = appContext.getString(R.string.passport),
            type = INPUT_TYPE.TEXT.name
        )
        SingleDocUploadType.VISA -> EditTextConfig(
            min_chars = VISA_MIN_LENGTH,
            max_chars = VISA_MAX_LENGTH,
            name = appContext.getString(R.string.visa),
            type = INPUT_TYPE.TEXT.name
        )
        else -> EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name)
    }

    /**
     * Exhaustive with no else, so new types need a name here too. The result is substituted into
     * the title, the error message and the document helper message, so changing a resource here
     * changes all three.
     */
    private fun getDocName(type: SingleDocUploadType) = when (type) {
        SingleDocUploadType.AADHAAR -> appContext.getString(R.string.aadhar)
        SingleDocUploadType.PAN -> appContext.getString(R.string.pan)
        SingleDocUploadType.GST -> appContext.getString(R.string.gst)
        SingleDocUploadType.CIN -> appContext.getString(R.string.cin)
        SingleDocUploadType.DRIVING_LICENSE -> appContext.getString(R.string.driving_license)
        // Indian and foreign passports share the same display name; the two are only told apart by
        // their helper text and input rules.
        SingleDocUploadType.INDIAN_PASSPORT -> appContext.getString(R.string.passport)
        SingleDocUploadType.FOREIGN_PASSPORT -> appContext.getString(R.string.passport)
        SingleDocUploadType.VISA -> appContext.getString(R.string.visa)
        SingleDocUploadType.E_SAHAJ -> appContext.getString(R.string.esahaj)
        SingleDocUploadType.PUBLIC_KEY -> appContext.getString(R.string.public_key)
        SingleDocUploadType.SECURITY_CLEARANCE -> appContext.getString(R.string.security_clearance)
        SingleDocUploadType.EDUCATION_QUALIFICATION -> appContext.getString(R.string.educational_qualification)
        SingleDocUploadType.EMPLOYMENT_PROOF -> appContext.getString(R.string.employment_proof)
        // The display name comes from certificate_copy, not the training_certificate resource used
        // for the API type and the card helper.
        SingleDocUploadType.TRAINING_CERTIFICATE -> appContext.getString(R.string.certificate_copy)
        SingleDocUploadType.TRAINING_LOGS -> appContext.getString(R.string.flight_training_logs)
        SingleDocUploadType.TENTH_MARKSHEET -> appContext.getString(R.string.xth_marksheet)
        SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT -> appContext.getString(R.string.purchase_receipt)
        SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT -> appContext.getString(R.string.purchase_receipt)
        SingleDocUploadType.UIN_RPA_LOCAL_RPA_RECEIPT -> appContext.getString(R.string.local_rpa_payment_receipt)

        SingleDocUploadType.UAOP_SOP -> appContext.getString(R.string.sop_doc_label)
        SingleDocUploadType.UAOP_INSURANCE -> appContext.getString(R.string.insurance_doc_label)
        // Uses owner_permission for the name, while the API type and card helper use
        // owner_permission_upload.
        SingleDocUploadType.UAOP_PROPERTYOWNER -> appContext.getString(R.string.owner_permission)
        SingleDocUploadType.UAOP_BCAS -> appContext.getString(R.string.bcas_doc)

        SingleDocUploadType.UAOP_FEES -> appContext.getString(R.string.uaop_payment_receipt)
        SingleDocUploadType.UIN_PAYMENT_FEES -> appContext.getString(R.string.uin_fees)
        SingleDocUploadType.AUTHORIZATION_LETTER -> appContext.getString(R.string.letter_of_authority)
        SingleDocUploadType.FLIGHT_PLAN_PAYMENT_RECEIPT -> appContext.getString(R.string.payment_receipt)
        SingleDocUploadType.FLIGHT_LOGS -> appContext.getString(R.string.flight_logs)
    }

    /**
     * Returns the pair as (helper, hint), and getIDAndUIConfig unpacks it in that order. The
     * passports and the visa share general_hint, and every type without an ID number falls through
     * to a pair of empty strings.
     */
    private fun getIDHelperAndHint(type: SingleDocUploadType) = when (type) {
        SingleDocUploadType.AADHAAR -> Pair(
            appContext.getString(R.string.aadhaar_by_uidai),
            appContext.getString(R.string.aadhaar_hint)
        )
        SingleDocUploadType.PAN -> Pair(
            appContext.getString(R.string.permanent_account_number),
            appContext.getString(R.string.pan_hint)
        )
        SingleDocUploadType.GST -> Pair(
            appContext.getString(R.string.goods_and_services_tax),
            appContext.getString(R.string.gst_hint)
        )
        SingleDocUploadType.CIN -> Pair(
            appContext.getString(R.string.corporate_identification_number),
            appContext.getString(R.string.cin_hint)
        )
        SingleDocUploadType.DRIVING_LICENSE -> Pair(
            appContext.getString(R.string.indian_driving_license),
            appContext.getString(R.string.dl_hint)
        )
        SingleDocUploadType.INDIAN_PASSPORT -> Pair(
            appContext.getString(R.string.indian_passport_number),
            appContext.getString(R.string.general_hint)
        )
        SingleDocUploadType.FOREIGN_PASSPORT -> Pair(
            appContext.getString(R.string.foreign_passport_number),
            appContext.getString(R.string.general_hint)
        )
        SingleDocUploadType.VISA -> Pair(
            appContext.getString(R.string.visa),
            appContext.getString(R.string.general_hint)
        )
        else -> Pair("", "")
    }

    /**
     * Exhaustive mapping to a card helper text, separate from getIDAndUIConfig. For most ID types
     * it returns the same resource as the helper in getIDHelperAndHint, but the foreign passport
     * and visa use their own helper-text resources here.
     */
    fun getCardInfoHelper(type: SingleDocUploadType) = when (type) {
        SingleDocUploadType.AADHAAR -> appContext.getString(R.string.aadhaar_by_uidai)
        SingleDocUploadType.PAN -> appContext.getString(R.string.permanent_account_number)
        SingleDocUploadType.GST -> appContext.getString(R.string.goods_and_services_tax)
        SingleDocUploadType.CIN -> appContext.getString(R.string.corporate_identification_number)
        SingleDocUploadType.DRIVING_LICENSE -> appContext.getString(R.string.indian_driving_license)
        SingleDocUploadType.INDIAN_PASSPORT -> appContext.getString(R.string.indian_passport_number)
        SingleDocUploadType.FOREIGN_PASSPORT -> appContext.getString(R.string.foreign_passport_helper_text)
        SingleDocUploadType.VISA -> appContext.getString(R.string.indian_visa_helper_text)
        // SECURITY_CLEARANCE and E_SAHAJ both resolve to security_info_dialog_msg, so editing that
        // resource changes the helper for both.
        SingleDocUploadType.SECURITY_CLEARANCE -> appContext.getString(R.string.security_info_dialog_msg)
        SingleDocUploadType.E_SAHAJ -> appContext.getString(R.string.security_info_dialog_msg)
        SingleDocUploadType.TRAINING_CERTIFICATE -> appContext.getString(R.string.training_certificate)
        SingleDocUploadType.TRAINING_LOGS -> appContext.getString(R.string.training_logs)
        SingleDocUploadType.PUBLIC_KEY -> appContext.getString(R.string.public_key_upload_helper)
        SingleDocUploadType.EDUCATION_QUALIFICATION -> appContext.getString(R.string.educational_qualification_helper_text)
        SingleDocUploadType.EMPLOYMENT_PROOF -> appContext.getString(R.string.employment_proof_helper_text)
        SingleDocUploadType.TENTH_MARKSHEET -> appContext.getString(R.string.tenth_marksheet)
        SingleDocUploadType.UIN_RPA_STEP1_LOCAL_RECEIPT -> appContext.getString(R.string.purchase_receipt)
        SingleDocUploadType.UIN_RPA_STEP1_IMPORTED_RECEIPT -> appContext.getString(R.string.purchase_receipt)
        SingleDocUploadType.UIN_RPA_LOCAL_RPA_RECEIPT -> appContext.getString(R.string.local_rpa_payment_receipt)

        SingleDocUploadType.UAOP_SOP -> appContext.getString(R.string.sop_doc_label)
        SingleDocUploadType.UAOP_INSURANCE -> appContext.getString(R.string.insurance_doc_label)
        SingleDocUploadType.UAOP_PROPERTYOWNER -> appContext.getString(R.string.owner_permission_upload)
        SingleDocUploadType.UAOP_BCAS -> appContext.getString(R.string.bcas_doc_label)

        SingleDocUploadType.UAOP_FEES -> appContext.getString(R.string.uaop_payment_receipt)
        SingleDocUploadType.UIN_PAYMENT_FEES -> appContext.getString(R.string.uin_fees)
        // The authorization letter uses what_letter_authority here, unlike the letter_of_authority
        // resource used for its name and API type.
        SingleDocUploadType.AUTHORIZATION_LETTER -> appContext.getString(R.string.what_letter_authority)
        SingleDocUploadType.FLIGHT_PLAN_PAYMENT_RECEIPT -> appContext.getString(R.string.flight_plan_payment_receipt)
        SingleDocUploadType.FLIGHT_LOGS -> appContext.getString(R.string.flight_logs)
    }

    /**
     * Independent of document type; each call builds a new UIConfig and reads the strings at call
     * time, so it reflects the resources active then.
     */
    fun getPlaceOfIssueConfig() = UIConfig(
        label = appContext.getString(R.string.passport_place_of_issue),
        errorMsg = appContext.getString(R.string.passport_place_of_issue_error),
        helperMsg = appContext.getString(R.string.passport_place_of_issue_number_help),
        hintMsg = appContext.getString(R.string.type_your_response)
    )

    /**
     * Same pattern as the place-of-issue config, and it shares the type_your_response hint with
     * it.
     */
    fun getVisaTypeConfig() = UIConfig(
        label = appContext.getString(R.string.enter_visa_type),
        errorMsg = appContext.getString(R.string.visa_type_error_msg),
        helperMsg = appContext.getString(R.string.visa_type_helper_msg),
        hintMsg = appContext.getString(R.string.type_your_response)
    )
}
