/*
 * Adds two ViewModel bindings to Dagger's class-keyed ViewModel map, so a factory reading that map
 * can build these view models from their injectable constructors.
 */
package com.zenlano.android.pc2_ui.dagger

import androidx.lifecycle.ViewModel

import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentViewModel
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel
import com.zenlano.core.dagger.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class IdpViewModelModule {

	/**
	 * The key is taken from the annotation, not from the parameter name.
	 */
	@Binds
	@IntoMap
	@ViewModelKey(NoInternetIdpErrorViewModel::class)
	abstract fun bindNoInternetIdpErrorViewModel(loginSSOViewModel: NoInternetIdpErrorViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(OktaComponentViewModel::class)
	abstract fun bindOktaComponentViewModel(oktaComponentViewModel: OktaComponentViewModel): ViewModel

}
