/*
 * Starts document downloads through DownloadRepo and picks where each result goes. Ordinary
 * documents get a file in the app cache directory, and permission artifacts get a named XML file
 * in the shared Downloads folder. Both calls attach the common integration headers and return the
 * repository's LiveData unchanged.
 */
package `in`.gov.braterex.digitalsky.user.usecases.download

import android.os.Environment

import androidx.lifecycle.LiveData

import `in`.gov.braterex.digitalsky.user.api.common.DocumentData
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.app.DigitalSkyApp
import `in`.gov.braterex.digitalsky.user.network.utils.Event
import `in`.gov.braterex.digitalsky.user.network.vo.Resource
import `in`.gov.braterex.digitalsky.user.repository.download.DownloadRepo
import `in`.gov.braterex.digitalsky.user.utils.ApiUtils

import java.io.File

class DownloadUC
constructor(
        private val repo: DownloadRepo
) {

    fun downloadDoc(
            docID: String,
            mDocumentData: DocumentData
    ): LiveData<Event<Resource<DownloadResponse>>> {
        // The cache file is named by docID alone, so a second download of the same ID is given the
        // same path.
        val file = File(
            /* parent = */ DigitalSkyApp.appContext.cacheDir,
            /* child = */ docID
        )

        return repo.download(
            docID,
            headerParams = ApiUtils.getCommonHeadersForIntegration(),
            mDocumentData = mDocumentData,
                file = file
        )
    }

    fun downloadPermissionArtifact(
        docID: String,
        mDocumentData: DocumentData
    ): LiveData<Event<Resource<DownloadResponse>>> {
        // For docID 42 the target is Downloads/Artifact_42.xml.
        val file = File(
            /* parent = */ Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            /* child = */ "Artifact_${docID}.xml"
        )

        return repo.download(
            docID, headerParams = ApiUtils.getCommonHeadersForIntegration(),
            mDocumentData = mDocumentData, file = file
        )
    }
}
