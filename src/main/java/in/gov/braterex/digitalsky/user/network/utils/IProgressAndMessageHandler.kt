package `in`.gov.braterex.digitalsky.user.network.utils

import android.view.View

/**
 * Interface exposed to ResourceObserver so that method implementations of ResourceObserver can be
 * delegated to host (Activity or Fragment which is observing backend resource presumably)
 */
interface IProgressAndMessageHandler {
    /**
     * Method called that returns reference to progress indicator
     * @return Progress indicator view
     */
    fun progressIndicator(): View?

    /**
     * Method called that shows the error message
     * @param message to display
     */
    fun showErrorMessage(message: String)

    /**
     * Method called that handles the session timeout errors
     * @param message describing the expired session
     */
    fun sessionExpired(message: String)
}
