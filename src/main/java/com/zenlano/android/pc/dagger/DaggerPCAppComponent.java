package com.zenlano.android.pc.dagger;
import com.zenlano.android.communications.dagger.NetworkServiceModule;
import com.zenlano.android.communications.dagger.WebServicesModule;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc2_ui.dagger.MedKitsMainModule;
import com.zenlano.android.pc2_ui.dagger.ProfileManagementModule_ContributeWorkerProfilesScreenFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsHistoryActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsListActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsFastFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsGirthFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeadFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsHeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsInrFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPainFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPpsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsPulseFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsFragmentModule_ContributeVitalSignsWeightFragment;
import com.zenlano.android.pc2_ui.dagger.VitalSignsModule;
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel;
import com.zenlano.pc.business.BusinessServicesModule;
import com.zenlano.pc.business.PCStateModule;
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule;

import javax.inject.Provider;

public final class DaggerPCAppComponent {
  private static final class PCAppComponentImpl implements PCAppComponent {
    private Provider<VitalSignsViewModel> vitalSignsViewModelProvider;

    private Provider<VitalSignsHistoryViewModel> vitalSignsHistoryViewModelProvider;

    private Provider<VitalSignsEditScreenViewModel> vitalSignsEditScreenViewModelProvider;

    private Provider<VitalSignsFastViewModel> vitalSignsFastViewModelProvider;

    private Provider<VitalSignsGirthViewModel> vitalSignsGirthViewModelProvider;

    private Provider<VitalSignsHeightViewModel> vitalSignsHeightViewModelProvider;

    private Provider<VitalSignsInrViewModel> vitalSignsInrViewModelProvider;

    private Provider<VitalSignsKarnofskyViewModel> vitalSignsKarnofskyViewModelProvider;

    private Provider<VitalSignsNyhaViewModel> vitalSignsNyhaViewModelProvider;

    private Provider<VitalSignsOxygenSatViewModel> vitalSignsOxygenSatViewModelProvider;

    private Provider<VitalSignsTemperatureViewModel> vitalSignsTemperatureViewModelProvider;

    private Provider<VitalSignsPainViewModel> vitalSignsPainViewModelProvider;

    private Provider<VitalSignsPpsViewModel> vitalSignsPpsViewModelProvider;

    private Provider<VitalSignsProthrombinTimeViewModel> vitalSignsProthrombinTimeViewModelProvider;

    private Provider<VitalSignsPulseViewModel> vitalSignsPulseViewModelProvider;

    private Provider<VitalSignsRespirationsViewModel> vitalSignsRespirationsViewModelProvider;

    private Provider<VitalSignsSelectionsViewModel> vitalSignsSelectionsViewModelProvider;

    private Provider<VitalSignsWeightViewModel> vitalSignsWeightViewModelProvider;

    private Provider<WorkerProfilesViewModel> workerProfilesViewModelProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsEditScreenActivity.VitalSignsEditScreenActivitySubcomponent.Factory> vitalSignsEditScreenActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsFastFragment.VitalSignsFastFragmentSubcomponent.Factory> vitalSignsFastFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsGirthFragment.VitalSignsGirthEditFragmentSubcomponent.Factory> vitalSignsGirthEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsHistoryActivity.VitalSignsHistoryActivitySubcomponent.Factory> vitalSignsHistoryActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsHeadFragment.VitalSignsHeadCircumferenceEditFragmentSubcomponent.Factory> vitalSignsHeadCircumferenceEditFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsHeightFragment.VitalSignsHeightFragmentSubcomponent.Factory> vitalSignsHeightFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsInrFragment.VitalSignsInrFragmentSubcomponent.Factory> vitalSignsInrFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.Factory> vitalSignsKarnofskyFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsListActivity.VitalSignsListActivitySubcomponent.Factory> vitalSignsListActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsNyhaFragment.VitalSignsNyhaCardFragmentSubcomponent.Factory> vitalSignsNyhaCardFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsO2SatFragment.VitalSignsO2SatFragmentSubcomponent.Factory> vitalSignsO2SatFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsPainFragment.VitalSignsPainFragmentSubcomponent.Factory> vitalSignsPainFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsPpsFragment.VitalSignsPpsFragmentSubcomponent.Factory> vitalSignsPpsFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.Factory> vitalSignsProthrombinTimeFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsPulseFragment.VitalSignsPulseFragmentSubcomponent.Factory> vitalSignsPulseFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsRespirationsFragment.VitalSignsRespirationsFragmentSubcomponent.Factory> vitalSignsRespirationsFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsActivityModule_ContributeVitalSignsSelectionsActivity.VitalSignsSelectionsActivitySubcomponent.Factory> vitalSignsSelectionsActivitySubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsTemperatureCardFragment.VitalSignsTemperatureFragmentSubcomponent.Factory> vitalSignsTemperatureFragmentSubcomponentFactoryProvider;

    private Provider<VitalSignsFragmentModule_ContributeVitalSignsWeightFragment.VitalSignsWeightFragmentSubcomponent.Factory> vitalSignsWeightFragmentSubcomponentFactoryProvider;

    private Provider<ProfileManagementModule_ContributeWorkerProfilesScreenFragment.WorkerProfilesScreenFragmentSubcomponent.Factory> workerProfilesScreenFragmentSubcomponentFactoryProvider;

    private final PCAppComponentImpl pCAppComponentImpl = this;

    private final WebServicesModule webServicesModule;

    private final PCAppModule pCAppModule;

    private final NetworkServiceModule networkServiceModule;

    private final VitalSignsModule vitalSignsModule;

    private final BusinessServicesModule businessServicesModule;

    private final PCStateModule pCStateModule;

    private final ClientCalendarDaggerModule clientCalendarDaggerModule;

    private final DbModule dbModule;

    private final MedKitsMainModule medKitsMainModule;

    private PCAppComponentImpl(
        BusinessServicesModule businessServicesModuleParam,
        ClientCalendarDaggerModule clientCalendarDaggerModuleParam,
        DbModule dbModuleParam,
        NetworkServiceModule networkServiceModuleParam,
        PCAppModule pCAppModuleParam,
        VitalSignsModule vitalSignsModuleParam,
        MedKitsMainModule medKitsMainModuleParam,
        PCStateModule pCStateModuleParam,
        WebServicesModule webServicesModuleParam,
        PCApplication applicationParam) {

      this.webServicesModule = webServicesModuleParam;
      this.pCAppModule = pCAppModuleParam;
      this.networkServiceModule = networkServiceModuleParam;
      this.vitalSignsModule = vitalSignsModuleParam;
      this.businessServicesModule = businessServicesModuleParam;
      this.pCStateModule = pCStateModuleParam;
      this.clientCalendarDaggerModule = clientCalendarDaggerModuleParam;
      this.dbModule = dbModuleParam;
      this.medKitsMainModule = medKitsMainModuleParam;
      initialize(businessServicesModuleParam, clientCalendarDaggerModuleParam, dbModuleParam, networkServiceModuleParam, pCAppModuleParam, vitalSignsModuleParam, medKitsMainModuleParam, pCStateModuleParam, webServicesModuleParam, applicationParam);
      initialize2(businessServicesModuleParam, clientCalendarDaggerModuleParam, dbModuleParam, networkServiceModuleParam, pCAppModuleParam, vitalSignsModuleParam, medKitsMainModuleParam, pCStateModuleParam, webServicesModuleParam, applicationParam);

    }

  }
}
