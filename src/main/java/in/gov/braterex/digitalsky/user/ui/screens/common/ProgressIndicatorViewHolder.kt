/*
 * Styles one row of a vertical progress list shown in a RecyclerView. bind sends header rows to
 * customizeHeader and all other rows to customizeField, and each sets the indicator circle, label,
 * colours, margins and connector lines from the row's status and position flags. Header rows get a
 * bold label beside a gray circle sized from header dimensions. Field rows pick a circle drawable
 * per status and add a done icon once completed. The two text views are looked up once, at
 * construction, and restyled on every bind.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter
import `in`.gov.braterex.digitalsky.user.utils.getPx
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.invisible
import `in`.gov.braterex.digitalsky.user.utils.visible

import java.util.ArrayList

class ProgressIndicatorViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<ProgressIndicatorStatus> {
    private val fieldName: TextView = itemView.findViewById(R.id.field_name)
    private val indicator: TextView = itemView.findViewById(R.id.indicator)

    /**
     * Taken from the label view and used for every resource, drawable and colour lookup below.
     */
    private val context: Context = fieldName.context

    /**
     * A recycled holder may last have shown the other kind of row, which is why each path sets the
     * enabled state, indicator size and compound drawable itself.
     */
    override fun bind(data: ProgressIndicatorStatus) {
        if (data.isHeader)
            customizeHeader(data)
        else
            customizeField(data)

    }

    private fun customizeHeader(data: ProgressIndicatorStatus) {
        val headerTextSize = context.resources.getDimension(R.dimen.progress_header_text_size)
        val fieldLeftMargin = context.resources.getDimension(R.dimen.margin_16)
        val indicatorTextSize =
            context.resources.getDimension(R.dimen.progress_header_indicator_size)
        // gone removes the top line's space for the first header (index 0), while field rows use
        // invisible, which keeps that space.
        if (data.index == 0)
            itemView.findViewById<View>(R.id.top_vertical_line).gone()
        else
            itemView.findViewById<View>(R.id.top_vertical_line).visible()
        // Among headers, only COMPLETED ones are enabled; every other status leaves both views
        // disabled.
        if(data.status==Progress.COMPLETED){
            indicator.isEnabled = true
            fieldName.isEnabled = true
        }
        else{
            indicator.isEnabled = false
            fieldName.isEnabled = false
        }
        indicator.background = context.getDrawable(R.drawable.gray_circle)
        indicator.text = data.indicatorText
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize)
        indicator.typeface = Typeface.DEFAULT_BOLD
        // The indicator becomes a square whose side in pixels is progress_header_indicator_size,
        // truncated to Int.
        indicator.layoutParams.width = indicatorTextSize.toInt()
        indicator.layoutParams.height = indicatorTextSize.toInt()
        // Used as an expression, this when must cover every Progress value, so a new value added
        // to Progress needs a branch here; the chosen colour is applied to both the indicator and
        // the label.
        val textColor = when (data.status) {
            Progress.NOT_STARTED, Progress.OPTIONAL -> {
                context.getColor(R.color.infoTextColor)
            }
            Progress.IN_PROGRESS -> {
                context.getColor(R.color.infoTextColor)
            }
            Progress.COMPLETED -> {
                context.getColor(R.color.white)
            }
            Progress.ERROR -> {
                context.getColor(R.color.textAndButtonRed)
            }
        }
        indicator.setTextColor(textColor)

        val fieldNameLayoutParams = fieldName.layoutParams as ConstraintLayout.LayoutParams
        fieldNameLayoutParams.marginStart = fieldLeftMargin.toInt()
        // The first header sits flush at the top, and later headers get 16 converted by getPx to
        // separate them from the rows above.
        if (data.index == 0)
            fieldNameLayoutParams.topMargin = 0
        else
            fieldNameLayoutParams.topMargin = (16).getPx()
        fieldName.text = data.name

        fieldName.setTextColor(textColor)
        fieldName.typeface = Typeface.DEFAULT_BOLD
        fieldName.layoutParams = fieldNameLayoutParams
        // Clears any done icon a recycled completed field row left on the label.
        fieldName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

    }

    private fun customizeField(data: ProgressIndicatorStatus) {
        val fieldTextSize = context.resources.getDimension(R.dimen.progress_field_text_size)
        val fieldIndicatorSize =
            context.resources.getDimension(R.dimen.progress_field_indicator_size)
        // The first field row hides its top line but keeps its space, so its circle lines up with
        // the rows below.
        if (data.isFirst) {
            itemView.findViewById<View>(R.id.top_vertical_line).invisible()
        } else {
            itemView.findViewById<View>(R.id.top_vertical_line).visible()
        }
        indicator.text = data.indicatorText
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, fieldTextSize)
        indicator.layoutParams =
            (indicator.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.height = fieldIndicatorSize.toInt()
                this.width = fieldIndicatorSize.toInt()
            }
        // Chooses the circle drawable and the text colours: green with white text for COMPLETED,
        // red for ERROR, and transparent with gray text for the remaining statuses.
        when (data.status) {
            Progress.NOT_STARTED, Progress.IN_PROGRESS -> {
                indicator.background =
                    indicator.context.getDrawable(R.drawable.transparent_circle)
                indicator.setTextColor(indicator.context.getColor(R.color.previewTextGrayColor))
                fieldName.setTextColor(indicator.context.getColor(R.color.previewTextGrayColor))
            }
            Progress.COMPLETED -> {
                indicator.background =
                    indicator.context.getDrawable(R.drawable.green_circle)
                indicator.setTextColor(indicator.context.getColor(R.color.white))
                fieldName.setTextColor(indicator.context.getColor(R.color.previewTextGrayColor))

            }
            Progress.ERROR -> {
                indicator.background =
                    indicator.context.getDrawable(R.drawable.ic_red_circle)
                indicator.setTextColor(indicator.context.getColor(R.color.white))
                fieldName.setTextColor(indicator.context.getColor(R.color.textAndButtonRed))
            }
            Progress.OPTIONAL -> {
                indicator.background =
                    indicator.context.getDrawable(R.drawable.transparent_circle)
                indicator.setTextColor(indicator.context.getColor(R.color.previewTextGrayColor))
                fieldName.setTextColor(indicator.context.getColor(R.color.previewTextGrayColor))
            }
        }
        val fieldNameLayoutParams = fieldName.layoutParams as ConstraintLayout.LayoutParams

        //Margin Customization
        val leftMargin = context.resources.getDimension(R.dimen.margin_10)
        var startMargin = leftMargin.toInt()
        // Extra offset used by rows that show no completion icon
        val extraMargin = startMargin + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        )
        when (data.status) {
            Progress.NOT_STARTED,
            Progress.OPTIONAL,
            Progress.IN_PROGRESS,
            Progress.ERROR -> {
                // The float sum is truncated by toInt, so a fractional part of a pixel is dropped.
                startMargin = (leftMargin + extraMargin).toInt()
            }
            Progress.COMPLETED -> {

            }
        }
        fieldNameLayoutParams.marginStart = startMargin
        // Only completed rows show the done icon, spaced 6 via getPx from the text, and every
        // other status clears it so a recycled row does not keep it.
        if (data.status == Progress.COMPLETED) {
            fieldName.setCompoundDrawablePadding((6).getPx())
            fieldName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                context.getDrawable(R.drawable.ic_done_green),
                null,
                null,
                null
            )
        } else {
            fieldName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        fieldName.text = data.name
        fieldName.layoutParams = fieldNameLayoutParams
        // Field rows reverse the header rule: only NOT_STARTED is disabled here, and every other
        // status is enabled.
        if (data.status == Progress.NOT_STARTED) {
            indicator.isEnabled = false
            fieldName.isEnabled = false
        } else {
            indicator.isEnabled = true
            fieldName.isEnabled = true
        }
        // invisible keeps the bottom line's space, so the last row's height matches the rows above
        // it.
        if (data.isLast)
            itemView.findViewById<View>(R.id.bottom_vertical_line).invisible()
        else
            itemView.findViewById<View>(R.id.bottom_vertical_line).visible()
    }


    override fun bindWithMultipleListeners(
        data: ProgressIndicatorStatus,
        listener: ArrayList<View.OnClickListener>
    ) {

    }
}
