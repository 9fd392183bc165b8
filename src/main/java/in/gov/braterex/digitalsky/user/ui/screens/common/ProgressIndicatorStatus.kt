/*
 * Holds one row of a progress list: its status, label and indicator text, plus flags that tell the
 * binder whether the row is a header and where it sits.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.view.View

data class ProgressIndicatorStatus(
    val id: Int,
    var status: Progress,
    var name: String,
    var indicatorText: String,
    var isHeader: Boolean = false,
    val index: Int = -1,
    var isLast: Boolean = false,
    var isFirst: Boolean = false
) {
    companion object {
        /**
         * Builds a header row with an id from View.generateViewId() and isHeader true, leaving
         * isLast and isFirst false.
         */
        fun getProgressStatusHeader(
            status: Progress,
            name: String,
            indicatorText: String,
            index: Int = 0
        ): ProgressIndicatorStatus {
            return ProgressIndicatorStatus(
                View.generateViewId(), status, name, indicatorText, true, index
            )
        }
    }
}
