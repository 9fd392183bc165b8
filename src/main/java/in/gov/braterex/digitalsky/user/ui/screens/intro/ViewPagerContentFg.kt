/*
 * Renders one intro page from its arguments: indexes 0 and 1 of the string array fill the header
 * and sub text, and the int is set as the image resource. Each block runs only when its key is
 * present.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import `in`.gov.braterex.digitalsky.user.R

class ViewPagerContentFg: Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.intro_view_pager_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arguments?.takeIf { it.containsKey("INTRO_STRING_OBJECT") }?.apply {
            requireView().findViewById<TextView>(R.id.view_pager_header).text = getStringArray("INTRO_STRING_OBJECT")!![0]
            requireView().findViewById<TextView>(R.id.view_pager_sub_text).text = getStringArray("INTRO_STRING_OBJECT")!![1]
        }

        arguments?.takeIf { it.containsKey("INTRO_IMAGE_KEY") }?.apply {
            requireView().findViewById<AppCompatImageView>(R.id.viewpager_image).setImageResource(getInt("INTRO_IMAGE_KEY"))
        }

        // The cast holds only while this page is a child of IntroViewPagerFg, as the pager adapter
        // creates it; hosted anywhere else, the click fails at the cast.
        requireView().findViewById<TextView>(R.id.skip_text).setOnClickListener {
            (parentFragment as IntroViewPagerFg).navigateToNextScreen()
        }
    }

}
