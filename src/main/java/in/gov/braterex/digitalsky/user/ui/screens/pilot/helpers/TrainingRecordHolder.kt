/*
 * Renders one Application as a training-record row showing its reference id, submitted date and
 * status. The from method inflates the row layout, and bind fills it in.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.custom.TrainingRecordItemWithStatus
import `in`.gov.braterex.digitalsky.user.utils.DateUtil

class TrainingRecordHolder(itemView: View) : BaseViewHolder<Application>(itemView) {
    private val trainingRecordItem =
        itemView.findViewById<TrainingRecordItemWithStatus>(R.id.trainingRecordItem)

    override fun bind(clickListener: BaseRecyclerListener, data: Application) {
        // The submitted date is parsed with a pattern that has six fractional-second digits and is
        // reformatted as day, short month name, year and 12-hour time with an AM/PM marker.
        trainingRecordItem.initialize(
            data.referenceId,
            DateUtil.getFormattedDate(
                data.submittedDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
                "dd MMM yyyy hh:mm aaa"
            ),
            data.status
        )
    }

    /**
     * Builds a fresh holder for a newly inflated row; the receiver serves only as a factory here.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<Application> {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.training_record_list_item, parent, false)
        return TrainingRecordHolder(view)
    }
}
