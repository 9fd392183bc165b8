/*
 * Drawable that paints one line of bold sans-serif text, centred in its bounds. All measuring
 * happens once in init, which fixes the intrinsic width and height to the text and paint at
 * construction. Later alpha or colour-filter changes only alter the paint.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import kotlin.math.roundToInt

class TextDrawable(private val res: Resources, private val mText: CharSequence,  private val textSizeParam: Int? = null, private val textColor: Int) : Drawable() {
    companion object {
        private const val DEFAULT_TEXTSIZE = 15
    }
    private val mPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val mIntrinsicWidth: Int
    private val mIntrinsicHeight: Int


    init {
        // textColor is a colour resource id, not an ARGB value.
        mPaint.color = res.getColor(textColor)
        mPaint.textAlign = Paint.Align.CENTER
        // The size is given in sp and converted to pixels with the display's scaled density, so
        // the default 15 at a scale of 2.0 gives a 30 px text size.
        val textSize = if (textSizeParam == null) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXTSIZE.toFloat(), res.displayMetrics) else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeParam.toFloat(), res.displayMetrics)
        mPaint.isFakeBoldText = true
        mPaint.textSize = textSize
        mPaint.typeface = Typeface.SANS_SERIF

        // Adding 0.5 before rounding pushes the result upward: a measured 40.3 px becomes 40.8 and
        // rounds to 41.
        mIntrinsicWidth = (mPaint.measureText(mText, 0, mText.length) + 0.5).roundToInt()
        // Get the font's recommended interline spacing.
        mIntrinsicHeight = mPaint.getFontMetricsInt(null)

    }


    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // With CENTER alignment the x coordinate is the text's horizontal middle, but the y
        // coordinate is the baseline, so the glyphs sit mainly above the vertical centre.
        canvas.drawText(mText, 0, mText.length, bounds.centerX().toFloat(), bounds.centerY()
                .toFloat(), mPaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return mIntrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return mIntrinsicHeight
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        mPaint.colorFilter = filter
    }
}
