/*
 * Extension functions and small helpers used across the app's screens. Most work on Android views:
 * they toggle visibility and editability, read field text, configure EditText and TextInputLayout
 * fields, and convert between dp and px. The custom field widgets forward enable, disable and text
 * reads to the EditText their editText() returns, so the EditText versions hold the real logic.
 * The rest cover suspending until a LiveData emits, passing results between Navigation
 * destinations, Base64 text conversion, placeholder strings for null values, and a dialog for
 * rooted devices that ends the process.
 */
package `in`.gov.braterex.digitalsky.user.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputLayout

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.contracts.Either
import `in`.gov.braterex.digitalsky.user.ui.common.md.KeyValue
import `in`.gov.braterex.digitalsky.user.ui.custom.ChipGroupAlterEditWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.EditTextDateWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.OneOrMoreIDsWithTitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleCardTitleSubtitle
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.SpinnerAndEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.VerifiableEditTextWithProgress

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Base64

import kotlin.system.exitProcess

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun View.gone(){
    this.visibility = View.GONE
}

fun View.visible(){
    this.visibility = View.VISIBLE
}

fun View.invisible(){
    this.visibility = View.INVISIBLE
}

/**
 * Posting defers the callback until after the view's pending layout pass, so top is measured
 * rather than 0. The value passed is the view's top edge relative to its parent.
 */
fun View.screenLocationSafe(callback: (top: Int) -> Unit) {
    post {
        callback(top)
    }
}

/**
 * All three flags must change together: a view that is enabled but not focusable cannot be typed
 * into.
 */
fun EditText.setEnabled() {
    isFocusable = true
    isFocusableInTouchMode = true
    isEnabled = true
}

/**
 * The widget versions of setEnabled and setDisabled delegate to the inner EditText returned by
 * editText().
 */
fun SingleEditTextWithProgress.setEnabled() = this.editText().setEnabled()

fun SpinnerAndEditTextWithProgress.setEnabled() = this.editText().setEnabled()

fun EditTextDateWithProgress.setEnabled() = this.editText().setEnabled()

fun VerifiableEditTextWithProgress.setEnabled() = this.editText().setEnabled()

fun EditText.setDisabled() {
    isFocusable = false
    isFocusableInTouchMode = false
    isEnabled = false
}

fun SingleEditTextWithProgress.setDisabled() = this.editText().setDisabled()

fun SpinnerAndEditTextWithProgress.setDisabled() = this.editText().setDisabled()

fun EditTextDateWithProgress.setDisabled() = this.editText().setDisabled()

fun VerifiableEditTextWithProgress.setDisabled() = this.editText().setDisabled()

fun EditText.textAsString(): String {
    return text.toString()
}

fun TextInputLayout.suffixAsString(): String {
    return suffixText.toString()
}

/**
 * Joins the field text and the layout's suffix with one space, for example "12" and "kg" give "12
 * kg".
 */
fun SingleEditTextWithProgress.textAndSuffixAsString(): String {
    return this.editText().textAsString() + " " + this.errorLayout().suffixAsString()
}

fun ChipGroupAlterEditWithProgress.selectedItemAndSuffixValue(): String =
    "${getSelectedValue()} ${this.errorLayout().suffixText}"

fun SingleEditTextWithProgress.textAsString(): String {
    return editText().textAsString()
}

/** The same texts, for callers that hand the field in (JVM names apart from the extensions'). */
@JvmName("textOfView")
fun textAsString(field: TextView): String = field.textAsString()

/**
 * Gives the widget overload its own JVM name so it does not clash with the TextView overload
 * above.
 */
@JvmName("textOfField")
fun textAsString(field: SingleEditTextWithProgress): String = field.textAsString()

fun SpinnerAndEditTextWithProgress.textAsString(): String {
    return editText().textAsString()
}

fun EditTextDateWithProgress.textAsString(): String {
    return editText().textAsString()
}

fun VerifiableEditTextWithProgress.textAsString(): String {
    return editText().textAsString()
}

/**
 * Appends to the existing filters instead of replacing them. Calling it twice adds two length
 * filters, so the smaller limit applies.
 */
fun EditText.setMaxLength(maxLength: Int) {
    filters += InputFilter.LengthFilter(maxLength)
}

fun EditText.applyAttributes(
    hint: String? = null,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    maxLength: Int = 0,
    maxLines: Int = 0
) {
    // The hint is always assigned, so the default null clears any hint set earlier.
    this.hint = hint
    this.inputType = inputType
    // A maxLength of 0 or less adds no length filter.
    if (maxLength > 0) {
        setMaxLength(maxLength)
    }
    // 0 or less keeps the current line limit.
    if (maxLines > 0) {
        this.maxLines = maxLines
    }
}

 /**
  * Maps one of the INPUT_TYPE enum names to keyboard settings. Any string that matches no name
  * gets a plain text keyboard.
  */
 fun EditText.setEditTextInputType(inputType:String) {
    when (inputType) {
        INPUT_TYPE.PHONE.name -> this.setInputType(InputType.TYPE_CLASS_PHONE)
        INPUT_TYPE.NUMBER.name -> this.setInputType(InputType.TYPE_CLASS_NUMBER)
        INPUT_TYPE.PASSWORD.name -> this.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        INPUT_TYPE.EMAIL.name -> this.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        INPUT_TYPE.DECIMAL.name -> this.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        INPUT_TYPE.ONLY_TEXT.name -> {
            // Only the listed characters, letters and space, are accepted; any other typed or
            // pasted character is dropped.
            this.keyListener = DigitsKeyListener.getInstance(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ abcdefghijklmnopqrstuvwxyz "
            )
            // setRawInputType changes only the keyboard hint. setInputType would replace the
            // DigitsKeyListener set just above.
            this.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        }
        // PAN, GSTIN and CIN share the letters-and-digits filter; their specific formats are not
        // checked here.
        INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name,
        INPUT_TYPE.PAN.name,
        INPUT_TYPE.GSTIN.name,
        INPUT_TYPE.CIN.name-> {
            this.keyListener = DigitsKeyListener.getInstance(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz "
            )
            this.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        }
        else -> {
            this.setInputType(InputType.TYPE_CLASS_TEXT)
        }
    }
}

/**
 * The default length is read from PolicyUtils on each call. The callback fires only when the text
 * length equals noOfOTPChars exactly; longer or shorter text does not trigger it.
 */
fun EditText.onOTPEntered(
    layout: TextInputLayout?,
    noOfOTPChars: Int = PolicyUtils.getOTPLength(),
    callback: (() -> Unit)?
) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(edt: Editable?) {
            // A null Editable, or any length other than noOfOTPChars, falls to the else branch.
            if (edt != null && edt.length == noOfOTPChars) {
                //all OTP digits entered
                layout?.let {
                    it.setHelperTextTextAppearance(R.style.TextAppearance_MaterialComponents_Body1)
                    it.setHelperTextColor(
                        ColorStateList.valueOf(
                            context.getColor(
                                R.color.textColorGreen
                            )
                        )
                    )
                    // Runs inside the layout block, so the field is locked only when a layout was
                    // passed in.
                    setDisabled()
                }
                callback?.invoke()
            } else {
                // Clears any earlier error once the user edits the code again.
                if (layout != null)
                    layout.error = null
            }
        }
    })
}

/**
 * Applies many optional settings to a TextInputLayout in one call. Most parameters change nothing
 * when left null or at their defaults.
 */
fun TextInputLayout.applyAttributes(
    helperLabel: String? = null,
    prefix: String? = null,
    prefixTextColor: Int? = null,
    suffix: String? = null,
    startIcon: Drawable? = null,
    startIconTint: PorterDuff.Mode = PorterDuff.Mode.SCREEN,
    setPassWordToggle: Boolean = false,
    endIconMode: Int = 0,
    endIcon: Drawable? = null,
    hint: String? = null,
    hintColor: Int? = null,
    error: String? = null,
    endIconDrawable: Drawable? = null,
    isCounterEnabled: Boolean = false,
    counterMaxLength: Int = 0,
    bgDrawable: Drawable? = null,
    stateIcon: Drawable? = null,
    endIconEnabled: Boolean = false
) {
    if (helperLabel != null)
        helperText = helperLabel
    // The prefix gets fixed padding of 10 dp at the top and 8 dp at the end.
    setPrefixPosition(0, 10, 8, 0)
    // Prefix and suffix are always assigned, so null clears values set earlier.
    prefixText = prefix
    suffixText = suffix
    if (prefixTextColor != null)
        setPrefixTextColor(ColorStateList.valueOf(prefixTextColor))
    if (startIcon != null)
        startIconDrawable = startIcon
    // The tint mode is applied on every call, SCREEN by default.
    this.setStartIconTintMode(startIconTint)
    // The end icon mode is set up in three steps, and a later step overrides an earlier one. Here
    // the password toggle beats endIconMode. For example, if setPassWordToggle and endIconEnabled
    // are both true, the final mode is custom showing stateIcon.
    this.endIconMode = if (setPassWordToggle) TextInputLayout.END_ICON_PASSWORD_TOGGLE else endIconMode
    // endIcon is used only when the mode chosen on the line above is custom.
    if (this.endIconMode == TextInputLayout.END_ICON_CUSTOM)
        this.endIconDrawable = endIcon
    if (hint != null)
        this.hint = hint
    if (hintColor != null)
        hintTextColor = ColorStateList.valueOf(hintColor)
    if (error != null)
        this.error = error
    // A given end icon switches the layout to custom mode to show it.
    if (endIconDrawable != null) {
        this.endIconMode = TextInputLayout.END_ICON_CUSTOM
        this.endIconDrawable = endIconDrawable
    }
    this.isCounterEnabled = isCounterEnabled
    // 0 or less keeps the current counter limit.
    if (counterMaxLength > 0)
        this.counterMaxLength = counterMaxLength
    if (bgDrawable != null)
        background = bgDrawable
    // The state icon shows as a custom end icon only when the end icon is enabled.
    if (endIconEnabled) {
        this.endIconMode = TextInputLayout.END_ICON_CUSTOM
        this.endIconDrawable = stateIcon
    }
}

/**
 * The callback receives the whole text after each change, not the changed range.
 */
fun EditText.afterTextChanged(onAfterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            onAfterTextChanged(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Looks up the helper text view by its Material Components id and gives it new FrameLayout params.
 * The margins are in dp and converted to px. Nothing happens if that view is not found.
 */
fun TextInputLayout.setHelperMargin(
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0
) {
    findViewById<TextView>(R.id.textinput_helper_text)?.let { v ->
        v.layoutParams =
            FrameLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                this.setMargins(
                    leftMargin.getPx(),
                    topMargin.getPx(),
                    rightMargin.getPx(),
                    bottomMargin.getPx()
                )
            }
        // Clears the view's own padding so only the given margins offset it.
        v.setPaddingRelative(0, 0, 0, 0)
    }
}

/**
 * Despite the parameter names, the four values are applied as padding in dp on the prefix view,
 * not as margins.
 */
fun TextInputLayout.setPrefixPosition(
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0
) {
    findViewById<TextView>(R.id.textinput_prefix_text)?.let { v ->
        v.layoutParams =
            LinearLayout.LayoutParams(
                WRAP_CONTENT,
                MATCH_PARENT
            ).apply {
                // Full height with bottom gravity places the prefix on the same baseline as the
                // typed text.
                this.gravity = Gravity.START or Gravity.BOTTOM
            }
        v.setPaddingRelative(
            leftMargin.getPx(), topMargin.getPx(),
            rightMargin.getPx(), bottomMargin.getPx()
        )
    }
}

/**
 * Reads an enum stored as its ordinal in a styled attribute. A missing attribute gives -1 and so
 * the default; for example, a stored 2 gives the third constant.
 */
inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T) =
    getInt(index, -1).let { if (it >= 0) enumValues<T>()[it] else default }

/**
 * Divides by the system density and truncates toward zero. At density 2.0, 15.getDp() gives 7.
 */
fun Int.getDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Multiplies by the system density and truncates. At density 2.0, 10.getPx() gives 20; at 1.5,
 * 5.getPx() gives 7.
 */
fun Int.getPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

inline val Any.TAG: String
    get() {
        val tag = javaClass.simpleName
        // Cuts the class's simple name to at most 23 characters. A 30-character name keeps its
        // first 23.
        return if (tag.length <= 23) tag else tag.substring(0, 23)
    }

/**
 * Switches to Main because LiveData.observeForever must be called on the main thread.
 */
suspend fun <T> LiveData<T>.await(): T = withContext(Dispatchers.Main) {
    val receivedValue = CompletableDeferred<T>()
    // Only the first emitted value completes the deferred. Later emissions arrive while it is no
    // longer active and are ignored.
    val observer = Observer<T> { value ->
        if (receivedValue.isActive) {
            receivedValue.complete(value)
        }
    }

    try {
        // If the LiveData already holds a value, the observer receives it at once and await
        // returns without waiting.
        observeForever(observer)
        receivedValue.await()
    } finally {
        // In finally, so the observer is also removed if the coroutine is cancelled while waiting.
        removeObserver(observer)
    }
}

/**
 * Makes the host activity's whole window ignore touches until enableUserInteractions clears the
 * flag. Nothing happens if the fragment has no activity.
 */
fun Fragment.disableUserInteractions() {
    activity?.let {
        it.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }
}


fun Fragment.enableUserInteractions() {
    activity?.let {
        it.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

/**
 * Walks the tree depth-first, running function on each child before that child's own descendants.
 * The receiver group itself is not passed to function.
 */
fun <T : ViewGroup> T.forEachDescendant(function: View.(child: View) -> Unit) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        child.function(child)
        if (child is ViewGroup) {
            child.forEachDescendant(function)
        }
    }
}

/**
 * Returns the default display's size in pixels, width in x and height in y.
 */
fun Context.screenDimension(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

fun Context.screenWidth(): Int {
    return screenDimension().x
}

fun Context.screenHeight(): Int {
    return screenDimension().y
}

/**
 * Changes this SpannableString in place and also returns it. clickablePart is expected to occur in
 * the text; only its first occurrence becomes clickable.
 */
fun SpannableString.withClickableSpan(
    clickablePart: String,
    onClickListener: () -> Unit
):
        SpannableString {
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) = onClickListener()
    }
    val startIndexOfLink = this.indexOf(clickablePart)
    this.setSpan(
        clickable, startIndexOfLink, startIndexOfLink + clickablePart.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
}

fun TextView.textAsString(): String {
    return this.text.toString()
}

/**
 * Matches enum names case-insensitively, so "phone" finds PHONE. Returns defaultValue, null unless
 * given, when no name matches.
 */
inline fun <reified T : Enum<T>> String.asEnumOrDefault(defaultValue: T? = null): T? {
    return enumValues<T>().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: defaultValue
}


/**
 * Uses "--" as the display placeholder for null values.
 */
fun Any?.ifNull(): String {
    return this?.toString() ?: "--"
}

/**
 * Encodes the string's UTF-8 bytes as Base64 text. decode reverses this on the same API level.
 */
fun String.encode(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Base64.getEncoder()
            .encodeToString(toByteArray(Charset.forName("UTF-8")))
    } else {
        // DEFAULT adds line breaks, unlike the java.util.Base64 basic encoder used on newer
        // versions.
        android.util.Base64.encodeToString(toByteArray(Charset.forName("UTF-8")), android.util.Base64.DEFAULT)
    }
}

fun String.decode(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String(Base64.getDecoder().decode(this), Charset.forName("UTF-8"))
    } else {
        String(android.util.Base64.decode(this, android.util.Base64.DEFAULT), Charset.forName("UTF-8"))
    }
}

/**
 * Stores the value in the SavedStateHandle of the destination below this one, where
 * getNavigationResult on that screen reads it. Nothing is stored when there is no previous entry.
 */
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    findNavController().previousBackStackEntry?.savedStateHandle?.let {
        it.set(key, value)
    }
}

/**
 * Listens for a result under key on the back stack entry with destination id. It must be called
 * once this fragment's view exists, since it uses viewLifecycleOwner.
 */
fun <T> Fragment.getNavigationResult(id:Int,key: String,onResult:(result:T)->Unit){
    val navBackStackEntry=findNavController().getBackStackEntry(id)

    // Checks on each ON_RESUME of that entry, that is, when the user returns to it.
    val observer= LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME &&
            navBackStackEntry.savedStateHandle.contains(key)){
            val result=navBackStackEntry.savedStateHandle.get<T>(key)
            result?.let {
                onResult(it)
            }
            // Removing the key means each stored result is handled once, and a null stored value
            // is dropped without a callback.
            navBackStackEntry.savedStateHandle.remove<T>(key)
        }
    }

    navBackStackEntry.lifecycle.addObserver(observer)
    // Detaches the entry observer when this fragment's view is destroyed, so a recreated view does
    // not leave a stale observer behind.
    viewLifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        }
    )
}

/**
 * Unlike ifNull, null becomes an empty string here, not "--".
 */
fun Int?.toStringOrEmpty(): String {
    return this?.toString() ?: ""
}

fun Float?.toStringOrEmpty(): String {
    return this?.toString() ?: ""
}

/**
 * Empty text gets "--" as well as null. For example "" gives "--" and 0 gives "0".
 */
fun Any?.ifNullOrEmpty(): String {
    return if (this != null && toString().isNotEmpty()) toString()
    else "--"
}

/**
 * Skips null or empty values, so the list holds only filled-in entries.
 */
fun ArrayList<KeyValue>.addElement(key: String, value: String?) {
    if (value.isNullOrEmpty())
        return
    add(KeyValue(key, value))

}

/**
 * key is a string resource id used as the card title. A Left value is shown as it is, and a Right
 * value through toString(). A null on either side adds no card.
 */
fun OneOrMoreIDsWithTitle.addKeyValue(context: Context, key: Int, either: Either<String?, Any?>) {
    if (either is Either.Left) {
        if (either.a != null) {
            val viewID = SingleCardTitleSubtitle(context, null)
            viewID.initiateComponents(
                context.getString(key),
                either.a!!
            )
            addViewID(viewID)
        }
    } else if (either is Either.Right) {
        if (either.b != null) {
            val viewID = SingleCardTitleSubtitle(context, null)
            viewID.initiateComponents(
                context.getString(key),
                either.b.toString()
            )
            addViewID(viewID)
        }
    }
}

/**
 * Returns true and shows a dialog when DeviceUtils reports a rooted device, and false otherwise.
 */
fun Activity.checkDeviceRoot() = if (DeviceUtils.isDeviceRooted(this)) {
    // The dialog cannot be cancelled, and its OK button ends the process with exit status 0.
    val builder = AlertDialog.Builder(this)
    builder.setMessage(getString(R.string.rooted_device_msg))
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { _, _ -> exitProcess(0) }
        .show()
    true
} else {
    false
}
