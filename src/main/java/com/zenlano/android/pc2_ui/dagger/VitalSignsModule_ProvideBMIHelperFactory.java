/*
 * Supplies BMIModel instances: get() takes a repository from its provider and passes it to the
 * module's provideBMIHelper, rejecting a null result.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VitalSignsModule_ProvideBMIHelperFactory implements Factory<BMIModel> {
    private final VitalSignsModule module;

    // Kept as a provider, so the repository is fetched at each get() call rather than when the
    // factory is built.
    private final Provider<VitalSignsRepository> repoProvider;

    public VitalSignsModule_ProvideBMIHelperFactory(VitalSignsModule module, Provider<VitalSignsRepository> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    // Nothing is cached here; each call runs the module method again.
    @Override
    public BMIModel get() {
        return provideBMIHelper(module, repoProvider.get());
    }

    public static VitalSignsModule_ProvideBMIHelperFactory create(VitalSignsModule module,
            Provider<VitalSignsRepository> repoProvider) {
        return new VitalSignsModule_ProvideBMIHelperFactory(module, repoProvider);
    }

    public static BMIModel provideBMIHelper(VitalSignsModule instance,
            VitalSignsRepository repo) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideBMIHelper(repo));
    }
}
