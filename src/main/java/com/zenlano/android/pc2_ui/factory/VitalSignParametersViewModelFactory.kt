/*
 * Builds ViewModels that take a VitalSignsParameterModel and a CoroutineDispatcher, passing the
 * same two instances to every ViewModel it creates.
 */
package com.zenlano.android.pc2_ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel
import kotlinx.coroutines.CoroutineDispatcher

class VitalSignParametersViewModelFactory(val repo : VitalSignsParameterModel, private val ioDispatcher: CoroutineDispatcher):
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Reflection needs a public constructor with exactly these two parameter types, in this
        // order; otherwise getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(VitalSignsParameterModel::class.java, CoroutineDispatcher::class.java)
            .newInstance(repo, ioDispatcher)
    }

}
