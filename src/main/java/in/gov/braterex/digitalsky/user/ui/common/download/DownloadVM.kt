/*
 * Runs two separate downloads, a document and a permission artifact, each with its own id LiveData
 * switch-mapped to a DownloadUC call. Each setter stores the DocumentData before setting the id,
 * because the switchMap lambda reads that lateinit field. With the order reversed, an active
 * observer could hit an uninitialized property. The setters use .value, so they must run on the
 * main thread.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.download

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.usecases.download.DownloadUC

class DownloadVM(appContext: Application, downloadC: DownloadUC) : AndroidViewModel(appContext) {
    private val _docID = MutableLiveData<String>()
    private lateinit var mDocumentData: DocumentData

    val downloadResponse = Transformations.switchMap(_docID) { docID ->
        downloadC.downloadDoc(docID, mDocumentData)
    }

    private val _permissionDocID = MutableLiveData<String>()
    private lateinit var mPermissionDocumentData: DocumentData

    val permissionDownloadResponse = Transformations.switchMap(_permissionDocID) { docID ->
        downloadC.downloadPermissionArtifact(docID, mPermissionDocumentData)
    }

    fun setDocID(docID: String, documentData: DocumentData) {
        mDocumentData = documentData
        _docID.value = docID
    }

    fun downloadPermissionArtifact(docID: String, documentData: DocumentData) {
        mPermissionDocumentData = documentData
        _permissionDocID.value = docID
    }
}
