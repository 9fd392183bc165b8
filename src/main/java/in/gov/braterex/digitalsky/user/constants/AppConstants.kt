/*
 * Top-level constants used across the app: preference and header keys, MIME types, size and length
 * limits, validation regex patterns, form-config JSON file names and integer request codes. The
 * patterns are plain strings, and their anchoring differs. That matters when a pattern is used as
 * a full match rather than a search.
 */
package `in`.gov.braterex.digitalsky.user.constants

const val DS_SHARED_PREF_HM = "DS_SHARED_PREF_HM"
const val SHARED_ACCESS_TOKEN = "SHARED_ACCESS_TOKEN"
const val SHARED_REFRESH_TOKEN = "SHARED_REFRESH_TOKEN"
const val SHARED_MOBILE_OTP_TOKEN = "SHARED_MOBILE_OTP_TOKEN"
const val SHARED_EMAIL_OTP_TOKEN = "SHARED_EMAIL_OTP_TOKEN"
const val SHARED_OTP_TIME_TOKEN = "SHARED_OTP_TIME_TOKEN"
const val SHARED_IAM_ID = "SHARED_IAM_ID"
const val SHARED_LOGGED_IN_EMAIL = "SHARED_LOGGED_IN_EMAIL"

/**
 * CONTENT_TYPE and CONTENT_TYPE_CAPS differ only in case, and HTTP header names are matched
 * without regard to case.
 */
const val X_AUTH_KEY = "x-auth"
const val X_AUTO_LOGIN = "x-auto-login"
const val CONTENT_TYPE = "content-type"
const val CONTENT_TYPE_CAPS = "Content-Type"
const val X_REFRESH_KEY = "x-refresh"
const val MOBILE_OTP_KEY = "x-otp-m"
const val EMAIL_OTP_KEY = "x-otp-e"

const val COPY_UUID_KEY_FOR_COPY_CONTENT = "COPY_UUID"

const val XML_TYPE = "application/xml"

const val MIME_TYPE_PDF_FILE = "application/pdf"
/**
 * A val rather than const, because arrays cannot be const; the array's elements can still be
 * reassigned at runtime.
 */
val PUBLIC_KEY_MEDIA_TYPES = arrayOf(
    "application/pkix-cert",
    "application/x-x509-ca-cert",
    "application/octet-stream",
    "application/x-pem-file"
)
const val CERT_FILE_TYPE = "application/x-x509-ca-cert"
const val ZIP_FILE_TYPE = "application/zip"
const val PDF_MEDIA_TYPE = "application/pdf"
/**
 * A wildcard, so any text subtype matches where this is used as a filter, unlike the exact
 * MIME_TYPE_CSV.
 */
const val CSV_MEDIA_TYPE = "text/*"
const val TIME_OUT: Long = 30
const val SHORT_TIME_OUT: Long = 10

// File
const val PRE_CAMERA_FILE_PATH = "yyyyMMdd_HHmmss"
const val ABSOLUTE_FILE_PATH = "ABSOLUTE_FILE_PATH"
const val MAX_UPLOAD_SIZE_EXCEEDED = "UPLOAD FILE LIMIT EXCEEDED"
const val MAX_UPLOAD_ZERO_SIZE = "UPLOAD FILE ZERO SIZE"
/**
 * 3145728 = 3 × 1024 × 1024, which is 3 MiB when compared with a size in bytes.
 */
const val PDF_MAX_UPLOAD_SIZE = 3145728L

// OTP Policy
const val OTP_POLICY = "OTP_POLICY"

// Password Policy
const val PASSWORD_POLICY = "PASSWORD_POLICY"

const val SIGNATURE_VALIDATION = "Signature validation failed"
const val SIMULATING_DELAY = 1500L

// Intent return parameters
const val FLIGHT_LOG_LIST_RETURN = "FLIGHT_LOG_LIST_RETURN"

const val IMAGE_PNG_MEDIA_TYPE = "image/png"
const val IMAGE_JPEG_MEDIA_TYPE = "image/jpeg"
const val IMAGE_JPG_MEDIA_TYPE = "image/jpg"
const val EXTENSION_PDF = "pdf"
const val EXTENSION_PNG = "png"
const val PINCODE_MAX_CHARS = 6
const val GENERAL_MIN_CHARS = 1
const val GENERAL_MAX_CHARS = 50
const val PHONE_MAX_CHARS = 10
const val DRONE_IMAGE_TYPE = "RPA"
const val PAN_NUMBER_LENGTH = 10
const val CIN_NUMBER_LENGTH = 21
const val GST_NUMBER_LENGTH = 15
const val AADHAAR_NUMBER_LENGTH = 12
/**
 * Five letters, four digits, then one letter, 10 characters in all (for example ABCDE1234F). With
 * no ^ or $, it rejects surrounding characters only when used as a full match.
 */
const val PAN_REGEX = "[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}"
/**
 * The groups need 1+5+2+4+3+6 = 21 characters, equal to CIN_NUMBER_LENGTH; \$ is Kotlin's escape
 * for a literal $, the end anchor.
 */
const val CIN_REGEX = "^([L|U]{1})([0-9]{5})([A-Za-z]{2})([0-9]{4})([A-Za-z]{3})([0-9]{6})\$"
/**
 * The groups add up to 2+5+4+1+1+1+1 = 15 characters, equal to GST_NUMBER_LENGTH; for example,
 * 27ABCDE1234F1Z5 matches.
 */
const val GSTIN_REGEX = "^[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9]{1}[a-zA-Z]{1}[1-9a-zA-Z]{1}\$"
/**
 * Hex groups of 8, 4, 4, 4 and 12 digits, in either case and joined by hyphens; UUID_REGEX is the
 * identical pattern.
 */
const val FLIGHT_PLAN_REGEX = "[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}"
const val UUID_REGEX = "[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}"

/**
 * The first lookahead needs the whole input to be at least 8 characters drawn from letters, digits
 * and !@#$?. The others each need a lowercase letter, an uppercase letter, a digit and one of
 * !@#$. So Abcdef1! passes, but Abcdef1? fails, because ? is allowed yet does not count as the
 * special character.
 */
const val PASSWORD_REGEX =
    "^(?=[a-zA-Z0-9!@#\$?]{8,}\$)(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])(?=.*[!@#\$]).*"
const val FLIGHT_PLAN_EDIT_FIELD_JSON = "flight_plan_edit_fields_input.json"
const val PI_NEW_ACCOUNT_EDIT_FIELD_JSON = "pilot_edit_fields_input.json"
const val OP_NEW_ACCOUNT_EDIT_FIELD_JSON = "operator_edit_fields_input.json"
const val MF_NEW_ACCOUNT_EDIT_FIELD_JSON = "manufacture_new_account_edit_fields_input_json.json"
const val MF_ADD_DRONE_MODEL_EDIT_FIELD_JSON = "new_drone_edit_fields_input_json.json"
const val FOREIGN_PILOT_PROFILE_CREATION_JSON = "foreign_pilot_profile_creation_fields_config.json"

const val MIME_TYPE_ALL = "*/*"
const val MIME_TYPE_IMAGE = "image/*"
const val MIME_TYPE_CSV = "text/csv"
val MIME_TYPE_XML_ALL = arrayOf(
    "application/xml",
    "text/xml"
)

// Pilot Reg const
const val PI_REG_SELECT_AADHAAR = 1009
const val PI_REG_SELECT_DL = 1010
const val PI_REG_SELECT_PASSPORT = 1011
const val PI_REG_SELECT_ESAHAj = 1012
const val PI_REG_SELECT_XTH_MARKSHEET = 1013
const val PI_REG_SELECT_TRAINING_CERTIFICATE = 1014
const val PI_REG_SELECT_TRAINING_LOG = 1015

// Operator Reg Const
const val OP_COM_REG_SELECT_CIN = 1016
const val OP_COM_REG_SELECT_PAN = 1017
const val OP_COM_REG_SELECT_GST = 1018
const val OP_COM_REG_SELECT_SECURITY_CLEARANCE = 1019
const val OP_COM_REG_COMPANY_OFFICIAL = 1020

// IMAGE SELECTION
const val REQUEST_IMAGE_CAPTURE = 1001
/**
 * Has the same value, 1016, as OP_COM_REG_SELECT_CIN, so a result carrying that code matches
 * either constant.
 */
const val SELECT_SINGLE_DOC_UPLOAD = 1016

// DOC SELECTION
const val REQUEST_DOC = 103

const val DRAFT = "DRAFT"
const val NEW = "NEW"
const val SECOND_HAND = "SECOND_HAND"
const val UIN_PURCHASE_TYPE_IMPORTED = "IMPORTED"
const val UIN_PURCHASE_TYPE_LOCAL = "LOCAL"


const val ALPHA_1 = 1.0f
const val ALPHA_DECIMAL_4 = 0.4f


const val SAMPLE_CSV_FILE_NAME = "BulkSerialUploadTemplate.pdf"
const val SELECT_CSV_DOC_RETURN = "SELECT_CSV_DOC_RETURN"
const val SELECT_SINGLE_DOC_RETURN = "SINGLE_DOC_UPLOAD_RETURN_DATA"
const val SELECT_RPA_CATEGORY_RETURN = "RPA_CATEGORY_RETURN_DATA"
const val SELECT_RPA_MODEL_RETURN = "RPA_MODEL_RETURN_DATA"


const val INTRO_STRING_OBJECT = "INTRO_STRING_OBJECT"
const val INTRO_IMAGE_KEY = "INTRO_IMAGE_KEY"

const val MIME_TYPE_CERT = "application/x-x509-ca-cert"
const val MIME_TYPE_ZIP = "application/zip"

// Foreign PLT VISA
const val VISA_MIN_LENGTH = 5
const val VISA_MAX_LENGTH = 15

// Foreign PLT PASSPORT
const val FOREIGN_PASSPORT_MIN_LENGTH = 6
const val FOREIGN_PASSPORT_MAX_LENGTH = 15
const val INDIAN_PASSPORT_LENGTH = 8

/**
 * The dot is unescaped and matches any one character: 12.34 and 12x34 both match, while 12.3 does
 * not.
 */
const val TWO_DIGIT_DECIMAL_REGEX = "[0-9]+.[0-9]{2}"


const val USER_TYPE = "USER_TYPE"
const val REG_USER_NAME_F = "REG_USER_NAME_F"
const val REG_USER_NAME_L = "REG_USER_NAME_L"
