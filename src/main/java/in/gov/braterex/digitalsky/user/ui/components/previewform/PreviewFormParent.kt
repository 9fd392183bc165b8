/*
 * Models each kind of preview-form row as a sealed set of data classes, each holding only the
 * values that row needs. Every subclass passes its own rowType up as rowTypeParent. Code that
 * builds the rows can then read rowTypeParent to pick a layout and cast to the subclass to reach
 * its fields.
 */
package `in`.gov.braterex.digitalsky.user.ui.components.previewform

import android.net.Uri
import android.view.View
import com.galvivio.sdk.digitalsky.flightplan.vo.FlightPlanModel
import `in`.gov.braterex.digitalsky.user.api.common.Document

/**
 * rowTypeParent is a var, so it can be reassigned after construction, while each subclass's
 * rowType stays fixed; the two can then differ.
 */
sealed class PreviewFormParent(var rowTypeParent: PreviewRowType) {

    data class FormHeaderWithSubHeaderRightTextType(
        val rowType: PreviewRowType = PreviewRowType.TEXT_HEAD_SUBHEAD_RIGHT_TEXT,
        val rowHeaderTextValue: String,
        val rowSubHeaderTextValue: String,
        val shouldShowRightText: Boolean? = false,
        val rightTextValue: String? = null,
        val rightTextColor: RightTextColor? = null
    ) : PreviewFormParent(rowType)

    /**
     * Unless the caller overrides them, rows get GREEN_FILE_ICON and no click listener.
     */
    data class FormDocumentViewType(
        val rowType: PreviewRowType = PreviewRowType.DOCUMENT_DETAILS_WITH_ACTION,
        val document: Document,
        val leftIconType: LeftDocumentIcon? = LeftDocumentIcon.GREEN_FILE_ICON,
        val itemClickListener: View.OnClickListener? = null
    ) : PreviewFormParent(rowType)

    data class FormTextOnlyType(
        val rowType: PreviewRowType = PreviewRowType.TEXT_ONLY_SECTION,
        val onlyTextValue: String
    ) : PreviewFormParent(rowType)

    data class FormHeaderType(
        val rowType: PreviewRowType = PreviewRowType.HEADER_SECTION,
        val mainHeaderTextValue: String
    ) : PreviewFormParent(rowType)

    data class FormPasswordType(
        val rowType: PreviewRowType = PreviewRowType.PASSWORD_MASKED,
        val rowHeaderTextValue: String,
        val passwordTxt: String
    ) : PreviewFormParent(rowType)

    data class FormMapType(
        val rowType: PreviewRowType = PreviewRowType.MAP,
        val rowHeaderTextValue: String,
        val flightPlanModel: FlightPlanModel
    ) : PreviewFormParent(rowType)

    /**
     * All three fields have defaults (false, null, null), so a row built with no arguments carries
     * no image source.
     */
    data class FormImageOnlyType(
        val rowType: PreviewRowType = PreviewRowType.IMAGE_ONLY,
        val isFromCamera: Boolean = false,
        val cameraImageFilePath: String? = null,
        val imageURI: Uri? = null
    ) : PreviewFormParent(rowType)

}
