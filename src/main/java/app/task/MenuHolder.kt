package app.task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Gets a screen's view models from its store, making them with its factory and extras when the
 * store holds none under the key yet.
 */
class MenuHolder(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    @Suppress("UNCHECKED_CAST")
    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel =
        ViewModelProvider(store, factory, extras).get(key, modelClass.java as Class<ViewModel>)
}
