/*
 * Progress-tracking card for choosing a flight area. It inflates a label, an action button, an
 * optional helper line and a non-interactive map view, and fills the texts from the
 * MapButtonWithProgress attributes. A click on either the button or the map runs the same handler
 * registered through setCallbacks. setData switches the button to its edit label and shows the map
 * with the given flight plan. updateProgress forwards a progress state to the base class and can
 * report this view's id.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.galvivio.sdk.digitalsky.NonInteractiveMapViewPlugin
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class MapButtonWithProgress(context: Context, attrs: AttributeSet) : ProgressView(context, attrs) {

    /**
     * Both click listeners call this directly, so setCallbacks must run before the user can tap
     * the button or the map, because an unset lateinit property throws when read.
     */
    private lateinit var chooseBtnCallback: () -> Unit

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.map_buttom_layout, this, true)

        // With both default-style arguments 0, values come only from the XML attributes and the
        // theme. The finally block recycles the TypedArray even if a setter below throws.
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MapButtonWithProgress,
                0, 0).apply {

            try {
                val label = getString(R.styleable.MapButtonWithProgress_label)
                val headerText = getString(R.styleable.MapButtonWithProgress_mapButtonText)

                val helperString = getString(R.styleable.MapButtonWithProgress_helper_text)

                header().text = label
                buttonText().text = headerText
                setHelperText(helperString)

                buttonText().setOnClickListener {
                    chooseBtnCallback()
                }

                nonInteractiveMapPlugin().setOnClickListener {
                    chooseBtnCallback()
                }

            } finally {
                recycle()
            }
        }
        resetViewIds()
    }

    private fun header(): TextView {
        return childView<View>(R.id.label) as TextView
    }

    private fun buttonText(): TextView {
        return childView<View>(R.id.btn_action) as TextView
    }

    private fun nonInteractiveMapPlugin(): NonInteractiveMapViewPlugin {
        return childView<View>(R.id.image) as NonInteractiveMapViewPlugin
    }

    private fun helperText(): TextView {
        return childView<View>(R.id.helperText) as TextView
    }


    /**
     * Only the label, the button and the helper line get fresh ids from View.generateViewId. The
     * map view keeps its layout id.
     */
    override fun resetViewIds() {
        header().id = View.generateViewId()
        buttonText().id = View.generateViewId()
        helperText().id = View.generateViewId()
    }

    fun setCallbacks(onButtonClick: (() -> Unit)) {
        this.chooseBtnCallback = onButtonClick
    }

    /**
     * Sets the edit label first, then makes the map visible before handing it the plan to draw.
     */
    fun setData(flightPlanModel: FlightPlanModel) {
        buttonText().text = context.resources.getString(R.string.flight_area_button_edit_label)
        nonInteractiveMapPlugin().apply {
            visibility = View.VISIBLE
            setNonInterActiveMapData(flightPlanModel)
        }
    }

    /**
     * Once the base class has applied the new progress, the callback receives this card's own id
     * rather than a child's id.
     */
    fun updateProgress(currentProgress: Progress, callback: ((id: Int) -> Unit)? = null) {
        this.setProgress(currentProgress)
        if (callback != null) {
            callback(id)
        }
    }

    /**
     * Null or empty text hides the helper line; any other text makes it visible with that text.
     */
    private fun setHelperText(helperString: String?) {
        if (helperString.isNullOrEmpty()) {
            helperText().gone()
        } else {
            helperText().visible()
            helperText().text = helperString
        }
    }

    /**
     * Gives callers the same map view that setData fills and that runs the click handler.
     */
    fun getInteractiveMapPluginView(): NonInteractiveMapViewPlugin {
        return nonInteractiveMapPlugin()
    }
}
