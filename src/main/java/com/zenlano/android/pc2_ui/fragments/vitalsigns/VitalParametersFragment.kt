/*
 * Builds the vital sign parameter input screen and its save and discard actions. onCreateView
 * wires the layers in order: a data source over the application database, a model holding that
 * source and the current PC state, and a factory that creates the view model. The view model is
 * scoped to the hosting activity, and a controller binds it to the inflated layout. Dagger
 * injection in onAttach runs first, because onCreateView reads the injected ioDispatcher. When the
 * view model forbids editing, every touchable view except buttons is disabled. onNext saves
 * through the view model. discard shows a confirmation dialog and returns its answer as an
 * Observable.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.zenlano.android.pc.datasource.PresenterDataSource
import com.zenlano.android.pc2_data.repository.VitalSignsParameterDataSource
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.controllers.base.DiscardDialogController
import com.zenlano.android.pc2_ui.controllers.vitals.VitalParamController
import com.zenlano.android.pc2_ui.factory.VitalSignParametersViewModelFactory
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel
import com.zenlano.android.ui.controls.databinding.ViewConfirmationDialogLightBinding
import com.zenlano.android.ui.controls.databinding.ViewParameterInputBinding
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implements HasSupportFragmentInjector so that child fragments are injected from
 * childFragmentInjector.
 */
class VitalParametersFragment : Fragment(), Injectable, HasSupportFragmentInjector {

    private lateinit var mViewModel: VitalSignParametersViewModel
    private lateinit var mBinding: ViewParameterInputBinding
    private lateinit var viewModelFactory: VitalSignParametersViewModelFactory

    /**
     * Passed to the view model factory, so it must be injected before onCreateView runs.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reads the database through the BusinessApplication singleton, so the application object
        // must already exist.
        val dataSource = VitalSignsParameterDataSource(
            PresenterDataSource(
                BusinessApplication.getApplication().database,
                BusinessApplication.getApplication(),
            ),
        )
        val pcState: PCState = PCState.getCurrentPCState()

        val model = VitalSignsParameterModel(dataSource, pcState)
        viewModelFactory = VitalSignParametersViewModelFactory(model, ioDispatcher)
        // No parent is passed, so the root view is not attached to the container here. The
        // fragment manager attaches the returned view.
        mBinding = ViewParameterInputBinding.inflate(LayoutInflater.from(this.context))
        // The view model is only assigned when the fragment has an activity. Because it is scoped
        // to the activity, other fragments in the same activity get the same instance.
        val viewModelSource: FragmentActivity? = activity
        if (viewModelSource != null) {
            mViewModel = ViewModelProvider(
                viewModelSource,
                viewModelFactory,
            ).get(VitalSignParametersViewModel::class.java)
        }

        val controller = VitalParamController(mBinding, mViewModel)
        controller.observe(this)

        // Buttons stay enabled. Every other touchable view is disabled and loses focus, which
        // makes the form read-only without hiding it.
        if (!mViewModel.canEditParameters) {
            val touchableList = mBinding.root.touchables
            for (view in touchableList) {
                if (view !is Button) view.isEnabled = false
                view.clearFocus()
            }
        }
        return mBinding.root
    }

    /**
     * Persisting the data is left entirely to the view model.
     */
    fun onNext() {
        mViewModel.saveData()
    }

    fun discard(): Observable<Boolean> {

        // Inflate dialog
        val dialogBinding = ViewConfirmationDialogLightBinding.inflate(layoutInflater)
        val dialog = DiscardDialogController(dialogBinding)
        // This holds Resources, not a Context. It is only used for the string lookup.
        val context = resources

        val dialogText = context.getString(R.string.discard_parameter)
        dialog.setText(dialogText)
        dialog.show()
        // The dialog is already shown when the caller receives this Observable. The caller reads
        // the user's choice from what it emits.
        return dialog.observe()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector
}
