/*
 * IOException with a fixed message, signalling no network is available.
 */
package `in`.gov.braterex.digitalsky.user.exceptions

import java.io.IOException

class NoConnectivityException : IOException("No network found! Please try again\u2026")
