/*
 * Preference keys; DigitalSkyApp writes "PROD" under SHARED_ENV on every launch.
 */
package `in`.gov.braterex.digitalsky.user.constants

const val PROFILE = "PROFILE"
const val IS_SITUATIONAL_AWARENESS = "IS_SITUATIONAL_AWARENESS"
const val IS_TIMELINE_SUCCESS_MSG_SHOWN = "IS_TIMELINE_SUCCESS_MSG_SHOWN"
const val PROFILE_COUNT = "PROFILE_COUNT"
const val SHARED_ENV = "SHARED_ENV"
