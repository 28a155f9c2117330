/*
 * Runs the supply screen. It binds the supply layout to SupplyMainViewModel and reads the launch
 * extras from the host activity's intent. It then watches the view model's LiveData to fill two
 * lists, show dialogs, enable or hide controls and finish the activity with a result code. The add
 * button, the report buttons and back presses are handed to the view model or to
 * SupplyMainActivity. Adding a supply opens SupplyTypeActivity with the current state serialized
 * into a bundle, and onActivityResult passes the picked packages back to the view model.
 * loadBundleExtras runs before loadSupplies, so the request code and new-order flags are already
 * set when supplies load.
 */
package com.zenlano.android.pc2_ui.ui.supplies

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.SupplyMainFragmentBinding
import com.zenlano.android.pc2_ui.model.supplies.SupplyInfoModel
import com.zenlano.android.pc2_ui.ui.adapters.supplies.SupplyRequisitionAdapter
import com.zenlano.android.pc2_ui.ui.adapters.supplies.SupplyTypeAdapter
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.core.LWBase
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.interfaces.IBaseView
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.business.SupplyRequisitionDetail
import com.zenlano.pc.business.supply.SupplyFilterObj
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import java.io.Serializable
import javax.inject.Inject

/**
 * Implements HasSupportFragmentInjector so that child fragments are injected through
 * childFragmentInjector, which supportFragmentInjector returns.
 */
class SupplyFragment : Fragment(),
        Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var binding: SupplyMainFragmentBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and built by the injected factory, so it must not be read before
     * injection has filled viewModelFactory.
     */
    private val mainActivityViewModel: SupplyMainViewModel by viewModels { viewModelFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle and created enabled, so while the
        // fragment is started a back press goes to saveOrCloseSupplies instead of the default back
        // handling.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivityViewModel.saveOrCloseSupplies()
            }
        })
    }

    /**
     * Switches the note field between an expanded editing style (cursor, helper text,
     * 150-character counter, 5 lines) and a collapsed one-line style.
     */
    private fun setNoteListTextStyle(dataBindingItem: SupplyMainFragmentBinding) {
        val editTextView = dataBindingItem.noteListText

        editTextView?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                changeNoteListTextStyle(
                        true
                        , context?.resources?.getText(R.string.add_comment)
                        , context?.resources?.getText(R.string.max_char_string_supplies)
                        , true
                        , 150
                        , 5
                        , 5
                )
            } else {
                // The field collapses only when it loses focus while empty, so a typed note keeps
                // the expanded style.
                if (binding.noteListText!!.text.isNullOrEmpty()) {
                    changeNoteListTextStyle(
                            false
                            , context?.resources?.getText(R.string.add_comment)
                            , ""
                            , false
                            , 0
                            , 1
                            , 1
                    )
                }
            }
        }

        editTextView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any change to the text, including text set while the field is unfocused, reapplies
            // the expanded style.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeNoteListTextStyle(
                        true
                        , context?.resources?.getText(R.string.add_comment)
                        , context?.resources?.getText(R.string.max_char_string_supplies)
                        , true
                        , 150
                        , 5
                        , 5
                )
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated binding must exist before any observer below touches its views.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.supply_main_fragment, container, false)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
        binding.viewmodel = mainActivityViewModel

        val intent = activity?.intent

        // Must run before loadSupplies at the end of this method, so requestCode, isNewOrder and
        // newOrderId are already set when supplies load.
        loadBundleExtras(intent?.extras)

        mainActivityViewModel.saveStatus.observe(viewLifecycleOwner) {
            // SUCCESS closes the workflow as completed, and INVALID only redraws the requisition
            // rows. Any other status is ignored.
            if (it == Constants.ResponseStatus.SUCCESS) {
                closeWithActivityResult(PCConstants.CLOSE_WORKFLOW_COMPLETED)
            } else if (it == Constants.ResponseStatus.INVALID) {
                if (binding.supplyReqList.adapter is SupplyRequisitionAdapter) {
                    (binding.supplyReqList.adapter as SupplyRequisitionAdapter).notifyDataSetChanged()
                }
            }
        }

        initNoSuppliesConflictInformerObserver()

        binding.btnAdd.setOnClickListener {
            onFloatingActionButtonPress()
            mainActivityViewModel.resetSaveState()
            // Moves focus off the note field after every press, whether the type screen opened or
            // the prevention dialog showed.
            clearFocus()
        }

        mainActivityViewModel.supplyTypes.observe(viewLifecycleOwner) {
            updateSupplyTypes(it)
        }

        // The emitted value is ignored: the list is read again from getActiveSupplyRequisitions
        // and the adapter is rebuilt.
        mainActivityViewModel.getSupplyRequisitions().observe(viewLifecycleOwner) {
            updateSupplyRequisitions(mainActivityViewModel.getActiveSupplyRequisitions?.toMutableList())
        }

        mainActivityViewModel.removeSupplyCategoryDialog.observe(viewLifecycleOwner, { supplyInfoModel ->
            if (supplyInfoModel != null)
                displayRemoveSupplyCategoryDialog(supplyInfoModel)
        })

        mainActivityViewModel.discontinueSupplyCategoryDialog.observe(viewLifecycleOwner, { supplyInfoModel ->
            if (supplyInfoModel != null)
                displayDiscontinueSupplyCategoryDialog(supplyInfoModel)
        })

        binding.buttonPayorSource.setOnClickListener {
            onPayorSourceButtonPress()
        }

        binding.buttonHistory.setOnClickListener {
            onHistoryButtonPress()
        }

        // The supplyTypes observer casts this adapter without a check. LiveData delivers only once
        // the view lifecycle is started, which is after this method returns, so the adapter is
        // already in place.
        binding.supplyTypeList.adapter = SupplyTypeAdapter(mainActivityViewModel)

        mainActivityViewModel.loadSupplies()
        setNoteListTextStyle(binding)

        // Sets the first visibility from isNewOrder; a new order hides the no-supplies switch and
        // label. The toggleEnabled observer below overrides it, for example enabled = false hides
        // them.
        mainActivityViewModel.isNewOrder.value?.let { setNoSuppliesNeededVisibility(it) }

        mainActivityViewModel.toggleEnabled().observe(viewLifecycleOwner, {
            binding.switchNoSupplies.isEnabled = it
            setNoSuppliesNeededVisibility(!it)
        })

        mainActivityViewModel.addEnabled().observe(viewLifecycleOwner, {
            binding.btnAdd.isEnabled = it
        })
        
        // A true value finishes the host activity with CLOSE_WORKFLOW_COMPLETED; false does
        // nothing.
        mainActivityViewModel.closeActivity().observe(viewLifecycleOwner, {
            if (it) closeWithActivityResult(PCConstants.CLOSE_WORKFLOW_COMPLETED)
        })

        return binding.root
    }

    /**
     * INVISIBLE rather than GONE, so the switch and label keep their space in the layout.
     */
    private fun setNoSuppliesNeededVisibility(hideNoSupplies: Boolean) {
        if (hideNoSupplies) {
            binding.switchNoSupplies.visibility = View.INVISIBLE
            binding.lblNoSupplies.visibility = View.INVISIBLE
        } else {
            binding.switchNoSupplies.visibility = View.VISIBLE
            binding.lblNoSupplies.visibility = View.VISIBLE
        }
    }

    private fun loadBundleExtras(bundleExtras: Bundle?) {
        // Does nothing without extras or without a "requestCode" key. Only
        // NEW_ORDER_WORKFLOW_REQUEST sets isNewOrder, and a missing "NewOrderId" becomes an empty
        // string.
        bundleExtras?.let {
            if (bundleExtras.containsKey("requestCode")) {
                mainActivityViewModel.requestCode.value = bundleExtras.getInt("requestCode")
                if (mainActivityViewModel.requestCode.value == PCConstants.NEW_ORDER_WORKFLOW_REQUEST) {
                    mainActivityViewModel.isNewOrder.value = true
                    mainActivityViewModel.newOrderId.value = bundleExtras.getString("NewOrderId") ?: ""
                }
            }
        }
    }

    /**
     * Applies all note-field properties in one call. The gravity is always top-left whichever
     * style is chosen.
     */
    private fun changeNoteListTextStyle(
            cursorVisibility: Boolean,
            hint: CharSequence?,
            helperText: CharSequence?,
            counterEnabled: Boolean,
            counterMaxLength: Int,
            minLines: Int,
            maxLines: Int
    ) {
        binding.noteListText?.isCursorVisible = cursorVisibility
        binding.noteListInputLayout?.hint = hint
        binding.noteListInputLayout?.helperText = helperText
        binding.noteListInputLayout?.isCounterEnabled = counterEnabled
        binding.noteListInputLayout?.counterMaxLength = counterMaxLength
        binding.noteListText?.minLines = minLines
        binding.noteListText?.maxLines = maxLines
        binding.noteListText?.gravity = Gravity.TOP or Gravity.LEFT
    }

    /**
     * Requesting focus on the main layout first takes focus from the note field, whose focus
     * listener then collapses it if it is empty.
     */
    private fun clearFocus() {
        binding.mainLayout?.requestFocus()
        binding.noteListText?.clearFocus()
        binding.noteListText?.isCursorVisible = false

    }

    /**
     * Replaces the adapter's items in place, then asks the view model to auto-toggle no-supplies
     * now that the types are known.
     */
    private fun updateSupplyTypes(it: List<SupplyInfoModel>) {
        (binding.supplyTypeList.adapter as SupplyTypeAdapter).viewitemlists = it

        (binding.supplyTypeList.adapter as SupplyTypeAdapter).notifyDataSetChanged()

        mainActivityViewModel.autoToggleNoSuppliesNeededInOrders()

    }

    private fun updateSupplyRequisitions(supplyReqs: MutableList<out SupplyRequisitionDetail>?) {
        // Builds a new adapter on every update and leaves out DELETED requisitions, so three
        // requisitions with one deleted show two rows. Cost details are then recalculated.
        binding.supplyReqList.adapter =
                SupplyRequisitionAdapter(
                        supplyReqs?.filter { it.editStatus != LWBase.LWStates.DELETED },
                        mainActivityViewModel,
                        viewLifecycleOwner
                )
        (binding.supplyReqList.adapter as SupplyRequisitionAdapter).notifyDataSetChanged()
        mainActivityViewModel.updateCostDetails()
    }

    /**
     * OFF_WITH_NO_SUPPLIES_PRESENT shows the dialog or closes with CLOSE_WORKFLOW_NO_ACTION, as
     * showNoSuppliesDialog decides. The WITH_CHANGES variant always shows the dialog, and any
     * other value is ignored.
     */
    private fun initNoSuppliesConflictInformerObserver() {
        mainActivityViewModel.noSuppliesConflictInformer.observe(viewLifecycleOwner, {
            if (it == Constants.NoSuppliesConflict.ON_WITH_SUPPLIES_PRESENT) {
                showNoSuppliesToggledOnWithSuppliesPresentDialog()
            } else if (it == Constants.NoSuppliesConflict.OFF_WITH_NO_SUPPLIES_PRESENT) {
                if (mainActivityViewModel.showNoSuppliesDialog()) {
                    showNoSuppliesToggledDialog()
                } else {
                    closeWithActivityResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION)
                }
            } else if (it == Constants.NoSuppliesConflict.OFF_WITH_NO_SUPPLIES_PRESENT_WITH_CHANGES) {
                showNoSuppliesToggledDialog()
            }
        })
    }

    private fun showNoSuppliesToggledDialog() {
        showOkDialog(ResourceString.SUPPLY_NO_SUPPLIES_TOGGLED_OFF_WITH_NO_SUPPLIES_PRESENT.toString())
    }

    private fun showNoSuppliesToggledOnWithSuppliesPresentDialog() {
        showOkDialog(ResourceString.SUPPLY_NO_SUPPLIES_TOGGLED_ON_WITH_SUPPLIES_PRESENT.toString())
        // After the warning is shown, the no-supplies flag is cleared, reverting the toggle that
        // caused the conflict.
        mainActivityViewModel.noSupplies = false
    }

    /**
     * Shows a message box with an empty title, a single OK button and no icon, attached to the
     * host activity.
     */
    private fun showOkDialog(message: String) {
        HCHBMsgBox(
                this.activity as Activity?,
                "",
                message,
            arrayOf(ResourceString.ACTION_OK.toString()),
                IBaseView.IconType.NONE.ordinal
        ).show(this.activity as Activity?)
    }

    fun onPayorSourceButtonPress() {
        (activity as? SupplyMainActivity?)?.launchPayorSourceReport();
    }

    fun onHistoryButtonPress() {
        (activity as? SupplyMainActivity?)?.launchHistoryReport();
    }

    private fun onFloatingActionButtonPress() {

        // When shouldDenySearch is true, only a dialog is shown and no screen is launched.
        if (mainActivityViewModel.shouldDenySearch()) {
            showAdditionPreventionDialog()
        } else {
            val intent = Intent(context, SupplyTypeActivity::class.java)
            val bundle = Bundle()
            val listModel = mainActivityViewModel.supplyTypes.value

            // Types and packages go into the bundle only when non-empty, so SupplyTypeActivity
            // finds the key missing for an empty list. The filter object and the order flag are
            // always added.
            if (!listModel.isNullOrEmpty()) {
                bundle.putSerializable(SupplyTypeActivity.SUPPLY_TYPE_TAG, listModel as Serializable)
            }
            val supplyPackages = mainActivityViewModel.getActiveSupplyRequisitions
            if (!supplyPackages.isNullOrEmpty()) {
                bundle.putSerializable(SupplyTypeActivity.SUPPLY_PACKAGES_TAG, supplyPackages as Serializable)
            }

            bundle.putSerializable("supplyfilterObj", mainActivityViewModel.supplyFilterObject)

            // The category ids are sent only when isNotSupplyAddDisabledFormatOrIsNewOrder returns
            // false.
            if (!mainActivityViewModel.isNotSupplyAddDisabledFormatOrIsNewOrder())
                bundle.putIntegerArrayList("categoriesListId", mainActivityViewModel.categoriesIds)

            // A null isNewOrder is sent as false.
            bundle.putBoolean(SupplyTypeActivity.SUPPLY_ACCESSED_VIA_ORDER_TAG, mainActivityViewModel.isNewOrder.value ?: false)

            intent.putExtras(bundle)
            // Started from the host activity with SUPPLY_TYPE_REQUEST_CODE, the same code that
            // onActivityResult checks.
            activity?.startActivityForResult(intent, SupplyTypeActivity.SUPPLY_TYPE_REQUEST_CODE)
        }
    }

    private fun showAdditionPreventionDialog() {
        HCHBMsgBox(
                this.activity as Activity?,
                "",
                ResourceString.SUPPLY_ADD_NEW_SUPPLIES_WHEN_NO_SUPPLIES_TOGGLED_ON.toString(),
                arrayOf(ResourceString.ACTION_OK.toString()),
                IBaseView.IconType.NONE.ordinal
        ).show(this.activity as Activity?)
    }

    /**
     * OK removes the category and Cancel does nothing. The dismiss listener runs after either
     * button or an outside tap and sends null to the view model.
     */
    private fun displayRemoveSupplyCategoryDialog(supplyCategory: SupplyInfoModel) {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogMaterialSelect)
                    .setMessage(it.getString(R.string.supply_remove_dc_dialog, it.getString(R.string.removed)))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        mainActivityViewModel.removeSupplyCategory(supplyCategory)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setOnDismissListener {
                        mainActivityViewModel.displayRemoveSupplyCategoryDialog(null)
                    }
                    .show()
        }
    }

    /**
     * Works like the remove dialog, but OK discontinues the category and the message uses the
     * discontinued wording.
     */
    private fun displayDiscontinueSupplyCategoryDialog(supplyCategory: SupplyInfoModel) {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogMaterialSelect)
                    .setMessage(it.getString(R.string.supply_remove_dc_dialog, it.getString(R.string.discontinued)))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        mainActivityViewModel.discontinueSupplyCategory(supplyCategory)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setOnDismissListener {
                        mainActivityViewModel.displayDiscontinueSupplyCategoryDialog(null)
                    }
                    .show()
        }
    }


    /**
     * Any other request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SupplyTypeActivity.SUPPLY_TYPE_REQUEST_CODE -> {
                // The note editor returns with this request code too, without a pick: only the
                // type screen's result refreshes the supply types.
                data?.takeIf { it.hasExtra("supplyfilterObj") }?.let {
                    mainActivityViewModel.refreshSupplyTypesAdded()
                    // The packages are read with an unchecked cast and are null when that key is
                    // missing. The hasExtra guard means the filter object cast meets a present
                    // value.
                    val bundle = data.extras

                    val supplyPackages = bundle?.getSerializable(SupplyTypeActivity.SUPPLY_PACKAGES_TAG) as MutableList<SuppliesJoinSPJoinSPDRJoinSVInfo>?

                    mainActivityViewModel.supplyFilterObject = bundle?.getSerializable("supplyfilterObj") as SupplyFilterObj

                    // Hands the returned packages to the view model after the types refresh and
                    // the filter object is stored.
                    mainActivityViewModel.updateRequisitionList(supplyPackages)

                }
            }
        }
    }

    /**
     * Returns the injector used for child fragments.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    /**
     * Sends back an intent with BaseView_PresenterTag set to -1 along with the result code.
     * Nothing happens if the fragment has no activity.
     */
    private fun closeWithActivityResult(activityResultCode: Int) {
        val activityResultIntent = Intent()
        activityResultIntent.putExtra("BaseView_PresenterTag", -1)
        activity?.setResult(activityResultCode, activityResultIntent)
        activity?.finish()
    }

}
