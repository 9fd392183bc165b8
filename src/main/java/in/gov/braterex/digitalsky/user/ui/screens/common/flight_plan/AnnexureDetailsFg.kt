/*
 * Shows an Exemption from the navigation arguments as a read-only stack of title/subtitle cards.
 * initialize pairs each exemption field with a localized label, and addElement keeps only the
 * fields that have a value. asText flattens the two addresses into single lines, so they go
 * through the same filter. The kept pairs become cards added to the shared key-value container,
 * whose own title is hidden.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.view.View

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.common.Address
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.utils.gone

/**
 * A flight plan's annexure XI (the exemption filed for aerial photography), one card per filled
 * field.
 */
class AnnexureDetailsFg : BaseFragment() {

    override fun getLayoutId() = R.layout.fg_key_value_list

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.annexure_xi))
        // fromBundle throws IllegalArgumentException when the argument is missing or null, so the
        // screen cannot open without exemption data.
        val exemption = AnnexureDetailsFgArgs.fromBundle(requireArguments()).ANNEXUREDATA
        // The order of the addElement calls below sets the top-to-bottom order of the cards.
        val list = ArrayList<KeyValue>()
        with(exemption) {
            list.addElement(getString(R.string.name), personName)
            list.addElement(getString(R.string.father_name), fatherName)
            list.addElement(getString(R.string.date_of_birth), dateOfBirth)
            list.addElement(getString(R.string.place_of_birth), placeOfBirth)
            // asText gives null for a missing address and an empty string when every part is
            // blank, and addElement skips both, so no address card appears.
            list.addElement(getString(R.string.present_address), presentAddress.asText())
            list.addElement(getString(R.string.permanent_address), permanentAddress.asText())
            list.addElement(getString(R.string.nationality), nationality)
            list.addElement(getString(R.string.company_name), companyName)
            list.addElement(getString(R.string.company_details), companyDetails)
            list.addElement(getString(R.string.aerial_photography), aerialPurpose)
            list.addElement(getString(R.string.objects_photographed_location), objectsPhotographedLocation)
            list.addElement(getString(R.string.scale), photographyScale)
            list.addElement(getString(R.string.focal_length), cameraFocalLength)
            list.addElement(getString(R.string.format_size), formatSize)
            list.addElement(getString(R.string.camera_sensor_type), typeOfCamera)
            list.addElement(getString(R.string.type_of_data), typeOfData)
            list.addElement(getString(R.string.data_processing), outsideIndiaProcessing)
        }
        val keyValueView = baseView.findViewById<OneOrMoreIDsWithTitle>(R.id.key_value)
        // The container's title is hidden because the screen title set above already names the
        // annexure.
        keyValueView.title().gone()
        list.forEach {
            // Each card is built in code with a null attribute set and filled with the label as
            // title and the value as subtitle.
            keyValueView.addViewID(SingleCardTitleSubtitle(requireContext(), null).apply {
                initiateComponents(it.key, it.value)
            })
        }
    }

    /**
     * Null or empty parts are dropped before joining, so address1 "A", address2 null, city "C",
     * state "" and pin "1" give "A, C, 1".
     */
    private fun Address?.asText(): String? =
        this?.let { listOf(address1, address2, postalData?.city, postalData?.state, postalData?.pin).filterNot { it.isNullOrEmpty() }.joinToString(", ") }
}

/**
 * Only null and empty values are dropped; a whitespace-only value still becomes a card.
 */
fun ArrayList<KeyValue>.addElement(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        add(KeyValue(key, value))
    }
}
