/*
 * One shared factory answers every create call with a new BrowserViewModel, whatever class is
 * asked for.
 */
package io.nn.neun

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the BrowserViewModel that the fragments of one activity share.
 */
class ViewModelFactory private constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BrowserViewModel() as T
    }

    companion object {
        private val INSTANCE = ViewModelFactory()

        /**
         * activity is ignored, so every activity gets the same INSTANCE.
         */
        fun getInstance(activity: FragmentActivity): ViewModelProvider.Factory = INSTANCE
    }
}
