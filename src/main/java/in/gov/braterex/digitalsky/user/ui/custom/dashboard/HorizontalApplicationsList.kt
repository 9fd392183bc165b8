/*
 * Shows a titled horizontal row made of a title, a view-all button and a RecyclerView of
 * applications. After inflation, a lazy lookup captures the three children and they then get new
 * generated ids. The titleText attribute may set the title. initialize overwrites it, stores the
 * list, callback, listener and view holder, then builds a BaseAdapter from them and submits the
 * list.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener

class HorizontalApplicationsList<T> constructor(
    context: Context,
    val attrs: AttributeSet?
): LinearLayout(context, attrs) {

    /**
     * Only initialize sets these lateinit fields. Reading mAdapter before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: BaseRecyclerListener
    private lateinit var mViewViewHolder: BaseViewHolder<T>
    private lateinit var viewAllCallback: () -> Unit
    private lateinit var applications: List<T>
    lateinit var mAdapter: BaseAdapter<T>
    // Looked up once: resetViewIds gives the views new ids, after which R.id lookups find nothing.
    private val views by lazy { Triple<TextView, Button, RecyclerView>(findViewById(R.id.title), findViewById(R.id.view_all), findViewById(R.id.horizontal_list)) }
    init {
        setUpView()
    }

    private fun setUpView() {
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(
            R.layout.dashboard_horizontal_application_list,
            this,
            true
        )
        // The first accessor call here resolves the lazy triple while the layout ids still match.
        resetViewIds()
        if(attrs == null) {
            return
        }
        val attributes =  context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalApplicationsList, 0, 0)
        try {

            val mTitle = attributes.getString(R.styleable.HorizontalApplicationsList_titleText)
            if(!mTitle.isNullOrEmpty()) {
                title().text = mTitle
            }
            // Sets the title for any non-null value, empty ones included.
            initiateComponents(mTitle)
        } finally {
            attributes.recycle()
        }
    }

    private fun resetViewIds() {
        title().id = View.generateViewId()
        viewAllBtn().id = View.generateViewId()
        recyclerView().id = View.generateViewId()
    }

    fun title(): TextView = views.first
    fun viewAllBtn(): Button = views.second
    fun recyclerView(): RecyclerView = views.third


    private fun initiateComponents(mTitle: String?) {
        mTitle?.let{
            title().text = mTitle
        }
    }

    /**
     * Can be called more than once. Each call replaces the stored values and builds a new adapter.
     */
    fun initialize(
        title: String,
        applicationsList: List<T>,
        viewAll: () -> Unit,
        clickListener: BaseRecyclerListener,
        viewHolder: BaseViewHolder<T>
    ) {
        applications = applicationsList
        viewAllCallback = viewAll
        onClickListener = clickListener
        this.mViewViewHolder = viewHolder
        title().text = title
        viewAllBtn().setOnClickListener {
            // Reads the field at click time, so the callback from the most recent initialize call
            // runs.
            viewAllCallback()
        }
        setUpApplicationsList()
    }

    private fun setUpApplicationsList() {
        // Replaces any adapter set on the RecyclerView by an earlier call.
        mAdapter = BaseAdapter(onClickListener, mViewViewHolder)

        recyclerView().adapter = mAdapter
        mAdapter.submitList(applications)
    }


}
