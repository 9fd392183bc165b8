package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue

/**
 * Null and empty values are skipped, so the list never gets a row with a blank value.
 */
fun ArrayList<KeyValue>.addElement(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        add(KeyValue(key, value))
    }
}
