/*
 * A vertical LinearLayout that inflates a main floating button, a hidden action list and a
 * floatBar overlay, then expands or collapses labelled action rows built from FloatingBarAction
 * items. setFloatingActionButton must run first, because it sets the icon, the shared click
 * listener and the callback, and inflates one row per action. Every click through the shared
 * listener rotates the main button and flips shouldMainFabRotate. A tap on a row reports its
 * actionId to IFloatingActionListener and collapses the list, as does a tap on the overlay.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.fab

import aero.aai.digitalskyplatform.R

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.utils.AnimUtils

class FloatingActionButton(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    /**
     * Open or closed state, taken from what AnimUtils.rotateFab returns when given the negated
     * current value; expansion happens only when it is true.
     */
    private var shouldMainFabRotate: Boolean = false

    init {
        setUpView(context, attrs)
    }

    private fun setUpView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        // Attaching to this view, with true as the third argument, is what lets the lookup helpers
        // at the bottom find fab, fab_list and floatBar.
        LayoutInflater.from(context).inflate(`in`.gov.braterex.digitalsky.user.R.layout.fab_view, this, true)

        // The overlay is visible only while expanded, so tapping it closes the menu and turns the
        // main button back.
        mFloatingLayout().setOnClickListener {
            shouldMainFabRotate = AnimUtils.rotateFab(
                fabButton(),
                !shouldMainFabRotate
            )
            collapseFloatingButtons()
        }
    }

    fun setFloatingActionButton(
        fabActionList: List<FloatingBarAction>,
        floatActionListener: IFloatingActionListener,
        fabDrawable: Int
    ) {
        if (fabButton() != null) {
            fabButton().visibility = View.VISIBLE
            fabButton().setImageResource(fabDrawable)
            setupFloatingBar(floatActionListener, fabActionList)
        }
    }

    private fun setupFloatingBar(
        floatActionListener: IFloatingActionListener,
        fabActionList: List<FloatingBarAction>
    ) {
        mFloatingListener.let {
            fabButton().tag = false
            fabButton().setOnClickListener(it)
            mFloatActionListener = floatActionListener
            // The list starts hidden, so the first click on the main button expands it.
            fabListLayout().visibility = View.GONE
            setFloatingBarView(fabActionList)
        }
    }

    /**
     * Assigned in setupFloatingBar, so setFloatingActionButton must be called before any action
     * row is clicked.
     */
    private lateinit var mFloatActionListener: IFloatingActionListener

    // Main button toggles the action list; action items report their id stored in the tag
    private val mFloatingListener = OnClickListener { v ->
        shouldMainFabRotate = AnimUtils.rotateFab(
            fabButton(),
            !shouldMainFabRotate
        )
        // The main button and every row share this listener, and the view id tells them apart:
        // anything that is not the fab counts as a row.
        if (v.id == R.id.fab) {
            if (shouldMainFabRotate)
                expandFloatingActions()
            else
                collapseFloatingButtons()
        } else {
            mFloatActionListener?.let {
                // Rows carry their actionId in the tag set by setFloatingBarView, so clicking the
                // icon or the title of an action with id 3 calls onActionSelected(3).
                val id: Int = v.tag as Int
                it.onActionSelected(id)
                collapseFloatingButtons()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun setFloatingBarView(fabActionList: List<FloatingBarAction>) {
        // Rows are appended in list order and existing children of fab_list are kept, so each call
        // adds to the rows already there.
        for (action in fabActionList) {
            // The row is inflated without a parent, so addView below supplies its layout params.
            val floatingBarView = LayoutInflater.from(context).inflate(
                `in`.gov.braterex.digitalsky.user.R.layout.fab_menu_item, null, false
            )

            val imageView: com.google.android.material.floatingactionbutton.FloatingActionButton =
                floatingBarView.findViewById(`in`.gov.braterex.digitalsky.user.R.id.actionIcon)
            val textView: TextView =
                floatingBarView.findViewById(`in`.gov.braterex.digitalsky.user.R.id.actionTitle)
            textView.text = action.actionTitle
            imageView.tag = action.actionId
            textView.tag = action.actionId
            imageView.setOnClickListener(mFloatingListener)
            textView.setOnClickListener(mFloatingListener)

            fabListLayout().addView(floatingBarView)
        }
    }

    private fun collapseFloatingButtons() {
        // The list and the overlay are hidden together, mirroring expandFloatingActions.
        AnimUtils.showOut(fabListLayout())
        fabListLayout().visibility = View.GONE
        mFloatingLayout().visibility = View.GONE
    }

    private fun expandFloatingActions() {
        AnimUtils.showIn(fabListLayout())
        fabListLayout().visibility = View.VISIBLE
        mFloatingLayout().visibility = View.VISIBLE
    }

    /**
     * These helpers look the views up on every call instead of caching them.
     */
    private fun mFloatingLayout(): RelativeLayout = findViewById(`in`.gov.braterex.digitalsky.user.R.id.floatBar)

    private fun fabButton(): com.google.android.material.floatingactionbutton.FloatingActionButton =
        findViewById(`in`.gov.braterex.digitalsky.user.R.id.fab)

    private fun fabListLayout(): LinearLayout = findViewById(`in`.gov.braterex.digitalsky.user.R.id.fab_list)
}
