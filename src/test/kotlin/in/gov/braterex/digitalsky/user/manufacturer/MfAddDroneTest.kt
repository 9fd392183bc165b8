package `in`.gov.braterex.digitalsky.user.manufacturer

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ProgressView
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.ThreeEditTextProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TitleAndChipWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.common.Progress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Issue 9 job 3, its first part: from the RPAS tab, the NPNT prompt, the drone type and the details form (the model
 * number creates the draft on the server). The picture, documents and submit steps are not covered yet.
 */
class MfAddDroneTest : MfAppTest() {

    private val fields = listOf(
        R.id.txt_serial_number, R.id.chipGroupWingType, R.id.txt_engine_motor_type, R.id.txt_engine_motor_power_rating,
        R.id.txt_num_of_engine, R.id.chipGroupTotalCapacity, R.id.dimensions_lbh, R.id.txt_all_up_weight,
        R.id.payload_details_fields, R.id.txt_propeller_details, R.id.txt_maximum_endurance, R.id.txt_maximum_range,
        R.id.txt_maximum_speed, R.id.chipGroupMaxAltitude, R.id.chipGroupMaxOpAltitude, R.id.chipGroupGnss,
        R.id.chipGroupAftsRhOption, R.id.chipGroupReturnHomeOption, R.id.chipGroupAntiCollisionLights,
        R.id.chipGroupRfidGsmSimCard, R.id.chip_fire_resistance_id, R.id.chipGroup_flight_controller,
        R.id.chipGroup_ssrTransponder, R.id.chipGroup_adsboutequipment, R.id.chipGroup_barometric,
        R.id.chipGroup_geofencing, R.id.chipGroup_detect_avoid
    )

    private fun fill(id: Int) {
        when (val v = view<View>(id)) {
            is SingleEditTextWithProgress -> v.editText().setText("12")
            is TwoEditTextsWithProgress -> { v.firstEditText().setText("P1"); v.secondEditText().setText("P2") }
            is ThreeEditTextProgress -> { v.firstEditText().setText("40"); v.secondEditText().setText("40"); v.thirdEditText().setText("20") }
            is ChipGroupAlterEditWithProgress -> { v.getChipGroup().getChildAt(0).performClick(); idle(); if (v.editText().isShown) v.editText().setText("100") }
            is TitleAndChipWithProgress -> v.getChipGroup().getChildAt(0).performClick()
        }
        idle()
        if (ShadowDialogs.showing()) dialogButton()
    }

    private object ShadowDialogs {
        fun showing() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true
    }

    @Test
    fun npntPromptDroneTypeAndDetailsForm() {
        val email = manufacturer("INDIAN_MFR", "ACTIVE")
        server.addRpaModel(email, "INDIAN_MFR", "OLD-$unique", "MICRO", "CERTIFIED")
        logInAs(email, "INDIAN_MFR")
        waitUntil("the completed timeline") { dialogTexts().contains(activity.getString(R.string.timeline_completed)) }
        dialogButton()
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.RPASListFragment
        idle(3)
        click(R.id.fab_add)
        // The NPNT prompt: a model must be NPNT compliant.
        waitUntil("the NPNT prompt") { activity.getString(R.string.npnt_compliant) in dialogTexts() }
        dialogButton()
        waitUntil("the drone types") { childNav().currentDestination?.id == R.id.mfAddDroneSelectTypeFg }
        click(R.id.micro_drone)
        waitUntil("the details form") { childNav().currentDestination?.id == R.id.mfAddNewDroneDetailsFg }

        val model = "NEW-$unique"
        view<SingleEditTextWithProgress>(R.id.txt_model_number).editText().apply { setText(model); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        idle(5)
        fields.forEach { fill(it) }
        view<SingleEditTextWithProgress>(R.id.txt_all_up_weight).editText().setText("1.5")
        idle()
        // Every detail is complete; the model's picture is the one step left before its documents.
        val open = fields.filter { view<ProgressView>(it).progress != Progress.COMPLETED }.map { activity.resources.getResourceEntryName(it) }
        assertEquals(emptyList<String>(), open)
        assertTrue(screenTexts().toString(), "28 / 29 Completed" in screenTexts())
    }
}
