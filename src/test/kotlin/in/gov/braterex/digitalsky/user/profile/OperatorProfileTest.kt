/*
 * Checks that an active operator with an approved UAOP sees it on the profile and can open its
 * application details from there. The UAOP is submitted with two documents and approved on the
 * server before login. The profile therefore already lists a number starting with UAOP/.
 */
package `in`.gov.braterex.digitalsky.user.profile

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.docs.PickedFiles
import `in`.gov.braterex.digitalsky.user.operator.OperatorAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An operator's profile shows the issued UAOP, whose card opens the UAOP application's details. */
class OperatorProfileTest : OperatorAppTest() {

    @Test
    fun uaopDetailsFromTheProfile() {
        val email = account("IND_OPE")
        server.setProfileStatus(email, "IND_OPE", "ACTIVE")
        // The two PDFs are made first, since the submission below refers to them by their paths in
        // PickedFiles.dir.
        pdf("sop.pdf")
        pdf("insurance.pdf")
        val ref = server.submittedUaop(email, "IND_OPE", mapOf("LOCAL_AIRSPACE_RESTRICTION" to File(PickedFiles.dir, "sop.pdf"),
            "INSURANCE" to File(PickedFiles.dir, "insurance.pdf")), "DGCA_ADMIN")
        server.approveUaop(email, "IND_OPE")
        logInAs(email, 0)
        waitUntil("the dashboard's menu") { shadowOf(activity).optionsMenu?.findItem(R.id.profile)?.isVisible == true }
        shadowOf(activity).clickMenuItem(R.id.profile)
        waitUntil("the UAOP on my profile") { screenTexts().any { it.startsWith("UAOP/") } }
        assertEquals(R.id.profileFragment, childNav().currentDestination?.id)
        assertTrue(screenTexts().toString(), email in screenTexts())

        val uaop = screenTexts().first { it.startsWith("UAOP/") }
        clickText(uaop)
        assertEquals(R.id.uaopApplicationDetailsFg, childNav().currentDestination?.id)
        // The count of 2 matches the two documents submitted.
        waitUntil("the UAOP details") { screenTexts().any { it.endsWith("documents (2)") } }
        // The UTR shown follows from the reference: UAOP-APP-123 would give UTR123.
        assertTrue(screenTexts().toString(), uaop in screenTexts() && "UTR" + ref.removePrefix("UAOP-APP-") in screenTexts())
    }
}
