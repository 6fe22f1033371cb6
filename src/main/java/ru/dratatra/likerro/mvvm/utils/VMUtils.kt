/*
 * Wraps a ready ViewModel instance in a factory for fragments or activities.
 */
package ru.dratatra.likerro.mvvm.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun Fragment.createVM(viewModel: ViewModel): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the cast is unchecked, so callers must ask for the passed
            // instance's type.
            return viewModel as T
        }
    }
}

fun AppCompatActivity.createVM(viewModel: ViewModel): AbstractSavedStateViewModelFactory {
    return object : AbstractSavedStateViewModelFactory(this, null) {
        /**
         * The key and SavedStateHandle are unused; the same instance always comes back.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return viewModel as T
        }
    }
}
