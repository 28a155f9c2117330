package com.zenlano.core.dagger

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

/**
 * An activity or fragment that injects the fragments it holds.
 */
interface HasSupportFragmentInjector {
    fun supportFragmentInjector(): AndroidInjector<Fragment>
}
