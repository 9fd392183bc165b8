package `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.timeline.DataForTimeLineLayout
import `in`.gov.braterex.digitalsky.user.ui.timeline.Status

/**
 * A timeline step with an info text, a status text, an action button and a messages link.
 */
class TLTwoTextAndButtonLayout(context: Context) : BaseTimelineLayout(context) {

    private lateinit var mTxtInfo: TextView
    private lateinit var mTxtStatus: TextView
    private lateinit var mButton: Button
    private lateinit var mTxtMessage: TextView

    override fun getLayoutId(): Int {
        return R.layout.timeline_with_2_text_and_button
    }

    /**
     * Runs after the base init has inflated the layout, so the views can be found.
     */
    init {
        initView()
    }

    private fun initView() {
        mTxtInfo = this.findViewById(R.id.textView1)
        mTxtStatus = this.findViewById(R.id.textView2)
        mButton = this.findViewById(R.id.button)
        mTxtMessage = this.findViewById(R.id.txt_message)
    }

    /**
     * The button shows only for a PENDING step that has a button label, and calls the listener set
     * with setListener. The messages link shows when displayMessage is set and an application is
     * given, and hands that application to the message listener. A step not started shows nothing.
     */
    fun updateData(data: DataForTimeLineLayout, status: Status) {
        when (status) {
            Status.NOT_STARTED -> {
                mTxtInfo.visibility = View.GONE
                mTxtStatus.visibility = View.GONE
                mButton.visibility = View.GONE
                mTxtMessage.visibility = View.GONE
                return
            }
            Status.CREATED -> {
                mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.filledCheckGreen))
                mButton.visibility = View.GONE
            }
            else -> {
                mTxtStatus.setTextColor(ContextCompat.getColor(context, R.color.pending))
                if (status == Status.PENDING && data.buttonLabel != null) {
                    mButton.text = data.buttonLabel
                    mButton.visibility = View.VISIBLE
                    mButton.setOnClickListener {
                        mListener()
                    }
                } else {
                    mButton.visibility = View.GONE
                }
            }
        }
        setText(mTxtInfo, data.textInfo)
        setText(mTxtStatus, data.textStatus)
        val application = data.application
        if (data.displayMessage && application != null) {
            mTxtMessage.visibility = View.VISIBLE
            mTxtMessage.setOnClickListener {
                mMessageListener(application)
            }
        } else {
            mTxtMessage.visibility = View.GONE
        }
    }

    private fun setText(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
