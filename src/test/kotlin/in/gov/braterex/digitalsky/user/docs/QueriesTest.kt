/*
 * Answers an authority's query on a UAOP application and raises a new one, checking both the
 * screen and the server's query records. A query is raised on the server before the details open;
 * the messages menu leads to the owners list and then to the first owner's queries. The reply
 * carries a PNG attachment with a title typed into a dialog, and closes the query on the server. A
 * second query is then raised, and the answered query's attachment opens in the image preview.
 * send types into the query field and serverQuery reads one query of the server's JSON.
 */
package `in`.gov.braterex.digitalsky.user.docs

import android.graphics.Bitmap
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/**
 * Queries on an application, from the UAOP application details' messages action: the owners list
 * (OwnersListFg), then the chosen owner's queries (QueriesListFg). The answer's attachment, an image, opens in
 * the image preview.
 */
class QueriesTest : UaopDetailsTest() {

    /**
     * Firing IME_ACTION_SEND on the field triggers the same path as the keyboard's send key; there
     * is no separate send button to press.
     */
    private fun send(text: String) {
        val edit = view<EditText>(R.id.edit_query)
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
    }

    /**
     * The index is a position in the server's array of queries for the reference: 0 is the query
     * raised before the screen opened, and 1 is the one this test raises later.
     */
    private fun serverQuery(ref: String, index: Int) = JsonParser.parseString(server.queriesJson(ref)).asJsonArray[index].asJsonObject

    @Test
    fun authoritysQueryIsAnsweredWithAnImageANewQueryIsRaisedAndTheImageOpens() {
        // The block raises an open query from DGCA_ADMIN before the details screen loads, so the
        // messages action has something to show.
        val (email, ref) = openSubmittedUaop { server.raiseQuery(it, "DGCA_ADMIN", "Please upload the insurance policy.") }
        val messages = shadowOf(activity).optionsMenu.findItem(R.id.action_message)
        assertTrue(messages.isVisible)
        // The menu item is selected through onMenuItemSelected with the options-panel feature,
        // which is what tapping the toolbar action would call.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, messages)
        idle(2)
        waitUntil("the owners") { screenTexts().containsAll(listOf("DGCA", "DOT ETA")) }
        view<RecyclerView>(R.id.recycle_view).findViewHolderForAdapterPosition(0)!!.itemView.press()
        idle(2)
        assertEquals(R.id.queriesListFg, childNav().currentDestination?.id)
        assertTrue(screenTexts().toString(), "Please upload the insurance policy." in screenTexts())

        click(R.id.attachment)
        // A 40 by 30 bitmap is compressed to PNG in memory; its width of 40 is checked again at
        // the end to show that the preview displays this same image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(pickable("policy.png", png.toByteArray()))
        // Picking the file opens a dialog asking for a title; "Insurance policy" is stored on the
        // server as the attachment's title.
        val titleDialog = ShadowDialog.getLatestDialog() as AlertDialog
        titleDialog.findViewById<SingleEditTextWithProgress>(R.id.remark)!!.editText().setText("Insurance policy")
        titleDialog.findViewById<View>(R.id.continue_action)!!.press()
        idle()
        send("Attached the policy.")
        // Replying to the query sets its server status to CLOSED.
        waitUntil("the reply on the server") { serverQuery(ref, 0)["status"].asString == "CLOSED" }
        // An empty field shows the reply was sent and cleared.
        waitUntil("the reply in the list") { view<EditText>(R.id.edit_query).text.isEmpty() && "Attached the policy." in screenTexts() }
        assertEquals("Insurance policy", serverQuery(ref, 0)["documents"].asJsonArray[0].asJsonObject["title"].asString)
        // Server documents are listed as a type followed by a file name.
        assertTrue(server.documentsOf(email).toString(), "QUERY_ATTACHMENT policy.png" in server.documentsOf(email))

        click(R.id.raiseQuery)
        send("When will the UAOP be issued?")
        waitUntil("the new query in the list") { view<EditText>(R.id.edit_query).text.isEmpty() && "When will the UAOP be issued?" in screenTexts() }
        val raised = serverQuery(ref, 1)
        assertEquals("OPEN", raised["status"].asString)
        // The new query goes to the same authority as the chosen owner.
        assertEquals("DGCA_ADMIN", raised["involvingAuthority"].asString)
        assertEquals(View.VISIBLE, view<View>(R.id.another_query_message).visibility)

        // Row 0 is still the answered query, and its viewDoc button is shown only when the query
        // has an attachment.
        val answered = view<RecyclerView>(R.id.recycle_view).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewDoc)
        assertTrue(answered.isShown)
        answered.press()
        waitUntil("the image preview") { childNav().currentDestination?.id == R.id.renderImageFg }
        assertEquals(40, view<ImageView>(R.id.image).drawable.intrinsicWidth)
    }
}
