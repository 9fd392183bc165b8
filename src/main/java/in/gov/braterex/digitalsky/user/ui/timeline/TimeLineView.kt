package `in`.gov.braterex.digitalsky.user.ui.timeline

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout.BaseTimelineLayout

/**
 * One step of the timeline: its number, its header, the line down to the next step and, below the
 * header, the step's own child layout.
 */
class TimeLineView(context: Context) : LinearLayout(context) {

    private val mTxtSequence: TextView
    private val mLine: View
    private val mTxtHeader: TextView
    private val mChildContainer: LinearLayout

    init {
        inflate(context, R.layout.timeline_view, this)
        mTxtSequence = findViewById(R.id.txt_sequence)
        mLine = findViewById(R.id.view_line)
        mTxtHeader = findViewById(R.id.txt_header)
        mChildContainer = findViewById(R.id.container_child)
    }

    /**
     * A completed (CREATED) step shows its number on green, any other on grey, and a step not yet
     * started has a grey header. The last step has no line below it. A null layout leaves the step
     * with its header only.
     */
    fun addViewToChildLayout(timeLine: TimeLine, status: Status, layout: BaseTimelineLayout?) {
        mTxtSequence.text = timeLine.sequenceNo.toString()
        mTxtSequence.setBackgroundResource(
            if (status == Status.CREATED) R.drawable.green_circle else R.drawable.gray_circle
        )
        mTxtHeader.text = timeLine.header
        mTxtHeader.setTextColor(
            ContextCompat.getColor(context, if (status == Status.NOT_STARTED) R.color.grey3 else R.color.black)
        )
        mLine.visibility = if (timeLine.isLastItem) View.GONE else View.VISIBLE
        mChildContainer.removeAllViews()
        layout?.let { mChildContainer.addView(it) }
    }
}
