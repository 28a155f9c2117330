/*
 * Hosts the PIN screen. The static startActivity launches it with the caller's extras. On a fresh
 * start, onCreate inflates the layout and adds PinFragment to the container, passing a boolean
 * argument copied from the launching intent.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivityLoginIdpPinBinding
import dagger.android.support.DaggerAppCompatActivity

class IdpPinActivity : DaggerAppCompatActivity() {

    private val binding by lazy { ActivityLoginIdpPinBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // On a restore the fragment manager re-creates the fragment itself, so adding it here as
        // well would put a second copy in the container.
        if (savedInstanceState == null) {
            setupUi()
        }
    }

    private fun setupUi() {
        val bundle =
            Bundle().apply {
                // If the launching intent lacks "idp_pin_login", PinFragment receives "PIN_ARG" as
                // false.
                putBoolean(
                    "PIN_ARG",
                    intent.getBooleanExtra("idp_pin_login", false)
                )
            }

        supportFragmentManager.beginTransaction()
            .add(
                R.id.frameContainer,
                PinFragment::class.java,
                bundle
            )
            .commit()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, extras: Bundle = Bundle()) {
            val intent = Intent(context, IdpPinActivity::class.java)
            intent.putExtras(extras)

            context.startActivity(intent)
        }
    }
}
