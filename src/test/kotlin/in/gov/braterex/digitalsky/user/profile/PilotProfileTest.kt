/*
 * Checks what a registered Indian pilot sees on its own profile: the details, a rejection reason,
 * a training record and the preview of an ID proof. openMyProfileDetails registers the pilot on
 * the server with a driving licence and an Aadhaar, then sets its status and runs any extra setup.
 * It then logs in and opens the profile's details page. ShadowPdfProcessor is installed as a
 * Robolectric shadow for PDF processing while the viewer shows the licence.
 */
package `in`.gov.braterex.digitalsky.user.profile

import android.view.View
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.PickedFiles
import `in`.gov.braterex.digitalsky.user.docs.ShadowPdfProcessor
import `in`.gov.braterex.digitalsky.user.pilot.PilotAppTest
import `in`.gov.braterex.digitalsky.user.ui.common.doc_handler.RenderDocumentFgArgs
import `in`.gov.braterex.digitalsky.user.ui.custom.PreviewFileCard
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A registered pilot's own profile, its details, a training record and an ID proof. */
@Config(shadows = [ShadowPdfProcessor::class])
class PilotProfileTest : PilotAppTest() {

    /** A registered Indian pilot (driving licence DL-0420110012345 and Aadhaar), [status] by the authority; logs in and opens "view my profile". */
    private fun openMyProfileDetails(status: String = "ACTIVE", prepare: () -> Unit = {}) {
        startAsPilot("INDIAN_PIL") {
            // The files must exist before registeredPilot refers to them by path.
            pdf("licence.pdf")
            pdf("aadhaar.pdf")
            server.registeredPilot(email, "INDIAN_PIL",
                mapOf("DRIVER_LICENSE" to File(PickedFiles.dir, "licence.pdf"), "AADHAAR" to File(PickedFiles.dir, "aadhaar.pdf")),
                mapOf("DRIVER_LICENSE" to "DL-0420110012345", "AADHAAR" to "XXXX XXXX 4821"))
            // The status is set after the registration, so it is the status the app sees.
            server.setProfileStatus(email, "INDIAN_PIL", status)
            // Extra setup runs last, once the pilot is registered.
            prepare()
        }
        waitUntil("the dashboard's menu") { shadowOf(activity).optionsMenu?.findItem(R.id.profile)?.isVisible == true }
        shadowOf(activity).clickMenuItem(R.id.profile)
        waitUntil("my profile") { childNav().currentDestination?.id == R.id.profileFragment }
        // Contact details are checked only for an active profile.
        if (status == "ACTIVE") assertTrue(screenTexts().toString(), email in screenTexts() && mobile in screenTexts())
        clickText(activity.getString(R.string.prof_view_my_profile))
        waitUntil("the pilot's details") { activity.findViewById<View>(R.id.form_details)?.isShown == true }
    }

    @Test
    fun pilotViewsMyProfileAndItsDetails() {
        openMyProfileDetails()
        assertEquals(R.id.viewMyProfileDetailFg, childNav().currentDestination?.id)
        val texts = screenTexts()
        assertTrue(texts.toString(), "Asha Rao" in texts && email in texts && mobile in texts)
        assertTrue(texts.toString(), texts.any { it.contains("14 Lake View Road") && it.contains("Bengaluru") })
        assertTrue(texts.toString(), activity.getString(R.string.driving_license) in texts && activity.getString(R.string.aadhar) in texts)
        // The format argument 2 counts the licence and the Aadhaar registered in the setup.
        assertTrue(texts.toString(), activity.getString(R.string.documents_submitted).format(2) in texts)
    }

    @Test
    fun rejectedPilotSeesTheRejectedRegistrationWithItsReason() {
        openMyProfileDetails("REJECTED")
        val texts = screenTexts()
        // A rejected profile still opens its details page, now showing the reason.
        assertTrue(texts.toString(), "Asha Rao" in texts && "Rejected by the reviewing authority." in texts)
        assertTrue(texts.toString(), activity.getString(R.string.documents_submitted).format(2) in texts)
    }

    @Test
    fun trainingRecordDetailFromTheProfile() {
        openMyProfileDetails { server.addApprovedTrainingRecord(email, "INDIAN_PIL", "CERT-7781") }
        // One record is counted: the approved one added in the setup.
        assertTrue(screenTexts().toString(), activity.getString(R.string.training_records_logs).format(1) in screenTexts())
        clickText("CERT-7781")
        assertEquals(R.id.trainingRecordDetailFg, childNav().currentDestination?.id)
        val texts = screenTexts()
        assertTrue(texts.toString(), "CERT-7781" in texts && "Indira Gandhi Rashtriya Uran Akademi" in texts)
    }

    @Test
    fun idProofPreviewShowsTheUploadedLicence() {
        openMyProfileDetails()
        clickText(activity.getString(R.string.driving_license))
        assertEquals(R.id.idPreviewFg, childNav().currentDestination?.id)
        // The licence number registered in the setup shows on the preview.
        waitUntil("the licence number") { "DL-0420110012345" in screenTexts() }

        // The preview card's view button opens the document viewer.
        view<PreviewFileCard>(R.id.previewCard).viewBtn().press()
        waitUntil("the licence in the viewer") { childNav().currentDestination?.id == R.id.renderDocumentFg }
        // The viewer's file URI is read from the navigation arguments of the current back-stack
        // entry.
        val file = RenderDocumentFgArgs.fromBundle(childNav().currentBackStackEntry!!.arguments!!).FILEURI
        // The viewer is handed the same bytes that were registered as the licence.
        assertArrayEquals(File(PickedFiles.dir, "licence.pdf").readBytes(), File(file.path!!).readBytes())
    }
}
