/*
 * Describes one input field's length limits, optional value bounds, name and input type. Gson maps
 * each field to the matching snake_case JSON key. The companion builds instances with app-wide
 * defaults.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.account_creation.common.helpers

import com.google.gson.annotations.SerializedName
import `in`.gov.braterex.digitalsky.user.constants.GENERAL_MAX_CHARS
import `in`.gov.braterex.digitalsky.user.constants.GENERAL_MIN_CHARS
import `in`.gov.braterex.digitalsky.user.constants.INPUT_TYPE

data class EditTextConfig(
    @SerializedName("max_chars")
    val max_chars: Int,
    @SerializedName("max_value")
    val max_value: Any? = null,
    @SerializedName("min_chars")
    val min_chars: Int,
    @SerializedName("min_value")
    val min_value: Any? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String
) {
    companion object {
        /**
         * Maps positionally onto the constructor. Called with no arguments, it yields
         * GENERAL_MAX_CHARS, GENERAL_MIN_CHARS, null bounds, the name "default" and the type
         * INPUT_TYPE.TEXT.name.
         */
        fun getConfig(maxLength : Int = GENERAL_MAX_CHARS,
                      max_value : Any? = null,
                      minLength : Int = GENERAL_MIN_CHARS,
                      min_value: Any? = null,
                      name : String = "default",
                      inputType : String = INPUT_TYPE.TEXT.name) : EditTextConfig {
            return EditTextConfig(
                maxLength,
                max_value,
                minLength,
                min_value,
                name,
                inputType
            )
        }
    }
}
