/*
 * Shows the menu items passed in as arguments in a RecyclerView and navigates to the destination
 * of whichever item is tapped. initialize reads the list and fills the adapter, and onItemClick
 * builds the navigation arguments. onActivityCreated listens for an authentication-failure result
 * and turns it into a session-expiry call.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.genericdashboard.more

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseAdapter
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.holder.MoreHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.ItemClickListener
import `in`.gov.braterex.digitalsky.user.ui.dashboardfactory.BottomMenuData
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.getNavigationResult

class MoreFragment : BaseFragment(), ItemClickListener<BottomMenuData> {
    private lateinit var mMoreList: ArrayList<BottomMenuData>
    private lateinit var mRvMore: RecyclerView
    private lateinit var moreAdapter: BaseAdapter<BottomMenuData>

    override fun initialize(baseView: View) {
        // The MORE_LIST argument must be present, because a missing list makes this cast of null
        // throw.
        mMoreList = arguments?.getParcelableArrayList<BottomMenuData>("MORE_LIST") as ArrayList<BottomMenuData>
        val holder = MoreHolder(View(requireContext()))
        mRvMore = baseView.findViewById(R.id.rv_more)
        moreAdapter = BaseAdapter(this,holder)
        mRvMore.adapter = moreAdapter
        moreAdapter.submitList(mMoreList)
    }

    override fun getLayoutId(): Int = R.layout.fg_more
    override fun onItemClick(item: BottomMenuData) {
        val bundle = Bundle()
        // Only the situational awareness item gets extra arguments: the stored email, or an empty
        // id if none is stored, and the user role. Every other item navigates with an empty
        // bundle.
        if(item.titleRes == R.string.situational_awareness) {
            val email = EncryptedPrefsUtils.getStringFromPrefs("SHARED_LOGGED_IN_EMAIL")
            bundle.putString("id",email ?: "")
            bundle.putString("userType",AppUtils.userType.role)
            bundle.putString("token","")
        }
        findNavController().navigate(item.itemId,bundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getNavigationResult(
            R.id.moreFragment,
            "Authencationfailed", onMapFailure
        )

    }

    /**
     * This is declared after onActivityCreated but initialized with the instance, so it is ready
     * when registered. It ignores the Boolean result, so any delivery ends the session.
     */
    private val onMapFailure: (Boolean) -> Unit = {
        sessionExpired("")
    }

}
