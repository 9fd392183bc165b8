package `in`.gov.braterex.digitalsky.user.platform

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.KoinComponent

/**
 * Builds the app's view models: each one's constructor takes the Application and the use cases it
 * needs, and every use case comes from Koin by its type.
 */
class BaseViewModelFactory(private val application: Application) : ViewModelProvider.Factory, KoinComponent {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.maxByOrNull { it.parameterCount }
            ?: throw IllegalArgumentException("No constructor for ${modelClass.name}")
        val args = constructor.parameterTypes.map { type ->
            if (type.isAssignableFrom(Application::class.java)) application else getKoin().get<Any>(type.kotlin)
        }
        return modelClass.cast(constructor.newInstance(*args.toTypedArray()))!!
    }
}
