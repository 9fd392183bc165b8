package `in`.gov.braterex.digitalsky.user.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.get

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.timeline.childlayout.BaseTimelineLayout

class TimeLineContainer: RelativeLayout {
    /**
     * Only the XML-inflation constructor exists, so TimeLineContainer(context) cannot be called
     * from code.
     */
    constructor(context : Context, attrs: AttributeSet) : super(context, attrs){
        setUpView(context,attrs)
    }

     private fun setUpView(context: Context, attrs: AttributeSet) {
        // attachToRoot is true, so the inflated views become children of this container, where
        // layout() finds them.
        LayoutInflater.from(context).inflate(R.layout.timeline_container, this, true)
    }

    /**
     * The view is looked up on every call and exists only after setUpView has inflated the layout.
     */
    private fun layout() = findViewById<LinearLayout>(R.id.container_timeline)

    /**
     * Throws if i is out of range or if the child at i is not a TimeLineView.
     */
    fun getViewAt(i : Int) = layout()[i] as TimeLineView

    fun removeViewInContainer(i : Int) = layout().removeViewAt(i)

    fun addToContainer(title: String, id : Int,
                       status: Status,
                       childLayout: BaseTimelineLayout? = null ,
                       hideLine : Boolean = false){
        val timeLineView = TimeLineView(context)
        // id is both the insertion index and the displayed number. For example, id 2 shows
        // sequence 3 at position 2.
        timeLineView.addViewToChildLayout(TimeLine(title, id + 1, hideLine), status,  childLayout)
        // addView throws if id exceeds the child count, so entries are added from 0 upward.
        // Inserting at an existing index shifts later views without renumbering them.
        layout().addView(timeLineView, id)
    }
}
