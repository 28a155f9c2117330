package com.zenlano.android.pc.dagger;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc2_ui.DashboardLauncher;
import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributePlottingActivity;
import com.zenlano.android.pc2_ui.dagger.FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeDashboardLauncher;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeLoginIdpPinActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeNoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.dagger.IdpViewModule_ContributeOktaComponentActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMVVMActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsActivity;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedKitsFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupDocFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeMedSetupFragment;
import com.zenlano.android.pc2_ui.dagger.MedKitsModule_ContributeStepperMedicationsFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeInitialScreenFragment;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeProfileManagementActivity;
import com.zenlano.android.pc2_ui.dagger.SupplyFilterActivityModule_ContributeSupplyFilterActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeSupplyTypeActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyMainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeSupplyTypeFragment;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesActivity;
import com.zenlano.android.pc2_ui.dagger.patientoutcomes.PatientOutcomesModule_ContributePatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.patientoutcomes.PatientOutcomesFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitaSignsLengthFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignListFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceAnkleEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceArmEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceCalfEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceInstepEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsCircumferenceThighEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsFastFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsGirthEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsInrFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsNyhaCardFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPainFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment;
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity;
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity;
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity;
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity;
import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinFragment;
import com.zenlano.android.pc2_ui.ui.idp.pin.PinModule_ContributePinFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.WorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsFragment;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedicationDetailsFragment;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.MedSetupFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFilterActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyFragment;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The raw Provider casts in the map builder are what need "unchecked" and "rawtypes". Each field's
 * provider type names one concrete subcomponent factory. Java generics are invariant, so such a
 * provider cannot be assigned to Provider<AndroidInjector.Factory<?>> without going through the
 * raw type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPCAppComponent {
  // Holds one subcomponent factory provider per injectable screen. Together they form the lookup
  // table behind the component's dispatching injector. The map captures each field's value when it
  // is built, so every field must already hold its provider before
  // dispatchingAndroidInjectorOfObject is first called.
  private static final class PCAppComponentImpl implements PCAppComponent {
    /**
     * Each provider below is put into the map under exactly one class key. Adding a field without
     * a matching put, or the reverse, leaves that class without an injector.
     */
    private Provider<IdpViewModule_ContributeDashboardLauncher.DashboardLauncherSubcomponent.Factory> dashboardLauncherSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedSetupDocFragment.FragmentMedSetupDocSubcomponent.Factory> fragmentMedSetupDocSubcomponentFactoryProvider;

    /**
     * The key in the map is FrequencyStringActivity.class. The module member is named for service
     * code frequencies, so search by the activity class, not the module name.
     */
    private Provider<FrequencyBasedPlottingActivityModule_ContributeServiceCodeFrequenciesActivity.FrequencyStringActivitySubcomponent.Factory> frequencyStringActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeLoginIdpPinActivity.IdpPinActivitySubcomponent.Factory> idpPinActivitySubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeInitialScreenFragment.InitialScreenFragmentSubcomponent.Factory> initialScreenFragmentSubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributeLegacyViewHolderActivity.LegacyViewHolderActivitySubcomponent.Factory> legacyViewHolderActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeLoginIdpActivity.LoginIdpActivitySubcomponent.Factory> loginIdpActivitySubcomponentFactoryProvider;

    /**
     * MVVMActivity gets its own entry because lookup is by exact runtime class. Registering it
     * does not cover MedKitsActivity or any other subclass, which need their own keys.
     */
    private Provider<MedKitsModule_ContributeMVVMActivity.MVVMActivitySubcomponent.Factory> mVVMActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedKitsActivity.MedKitsActivitySubcomponent.Factory> medKitsActivitySubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedKitsFragment.MedKitsFragmentSubcomponent.Factory> medKitsFragmentSubcomponentFactoryProvider;

    private Provider<MedKitsModule_ContributeMedSetupFragment.MedSetupFragmentSubcomponent.Factory> medSetupFragmentSubcomponentFactoryProvider;

    /**
     * The key in the map is MedicationDetailsFragment.class, although the module member is named
     * for a stepper medications fragment.
     */
    private Provider<MedKitsModule_ContributeStepperMedicationsFragment.MedicationDetailsFragmentSubcomponent.Factory> medicationDetailsFragmentSubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeNoInternetIdpErrorActivity.NoInternetIdpErrorActivitySubcomponent.Factory> noInternetIdpErrorActivitySubcomponentFactoryProvider;

    private Provider<IdpViewModule_ContributeOktaComponentActivity.OktaComponentActivitySubcomponent.Factory> oktaComponentActivitySubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributePCStartup.PCStartupSubcomponent.Factory> pCStartupSubcomponentFactoryProvider;

    private Provider<PatientOutcomesModule_ContributePatientOutcomesActivity.PatientOutcomesActivitySubcomponent.Factory> patientOutcomesActivitySubcomponentFactoryProvider;

    private Provider<PatientOutcomesModule_ContributePatientOutcomesFragment.PatientOutcomesFragmentSubcomponent.Factory> patientOutcomesFragmentSubcomponentFactoryProvider;

    private Provider<PinModule_ContributePinFragment.PinFragmentSubcomponent.Factory> pinFragmentSubcomponentFactoryProvider;

    private Provider<FrequencyBasedPlottingActivityModule_ContributePlottingActivity.PlottingActivitySubcomponent.Factory> plottingActivitySubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeProfileManagementActivity.ProfileManagementActivitySubcomponent.Factory> profileManagementActivitySubcomponentFactoryProvider;

    private Provider<SupplyFilterActivityModule_ContributeSupplyFilterActivity.SupplyFilterActivitySubcomponent.Factory> supplyFilterActivitySubcomponentFactoryProvider;

    /**
     * The key in the map is SupplyFragment.class. The module name mentions vital signs and a main
     * fragment, but only the key decides which instance uses this factory.
     */
    private Provider<VitalSignsFragmentModule_ContributeSupplyMainFragment.SupplyFragmentSubcomponent.Factory> supplyFragmentSubcomponentFactoryProvider;

    /**
     * The key in the map is SupplyMainActivity.class, even though the provider comes from the
     * vital signs activity module.
     */
    private Provider<VitalSignsActivityModule_ContributeSupplyActivity.SupplyMainActivitySubcomponent.Factory> supplyMainActivitySubcomponentFactoryProvider;

    /**
     * The key in the map is SupplyTypeActivity.class, even though the provider comes from the
     * vital signs activity module.
     */
    private Provider<VitalSignsActivityModule_ContributeSupplyTypeActivity.SupplyTypeActivitySubcomponent.Factory> supplyTypeActivitySubcomponentFactoryProvider;

    /**
     * The key in the map is SupplyTypeFragment.class, even though the provider comes from the
     * vital signs fragment module.
     */
    private Provider<VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.Factory> supplyTypeFragmentSubcomponentFactoryProvider;

    private Provider<LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.Factory> timeoutLoginActivitySubcomponentFactoryProvider;

    // Maps each injectable activity and fragment class to the provider of its subcomponent factory.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The capacity hint 57 equals the number of put calls: 7 vital sign and supply activities,
      // 27 vital sign and supply fragments, and 23 plotting, outcomes, medication, login and
      // profile entries. Keep the hint in step when adding or removing an entry. Values are
      // Providers rather than factories, so a factory is only obtained when an instance of that
      // class is actually injected. Keys are exact classes. An instance whose runtime class is
      // missing here is not matched through its superclass, and the dispatching injector's inject
      // call fails for it. A class put twice keeps only one provider, so each key must appear
      // once.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57).put(VitalSignsListActivity.class, (Provider) vitalSignsListActivitySubcomponentFactoryProvider).put(VitalSignsHistoryActivity.class, (Provider) vitalSignsHistoryActivitySubcomponentFactoryProvider).put(VitalSignsEditScreenActivity.class, (Provider) vitalSignsEditScreenActivitySubcomponentFactoryProvider).put(VitalSignsSelectionsActivity.class, (Provider) vitalSignsSelectionsActivitySubcomponentFactoryProvider).put(VitalSignParametersActivity.class, (Provider) vitalSignParametersActivitySubcomponentFactoryProvider).put(SupplyMainActivity.class, (Provider) supplyMainActivitySubcomponentFactoryProvider).put(SupplyTypeActivity.class, (Provider) supplyTypeActivitySubcomponentFactoryProvider).put(VitalSignListFragment.class, (Provider) vitalSignListFragmentSubcomponentFactoryProvider).put(VitalSignsHeightFragment.class, (Provider) vitalSignsHeightFragmentSubcomponentFactoryProvider).put(VitalSignsTemperatureFragment.class, (Provider) vitalSignsTemperatureFragmentSubcomponentFactoryProvider).put(VitalSignsWeightFragment.class, (Provider) vitalSignsWeightFragmentSubcomponentFactoryProvider).put(VitalSignsProthrombinTimeFragment.class, (Provider) vitalSignsProthrombinTimeFragmentSubcomponentFactoryProvider).put(VitalSignsPulseFragment.class, (Provider) vitalSignsPulseFragmentSubcomponentFactoryProvider).put(VitaSignsLengthFragment.class, (Provider) vitaSignsLengthFragmentSubcomponentFactoryProvider).put(VitalParametersFragment.class, (Provider) vitalParametersFragmentSubcomponentFactoryProvider).put(VitalSignsKarnofskyFragment.class, (Provider) vitalSignsKarnofskyFragmentSubcomponentFactoryProvider).put(VitalSignsPpsFragment.class, (Provider) vitalSignsPpsFragmentSubcomponentFactoryProvider).put(VitalSignsInrFragment.class, (Provider) vitalSignsInrFragmentSubcomponentFactoryProvider).put(VitalSignsNyhaCardFragment.class, (Provider) vitalSignsNyhaCardFragmentSubcomponentFactoryProvider).put(VitalSignsFastFragment.class, (Provider) vitalSignsFastFragmentSubcomponentFactoryProvider).put(VitalSignsO2SatFragment.class, (Provider) vitalSignsO2SatFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceInstepEditFragment.class, (Provider) vitalSignsCircumferenceInstepEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceAnkleEditFragment.class, (Provider) vitalSignsCircumferenceAnkleEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceArmEditFragment.class, (Provider) vitalSignsCircumferenceArmEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceCalfEditFragment.class, (Provider) vitalSignsCircumferenceCalfEditFragmentSubcomponentFactoryProvider).put(VitalSignsCircumferenceThighEditFragment.class, (Provider) vitalSignsCircumferenceThighEditFragmentSubcomponentFactoryProvider).put(VitalSignsHeadCircumferenceEditFragment.class, (Provider) vitalSignsHeadCircumferenceEditFragmentSubcomponentFactoryProvider).put(VitalSignsBloodPressureFragment.class, (Provider) vitalSignsBloodPressureFragmentSubcomponentFactoryProvider).put(VitalSignsBloodSugarEditFragment.class, (Provider) vitalSignsBloodSugarEditFragmentSubcomponentFactoryProvider).put(VitalSignsGirthEditFragment.class, (Provider) vitalSignsGirthEditFragmentSubcomponentFactoryProvider).put(VitalSignsPainFragment.class, (Provider) vitalSignsPainFragmentSubcomponentFactoryProvider).put(VitalSignsRespirationsFragment.class, (Provider) vitalSignsRespirationsFragmentSubcomponentFactoryProvider).put(SupplyFragment.class, (Provider) supplyFragmentSubcomponentFactoryProvider).put(SupplyTypeFragment.class, (Provider) supplyTypeFragmentSubcomponentFactoryProvider).put(PlottingActivity.class, (Provider) plottingActivitySubcomponentFactoryProvider).put(FrequencyStringActivity.class, (Provider) frequencyStringActivitySubcomponentFactoryProvider).put(SupplyFilterActivity.class, (Provider) supplyFilterActivitySubcomponentFactoryProvider).put(PatientOutcomesActivity.class, (Provider) patientOutcomesActivitySubcomponentFactoryProvider).put(PatientOutcomesFragment.class, (Provider) patientOutcomesFragmentSubcomponentFactoryProvider).put(MedKitsActivity.class, (Provider) medKitsActivitySubcomponentFactoryProvider).put(MedKitsFragment.class, (Provider) medKitsFragmentSubcomponentFactoryProvider).put(MVVMActivity.class, (Provider) mVVMActivitySubcomponentFactoryProvider).put(MedSetupFragment.class, (Provider) medSetupFragmentSubcomponentFactoryProvider).put(FragmentMedSetupDoc.class, (Provider) fragmentMedSetupDocSubcomponentFactoryProvider).put(MedicationDetailsFragment.class, (Provider) medicationDetailsFragmentSubcomponentFactoryProvider).put(TimeoutLoginActivity.class, (Provider) timeoutLoginActivitySubcomponentFactoryProvider).put(LegacyViewHolderActivity.class, (Provider) legacyViewHolderActivitySubcomponentFactoryProvider).put(PCStartup.class, (Provider) pCStartupSubcomponentFactoryProvider).put(LoginIdpActivity.class, (Provider) loginIdpActivitySubcomponentFactoryProvider).put(OktaComponentActivity.class, (Provider) oktaComponentActivitySubcomponentFactoryProvider).put(IdpPinActivity.class, (Provider) idpPinActivitySubcomponentFactoryProvider).put(NoInternetIdpErrorActivity.class, (Provider) noInternetIdpErrorActivitySubcomponentFactoryProvider).put(DashboardLauncher.class, (Provider) dashboardLauncherSubcomponentFactoryProvider).put(PinFragment.class, (Provider) pinFragmentSubcomponentFactoryProvider).put(ProfileManagementActivity.class, (Provider) profileManagementActivitySubcomponentFactoryProvider).put(WorkerProfilesScreenFragment.class, (Provider) workerProfilesScreenFragmentSubcomponentFactoryProvider).put(InitialScreenFragment.class, (Provider) initialScreenFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Each call builds a fresh map and a new injector instance. Callers that inject often should
     * hold on to the returned injector rather than calling this repeatedly.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second argument is the map keyed by class name strings. Passing an empty map means
      // every lookup is served by the class-keyed map above, so a screen registered only by name
      // would find no injector.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }
  }
}
