/*
 * Shows a form for adding a training organisation by hand and turns the entries into an
 * FTOListItem for the training-record flow. initialize wires each field with its input rules and
 * focus order, and registers the continue button's click listener. As fields change, the base
 * class's progress callback runs, and progressUpdated shows the continue button only at full
 * completion. On continue, onClick copies every field into an FTOItem and stores the resulting
 * list item in a view model shared across the navigation graph. It then navigates back to the
 * training records screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.api.pilot.training_record.FTOListItem
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE
import `in`.gov.braterex.digitalsky.user.constants.PHONE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.constants.PINCODE_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.ui.components.BaseNewProgressAndPreviewFg
import `in`.gov.braterex.digitalsky.user.ui.components.previewform.PreviewFormParent
import `in`.gov.braterex.digitalsky.user.ui.custom.SingleEditTextWithProgress
import `in`.gov.braterex.digitalsky.user.ui.custom.TwoEditTextsWithProgress
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.EditTextConfig
import `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers.UserAccountType
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.FTOItem
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.helpers.FTOStatus
import `in`.gov.braterex.digitalsky.user.ui.screens.pilot.registration.vm.PITrainingRecordVM
import `in`.gov.braterex.digitalsky.user.utils.AppUtils
import `in`.gov.braterex.digitalsky.user.utils.textAsString

import java.util.Random

class PIAddFTOFg : BaseNewProgressAndPreviewFg() {
    /**
     * The view model is scoped to pi_training_record_graph, so it outlives this fragment and is
     * shared with the graph's other destinations. That sharing is what lets the records screen see
     * the FTO set in onClick.
     */
    private val mTrainingRecordVM : PITrainingRecordVM by navGraphViewModels(R.id.pi_training_record_graph) {
        baseViewModelFactory
    }
    /**
     * Holds seven field ids, returned by getIDsList. R.id.state is not among them, which matches
     * the null progress callback given to the state field.
     */
    private var mIdsArrayList = arrayListOf<Int>(
        R.id.fto_name,
        R.id.address,
        R.id.pinCode,
        R.id.city,
        R.id.country,
        R.id.email,
        R.id.phone
    )

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A FOREIGN_PILOT user gets the foreign pilot subtitle, and every other user type gets the
        // Indian pilot subtitle.
        val subTitleStr = if (AppUtils.getUserType() == UserAccountType.FOREIGN_PILOT) R.string.foreign_pilot else R.string.indian_pilot
        setScreenTitleAndSubTitle(getString(R.string.add_fto), getString(subTitleStr))
    }

    override fun getIDsList(): ArrayList<Int> {
        return mIdsArrayList
    }
    /**
     * These fields are bound in setTextChangeListeners, which initialize calls. Reading them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mFTOName : SingleEditTextWithProgress
    private lateinit var mAddress : TwoEditTextsWithProgress
    private lateinit var mPinCode : SingleEditTextWithProgress
    private lateinit var mCity : SingleEditTextWithProgress
    private lateinit var mState : SingleEditTextWithProgress
    private lateinit var mCountry : SingleEditTextWithProgress
    private lateinit var mEmail : SingleEditTextWithProgress
    private lateinit var mPhone : SingleEditTextWithProgress
    override fun getLayoutId(): Int = R.layout.fg_pi_add_fto

    override fun initialize(baseView: View) {
       setTextChangeListeners(baseView)
        // The form's ScrollView is handed to the base class through setMScrollView.
        val mParentScrollView = baseView.findViewById<ScrollView>(R.id.sv_pi_add_fto_form)
        setMScrollView(mParentScrollView)
    }

    private fun setTextChangeListeners(baseView: View) {
        baseView.findViewById<Button>(R.id.continue_button).setOnClickListener(this)

        mFTOName = baseView.findViewById(R.id.fto_name)
        mFTOName.onInputChanged(callback = getUpdateProgressStatus(), config =  EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name))
        mFTOName.setNextFocusDownId(R.id.address)
        mAddress = baseView.findViewById(R.id.address)
        // Only the first address line is required, because the second field is marked optional.
        mAddress.onInputChanged(callback = getUpdateProgressStatus(), ifSecondFieldOptional = true)
        // The focus chain continues from the second address line, so pressing next from line two
        // moves to the pin code field.
        mAddress.secondEditText().setNextFocusDownId(R.id.pinCode)

        mPinCode = baseView.findViewById(R.id.pinCode)
        // The pin code accepts digits only and needs at least 6 characters, up to
        // PINCODE_MAX_CHARS.
        mPinCode.onInputChanged(callback = getUpdateProgressStatus(), config =  EditTextConfig.getConfig(minLength = 6, maxLength = PINCODE_MAX_CHARS, inputType = INPUT_TYPE.NUMBER.name))
        mPinCode.setNextFocusDownId(R.id.city)

        mCity = baseView.findViewById(R.id.city)
        mCity.onInputChanged(callback = getUpdateProgressStatus(), config = EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name))
        mCity.setNextFocusDownId(R.id.state)

        // State is optional and does not count towards progress
        mState = baseView.findViewById(R.id.state)
        mState.onInputChanged(callback = null, config =  EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name))
        mState.setNextFocusDownId(R.id.country)

        mCountry = baseView.findViewById(R.id.country)
        mCountry.onInputChanged(callback = getUpdateProgressStatus(),config = EditTextConfig.getConfig(inputType = INPUT_TYPE.ONLY_TEXT_AND_NUMBER.name))
        mCountry.setNextFocusDownId(R.id.email)

        mEmail = baseView.findViewById(R.id.email)
        mEmail.onInputChanged(callback = getUpdateProgressStatus(), config =  EditTextConfig.getConfig(inputType = INPUT_TYPE.EMAIL.name))
        mEmail.setNextFocusDownId(R.id.phone)

        mPhone = baseView.findViewById(R.id.phone)
        // The phone number accepts digits only and needs at least 10 characters, up to
        // PHONE_MAX_CHARS.
        mPhone.onInputChanged(callback = getUpdateProgressStatus(),config =  EditTextConfig.getConfig(inputType = INPUT_TYPE.NUMBER.name, minLength = 10, maxLength = PHONE_MAX_CHARS))
    }

    override fun progressUpdated(percentComplete: Float) {
        // view!! throws if this runs while the fragment has no view.
        val button: MaterialButton = view!!.findViewById(R.id.continue_button)
        // The comparison is an exact float match. Only 1.0f shows the button, and any lower value,
        // such as 0.86, removes it from layout with GONE.
        button.visibility = if(percentComplete==1.0f) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
       // v!! throws on a null view. Ids other than the continue button are passed to the base
       // class's onClick.
       when(v!!.id) {
           R.id.continue_button -> {
               AppUtils.hideSoftKeyboard(v.context!!, v)
               val trainingOrganisationName = mFTOName.textAsString()
               // The licence status is always ANONYMOUS_FTO for organisations entered on this
               // screen.
               val licenseStatus = FTOStatus.ANONYMOUS_FTO.type
               // The id is a random Int from a new Random. It is not derived from the entered data
               // and can be any Int value, including a negative one.
               val ftoId = Random().nextInt()
               val ftoItem = FTOItem(
                       ftoId,
                       name = mFTOName.textAsString(),
                       addressLine1 = mAddress.firstEditText().textAsString(),
                       addressLine2 = mAddress.secondEditText().textAsString(),
                       pinCode = mPinCode.textAsString(),
                       city = mCity.textAsString(),
                       state = mState.textAsString(),
                       country = mCountry.textAsString(),
                       email = mEmail.textAsString(),
                       phone = mPhone.textAsString()
               )
               val ftoListItem = FTOListItem("", trainingOrganisationName, licenseStatus, ftoItem)
               // The entry is stored before navigating so that the records screen reads it from
               // the shared view model.
               mTrainingRecordVM.setFTO(ftoListItem)
               findNavController().navigate(PIAddFTOFgDirections.backToPITrainingRecords())
           }
           else -> {
               super.onClick(v)
           }
       }
    }

    /**
     * This screen has no preview form, so both preview hooks return null.
     */
    override fun getPreviewForm(): RecyclerView? {
        return null
    }

    override fun getPreviewData(): List<PreviewFormParent>? {
        return null
    }
}
