/*
 * Map SDK keys and OAuth client-credentials settings, which DigitalSkyApp passes to the account
 * manager at startup.
 */
package `in`.gov.braterex.digitalsky.user.constants

const val REST_API_KEY = "YOUR_REST_API_KEY"
const val SDK_KEY = "YOUR_MAP_SDK_KEY"
const val ATLAS_GRANT_TYPE = "client_credentials"
const val ATLAS_CLIENT_ID = "YOUR_ATLAS_CLIENT_ID"
const val ATLAS_CLIENT_SECRET = "YOUR_ATLAS_CLIENT_SECRET"
