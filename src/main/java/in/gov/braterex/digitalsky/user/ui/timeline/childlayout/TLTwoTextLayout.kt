/*
 * Two-text timeline row: once the base class has inflated timeline_with_2_text, the two text views
 * are looked up. One of two update methods then sets their text, colour and visibility according
 * to a Status. Any Status other than PENDING, CREATED or NOT_STARTED leaves the views unchanged.
 */
package `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForTimeLineLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.Status

class TLTwoTextLayout(context: Context) : BaseTimelineLayout(context) {

    private lateinit var mTxt1: TextView
    private lateinit var mTxt2: TextView

    override fun getLayoutId(): Int {
        return R.layout.timeline_with_2_text
    }

    /**
     * This runs after the base init has inflated the layout, so both text views already exist
     * here.
     */
    init {
        initView()
    }

    private fun initView() {
        mTxt1 = this.findViewById(R.id.textView1)
        mTxt2 = this.findViewById(R.id.textView2)
    }

    /**
     * Only PENDING restores visibility, and only for mTxt1, so a view hidden by an earlier CREATED
     * or NOT_STARTED call stays hidden.
     */
    fun updateDataForProfile(data: DataForTimeLineLayout, status: Status) {
        when (status) {
            Status.PENDING -> {
                mTxt2.text = data.textInfo
                mTxt2.setTextColor(ContextCompat.getColor(context, R.color.grey3))
                mTxt1.visibility = View.VISIBLE
                mTxt1.text = data.textStatus
            }
            Status.CREATED -> {
                mTxt1.text = data.textInfo
                mTxt2.setTextColor(ContextCompat.getColor(context, R.color.filledCheckGreen))
                mTxt2.visibility = View.GONE
            }
            Status.NOT_STARTED -> {
                mTxt1.visibility = View.GONE
                mTxt2.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * No branch sets visibility back to VISIBLE, so views hidden by an earlier call stay hidden.
     */
    fun updateDataForUAOP(data: DataForTimeLineLayout, status: Status) {
        when (status) {
            Status.PENDING -> {
                mTxt1.setTextColor(ContextCompat.getColor(context, R.color.grey3))
                mTxt1.text = data.textInfo
                mTxt2.text = data.textStatus
                mTxt2.setTextColor(context.getColor(R.color.colorPrimary))
                mTxt2.textSize = 14F
                mTxt2.typeface = Typeface.DEFAULT_BOLD
                // Tapping the status text calls mListener, which must have been set through
                // setListener before the tap or the call throws.
                mTxt2.setOnClickListener {
                    mListener()
                }
            }
            Status.CREATED -> {
                mTxt1.setTextColor(ContextCompat.getColor(context, R.color.filledCheckGreen))
                mTxt1.text = data.textInfo
                mTxt2.visibility = View.GONE
            }
            Status.NOT_STARTED -> {
                mTxt1.visibility = View.GONE
                mTxt2.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
