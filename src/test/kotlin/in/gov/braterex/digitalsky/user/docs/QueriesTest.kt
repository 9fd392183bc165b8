package `in`.gov.braterex.digitalsky.user.docs

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.ApplicationType
import `in`.gov.braterex.digitalsky.user.api.dashboard.Owner
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.ui.common.md.Application
import `in`.gov.braterex.digitalsky.user.ui.common.md.Status
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 4: queries on an application (OwnersListFg, QueriesListFg). Starts from the owners list through the
 * NavController with the application as the dashboard lists it; later it should start from the application
 * details' "messages" action (BaseApplicationDetailsFg, dashboards).
 */
class QueriesTest : DocsAppTest() {

    private fun owner(admin: String, ref: String) = Owner(ref, admin, "1", "", "", "PENDING", "")

    /** A submitted UAOP application of the signed-in profile, on the stand-in, with DGCA and DOT as its owners. */
    private fun application(email: String): Application {
        val ref = "UAOP-" + System.nanoTime()
        server.addApplication(email, ref, "UAOP")
        server.raiseQuery(ref, "DGCA_ADMIN", "Please upload the insurance policy.")
        val queries = Gson().fromJson(server.queriesJson(ref), Array<Query>::class.java).toList()
        return Application(ref, ApplicationType.UAOP, "Asha Rao", null, "2026-12-01", Status.PENDING, ref,
            queries = queries, _owners = listOf(owner("DGCA_ADMIN", ref), owner("DOT_ADMIN", ref)))
    }

    private fun send(text: String) {
        val edit = view<EditText>(R.id.edit_query)
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
    }

    private fun serverQuery(ref: String, index: Int) = JsonParser.parseString(server.queriesJson(ref)).asJsonArray[index].asJsonObject

    @Test
    fun authoritysQueryIsAnsweredWithAnAttachmentAndANewQueryIsRaised() {
        launch()
        val email = signIn(UserAccountType.INDIVIDUAL_OPERATOR)
        val app = application(email)
        navigate(R.id.ownersListFg, NavGraphDirections.loadOwnersList(app).arguments)
        waitUntil("the owners") { screenTexts().containsAll(listOf("DGCA", "DOT ETA")) }
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycle_view)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(2)
        assertEquals(R.id.queriesListFg, nav.currentDestination?.id)
        assertTrue(screenTexts().toString(), "Please upload the insurance policy." in screenTexts())

        click(R.id.attachment)
        pick(pdf("insurance.pdf"))
        val titleDialog = ShadowDialog.getLatestDialog() as AlertDialog
        titleDialog.findViewById<SingleEditTextWithProgress>(R.id.remark)!!.editText().setText("Insurance policy")
        titleDialog.findViewById<View>(R.id.continue_action)!!.performClick()
        idle()
        send("Attached the policy.")
        waitUntil("the reply on the server") { serverQuery(app.referenceId, 0)["status"].asString == "CLOSED" }
        waitUntil("the reply in the list") { view<EditText>(R.id.edit_query).text.isEmpty() && "Attached the policy." in screenTexts() }
        val answered = serverQuery(app.referenceId, 0)
        assertEquals("CLOSED", answered["status"].asString)
        assertEquals("Insurance policy", answered["documents"].asJsonArray[0].asJsonObject["title"].asString)
        assertEquals(listOf("QUERY_ATTACHMENT insurance.pdf"), server.documentsOf(email))

        click(R.id.raiseQuery)
        send("When will the UAOP be issued?")
        waitUntil("the new query in the list") { view<EditText>(R.id.edit_query).text.isEmpty() && "When will the UAOP be issued?" in screenTexts() }
        val raised = serverQuery(app.referenceId, 1)
        assertEquals("OPEN", raised["status"].asString)
        assertEquals("DGCA_ADMIN", raised["involvingAuthority"].asString)
        assertEquals(View.VISIBLE, view<View>(R.id.another_query_message).visibility)
    }
}
