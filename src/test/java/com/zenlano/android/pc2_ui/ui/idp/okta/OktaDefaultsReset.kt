package com.zenlano.android.pc2_ui.ui.idp.okta

import com.okta.authfoundation.AuthFoundationDefaults
import com.okta.authfoundationbootstrap.CredentialBootstrap

/**
 * The sign-in SDK's defaults and credential bootstrap may be set only once a process; the tests share one process,
 * so each test that starts the app's sign-in first puts them back to unset.
 */
fun resetOktaDefaults() {
    for (field in AuthFoundationDefaults::class.java.declaredFields) {
        if (!field.name.endsWith("\$delegate")) continue
        field.isAccessible = true
        val delegate = field.get(null)
        for (name in listOf("hasBeenRetrieved", "instance")) {
            val state = delegate.javaClass.getDeclaredField(name)
            state.isAccessible = true
            state.set(delegate, if (name == "hasBeenRetrieved") false else null)
        }
    }
    CredentialBootstrap::class.java.getMethod("reset\$auth_foundation_bootstrap_release").invoke(CredentialBootstrap)
}
