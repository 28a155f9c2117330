/*
 * Fills the injected fields of a FrequencyStringActivity from four Dagger providers. create or the
 * constructor stores the providers. injectMembers calls each provider once and writes the results
 * into the activity. The Android injector goes in first, then the view factory and PC state
 * through the PCBaseActivity injector, and last the activity's emptyModel, a
 * FrequencyStringEditing.Editor.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting;

import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity_MembersInjector;
import com.zenlano.interfaces.IMVPViewFactory;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, and each one gets values from the same
 * providers.
 */
public final class FrequencyStringActivity_MembersInjector implements MembersInjector<FrequencyStringActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IMVPViewFactory> viewFactoryProvider;

  private final Provider<PCState> pcStateProvider;

  private final Provider<FrequencyStringEditing.Editor> emptyModelProvider;

  /**
   * Only stores the providers; nothing is requested from them here.
   */
  public FrequencyStringActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<FrequencyStringEditing.Editor> emptyModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.pcStateProvider = pcStateProvider;
    this.emptyModelProvider = emptyModelProvider;
  }

  public static MembersInjector<FrequencyStringActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IMVPViewFactory> viewFactoryProvider, Provider<PCState> pcStateProvider,
      Provider<FrequencyStringEditing.Editor> emptyModelProvider) {
    return new FrequencyStringActivity_MembersInjector(androidInjectorProvider, viewFactoryProvider, pcStateProvider, emptyModelProvider);
  }

  @Override
  public void injectMembers(FrequencyStringActivity instance) {
    // Inherited fields are set before the subclass field. Whether each activity shares an instance
    // depends on each provider's scope.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    PCBaseActivity_MembersInjector.injectViewFactory(instance, viewFactoryProvider.get());
    PCBaseActivity_MembersInjector.injectPcState(instance, pcStateProvider.get());
    injectEmptyModel(instance, emptyModelProvider.get());
  }

  /**
   * Static so a component can set emptyModel directly; whatever editor is passed, null included,
   * is assigned unchanged.
   */
  public static void injectEmptyModel(FrequencyStringActivity instance,
      FrequencyStringEditing.Editor emptyModel) {
    instance.emptyModel = emptyModel;
  }
}
