/*
 * Base adapter for the document upload list. Subclasses add the row behaviour.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.FileInteractorData
import `in`.gov.braterex.digitalsky.user.ui.components.GenericAdapter

abstract class FileUploadRecyclerAdapter : GenericAdapter<FileInteractorData>(null) {

    /**
     * Ignores position and item, so every row uses one layout.
     */
    override fun getLayoutId(position: Int, obj: FileInteractorData): Int {
        return R.layout.upload_doc_add_drone_recycler_item
    }
}
