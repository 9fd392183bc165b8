/*
 * Contract for tracking the selected file's index and URI and removing entries.
 */
package `in`.gov.braterex.digitalsky.user.platform

import android.net.Uri

interface AppFileInteractions {
    fun deleteSelectedFileFromList(dataPojo: FileInteractorData)
    var mSelectedFileIndex: Int
    var mSelectedFileURI: Uri?
}
