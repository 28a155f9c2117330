package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity

/**
 * Vital Sign base Activity : contains a view holder to activate fragments
 *
 */
 open class VitalActivity : PCBaseActivity() {

    private val fragmentManager: FragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vital_sign_parameters)
    }

    /**
     * Replaces the content of the view holder with the supplied fragment
     *
     * @param fragment Fragment object to activate
     */
    protected fun changeFragment(fragment: Fragment) {
        // Commits at once rather than queuing, so the fragment is attached before this returns.
        // Allowing state loss lets the swap run even after state has been saved, but it is then
        // not kept in that saved state.
        fragmentManager
            .beginTransaction()
            .replace(R.id.view_holder, fragment)
            .commitNowAllowingStateLoss()
    }

}
