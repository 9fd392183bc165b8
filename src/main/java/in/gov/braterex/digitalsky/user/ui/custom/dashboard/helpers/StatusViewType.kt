/*
 * Kinds of status view that StatusViewUtils maps to label sets.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.helpers

enum class StatusViewType {
    NONE, GENERIC, PILOT, RECORD, UAOP, UIN, OP_SPECS, FLIGHT_LOG, FLIGHT_PLAN, TRAINING_RECORD
}
