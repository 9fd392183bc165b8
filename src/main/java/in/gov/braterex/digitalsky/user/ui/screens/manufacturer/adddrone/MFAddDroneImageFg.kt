/*
 * Lets the user attach a drone image, either picked with the system document picker or captured
 * with the in-app camera screen, and shows the current choice on screen. A result from either
 * source arrives in onActivityResult, which passes the URI to the shared view model through
 * updateCameraPickedDetailsInVM and subscribes an UploadObserver to its upload response. On
 * success, fileUploaded saves the image details and the server UUID; on error, fileUploadFailed
 * shows an alert. What is shown on screen is driven separately by observing the view model's
 * selected-picture LiveData. isImageFromCamera and mCameraFilePathReceived record the latest pick
 * and are read again when the upload callback fires.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.multipart.UploadResponse
import `in`.gov.braterex.digitalsky.user.logging.CentralLog
import `in`.gov.braterex.digitalsky.user.network.utils.EventResourceObserver
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment
import `in`.gov.braterex.digitalsky.user.ui.common.dscamera.DSCameraActivity
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.helpers.RPAImageObject
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.adddrone.vm.MFAddDroneDetailsVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.TAG

/**
 * The fragment is itself the click listener for the camera, gallery, delete and continue views,
 * and onClick dispatches between them.
 */
class MFAddDroneImageFg : BaseFragment(), View.OnClickListener {

    lateinit var mGalleryBtn: MaterialButton
    lateinit var mCameraBtn: MaterialButton
    lateinit var mDroneImageView: AppCompatImageView
    lateinit var mDeletePicTxt: TextView
    lateinit var mContinueBtn: MaterialButton
    lateinit var mPicCriteriaTxt: TextView

    private lateinit var mProgressBar: View
    private lateinit var mDroneImg: Drawable

    /**
     * This is set before updateCameraPickedDetailsInVM runs, so the view model and the later
     * fileUploaded call both see the source of the current pick.
     */
    private var isImageFromCamera = false
    /**
     * This is overwritten on every camera result, and becomes null when no path extra comes back.
     * A gallery result does not reset it, and saveDroneImage receives it whatever the source.
     */
    private var mCameraFilePathReceived: String? = ""

    val mTag = MFAddDroneImageFg::class.java.simpleName

    companion object {
        /**
         * These request codes let onActivityResult tell the two results apart; any other code is
         * passed to super.
         */
        private const val REQUESTDOC = 103
        private const val CAMERA_ACTIVITY_RESULT = 2021
    }

    /**
     * This is lazy because findNavController only works once the fragment is attached. Scoping to
     * this graph's back stack entry keeps the view model alive while the graph is on the back
     * stack, so the selection outlives this screen.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.add_drone_upload_document_graph)
    }

    /**
     * The factory is baseViewModelFactory when it is non-null, otherwise the back stack entry's
     * default factory.
     */
    private val mViewModel: MFAddDroneDetailsVM by viewModels(
        ownerProducer = { backStackEntry },
        factoryProducer = { baseViewModelFactory ?: backStackEntry.defaultViewModelProviderFactory }
    )

    override fun getLayoutId(): Int {
        return R.layout.fg_mf_add_drone_image
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner means a recreated view gets the current value again,
        // so a previously chosen image is restored on screen.
        mViewModel.mDronePicSelected.observe(viewLifecycleOwner, dronePicSelectionObserver)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        setScreenTitleAndSubTitle(
            getString(R.string.drone_details),
            getString(R.string.add_drone_model)
        )
    }

    override fun initialize(baseView: View) {
        // mDroneImg serves as the placeholder drawable and as the error drawable for both loaders,
        // and setDefaultImage also uses it.
        mDroneImg = requireContext().resources.getDrawable(R.drawable.drone)

        mDroneImageView = baseView.findViewById(R.id.drone_image_selected)

        mCameraBtn = baseView.findViewById(R.id.camera_action_btn)
        mCameraBtn.setOnClickListener(this)
        mDeletePicTxt = baseView.findViewById(R.id.delete_drone_image)
        mDeletePicTxt.setOnClickListener(this)
        mGalleryBtn = baseView.findViewById(R.id.gallery_action_btn)
        mGalleryBtn.setOnClickListener(this)
        mPicCriteriaTxt = baseView.findViewById(R.id.txt_picture_criteria)
        mContinueBtn = baseView.findViewById(R.id.drone_image_continue_btn)
        mContinueBtn.setOnClickListener(this)

        mProgressBar = baseView.findViewById(R.id.progress_bar)
    }

    private fun invokeCamera() {
        try {
            // If the camera screen cannot be started, the failure is only logged and the user gets
            // no feedback.
            val camera = Intent(context, DSCameraActivity::class.java)
            startActivityForResult(camera, CAMERA_ACTIVITY_RESULT)
        } catch (ex: Exception) {
            CentralLog.e(mTag, "invokeCamera() ex = $ex")
        }
    }

    private fun invokeGallery() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        }
        startActivityForResult(intent, REQUESTDOC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        CentralLog.d(mTag, "onActivityResult called")
        try {
            if (requestCode == REQUESTDOC) {
                if (resultCode == Activity.RESULT_OK) {
                    // The document selected by the user won't be returned in the intent.
                    // Instead, a URI to that document will be contained in the return intent
                    // provided to this method as a parameter.  Pull that uri using "resultData.getData()"
                    if (resultData != null) {
                        // A result with no data URI is ignored, leaving the earlier selection and
                        // flags unchanged.
                        resultData.data?.let {
                            isImageFromCamera = false
                            mSelectedFileURI = it
                            updateCameraPickedDetailsInVM(mSelectedFileURI)
                        }
                    }
                }
            } else if (requestCode == CAMERA_ACTIVITY_RESULT) {
                // resultCode is not checked here. A cancelled camera with a null intent yields a
                // null path, so nothing is sent to the view model.
                mCameraFilePathReceived = resultData?.getStringExtra("CAM_FILE_PATH_KEY")
                if (mCameraFilePathReceived != null) {
                    try {
                        isImageFromCamera = true
                        // The raw path string is parsed as is, and the resulting Uri becomes
                        // mSelectedFileURI.
                        var selectesFileURI = Uri.parse(mCameraFilePathReceived)
                        mSelectedFileURI = selectesFileURI
                        updateCameraPickedDetailsInVM(mSelectedFileURI)
                    } catch (ex: Exception) {
                        CentralLog.e(mTag, "Error in getting image from camera $ex")
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, resultData)
            }
        } catch (ex: Exception) {
            CentralLog.e(mTag, "onActivityResult EX = $ex")
        }
    }

    override fun onClick(view: View?) {
        // Each click is matched by looking the candidate views up again by id. A view that matches
        // none of them does nothing.
        if (view == requireView().findViewById<MaterialButton>(R.id.camera_action_btn)) {
            invokeCamera()
        }else if (view == requireView().findViewById<TextView>(R.id.delete_drone_image)) {
            deletePicSelected()
        } else if (view == requireView().findViewById<MaterialButton>(R.id.drone_image_continue_btn)) {
            // Continue only pops the back stack; the picked image and upload state stay in the
            // graph-scoped view model.
            skipAction()
        } else if (view == requireView().findViewById<MaterialButton>(R.id.gallery_action_btn)) {
            galleryAction()
        }
    }

    private fun galleryAction() {
        invokeGallery()
    }

    private fun skipAction() {
        findNavController().popBackStack()
    }

    private fun deletePicSelected() {
        // The placeholder layout is switched in straight away instead of waiting for the LiveData
        // observer.
        mViewModel.deleteDronePic()
        alterPicTakenHolder(false)
    }

    private fun updateCameraPickedDetailsInVM(photoURI: Uri?) {

        // The !! throws on a null URI, but both callers pass the URI they have just assigned. A
        // new UploadObserver is subscribed on each pick.
        mViewModel.userSelectedImage(photoURI!!, AppUtils.getFileNameFromUri(photoURI,requireContext()), isImageFromCamera)
        mViewModel.uploadResponse.observe(viewLifecycleOwner, UploadObserver().observer)
    }

    private fun alterPicTakenHolder(shouldShowPicTakenHolder: Boolean) {
        // True shows the picked-image holder and the bottom layout and hides the question and the
        // pending holder. False does the reverse and resets the image to the placeholder.
        if (shouldShowPicTakenHolder) {
            //show the image selected
            requireView().findViewById<ConstraintLayout>(R.id.drone_image_picked_holder).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.pic_image_pending_holder).visibility =
                View.GONE

            requireView().findViewById<LinearLayoutCompat>(R.id.drone_image_bottom_layout).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.drone_question).visibility = View.GONE
        } else {
            //show the holder to ask the user to choose a drone image
            requireView().findViewById<TextView>(R.id.drone_question).visibility = View.VISIBLE

            requireView().findViewById<ConstraintLayout>(R.id.drone_image_picked_holder).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.pic_image_pending_holder).visibility =
                View.VISIBLE

            requireView().findViewById<LinearLayoutCompat>(R.id.drone_image_bottom_layout).visibility =
                View.GONE

            setDefaultImage()
        }
    }

    private fun setDefaultImage() {
        val image = requireView().findViewById<AppCompatImageView>(R.id.drone_image_selected)
        image.setImageDrawable(mDroneImg)
    }

    private fun loadImageInView(droneImageObj: RPAImageObject) {
        try {
            // Comparing with true handles a null isCamera, which falls to the URI branch. A null
            // path or URI makes the !! throw into the catch below, which shows the placeholder.
            if (droneImageObj.isCamera == true) {
                loadImageFromPath(
                    requireContext(),
                    droneImageObj.mCameraFilePath!!,
                    mDroneImg,
                    mDroneImg,
                    mDroneImageView
                )
            } else {
                loadImageURI(
                    requireContext(),
                    droneImageObj.uri!!,
                    mDroneImageView,
                    mDroneImg,
                    mDroneImg
                )
            }
        } catch (ex: Exception) {
            CentralLog.e(mTag, "Image loading error $ex")
            setDefaultImage()
        }
    }

    fun fileUploaded(uuidFromServer: String?) {
        CentralLog.d(TAG, "fileUploaded image upload call back")
        // The image details are saved even when no UUID comes back; only setImageUUIDReceived is
        // skipped.
        mViewModel.saveDroneImage(
            mSelectedFileURI,
            isImageFromCamera,
            mCameraFilePathReceived
        )
        if (uuidFromServer != null) {
            CentralLog.d(TAG, "fileUploaded if(uuidFromServer!= null)")
            mViewModel.setImageUUIDReceived(uuidFromServer)
        } else {
            CentralLog.e(TAG, "fileUploaded uuid error in uuid")
        }
    }

    fun fileUploadFailed(message: String) {
        // Two known server messages are mapped to localized strings, and any other message is
        // shown verbatim. For example, "UPLOAD FILE ZERO SIZE" becomes
        // uploaded_file_size_zero_error.
        var errorString = when(message) {
            "UPLOAD FILE LIMIT EXCEEDED" -> getString(R.string.file_size_exceeds)
            "UPLOAD FILE ZERO SIZE" -> getString(R.string.uploaded_file_size_zero_error)
            else -> message
        }

        showAlert(
            errorString,
            R.string.ok,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()

            })
    }

    /**
     * This progress hook has an empty body, so loading and error progress updates have no visible
     * effect here.
     */
    protected fun fileUploadProgress(progress: Int, mSelectedFileIndex: Int) {}

    private inner class UploadObserver :
        EventResourceObserver<UploadResponse?>(
            handler = this@MFAddDroneImageFg
        ) {

        override fun error(msg: String?, data: UploadResponse?, ex: Throwable?) {
            super.error(msg, data, ex)
            fileUploadProgress(0, mSelectedFileIndex)
            // TextUtils.isEmpty is true for both null and "", so when this branch is false msg is
            // non-null and the !! below cannot throw.
            if (TextUtils.isEmpty(msg)) {
                fileUploadFailed(this@MFAddDroneImageFg.getString(R.string.image_upload_failed))
            } else {
                fileUploadFailed(msg!!)
            }
        }

        override fun success(data: UploadResponse?) {
            super.success(data)

            CentralLog.d(TAG, "UploadObserver == RECEIVED" + data?.uuidFromServer)
            fileUploaded(data?.uuidFromServer)
        }

        override fun loading(data: UploadResponse?) {
            super.loading(data)
            // A missing progress counts as 0 and the float is truncated, so 42.9f becomes 42.
            val progress = (data?.progress?:0f).toInt()
            fileUploadProgress(progress, mSelectedFileIndex)
        }
    }

    /**
     * The value may be null or have a null uri, as after a delete; both cases show the placeholder
     * layout. Error is caught as well as Exception, so a failed image load or layout change is
     * logged instead of crashing.
     */
    private val dronePicSelectionObserver = Observer<RPAImageObject>
    { droneImageObj ->
        try {
            if (droneImageObj?.uri != null) {
                // The image is loaded before the picked-image holder is made visible, so the
                // holder never appears with a stale picture.
                loadImageInView(droneImageObj!!)
                alterPicTakenHolder(true)
            } else {
                alterPicTakenHolder(false)
            }
        } catch (e: java.lang.Exception) {
            CentralLog.e(mTag, "dronePicSelectionObserver Exception = $e")
        } catch (e: Error) {
            CentralLog.e(mTag, "dronePicSelectionObserver Error= $e")
        }
    }
}
