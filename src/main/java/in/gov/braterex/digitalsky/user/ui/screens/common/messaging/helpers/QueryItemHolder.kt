/*
 * Fills one row of a query conversation list and filters queries by their text. bind works out
 * which side the signed-in user is on by comparing the stored SHARED_IAM_ID with the query's
 * raiser and answerer ids. It then shows either the pending block or the reply block, according to
 * the query status. The view-document button reports the whole query through a
 * QueryItemClickListener. from inflates a new row holder, and search keeps the queries whose text
 * contains the search string.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.common.messaging.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.dashboard.queries.Query
import `in`.gov.braterex.digitalsky.user.platform.EncryptedPrefsUtils
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.BaseViewHolder
import `in`.gov.braterex.digitalsky.user.ui.components.genericadapter.listener.BaseRecyclerListener
import `in`.gov.braterex.digitalsky.user.utils.DateUtil
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

class QueryItemHolder(itemView: View) : BaseViewHolder<Query>(itemView) {

  private val statusIcon: ImageView = itemView.findViewById(aero.aai.digitalskyplatform.R.id.statusIcon)
  private val queryTitle: TextView = itemView.findViewById(R.id.query_title)
  private val queryCreationTime: TextView = itemView.findViewById(R.id.query_creation_time)
  private val responsePendingRL: RelativeLayout = itemView.findViewById(R.id.response_pending_rl)
  private val responsePendingMessage: TextView = itemView.findViewById(R.id.response_pending_message)

  private val queryReplyRL: RelativeLayout = itemView.findViewById(R.id.query_reply_rl)
  private val queryRepliedTime: TextView = itemView.findViewById(R.id.query_replied_time)
  private val queryRepliedTitle: TextView = itemView.findViewById(R.id.query_replied_title)

  private val attachmentIcon: ImageView = itemView.findViewById(R.id.attachmentIcon)
  private val applicantAttachmentRL: RelativeLayout = itemView.findViewById(R.id.applicantAttachmentRL)
  private val applicantAttachmentTitle: TextView = itemView.findViewById(R.id.applicant_attachment_title)
  private val viewApplicantDoc: Button = itemView.findViewById(R.id.viewDoc)

  override fun bind(clickListener: BaseRecyclerListener, data: Query) {
    val context = itemView.context
    // Any listener that is not a QueryItemClickListener makes this cast throw.
    val listener = clickListener as QueryItemClickListener<Query>

    viewApplicantDoc.setOnClickListener { listener.onViewDocClick(data) }

    queryTitle.text = data.query
    val messageOwner: String
    val repliedByOwner: String?
    if(data.queryRaisedBy == EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")) {
      messageOwner = context.getString(R.string.authority)
      repliedByOwner = context.getString(R.string.you)
    } else {
      messageOwner = context.getString(R.string.you)
      repliedByOwner = data.queryRaisedByName
    }
    // raisedOn must be non-null or this line throws. It is parsed with the first pattern and
    // rendered with the second, a 12-hour day-month-year form with an AM/PM marker.
    queryCreationTime.text = String.format(
        context.getString(R.string.query_raised_time), repliedByOwner,
        DateUtil.getFormattedDate(
            data.raisedOn!!,
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "dd MMM yyyy hh:mm aaa"
        )
    )

    // OPEN and CLOSED set opposite visibility for the pending and reply blocks, along with the
    // icon and background. Any other status changes no view.
    when (data.getQueryStatus()) {
      QueryStatus.OPEN -> {
        statusIcon.setBackgroundResource(R.drawable.ic_chat_bubble_grey)
        itemView.setBackgroundColor(context.getColor(R.color.white))
        responsePendingRL.visible()
        queryReplyRL.gone()
        responsePendingMessage.text =
          String.format(context.getString(R.string.query_response_awaited), messageOwner)
      }
      QueryStatus.CLOSED -> {
        statusIcon.setBackgroundResource(R.drawable.ic_chat_bubble_green)
        itemView.setBackgroundColor(context.getColor(R.color.cardBackground))
        responsePendingRL.gone()
        queryReplyRL.visible()
        queryRepliedTitle.text = data.answer
        // The answerer gets the same id check as the raiser, showing 'you' when the stored id
        // matches.
        val answeredBy =
          if (data.queryAnsweredBy == EncryptedPrefsUtils.getStringFromPrefs("SHARED_IAM_ID", "")) context.getString(
            R.string.you) else data.queryAnsweredByName
        queryRepliedTime.text =
          String.format(context.getString(R.string.replied_time), answeredBy,
              DateUtil.getFormattedDate(
                  data.answeredOn!!,
                  "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                  "dd MMM yyyy hh:mm aaa"
              )
          )

        // Only the first document's title is shown, however many are attached. A null or empty
        // list hides both attachment views.
        if (data.documents != null && data.documents!!.isNotEmpty()) {
          applicantAttachmentRL.visible()
          attachmentIcon.visible()
          applicantAttachmentTitle.text = data.documents!![0].title
        } else {
          applicantAttachmentRL.gone()
          attachmentIcon.gone()
        }
      }
      else -> {
      }
    }
  }

  override fun from(parent: ViewGroup): BaseViewHolder<Query> {
    val holder = LayoutInflater.from(parent.context)
        .inflate(R.layout.query_list_item, parent, false)
    return QueryItemHolder(holder)
  }

  override fun search(mItemList: List<Query>, searchString: String): List<Query> {
    val qp: MutableList<Query> = mutableListOf()
    mItemList.forEach {
      // query must be non-null or the search throws. Matching ignores case and keeps list order.
      if (it.query!!.contains(searchString, ignoreCase = true)) {
        qp.add(it)
      }
    }
    return qp
  }
}
