/*
 * Gives Dagger the frequency-editing options as a FrequencyEditingOptionsDataSource over the
 * injected IDatabase; the binding is unscoped, so each injection gets a new instance.
 */
package com.zenlano.android.pc.dagger

import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyEditingOptionsDataSource
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing

import dagger.Module
import dagger.Provides

/**
 * Bindings read from the application's database.
 */
@Module
class DbModule {

    @Provides
    fun provideSmartPlottingFrequencyOptions(db: IDatabase): FrequencyStringEditing.Options =
        FrequencyEditingOptionsDataSource(db)
}
