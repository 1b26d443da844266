/*
 * Supplies a ViewModelProvider with MainViewModel instances built from one Application and
 * MainRepository.
 */
package com.driver.toncab.modules.newAuthModule.viewModelRepository

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelProviderFactory(
    val app: Application,
    val mainRepository: MainRepository
): ViewModelProvider.Factory {

    /**
     * Returns a MainViewModel whatever modelClass asks for. The cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(app, mainRepository) as T
    }
}
