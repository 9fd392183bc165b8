package `in`.gov.braterex.digitalsky.user.ui.custom

import android.view.View
import `in`.gov.braterex.digitalsky.user.R

/**
 * Finds a child by its layout id once and keeps it. The custom views give their children new ids
 * (resetViewIds) so that several of them can sit in one screen; a later lookup by the layout id
 * would find nothing.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.childView(id: Int): T {
    val found = getTag(R.id.child_views) as? HashMap<Int, View> ?: HashMap<Int, View>().also { setTag(R.id.child_views, it) }
    found[id]?.let { return it as T }
    val view: T? = findViewById(id)
    if (view != null) found[id] = view
    return view as T
}
