/*
 * Keys for Intent extras and Bundle entries; a value stored under one of these strings is found
 * only by a reader using the same string.
 */
package `in`.gov.braterex.digitalsky.user.constants

const val KEY_ID = "id"

// Bundle constants
const val KEY_ANNEXURE_XI = "KEY_ANNEXURE_XI"
const val KEY_IS_PROFILE_RESPONSE = "KEY_IS_PROFILE_RESPONSE"
const val KEY_TYPE_OF_OPERATION = "operations"
const val KEY_LAT_LONG = "KEY_LAT_LONG"
const val APPROVE_OR_REJECT_RETURN = "APPROVE_OR_REJECT_RETURN"
const val KEY_VALIDATION_DATA = "altitudeValidationData"
/**
 * Senders and readers match on the string value, not on the constant name, so changing a value
 * here changes the key on both sides.
 */
const val KEY_MAP_FAILURE = "Authencationfailed"
const val KEY_MAP_RESULT = "onSuccess"
const val KEY_CHOOSE_PILOT = "KEY_CHOOSE_PILOT"
const val KEY_CHOOSE_RPAS = "KEY_CHOOSE_RPAS"
const val KEY_USER_TYPE = "userType"
const val KEY_FLIGHT_PLAN_MODEL = "Flight_plan_model"
const val MORE_LIST = "MORE_LIST"
