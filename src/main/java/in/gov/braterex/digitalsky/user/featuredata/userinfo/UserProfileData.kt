/*
 * Keeps one user's profile as mutable strings, empty by default. setUserProfileDetails overwrites
 * only the fields given non-null, plus the always-required id. clearUserData empties every field,
 * and getUserDetails copies the current values into an immutable CompleteUserDataHolder.
 */
package `in`.gov.braterex.digitalsky.user.featuredata.userinfo

class UserProfileData {

    private var profileStatus: String = ""
    private var createdOn: String = ""
    private var id: String = ""
    private var nameFirst: String = ""
    private var nameLast: String = ""
    private var mobile: String = ""
    private var email: String = ""
    private var createdDate: String = ""
    private var name: String = ""


    /**
     * Null arguments keep the previous value, so a partial update, e.g. only _id and _email,
     * leaves the names and mobile as they were.
     */
    fun setUserProfileDetails(
            _profileStatus: String? = null, _createdOn: String? = null, _id: String,
            _nameFirst: String? = null, _nameLast: String? = null,
            _mobile: String? = null, _email: String? = null, _name: String? = null
    ) {
        _profileStatus?.let {
            profileStatus = it
        }
        _createdOn?.let {
            createdOn = it
        }

        // The id is required and overwritten on every call, unlike the other fields.
        id = _id

        _nameFirst?.let {
            nameFirst = it
        }
        _nameLast?.let {
            nameLast = it
        }
        _mobile?.let {
            mobile = it
        }
        _email?.let {
            email = it
        }
        // createdDate is filled from the same _createdOn argument as createdOn.
        _createdOn?.let {
            createdDate = it
        }
        _name?.let {
            name = it
        }
    }

    /**
     * Resets to empty strings, not null, so a later getUserDetails returns all-empty fields.
     */
    fun clearUserData() {
        profileStatus = ""
        createdOn = ""
        id = ""
        nameFirst = ""
        nameLast = ""
        mobile = ""
        email = ""
        createdDate = ""
        name = ""
    }


    fun getUserDetails(): CompleteUserDataHolder {
        return CompleteUserDataHolder(_profileStatus = profileStatus,
                _createdOn = createdOn, _id = id, _nameFirst = nameFirst,
                _nameLast = nameLast, _mobile = mobile, _email = email, _name = name)
    }


    data class CompleteUserDataHolder(
            val _profileStatus: String? = "",
            val _createdOn: String? = "",
            val _id: String? = "", val _nameFirst: String? = "",
            val _nameLast: String? = "",
            val _mobile: String? = "", val _email: String? = "", val _name: String? = ""
    )
}
