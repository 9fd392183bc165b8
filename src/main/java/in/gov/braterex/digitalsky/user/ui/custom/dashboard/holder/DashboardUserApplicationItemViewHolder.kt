/*
 * Binds a user application into a horizontal dashboard list item that carries a ribbon, and
 * inflates that item's layout to build a new holder.
 */
package `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.UserApplication
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.HorizontalApplicationItemWithRibbon

class DashboardUserApplicationItemViewHolder(itemView: View, private val onMsgsClick: ((UserApplication) -> Unit)? = null, private val onMoreClick: ((UserApplication) -> Unit)? = null) :
    BaseViewHolder<UserApplication>(itemView) {

    /**
     * Looked up once per holder, so a recycled holder reuses this same view each time it is bound.
     */
    private val applicationItem: HorizontalApplicationItemWithRibbon = itemView.findViewById(R.id.listItem)

    override fun bind(clickListener: BaseRecyclerListener, data: UserApplication) {
        applicationItem.cardItem().setOnClickListener {

        }
        data.applicant
        data.applicantRole
    }

    /**
     * Inflates without attaching to the parent, because the list attaches item views itself; the
     * new holder is built with neither callback.
     */
    override fun from(parent: ViewGroup): BaseViewHolder<UserApplication> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_horizontal_application_list_item, parent, false)
        return DashboardUserApplicationItemViewHolder(view)
    }
}
