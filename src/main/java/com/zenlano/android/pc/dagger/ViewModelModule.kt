/*
 * Tells Dagger how to build the ViewModelProvider.Factory and which view models go into one map,
 * keyed by the class named in ViewModelKey. The factory is bound to ViewModelFactory, and each
 * vital-sign or supply view model is one contribution to the map. Nothing here runs: Dagger reads
 * these abstract methods at build time, so their names are free and only their types and
 * annotations count. A view model with no entry here is not in the map.
 */
package com.zenlano.android.pc.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel
import com.zenlano.core.dagger.ViewModelFactory
import com.zenlano.core.dagger.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view model factory of the MVVM screens, and the map entries of the vital-sign and supply
 * view models it creates by their class keys.
 */
@Module
abstract class ViewModelModule {

    /**
     * Anything that injects ViewModelProvider.Factory gets a ViewModelFactory, which Dagger must
     * itself be able to build from an injectable constructor or another binding.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsHeightViewModel::class)
    abstract fun bindVitalSignsHeightViewModel(vitalSignsHeightViewModel: VitalSignsHeightViewModel): ViewModel

    /**
     * Entries are found by their class key, so the order of these methods has no effect.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsHistoryViewModel::class)
    abstract fun bindVitalSignsHistoryViewModel(vitalSignsHistoryViewModel: VitalSignsHistoryViewModel): ViewModel

    /**
     * Because the value type is ViewModel, Dagger also offers the same map with
     * Provider<ViewModel> values, which builds a view model only when its provider is called.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsViewModel::class)
    abstract fun bindVitalSignsViewModel(vitalSignsViewModel: VitalSignsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsWeightViewModel::class)
    abstract fun bindVitalSignsWeightViewModel(vitalSignsWeightViewModel: VitalSignsWeightViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsPainViewModel::class)
    abstract fun bindVitalSignsPainViewModel(vitalSignsPainViewModel: VitalSignsPainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsProthrombinTimeViewModel::class)
    abstract fun bindVitalSignsProthrombinTimeViewModel(vitalSignsProthrombinTimeViewModel: VitalSignsProthrombinTimeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsPulseViewModel::class)
    abstract fun bindVitalSignsPulseViewModel(vitalSignsPulseViewModel: VitalSignsPulseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsEditScreenViewModel::class)
    abstract fun bindVitalSignsEditScreenViewModel(vitalSignsEditScreenViewModel: VitalSignsEditScreenViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignParametersViewModel::class)
    abstract fun bindVitalSignParametersViewModel(vitalSignParametersViewModel: VitalSignParametersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsSelectionsViewModel::class)
    abstract fun bindVitalSignsSelectionsViewModel(vitalSignsSelectionsViewModel: VitalSignsSelectionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsKarnofskyViewModel::class)
    abstract fun bindVitalSignsKarnofskyViewModel(vitalSignsKarnofskyViewModel: VitalSignsKarnofskyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsPpsViewModel::class)
    abstract fun bindVitalSignsPpsViewModel(vitalSignsPpsViewModel: VitalSignsPpsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsFastViewModel::class)
    abstract fun bindVitalSignsFastViewModel(vitalSignsFastViewModel: VitalSignsFastViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsTemperatureViewModel::class)
    abstract fun bindVitalSignsTemperatureViewModel(vitalSignsTemperatureViewModel: VitalSignsTemperatureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsGirthViewModel::class)
    abstract fun bindVitalSignsGirthViewModel(vitalSignsGirthViewModel: VitalSignsGirthViewModel): ViewModel

    /**
     * The base edit implementation has an entry of its own, so it can be requested under
     * VitalSignsBaseEditViewModelImpl directly; a key of any other class does not find it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsBaseEditViewModelImpl::class)
    abstract fun bindVitalSignsBaseEditViewModelImpl(vitalSignsBaseEditViewModelImpl: VitalSignsBaseEditViewModelImpl): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsBloodPressureViewModel::class)
    abstract fun bindVitalSignsBloodPressureViewModel(vitalSignsBloodPressureViewModel: VitalSignsBloodPressureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsBloodSugarViewModel::class)
    abstract fun bindVitalSignsBloodSugarViewModel(vitalSignsBloodSugarViewModel: VitalSignsBloodSugarViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsCircumferenceViewModel::class)
    abstract fun bindVitalSignsCircumferenceViewModel(vitalSignsCircumferenceViewModel: VitalSignsCircumferenceViewModel): ViewModel

    /**
     * The return type stays ViewModel in every entry because it fixes the map's value type;
     * returning the subclass would contribute to a different map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsOxygenSatViewModel::class)
    abstract fun bindVitalSignsOxygenSatViewModel(vitalSignsOxygenSatViewModel: VitalSignsOxygenSatViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsRespirationsViewModel::class)
    abstract fun bindVitalSignsRespirationsViewModel(vitalSignsRespirationsViewModel: VitalSignsRespirationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsInrViewModel::class)
    abstract fun bindVitalSignsInrViewModel(vitalSignsInrViewModel: VitalSignsInrViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VitalSignsNyhaViewModel::class)
    abstract fun bindVitalSignsNyhaViewModel(vitalSignsNyhaViewModel: VitalSignsNyhaViewModel): ViewModel

    /**
     * Supply view models share the map with the vital-sign ones; adding a screen's view model
     * means adding an entry of this shape.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SupplyMainViewModel::class)
    abstract fun bindSupplyMainViewModel(supplyMainViewModel: SupplyMainViewModel): ViewModel

    /**
     * Two entries with the same key class fail the Dagger build, so each view model class may
     * appear only once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SupplyTypeViewModel::class)
    abstract fun bindSupplyTypeViewModel(supplyTypeViewModel: SupplyTypeViewModel): ViewModel
}
