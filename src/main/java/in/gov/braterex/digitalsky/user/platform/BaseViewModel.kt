/*
 * Base view model that gives subclasses two coroutine scopes, main and IO, sharing one supervisor
 * job, so clearing the view model cancels work in both.
 */
package `in`.gov.braterex.digitalsky.user.platform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.KoinComponent

abstract class BaseViewModel(protected val appContext: Application, protected val mainDispatcher: CoroutineDispatcher = Dispatchers.Main, protected val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : AndroidViewModel(appContext), KoinComponent {

    /**
     * As a supervisor job, a failing child does not cancel its siblings or work in the other
     * scope.
     */
    private val job = SupervisorJob()
    protected val uiScope = CoroutineScope(job + mainDispatcher)
    protected val ioScope = CoroutineScope(job + ioDispatcher)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
