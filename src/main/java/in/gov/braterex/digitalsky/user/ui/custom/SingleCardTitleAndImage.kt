package `in`.gov.braterex.digitalsky.user.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R

/**
 * Card with a title above an image; callers set the title text and load the image themselves.
 */
class SingleCardTitleAndImage(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.single_card_title_and_image, this)
    }

    fun title(): TextView = findViewById(R.id.title)

    fun image(): ImageView = findViewById(R.id.image)
}
