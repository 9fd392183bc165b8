/*
 * Two query states, each holding its own name as status text.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers

enum class QueryStatus(val status: String) {
  OPEN("OPEN"),
  CLOSED("CLOSED")
}
