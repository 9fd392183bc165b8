/*
 * Shows a flight area on a non-interactive map. initialize reads the geometry text and circle flag
 * from the arguments and wires the zoom buttons to the map view. It then registers the map view as
 * a lifecycle observer before handing it the area. onLowMemory forwards the memory warning to the
 * map.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.flight_plan

import android.view.View
import android.widget.TextView

import com.galvivio.sdk.digitalsky.NonInteractiveMapViewPlugin

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment

class FlightAreaMapFg : BaseFragment() {

    /**
     * Replaced from the arguments in initialize before the map receives it.
     */
    private var mGeoJson: String = ""
    private var mIsCircle :Boolean = false
    /**
     * lateinit: calling onLowMemory before initialize runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mNonInteractiveView: NonInteractiveMapViewPlugin
    private lateinit var mBtnZoomIn: TextView
    private lateinit var mBtnZoomOut: TextView

    override fun initialize(baseView: View) {
        val args = FlightAreaMapFgArgs.fromBundle(requireArguments())
        // Get the area geometry from the arguments
        mGeoJson = args.GEOJSON
        mIsCircle = args.ISCIRCLE
        // setting up the non interactive map view
        mNonInteractiveView = baseView.findViewById(R.id.non_interactive_view)
        mBtnZoomIn = baseView.findViewById(R.id.btn_zoom_in)
        mBtnZoomIn.setOnClickListener { mNonInteractiveView.zoomIn() }
        mBtnZoomOut = baseView.findViewById(R.id.btn_zoom_out)
        mBtnZoomOut.setOnClickListener { mNonInteractiveView.zoomOut() }
        // addObserver brings the map view up to the fragment's current lifecycle state before it
        // is given data.
        lifecycle.addObserver(mNonInteractiveView)
        mNonInteractiveView.setInterActiveMapData(mGeoJson,mIsCircle)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mNonInteractiveView.onLowMemory()
    }

    override fun getLayoutId() = R.layout.fg_flight_area_map

}
