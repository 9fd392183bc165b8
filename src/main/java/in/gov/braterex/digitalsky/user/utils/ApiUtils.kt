package `in`.gov.braterex.digitalsky.user.utils

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.eKyc.AadhaareKYCResponse
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType

import java.util.UUID

object ApiUtils {
    const val X_API_VERSION = "X-API-VERSION"

    const val SOURCE = "source"
    const val MOBILE = "mobile"
    const val X_ENV = "x-env"
    const val X_CORRELATION_ID = "x-correlation-id"
    const val MEDIA_TYPE_FOR_CERTIFICATE = "application/octet-stream"

    const val TOKEN_EXPIRED_CODE_IAM: String = "AUTH002"
    const val TOKEN_EXPIRED_CODE_INP: String = "INP331"
    const val TOKEN_EXPIRED_CODE_INT: Int = 4001
    const val TOKEN_EXPIRED_CODE_INT_401: Int = 401
    const val TOKEN_EXPIRED_MSG: String = "Invalid token"

    const val UIN_ID: String = "uinid"
    const val NA: String = "NA"

    const val AADHAAR_EKYC_DOC_TYPE = "OFFLINE_EKYC"

    /**
     * Return the integer code corresponding to string access token exp code
     * */
    fun getIntCodeForServerError(serverError: String): Int? {
        return when(serverError){
            // Both string codes map to 4001, so callers compare a single int for an expired token.
            // Any other code gives null.
            TOKEN_EXPIRED_CODE_IAM, TOKEN_EXPIRED_CODE_INP -> TOKEN_EXPIRED_CODE_INT
            else -> null
        }
    }

    /**
     * This function provides headers related to common needs with IAM.
     * */
    fun getCommonHeadersForIAM(correlationId: String? = null): MutableMap<String, String> {
        return mutableMapOf(
            SOURCE to MOBILE,
            X_CORRELATION_ID to (correlationId ?: UUID.randomUUID().toString())
        )
    }

    /**
     * Saves the access and refresh tokens received as cookies from IAM.
     * */
    fun parseAuthTokenCookies(cookieMultiMap: Map<String, String>) {
        // Only cookies that are present are saved. A missing cookie leaves the stored token as it
        // was rather than clearing it.
        cookieMultiMap["x-auth"]?.let { value ->
            EncryptedPrefsUtils.saveStringInPrefs("SHARED_ACCESS_TOKEN", value)
        }
        cookieMultiMap["x-refresh"]?.let { value ->
            EncryptedPrefsUtils.saveStringInPrefs("SHARED_REFRESH_TOKEN", value)
        }
    }

    fun parseOTPToken(cookieMultiMap: Map<String, String>) {
        // Only the cookie names are logged, not their values.
        CentralLog.d("Cookies", cookieMultiMap.keys.toString())
        cookieMultiMap["x-otp-token"]?.let { value ->
            EncryptedPrefsUtils.saveStringInPrefs("SHARED_OTP_TIME_TOKEN", value)
        }
    }

    /**
     * This function provides headers related to common integration needs.
     * */
    fun getCommonHeadersForIntegration(correlationId: String? = null): MutableMap<String, Any> {
        // With no stored token, x-auth is sent as an empty string rather than being left out.
        val accessToken =
            EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", "") ?: ""
        // The map value type is Any because X_API_VERSION is the Int 1 while the other values are
        // strings.
        return mutableMapOf(
            SOURCE to MOBILE,
            "x-auth" to accessToken,
            X_CORRELATION_ID to (correlationId ?: UUID.randomUUID().toString()),
            X_API_VERSION to 1,
            X_ENV to "PROD"
        )
    }

    /*
     * This function generates the endpoint for adding training records.
     * */
    fun uploadEndPointForPILTrainingRecords(id: String): String =
        "pilots/training/$id/documents"

    /*
    * This function generates the endpoint for DELETING training data.
    * */
    fun deleteEndPointForPILTrainingRecords(trainingRecordId: String, docId: String): String =
        "pilots/training/$trainingRecordId/documents/$docId"

    /*
   * This function generates the endpoint for DELETING the manufacturers docs.
   * */
    fun deleteEndPointForManufacturerDoc(docId: String): String =
        "manufacturers/documents/$docId"

    /*
     * This function generates the endpoint for uploading CSV docs
     * */
    fun uploadEndPointForCSVDoc(id: String): String = "rpas/$id/serials"

    /*
     * This function generates the endpoints for uploading the docs for uaop
     * */
    fun uploadEndPointForUAOPDocuments(id: String): String =
        "uaop/$id/documents"

    /*
     * This function generates the endpoints for deleting the docs for uaop
     * */
    fun deleteEndPointForUAOPDocuments(id: String, docId: String): String =
        "uaop/$id/document/$docId"

    /*
     * This function generates the endpoints for uploading the uin docs
     * */
    fun uploadEndPointForUINDocuments(id: String): String =
        "uin/$id/documents"

    /*
     * This function generates the endpoints for deleting the uin docs
     * */
    fun deleteEndPointForUINDocuments(id: String, docId: String): String =
        "uin/$id/document/$docId"

    /*
     * This function generates the endpoint for uploading the SOP(flight plan) documents
     * */
    fun uploadEndPointForFlightPlanDocument(uin: String): String =
        "flightPlan/$uin/documents"

    /*
     * This function generates the endpoint for uploading docs for the given role
     * */
    fun uploadEndPointsByRole(role: UserAccountType): String = when (role) {
        // The when has no else, so it must cover every UserAccountType; a new type will not
        // compile until it is mapped here.
        UserAccountType.INDIVIDUAL_OPERATOR -> uploadEndPointForOPR()
        UserAccountType.COMPANY_OPERATOR -> uploadEndPointForCompanyOPR()
        UserAccountType.INDIAN_MANUFACTURER, UserAccountType.FOREIGN_MANUFACTURER -> uploadEndPointForMFR()
        UserAccountType.INDIAN_PILOT, UserAccountType.FOREIGN_PILOT -> uploadEndPointsForPIL()
    }

    /**
     * This function generates the endpoint for uploading docs - Individual Operator
     * **/
    fun uploadEndPointForOPR(): String = "operators/individual/documents"

    /**
     * This function generates the endpoint for uploading docs - Company Operator
     * **/
    fun uploadEndPointForCompanyOPR(): String = "operators/documents"

    /**
     * This function generates the endpoint for uploading docs - PIL
     * **/
    fun uploadEndPointsForPIL(): String = "pilots/documents"

    /**
     * This function generates the endpoint for uploading docs - Manufacturer
     * **/
    fun uploadEndPointForMFR(): String = "manufacturers/documents"


    /**
     * This function generates the endpoint for uploading the manufacturer's public key certificates
     * **/
    fun uploadEndpointForPublicKey(): String = "manufacturers/certificates"

    /**
     * This function generates the endpoint for uploading RPA docs
     * */
    fun uploadEndPointsForRPAs(isImage: Boolean, rpaID: String): String =
        if (isImage) "rpas/$rpaID/images"
        else "rpas/$rpaID/documents"

    /**
     * This function generates the endpoint for uploading Query's Attachments
     * */
    fun uploadEndPointsForQueryAttachment(queryId: String, referenceId: String): String =
        "applications/$referenceId/queries/$queryId/document"

    /**
     * This endpoint returns the end point for downloading particular document.
     * **/
    fun getEndPointForMedia(documentId: String) = (System.getProperty("digitalsky.server") ?: "https://portal.example/") + "media-service/medias/$documentId"

    /**
     * Gives image loads the same source, token and fresh correlation id headers as API calls. The
     * token is read once, when the URL is built.
     */
    fun getUrlWithHeaders(url: String): GlideUrl {
        val accessToken =
            EncryptedPrefsUtils.getStringFromPrefs("SHARED_ACCESS_TOKEN", "") ?: ""

        return GlideUrl(
            url, LazyHeaders.Builder().addHeader(SOURCE, MOBILE)
                .addHeader("x-auth", accessToken)
                .addHeader(X_CORRELATION_ID, UUID.randomUUID().toString())
                .build()
        )
    }

    fun getAadhaareKYCErrorMessage(errorResp: Boolean, response: AadhaareKYCResponse?): String? {
        return if (errorResp) {
            // INP424 and INP509 map to the localized error text; other codes pass through the
            // server message. A null response gives null.
            val message = when (response?.code) {
                "INP424", "INP509" -> DigitalSkyApp.appContext.getString(R.string.aadhaar_ekyc_api_error)
                else -> response?.message
            }
            message ?: response?.message
        } else if (!errorResp && response != null) {
            // A successful response can still report a mismatch in feedback. These three values
            // return the localized error, and any other feedback returns null, meaning no error.
            when (response.feedback) {
                "MOBILE_NUMBER_NOT_MATCHING", "EMAIL_AND_MOBILE_NOT_MATCHING", "EMAIL_NOT_MATCHING" -> {
                    DigitalSkyApp.appContext.getString(R.string.aadhaar_ekyc_api_error)
                }
                else -> null
            }
        } else null
    }


    /**
     * This function provides doc type according to the string resource id passed.
     * */
    fun getDocTypeForUpload(docName: Int): String? = when (docName) {
        // Maps a string resource id to the document type the server expects; unmapped ids return
        // null. Some labels share a type, for example both payment receipt labels give
        // PAYMENT_RECEIPT.
        R.string.payment_receipt -> "FLIGHT_PLAN_PAYMENT_RECEIPT"
        R.string.visa -> "VISA"
        R.string.driving_license -> "DRIVER_LICENSE"
        R.string.aadhar -> "AADHAAR"
        R.string.foreign_passport -> "FOREIGN_PASSPORT"
        R.string.pan -> "PAN"
        R.string.cin -> "CIN"
        R.string.gst -> "GSTN"
        R.string.insurance_doc_label -> "INSURANCE"
        R.string.indian_passport -> "INDIAN_PASSPORT"
        R.string.flight_logs -> "FLIGHT_LOGS"
        R.string.flight_training_logs -> "FLIGHT_TRAINING_LOGS"
        R.string.employment_proof -> "AUTHORIZATION_LETTER"
        R.string.educational_qualification -> "EDUCATIONAL_QUALIFICATION"
        R.string.sop_doc_label -> "LOCAL_AIRSPACE_RESTRICTION"
        R.string.bcas_doc_label -> "BCAS_SECURITY_PROGRAMME"
        R.string.security_clearance, R.string.esahaj -> "ESAHAJ_SECURITY_CLEARANCE"
        R.string.training_certificate -> "CERTIFICATE"
        R.string.owner_permission_upload -> "LAND_OWNER_PERMISSION"
        R.string.tenth_marksheet -> "TENTH_MARK_SHEET"
        R.string.letter_of_authority -> "LETTER_OF_AUTHORITY"
        R.string.public_key -> "PUBLIC_KEY"
        R.string.certificate_copy -> "TRAINING_CERTIFICATE"
        R.string.uin_fees -> "PAYMENT_RECEIPT_UIN"
        R.string.local_rpa_payment_receipt, R.string.uaop_payment_receipt -> "PAYMENT_RECEIPT"
        R.string.upload_sales_deed, R.string.rpa_purchase_receipt -> "PURCHASE_SLIP"
        else -> null
    }

}
