/*
 * Shows a list of key/value pairs as one title/subtitle card per pair inside a single container
 * view. onCreate reads the pairs and a KeyValueType from the navigation arguments into two
 * lateinit fields. initialize and onViewCreated then read those fields, so both must run after
 * onCreate.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.key_value

import android.os.Bundle
import android.view.View

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValueType
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.utils.gone

class KeyValueListFg : BaseFragment() {
    /**
     * Set only in onCreate; reading it or type earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keysAndValues: Array<KeyValue>
    private lateinit var type: KeyValueType

    override fun getLayoutId(): Int = R.layout.fg_key_value_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment has no arguments, and
        // fromBundle throws when either entry is missing or null.
        val args: KeyValueListFgArgs = KeyValueListFgArgs.fromBundle(requireArguments())
        val keyValueArray: Array<KeyValue> = args.KEYVALUEARRAY
        val typeRecord: KeyValueType = args.TYPE
        this.keysAndValues = keyValueArray
        this.type = typeRecord
    }

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(type.title)
        val keyValueView = baseView.findViewById<OneOrMoreIDsWithTitle>(R.id.key_value)
        // The container's own heading is hidden; the screen title shows type.title instead.
        keyValueView.title().gone()
        // Cards are added in array order; an empty array leaves the container with no cards.
        keysAndValues.forEach {
            keyValueView.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
                initiateComponents(it.key, it.value)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(type.title)
    }

}
