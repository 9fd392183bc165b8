/*
 * Declares an empty class that holds no state and no behaviour.
 */
package `in`.gov.braterex.digitalsky.user.ui.screens.profile.ViewProfile

class ViewMyProfileDetailsVM {
}
