/*
 * Scroll listener that asks for the next page once the user nears the end of a list shown by a
 * LinearLayoutManager; any other manager fails the cast. mLoading blocks repeat requests until the
 * adapter's item count grows past mPreviousTotal.
 */
package `in`.gov.braterex.digitalsky.user.ui.components

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    var mLoading: Boolean = true
    var mPreviousTotal: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = recyclerView.childCount
        val totalItemCount = recyclerView.layoutManager!!.itemCount
        val firstVisibleItem =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (mLoading) {
            if (totalItemCount > mPreviousTotal) {
                mLoading = false
                mPreviousTotal = totalItemCount
            }
        }
        // Example: total 50, visible 8, first visible 32 gives 50 - 8 = 42 ≤ 42, so a load starts.
        if (!mLoading && totalItemCount - visibleItemCount <= firstVisibleItem + 10) {
            onLoadMore()
            mLoading = true
        }
    }

    abstract fun onLoadMore()
}
