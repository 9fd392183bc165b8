/*
 * Base class for the app's screens: it inflates and caches each screen's layout, builds Material
 * dialogs, and handles the toolbar, file picking, document and link opening, and image loading. A
 * subclass supplies a layout id and an initialize hook, which onCreateView calls once for each
 * inflated view. The view is held in a weak reference that onDestroy clears, and the progress-bar
 * lookup reads that same reference. Dialog helpers that take a plain message share one builder,
 * while the layout-based ones let callers look up views after show(). Toolbar helpers cast the
 * host activity to MainActivity, so the fragment must live inside it.
 */
package `in`.gov.braterex.digitalsky.user.platform

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.gov.braterex.digitalsky.user.NavGraphDirections
import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.REQUEST_DOC
import `in`.gov.braterex.digitalsky.user.network.utils.IProgressAndMessageHandler
import `in`.gov.braterex.digitalsky.user.ui.screens.MainActivity
import `in`.gov.braterex.digitalsky.user.ui.screens.manufacturer.helpers.FilePickerType
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.ToastExtension
import `in`.gov.braterex.digitalsky.user.utils.gone
import `in`.gov.braterex.digitalsky.user.utils.visible

import java.lang.ref.WeakReference

import org.koin.android.ext.android.getKoin

/**
 * Both aliases name the same listener type, so they only label which button a parameter is for and
 * are interchangeable.
 */
private typealias OnPositiveBtnListener = DialogInterface.OnClickListener
private typealias OnNegativeBtnListener = DialogInterface.OnClickListener

abstract class BaseFragment : Fragment(), AppFileInteractions, IProgressAndMessageHandler {

    /**
     * Both start empty, with a null URI and index -1, until the implementing screen records a
     * picked file.
     */
    override var mSelectedFileURI: Uri? = null
    override var mSelectedFileIndex: Int = -1
    private var mCallBackAlertDialog: AlertDialog? = null

    /**
     * Resolved from Koin on first access rather than at construction.
     */
    protected val baseViewModelFactory by lazy { getKoin().get<BaseViewModelFactory>() }
    /**
     * Weak, so the fragment does not keep its view alive; onDestroy clears it, but onDestroyView
     * does not, so the same view can be returned again from the back stack.
     */
    protected var baseView: WeakReference<View>? = null
    protected var screenTitle = ""
    protected var screenSubTitle = ""

    abstract fun getLayoutId(): Int

    abstract fun initialize(baseView: View)

    /**
     * The first call inflates, caches and runs initialize. Later calls return the cached view
     * without re-running initialize. If the view was collected, a new one is inflated and
     * initialized but not cached, so each later call inflates again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (baseView == null) {
            val v = inflater.inflate(getLayoutId(), container, false)
            baseView = WeakReference(v)
            initialize(v)
            return v
        } else {
            baseView?.get()?.let {
                return it
            }
        }
        // the cached view was collected; inflate a fresh one without caching it
        val v = inflater.inflate(getLayoutId(), container, false)
        initialize(v)
        return v
    }

    /**
     * Non-cancellable two-button dialog whose message and button labels are string resource ids.
     */
    val showAlert: (Int, Int, Int, OnPositiveBtnListener, OnNegativeBtnListener) -> Unit =
        { message, positiveBtnText, negativeBtnText, posListener, negListener ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setPositiveButton(positiveBtnText, posListener)
                .setNegativeButton(negativeBtnText, negListener)
                .setCancelable(false)
                .show()
        }

    /**
     * Resolves the message resource and then delegates to createClassicDialog.
     */
    fun showAlert(message: Int, positiveBtnText: Int, positiveListener: OnPositiveBtnListener, title: String = ""): AlertDialog {
        val msg = getString(message)
        return createClassicDialog(msg, positiveBtnText, positiveListener, title)
    }

    fun showAlert(message: String, positiveBtnText: Int, positiveListener: OnPositiveBtnListener, title: String = ""): AlertDialog {
        return createClassicDialog(message, positiveBtnText, positiveListener, title)
    }

    /**
     * Its listener only dismisses the dialog, for notices that need no action.
     */
    fun showAlert(message: String, positiveBtnText: Int, title: String = ""): AlertDialog {
        return createClassicDialog(message, positiveBtnText, OnPositiveBtnListener { dialog, _ -> dialog.dismiss() }, title)
    }

    /**
     * Every classic variant ends here. Unlike the layout-based dialogs it is cancellable, so back
     * or an outside tap closes it without calling any listener.
     */
    private fun createClassicDialog(msg: String, positiveBtnResId: Int, positiveBtnListener: OnPositiveBtnListener, title: String = ""): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.InfoDialogTheme)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(positiveBtnResId, positiveBtnListener)
            .setCancelable(true)
            .show()
    }

    /**
     * The layout resource becomes the dialog body. Because the dialog is non-cancellable, the user
     * must press one of the two buttons.
     */
    fun showFullScreenAlert(viewID: Int, positiveBtnText: Int, negativeBtnText: Int, positiveListener: OnPositiveBtnListener, negativeListener: OnNegativeBtnListener): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.InfoDialogTheme)
            .setView(viewID)
            .setPositiveButton(positiveBtnText, positiveListener)
            .setNegativeButton(negativeBtnText, negativeListener)
            .setCancelable(false)
            .show()
    }

    /**
     * Without buttons, this dialog closes only by cancelling or through views inside the given
     * layout.
     */
    fun showCancellableAlertWithoutDefaultButtons(viewID: Int): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.InfoDialogTheme)
            .setView(viewID)
            .setCancelable(true)
            .show()
    }

    fun showAlertWithPositiveBtn(viewID: Int, positiveBtnText: Int, positiveListener: OnPositiveBtnListener): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.InfoDialogTheme)
            .setView(viewID)
            .setPositiveButton(positiveBtnText, positiveListener)
            .setCancelable(false)
            .show()
    }

    //use for displaying terms and condition screen
    fun showTermsAndConditionsDialog(
        termMsg: String,
        positiveListener: OnPositiveBtnListener,
        negativeListener: OnNegativeBtnListener = OnNegativeBtnListener { dialog, _ -> dialog.dismiss() },
        termsAndConditionsURL: String = "http://www.google.com"
    ): AlertDialog {
        // The dialog must already be shown before the findViewById and getButton calls below,
        // because its views and buttons exist only after show().
        val alertDialogShowTermsAndConditions = showFullScreenAlert(
            R.layout.dialog_terms_and_conditions,
            R.string.continue_label,
            R.string.cancel,
            positiveListener,
            negativeListener
        )
        // The layout must contain text_terms; otherwise this throws.
        val textTerms = alertDialogShowTermsAndConditions.findViewById<TextView>(R.id.text_terms)
            ?: throw NullPointerException()
        textTerms.movementMethod = ScrollingMovementMethod()
        val positiveButton: Button = alertDialogShowTermsAndConditions.getButton(AlertDialog.BUTTON_POSITIVE)
        // Continue starts disabled, and the checkbox listener keeps it in step, so unchecking
        // disables it again.
        positiveButton.isEnabled = false
        val acceptTerms = alertDialogShowTermsAndConditions.findViewById<CheckBox>(R.id.accept_terms)
        acceptTerms?.setOnCheckedChangeListener { _, isChecked ->
            val positiveButton: Button = alertDialogShowTermsAndConditions.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.isEnabled = isChecked
        }

        // Tapping this view opens termsAndConditionsURL through openURL.
        val tandc = alertDialogShowTermsAndConditions.findViewById<TextView>(R.id.terms_and_conditions)
        tandc?.setOnClickListener {
            openURL(termsAndConditionsURL)
        }
        val fName = EncryptedPrefsUtils.getStringFromPrefs("REG_USER_NAME_F", "Operator")
        val lName = EncryptedPrefsUtils.getStringFromPrefs("REG_USER_NAME_L", "")
        val operatorName = "$fName $lName"
        // Start index 2 assumes the R.string.I text plus the space is two characters long. With
        // the defaults ("Operator" and ""), operatorName is "Operator " (9 chars), so the bold
        // span runs from 2 to 11.
        val tncMessageSpan = SpannableString(getString(R.string.I) + " " + operatorName + termMsg)
        val boldStartIndex = 2
        val boldEndIndex = boldStartIndex + operatorName.length
        // With exclusive-exclusive flags, text later inserted at either edge of the name is not
        // bolded.
        tncMessageSpan.setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textTerms.text = tncMessageSpan
        return alertDialogShowTermsAndConditions
    }

    fun showToast(msg: String) {
        // Posting to the UI thread lets background callers use this. requireActivity throws if the
        // fragment is detached.
        requireActivity().runOnUiThread {
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * Open so that screens can render documents differently. Any failure to navigate, such as a
     * missing controller or destination, becomes a toast instead of a crash.
     */
    protected open val openFile: (Uri) -> Unit = { uri: Uri ->
        try {
            findNavController().navigate(NavGraphDirections.renderPDFDocument(uri))
        } catch (ex: java.lang.Exception) {
            showToast("Error in opening document path")
        }
    }

    /**
     * Nothing catches a failed startActivity here, so a URL that no installed app can handle
     * raises an exception.
     */
    protected val openURL: (String) -> Unit = { url: String ->
        Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(url)
            startActivity(it)
        }
    }

    protected val invokeFilePicker: (FilePickerType) -> Unit = { pickerFor: FilePickerType ->
        val mimeType = when (pickerFor) {
            FilePickerType.PDF -> arrayOf("application/pdf")
            FilePickerType.GALLERY -> arrayOf("image/*")
            FilePickerType.CSV -> arrayOf("text/csv")
            else -> arrayOf("application/pdf")
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeType)
        startActivityForResult(intent, REQUEST_DOC)
    }

    /**
     * The placeholder shows while loading, error shows on failure, and the system error icon shows
     * if the model is null; loads are given 4500 ms.
     */
    fun loadImageURI(context: Context, imageURI: Uri, imageView: ImageView, error: Drawable, placeHolder: Drawable) {
        //attach image to the particular view
        Glide.with(context)
            .load(imageURI)
            .error(error)
            .placeholder(placeHolder)
            .fallback(android.R.drawable.stat_notify_error)
            .timeout(4500)
            .into(imageView)
    }

    /**
     * Same as loadImageURI but takes a path string and has no fallback drawable.
     */
    fun loadImageFromPath(context: Context, imageBitmap: String, error: Drawable, placeHolder: Drawable, imageView: ImageView) {
        //attach image to the particular view
        Glide.with(context)
            .load(imageBitmap)
            .error(error)
            .placeholder(placeHolder)
            .timeout(4500)
            .into(imageView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the cache here makes a recreated fragment inflate and initialize a fresh view.
        baseView = null
    }

    fun setScreenTitleAndSubTitle(title: String, subtitle: String = "") {
        // A "preview" subtitle updates the toolbar but is not stored, so screenTitle and
        // screenSubTitle keep the last non-preview pair.
        if (subtitle != getString(R.string.preview)) {
            screenTitle = title
            screenSubTitle = subtitle
        }
        // The cast throws ClassCastException if the host is not MainActivity.
        val mainActivity = activity as MainActivity
        val toolbar = mainActivity.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visible()
        mainActivity.setToolbarTitle(title, subtitle)
    }

    protected fun hideToolbar() {
        val mainActivity = activity as MainActivity
        val toolbar = mainActivity.findViewById<Toolbar>(R.id.toolbar)
        // gone, not invisible, so the toolbar also gives up its layout space.
        toolbar.gone()
    }

    protected fun hideBackButton() {
        val mainActivity = activity as MainActivity
        val supportActionBar = mainActivity.supportActionBar
        // If there is no support action bar, nothing changes.
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(false)
            supportActionBar.setDisplayHomeAsUpEnabled(false)
            supportActionBar.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * No-op by default; screens with a file list override it.
     */
    override fun deleteSelectedFileFromList(dataPojo: FileInteractorData) {

    }

    override fun progressIndicator(): View? {
        // Null once the view is collected or destroyed, or when the layout has no progress_bar.
        return baseView?.get()?.findViewById(R.id.progress_bar)
    }

    override fun showErrorMessage(message: String) {
        // When the fragment is detached, context is null and the message is dropped silently.
        context?.let { ctx ->
            ToastExtension.createRedToast(ctx, message)
        }
    }

    override fun sessionExpired(message: String) {
        // show message and restart the app
        val msg = getString(R.string.session_expired_re_login_msg)
        ToastExtension.createRedToast(requireContext(), msg)
        // Tokens are cleared before the restart so that the new session starts logged out.
        AppUtils.clearSavedTokens()
        AppUtils.triggerRestart(requireContext())
    }
}
