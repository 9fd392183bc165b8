/*
 * Shows one drone's details on a screen. onCreate reads the RPADetails value passed as a
 * navigation argument. initialize then loads the drone's image with Glide into a titled image card
 * and fills a list card with one title-and-value row per field. The layout comes from getLayoutId,
 * and the screen title is set in both onViewCreated and initialize. rpaDetails is lateinit, so
 * onCreate must run before initialize reads it.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.rpadetails

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleAndImage
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.dashboard.models.RPADetails
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils
import `in`.gov.braterex.digitalsky.user.utils.gone

class RPADetailsFg : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fg_rpa_details
    }

    /**
     * Set once in onCreate from the fragment arguments; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rpaDetails: RPADetails

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitleAndSubTitle(getString(R.string.rpa_details))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fromBundle throws IllegalArgumentException if the RPA_DETAILS key is missing or holds
        // null, so the fragment cannot be built without its details.
        rpaDetails = RPADetailsFgArgs.fromBundle(requireArguments()).RPADETAILS
    }

    override fun initialize(baseView: View) {
        setScreenTitleAndSubTitle(getString(R.string.rpa_details))
        // The card's title gets the RPAS image label, and its image view is the Glide target
        // below.
        rpaImage = baseView.findViewById<SingleCardTitleAndImage>(R.id.rpa_image).apply {
            title().text = getString(R.string.rpas_image)
            // Without an image id nothing is loaded and the fallback drawable is shown
            Glide.with(requireContext())
                .load(
                    rpaDetails.droneImageId?.let {
                        // Glide loads the result of getUrlWithHeaders for the media endpoint of
                        // that id; if the request fails, the error drawable shows the same drone
                        // picture as the fallback.
                        ApiUtils.getUrlWithHeaders(
                            ApiUtils.getEndPointForMedia(
                                it
                            )
                        )
                    }
                )
                .fallback(R.drawable.drone)
                .error(R.drawable.drone)
                .into(image())
        }
        // Rows are appended in a fixed order: model, type, serial number, base of operation,
        // purchase type, business identifier. Each nullable field adds a row only when it is
        // non-null, so with only model and serial number set, the card shows three rows: model,
        // type, serial number.
        baseView.findViewById<OneOrMoreIDsWithTitle>(R.id.rpa_details)
            .apply {
                // The card's own title and its end icon are hidden, leaving only the appended rows
                // visible.
                title().endIcon().gone()
                title().gone()
                rpaDetails.droneModel?.let {
                    addViewID(
                        SingleCardTitleSubtitle(requireContext(), null).apply {
                            initiateComponents(getString(R.string.rpa_model), it)
                        }
                    )
                }
                // droneType goes through let without a null check, so its row is added every time.
                rpaDetails.droneType.let {
                    addViewID(
                        SingleCardTitleSubtitle(requireContext(), null).apply {
                            initiateComponents(getString(R.string.rpas_type), it)
                        }
                    )
                }
                rpaDetails.serialNumber?.let {
                    addViewID(
                        SingleCardTitleSubtitle(requireContext(), null).apply {
                            initiateComponents(getString(R.string.rpas_serial_number), it)
                        }
                    )
                }
                rpaDetails.baseOfOperation?.let {
                    addViewID(
                        SingleCardTitleSubtitle(requireContext(), null).apply {
                            initiateComponents(getString(R.string.operation_base), it)
                        }
                    )
                }
                rpaDetails.purchaseType?.let {
                    addViewID(
                        SingleCardTitleSubtitle(requireContext(), null).apply {
                            initiateComponents(getString(R.string.purchase_type), it)
                        }
                    )
                }
                rpaDetails.businessIdentifier?.let {
                    addViewID(
                        SingleCardTitleSubtitle(requireContext(), null).apply {
                            // businessIdentifier is converted with toString before being shown as
                            // the row's value.
                            initiateComponents(getString(R.string.businessIdentifier), it.toString())
                        }
                    )
                }
            }
    }

    /**
     * Assigned in initialize to the image card; being lateinit, it must not be read before
     * initialize runs.
     */
    private lateinit var rpaImage: SingleCardTitleAndImage
}
