/*
 * Hosts fragments in a single container. Pushing a fragment switches the toolbar icon to a back
 * arrow, and toolbar navigation goes to the back stack.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zenlano.android.pc2_ui.R

class MVVMActivity : PCBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvvm_nav)
        setupToolbar()
        setupNav()
    }

    fun changeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // add keeps the earlier fragment underneath, and the class name names the back stack
            // entry, so back removes only this one.
            add(R.id.mvvm_nav_frag, fragment, fragment.javaClass.name)
            addToBackStack(fragment.javaClass.name)
        }.commit()
        toolBar?.navigationIcon = resources.getDrawable(R.drawable.baseline_arrow_back_24)
    }

    fun exit() {
        super.goBack()
    }

    fun changeToolbarTitle(title: String) {
        toolBar?.title = title
    }

    private fun setupNav() {
        toolBar?.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    fun completed() {
        finish()
        this.overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

}
