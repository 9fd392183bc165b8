/*
 * Names five progress states: not started, in progress, completed, error and optional.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

enum class Progress {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
    ERROR,
    OPTIONAL
}
