/*
 * Tests the situational awareness map screen against the server fixture. Most tests seed an
 * operator and flight plans on chosen days, open the screen with openAwareness and pick a day with
 * showDay. Each then waits on screen texts or map markers before asserting, because the screen
 * loads in the background and an earlier read would race that load. The private helpers read the
 * map itself: shownLayers checks layer visibility by id, markerIcon finds the rendered symbol
 * layer to get its image, and backButtons and searchField walk the view tree.
 */
package `in`.gov.braterex.digitalsky.user.map

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mapbox.mapboxsdk.style.layers.Property
import `in`.gov.braterex.digitalsky.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Situational awareness (More > Situational awareness): the flight plans of a day on the map, the filter, a flight's details, place search. */
class SituationAwarenessTest : MapAppTest() {

    @Test
    fun plansOfTheChosenDayOnTheMapAndFiltered() {
        val (email, uin) = awarenessOperator()
        val day = aDay()
        flyOn(day, server.addFlightPlan(email, uin, "SUBMITTED"), server.addFlightPlan(email, uin, "APPROVED"))
        // The plan on the next day must stay off this day's map: had it leaked in, the count would
        // read Flight Plans(3), so the count of 2 and the two markers show the screen keeps to the
        // chosen day.
        flyOn(day.plusDays(1), server.addFlightPlan(email, uin, "APPROVED"))
        openAwareness(email)
        showDay(day)
        waitUntil("the day's flight plans") { screenTexts().contains("Flight Plans(2)") }
        assertEquals(2, markers().size)
        // The filter counts the day's plans; approved ones only: the map keeps one, and the next reload asks the server for them.
        click(R.id.img_filter_list)
        // The one SUBMITTED plan is counted as Planned and the one APPROVED plan as Approved; the
        // dialog's texts go into the failure message so a mismatch shows what the dialog held.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Planned(1)", "Approved(1)")))
        dialogView().findViewById<CheckBox>(R.id.tv_approved).press()
        tap(activity.getString(com.galvivio.sdk.R.string.galvivio_txt_apply), dialogView())
        assertEquals(1, markers().size)
        // The count on screen is checked only after idling and then waiting, since the filtered
        // reload is not immediate.
        idle(1, 61_000)
        waitUntil("the filtered reload") { screenTexts().contains("Flight Plans(1)") }
    }

    @Test
    fun aMarkerOpensTheFlightsDetails() {
        val (email, uin) = awarenessOperator()
        val day = aDay()
        val id = server.addFlightPlan(email, uin, "APPROVED")
        flyOn(day, id)
        openAwareness(email)
        showDay(day)
        waitUntil("the flight plan's marker") { markers().size == 1 }
        tapMarker(markers().single())
        // The plan id returned by addFlightPlan is the text that proves the details are shown, and
        // its absence after going back proves they closed.
        waitUntil("the flight's details") { screenTexts().contains(id) }
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf(uin, "Aerial survey", "Camera", "RGB camera")))
        // The details lie over the map screen, whose header has a back button too: the details' is the last.
        activity.findViewById<View>(R.id.img_map).rootView.let { root -> backButtons(root).last().press() }
        idle()
        assertFalse(screenTexts().contains(id))
        // After the details close, the map still holds the plan's one marker.
        assertEquals(1, markers().size)
    }

    @Test
    fun aSubmittedPlansMarkerHasTheSubmittedIcon() {
        val (email, uin) = awarenessOperator()
        val day = aDay()
        flyOn(day, server.addFlightPlan(email, uin, "SUBMITTED"))
        openAwareness(email)
        showDay(day)
        waitUntil("the flight plan's marker") { markers().size == 1 }
        // The cast assumes the SDK drawable is a BitmapDrawable and throws otherwise; sameAs then
        // compares the two bitmaps pixel by pixel.
        val submitted = (activity.getDrawable(com.galvivio.sdk.R.drawable.ic_submitted) as BitmapDrawable).bitmap
        assertTrue(markerIcon().sameAs(submitted))
        // A day without plans clears the marker and the count.
        showDay(day.plusDays(1))
        waitUntil("the empty day") { markers().isEmpty() }
        assertTrue(screenTexts().contains("Flight Plans(0)"))
    }

    @Test
    fun aPlaceFoundBySearchIsShownOnTheMap() {
        val (email, _) = awarenessOperator()
        openAwareness(email)
        click(R.id.img_search)
        searchField().setText("gate")
        // The query gate matches both places, so more than one result is listed before one is
        // picked.
        waitUntil("the places found") { screenTexts().containsAll(listOf("India Gate", "Gateway of India")) }
        clickText("Gateway of India")
        // The camera target is checked to within 0.001 degrees of the chosen place, and the
        // unpicked result must be gone from the screen.
        val target = mapOf().cameraPosition.target
        assertEquals(18.922, target.latitude, 0.001)
        assertEquals(72.8347, target.longitude, 0.001)
        assertTrue(screenTexts().none { it == "India Gate" })
    }

    @Test
    fun layersPanelTogglesTheMapsLayers() {
        val (email, _) = awarenessOperator()
        openAwareness(email)
        click(R.id.img_layer)
        // The panel lists State, District and Sub District in that order and never Town; the
        // filter drops every other dialog text before comparing.
        assertEquals(listOf("State", "District", "Sub District"), dialogTexts().filter { it in listOf("State", "District", "Sub District", "Town") })
        tap("District", dialogView()); tap("Sub District", dialogView())
        tap(activity.getString(R.string.ok), dialogView())
        // After OK exactly the two tapped layers are visible, and the list comes back in
        // shownLayers' fixed order.
        assertEquals(listOf("dist", "sub_dist"), shownLayers())
        // Opened again, it shows the choice; District off leaves Sub District.
        click(R.id.img_layer)
        // Row 2 of the list is Sub District, the third of the order checked above, and its box is
        // still checked when the panel opens again.
        assertTrue(dialogView().findViewById<RecyclerView>(R.id.wms_layers_rv).getChildAt(2).findViewById<CheckBox>(R.id.layers_cb).isChecked)
        tap("District", dialogView())
        tap(activity.getString(R.string.ok), dialogView())
        assertEquals(listOf("sub_dist"), shownLayers())
    }

    @Test
    fun onlyAccountsGivenTheRoleAreOfferedIt() {
        // The account has only the IND_OPE profile and it is active.
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        logInAs(email, 0)
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.moreFragment
        // Waiting for Contact us means the More list is drawn, so the absence check that follows
        // is meaningful.
        waitUntil("the More list") { screenTexts().contains(activity.getString(R.string.contact_us)) }
        assertFalse(screenTexts().contains(activity.getString(R.string.situational_awareness)))
    }

    /**
     * Checks the four layer ids in a fixed order, so the result keeps that order; a layer missing
     * from the style gives null and counts as hidden.
     */
    private fun shownLayers() = listOf("state", "dist", "sub_dist", "town").filter {
        mapOf().getLayer("layer_id_$it")?.visibility?.value == Property.VISIBLE
    }

    /** The icon drawn for the map's only marker. */
    private fun markerIcon(): Bitmap {
        val v = view<View>(R.id.map_view)
        val all = RectF(0f, 0f, v.width.toFloat(), v.height.toFloat())
        // Symbol layers and icons share a number: the first of 0 to 99 with a feature rendered
        // anywhere in the view is taken, and first throws if none has one.
        val n = (0 until 100).first { mapOf().queryRenderedFeatures(all, "galvivio-symbol-layer-$it").isNotEmpty() }
        return mapOf().getImage("galvivio-symbol-icon-$n")
    }

    /**
     * Collects every shown back button depth first in child order, so a view later in the tree
     * comes later in the list; the details test relies on this when it takes the last one.
     */
    private fun backButtons(v: View): List<View> =
        (if (v.id == R.id.img_navigate_back && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { backButtons(v.getChildAt(it)) } else emptyList())

    private fun searchField(): EditText {
        fun find(v: View): EditText? {
            // A field matches only while shown and only when its hint is the SDK's place search
            // hint.
            if (v is EditText && v.isShown && v.hint == activity.getString(com.galvivio.sdk.R.string.galvivio_search_place_hint)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Searches the whole window and fails the test with an AssertionError when no such field
        // is shown.
        return find(activity.window.decorView) ?: throw AssertionError("no place search field")
    }
}
