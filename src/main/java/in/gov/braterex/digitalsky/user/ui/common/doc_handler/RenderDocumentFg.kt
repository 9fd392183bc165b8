/*
 * Shows a PDF passed in through navigation arguments one page at a time and, when the arguments
 * ask for it, lets the user save that file to downloads. onCreate reads the arguments, then
 * onViewCreated opens the file and hands its descriptor to PdfRendererVM. From then on the
 * fragment only copies the view model's LiveData (page bitmap, page counter, button states) into
 * the views and forwards button taps back to it. The download menu item first checks storage
 * permission, and if it is missing, saving is retried from onRequestPermissionsResult once request
 * 100 is granted.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.doc_handler

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.download.DownloadResponse
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.dscamera.camutil.FileUtility
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.TAG

class RenderDocumentFg : BaseFragment() {

    var fileURI: Uri? = null
    /**
     * Controls only whether the download menu item is visible; it is set in onCreate, before the
     * options menu is built.
     */
    var isDownloadRequire: Boolean = false
    /**
     * Supplies the document id passed to FileUtility when saving; both paths that save require it
     * and its documentId to be non-null.
     */
    var mDownloadResponse: DownloadResponse? = null
    override fun getLayoutId(): Int = R.layout.fg_render_document

    override fun initialize(baseView: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        fileURI = RenderDocumentFgArgs.fromBundle(requireArguments()).FILEURI
        isDownloadRequire = RenderDocumentFgArgs.fromBundle(requireArguments()).ISDOWNLOADREQUIRE
        mDownloadResponse = RenderDocumentFgArgs.fromBundle(requireArguments()).DOWNLOADEDRESPONSE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment, so a configuration change reuses the same
        // instance.
        val vm = ViewModelProviders.of(this).get(PdfRendererVM::class.java)
        fileURI = RenderDocumentFgArgs.fromBundle(requireArguments()).FILEURI
        loadPDFFile(fileURI!!, vm, view)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_download, menu)
        val item = menu.findItem(R.id.action_download)
        // The item is always inflated but stays hidden unless the arguments requested a download.
        item.isVisible = isDownloadRequire
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_download -> {
                downloadFile()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun downloadFile() {
        // Only the write permission is checked here; when it is granted, the file at fileURI is
        // saved at once through FileUtility.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val fileUtility = FileUtility()
            fileUtility.saveFileToDownload(requireContext(), mDownloadResponse!!.documentData?.documentId!!,
                fileURI!!)
        } else {
            // Request code 100 identifies the storage permission request
            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 100
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            100 -> {
                // Only the first result is inspected, which is WRITE_EXTERNAL_STORAGE because
                // downloadFile lists it first; an empty array, as from a cancelled request, falls
                // through to the denial toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val fileUtility = FileUtility()
                    fileUtility.saveFileToDownload(requireContext(),
                        mDownloadResponse!!.documentData?.documentId!!,
                        fileURI!!)
                }
                else{
                    ToastExtension.createRedToast(context,getString(R.string.external_storage_permission_denied))
                }
            }
        }
    }

    /**
     * Failures while opening the file or wiring the observers end in an alert instead of
     * propagating; errors raised later inside the observers are outside this try.
     */
    private fun loadPDFFile(fileURI: Uri, viewModel: PdfRendererVM, view: View) {

        val image = view.findViewById<ImageView>(R.id.image)
        val previous = view.findViewById<Button>(R.id.previous)
        val next = view.findViewById<Button>(R.id.next)


        try {

            // If the activity is gone, the descriptor is null and is still passed to setURI.
            val fd = activity?.contentResolver?.openFileDescriptor(fileURI, "r")
            viewModel.setURI(fd)
            // The first value of the pair is shifted by one before display, so a pair of (0, 5)
            // fills the view_document title with 1 and 5.
            viewModel.pageInfo.observe(viewLifecycleOwner, Observer<Pair<Int, Int>> {
                activity?.title = getString(
                    R.string.view_document,
                    it.first + 1, it.second
                )
            })
            viewModel.pageBitmap.observe(viewLifecycleOwner, Observer {
                image.setImageBitmap(it)
            })
            viewModel.previousEnabled.observe(viewLifecycleOwner, Observer {
                previous.isEnabled = it
            })
            viewModel.nextEnabled.observe(viewLifecycleOwner, Observer {
                next.isEnabled = it
            })

            // The buttons only call into the view model; the new page and both enabled states come
            // back through the observers above.
            previous.setOnClickListener {
                viewModel.showPrevious()
            }
            next.setOnClickListener {
                viewModel.showNext()
            }

        } catch (exception: OutOfMemoryError) {
            // OutOfMemoryError is an Error rather than an Exception, so it needs its own catch;
            // all three branches log and show the same dismiss-only alert.
            CentralLog.e(TAG, "OutOfMemoryError opening rendering PDF== $exception")
            showAlert(
                getString(R.string.error_in_opening_pdf_file), R.string.ok,
                positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        } catch (exception: SecurityException) {
            CentralLog.e(TAG, "SecurityException opening rendering PDF== $exception")
            showAlert(
                getString(R.string.error_in_opening_pdf_file), R.string.ok,
                positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        } catch (exception: Exception) {
            CentralLog.e(TAG, "Exception opening rendering PDF== $exception")
            showAlert(
                getString(R.string.error_in_opening_pdf_file), R.string.ok,
                positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }


}
