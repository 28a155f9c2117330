/*
 * Declares the app-wide Dagger graph. Its listed modules supply the bindings, and the @Singleton
 * scope keeps one instance of each @Singleton-annotated binding per built component. A component
 * is made through Builder. It then hands out the network sub-component factory and central
 * services, and injects PCApplication.
 */
package com.zenlano.android.pc.dagger

import com.zenlano.android.communications.backups.BackupService
import com.zenlano.android.communications.dagger.NetworkServiceModule
import com.zenlano.android.communications.dagger.NetworkSubComponent
import com.zenlano.android.communications.dagger.WebServicesModule
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.android.pc.ui.PCApplication
import com.zenlano.pc.business.BusinessServicesModule
import com.zenlano.pc.business.PCStateModule
import com.zenlano.pc.clientcalendar.dagger.ClientCalendarDaggerModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        BusinessServicesModule::class,
        ClientCalendarDaggerModule::class,
        DbModule::class,
        NetworkServiceModule::class,
        PCAppModule::class,
        PCStateModule::class,
        SubcomponentsModule::class,
        WebServicesModule::class
    ]
)
@Singleton
interface PCAppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun pcApplication(application: PCApplication): Builder

        /**
         * PCAppModule takes a constructor argument, so Dagger cannot create it on its own; the
         * generated build() throws IllegalStateException unless this was called first.
         */
        fun pcAppModule(appModule: PCAppModule): Builder

        fun build(): PCAppComponent

    }

    //    Network sub-component factory
    fun networkSubComponent(): NetworkSubComponent.Factory

    //    Central application facilities
    fun backupService(): BackupService

    fun tokenDataSource(): ITokenDataSource

    fun idpService(): IdpService

    /**
     * If a class that needs injection belongs to an external dependency,
     * add an inject function for it here.
     */
    fun inject(pcApplication: PCApplication)

}
