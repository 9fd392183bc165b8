/*
 * Shows a three-page horizontal intro pager and decides when the user has moved past its last
 * page. onViewCreated builds ScreenSlidePagerAdapter from string resources, sets it on the
 * ViewPager2, links the tab layout, then registers a scroll callback. Each page is a
 * ViewPagerContentFg whose arguments carry its title pair and image id. navigateToNextScreen is
 * reached from that callback or from a page's skip text.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import `in`.gov.braterex.digitalsky.user.R

class IntroViewPagerFg : Fragment() {

    /**
     * Page count used by getItemCount and by the last-page check in the scroll callback; it has to
     * match the three entries from getListOfPagerContents.
     */
    private var mPageNumbers = 3
    /**
     * Consecutive settled scroll events seen on the last page; any other event resets it to 0.
     */
    private var mCounterPageScroll = 0
    /**
     * Set once the callback has triggered navigateToNextScreen, so later scroll events cannot
     * trigger it again.
     */
    private var isLastPageSwiped = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fg_intro_view_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = ScreenSlidePagerAdapter(
            fragment = this,
            listOfPagerContents = getListOfPagerContents(),
            listOfImages = getListOfImages()
        )

        requireView().apply {
            findViewById<ViewPager2>(R.id.intro_pager).adapter = pagerAdapter
            findViewById<ViewPager2>(R.id.intro_pager).orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // attach() needs the adapter already set on the pager, so this must come after the
            // adapter assignment; the empty lambda leaves each tab, one per page, unconfigured.
            TabLayoutMediator(findViewById(R.id.into_tab_layout), findViewById(R.id.intro_pager)) { _, _ -> }.attach()

            findViewById<ViewPager2>(R.id.intro_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // A second settled scroll event on the last page counts as a swipe past it
                    if (position == mPageNumbers -1
                        && positionOffset == 0f
                        && !isLastPageSwiped
                    ) {
                        // Example with three pages: settling on position 2 first sees counter 0
                        // and only increments it to 1; the next settled event there sees 1 and
                        // navigates. Scrolling away hits the else branch and resets the counter.
                        if (mCounterPageScroll != 0) {
                            isLastPageSwiped = true
                            navigateToNextScreen()
                        }
                        mCounterPageScroll++
                    } else {
                        mCounterPageScroll = 0
                    }
                }
            })
        }

    }

    private fun getListOfPagerContents(): List<Array<String>> =
        listOf(
            arrayOf(getString(R.string.intro_title_1), getString(R.string.intro_sub_title_1)),
            arrayOf(getString(R.string.intro_title_2), getString(R.string.intro_sub_title_2)),
            arrayOf(getString(R.string.intro_title_3), getString(R.string.intro_sub_title_3))
        )

    private fun getListOfImages(): List<Int> =
        listOf()

    /**
     * Inner so getItemCount can read mPageNumbers; built with this fragment, so pages become its
     * child fragments, which ViewPagerContentFg's parentFragment cast depends on.
     */
    private inner class ScreenSlidePagerAdapter(
        fragment: Fragment,
        val listOfPagerContents: List<Array<String>>,
        val listOfImages: List<Int>
        ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = mPageNumbers

        override fun createFragment(position: Int): Fragment {
            val fragment = ViewPagerContentFg()

            when (position) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putStringArray("INTRO_STRING_OBJECT", listOfPagerContents[0])
                    bundle.putInt("INTRO_IMAGE_KEY", listOfImages[0])
                    fragment.arguments = bundle
                }
                1 -> {
                    val bundle = Bundle()
                    bundle.putStringArray("INTRO_STRING_OBJECT", listOfPagerContents[1])
                    bundle.putInt("INTRO_IMAGE_KEY", listOfImages[1])
                    fragment.arguments = bundle
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putStringArray("INTRO_STRING_OBJECT", listOfPagerContents[2])
                    bundle.putInt("INTRO_IMAGE_KEY", listOfImages[2])
                    fragment.arguments = bundle
                }
            }
            return fragment
        }
    }

    fun navigateToNextScreen() {

    }

}
