/*
 * Generates a Dagger Android subcomponent for each listed activity and for DashboardLauncher, so
 * each one can be member-injected. DispatcherModule's bindings come in with this module wherever
 * it is installed.
 */
package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_ui.DashboardLauncher
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity
import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [DispatcherModule::class])
abstract class IdpViewModule {

	@ContributesAndroidInjector
	abstract fun contributeLoginIdpActivity(): LoginIdpActivity

	@ContributesAndroidInjector
	abstract fun contributeLoginIdpPinActivity(): IdpPinActivity

	/**
	 * DashboardLauncher is registered the same way as the activities. Its injector is looked up by
	 * its exact class.
	 */
	@ContributesAndroidInjector
	abstract fun contributeDashboardLauncher(): DashboardLauncher

	@ContributesAndroidInjector
	abstract fun contributeNoInternetIdpErrorActivity(): NoInternetIdpErrorActivity

	@ContributesAndroidInjector
	abstract fun contributeOktaComponentActivity(): OktaComponentActivity
}
