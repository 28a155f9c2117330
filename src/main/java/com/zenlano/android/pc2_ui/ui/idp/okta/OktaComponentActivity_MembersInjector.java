/*
 * Fills in an OktaComponentActivity's Dagger dependencies. injectMembers resolves three providers
 * and assigns the results in a fixed order: the Android injector through the
 * DaggerAppCompatActivity helper, then viewModel, then viewFactory. Every call to injectMembers
 * resolves all three providers again.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta;

import com.zenlano.interfaces.IMVPViewFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class OktaComponentActivity_MembersInjector implements MembersInjector<OktaComponentActivity> {
	private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

	private final Provider<OktaComponentViewModel> viewModelProvider;

	private final Provider<IMVPViewFactory> viewFactoryProvider;

	/**
	 * Keeps the three providers unresolved; no dependency is created until injectMembers runs.
	 */
	public OktaComponentActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>>
	                                                     androidInjectorProvider, Provider<OktaComponentViewModel> viewModelProvider, Provider<IMVPViewFactory> viewFactoryProvider) {
		this.androidInjectorProvider = androidInjectorProvider;
		this.viewModelProvider = viewModelProvider;
		this.viewFactoryProvider = viewFactoryProvider;
	}

	/**
	 * Static factory the component calls; it differs from the constructor only in being static.
	 */
	public static MembersInjector<OktaComponentActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<OktaComponentViewModel> viewModelProvider, Provider<IMVPViewFactory> viewFactoryProvider) {
		return new OktaComponentActivity_MembersInjector(androidInjectorProvider, viewModelProvider, viewFactoryProvider);
	}

	@Override
	public void injectMembers(OktaComponentActivity instance) {
		// The superclass field is set before this class's own fields, in the same order as the two
		// other injectors.
		DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
		injectViewModel(instance, viewModelProvider.get());
		injectViewFactory(instance, viewFactoryProvider.get());
	}

	/**
	 * Direct field assignment, so viewModel must be visible from this package. Callers that
	 * already hold a view model can use this without a provider.
	 */
	public static void injectViewModel(OktaComponentActivity instance, OktaComponentViewModel viewModel) {
		instance.viewModel = viewModel;
	}

	/**
	 * Direct field assignment like injectViewModel, and it likewise requires viewFactory to be
	 * non-private.
	 */
	public static void injectViewFactory(OktaComponentActivity instance, IMVPViewFactory viewFactory) {
		instance.viewFactory = viewFactory;
	}
}
