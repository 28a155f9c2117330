/*
 * Shows supply requisition details in a RecyclerView, with the par level, cost, a par-exception
 * note and a changeable list of delivery-method quantity sub-rows for each item. A single
 * placeholder row is inflated instead when the list is null or empty. Binding a row observes the
 * item's delivery methods from the view model and, on each emission, inflates one sub-row per key
 * of the item's deliveryMethodQuantities. Add, subtract, typed quantities and method choices go to
 * the view model first, and updateCount then redraws the counter and the over-par state. Each
 * holder keeps what it registered so that a rebind can take it off again.
 */
package com.zenlano.android.pc2_ui.ui.adapters.supplies

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doOnTextChanged
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ItemSupplyReqBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.ui.base.clearFocusAndKeyboard
import com.zenlano.android.pc2_ui.ui.base.showKeyboard
import com.zenlano.android.pc2_ui.viewmodels.supplies.RequiredError
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.IBaseView
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.business.SupplyRequisitionDetail
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods

/**
 *
 * RecyclerView adapter supporting the Supply Requisition page section
 *
 */
class SupplyRequisitionAdapter(
    private val itemList: List<SupplyRequisitionDetail>?,
    private val viewModel: SupplyMainViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<SupplyRequisitionAdapter.ReqViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and null until the first holder exists; used for
     * colors, the required-error string and, cast to Activity, as the host of the deletion dialog.
     */
    private var context: Context? = null
    private var containerActivity: PCBaseActivity? = null
    private var mLastParError: RequiredError? = null


    /**
     * The class has no getItemViewType, so every holder has one type. The layout is chosen from
     * the list state at creation time: placeholder layout when there are no items, the full item
     * layout otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReqViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)

        // Example: an empty list gives getItemCount 1, so one holder gets no_items_row; its
        // binding is not an ItemSupplyReqBinding, and bind's safe cast then leaves it untouched.
        val binding: ViewDataBinding =
                if (itemList == null || !itemList.any()) {
                    // show blank line if we have no items
                    DataBindingUtil.inflate(layoutInflater, R.layout.no_items_row, parent, false)
                } else {
                    // show full view binding if we have content
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_supply_req, parent, false)
                }

        if (parent.context is PCBaseActivity) {
            containerActivity = parent.context as PCBaseActivity
        }

        // The holder gets the adapter's view model and lifecycle owner, which it uses for all of
        // its LiveData observers.
        return ReqViewHolder(binding, viewModel, viewLifecycleOwner)
    }

    /**
     * Example: null or an empty list gives 1, and three items give 3.
     */
    override fun getItemCount(): Int {
        // a single placeholder row is shown when there are no items
        return if (itemList == null || !itemList.any()) 1 else itemList.size
    }

    /**
     * With no items, position 0 is the placeholder, and itemList[0] would be out of range, so
     * nothing is bound.
     */
    override fun onBindViewHolder(holder: ReqViewHolder, position: Int) {
        if (itemList != null && itemList.any()) {
            holder.bind(itemList[position])
        }
    }

    /**
     * Both par labels get the same color; updateCount passes Dark_Error when the total is over par
     * and the outline color otherwise.
     */
    private fun changeItemColor(bindingItem: ItemSupplyReqBinding, color: Int) {
        bindingItem.supplyPar.setTextColor(ColorStateList.valueOf(color))
        bindingItem.detailsItemPar.setTextColor(ColorStateList.valueOf(color))
    }

    /**
     * Maps the error to a message, and null or any other value becomes an empty string, which
     * turns the error off. With an error, the hint and counter take the box's error stroke color;
     * without one, they take the normal stroke color. The error icon is cleared so that only the
     * text shows.
     */
    private fun changeExceptionInputLayoutItemColor(bindingLayoutItem: ItemSupplyReqBinding, requiredError: RequiredError?) {
        var customColor: Int? = null
        bindingLayoutItem.noteExceptionInputLayout.errorIconDrawable = null
        val resources = bindingLayoutItem.root.context.resources
        val error = when (requiredError) {
            RequiredError.REPLACE_ASTERISK -> resources.getString(R.string.asterisk_replace)
            RequiredError.REMOVE_ASTERISK -> resources.getString(R.string.asterisk_remove)
            RequiredError.ENTER_DETAILS -> resources.getString(R.string.enter_details)
            else -> ""
        }

        if(error.isNotEmpty()) {
            bindingLayoutItem.noteExceptionInputLayout.isErrorEnabled = true
            // If no error stroke color is set, customColor stays null and the hint and counter
            // colors are left as they were.
            customColor = bindingLayoutItem.noteExceptionInputLayout.boxStrokeErrorColor?.defaultColor
            bindingLayoutItem.noteExceptionInputLayout.error = error
        } else {
            bindingLayoutItem.noteExceptionInputLayout.isErrorEnabled = false
            bindingLayoutItem.noteExceptionInputLayout.error = null
            customColor = bindingLayoutItem.noteExceptionInputLayout.boxStrokeColor
        }


        if(customColor != null) {
            bindingLayoutItem.noteExceptionInputLayout.hintTextColor = ColorStateList.valueOf(customColor)
            bindingLayoutItem.noteExceptionInputLayout.counterTextColor = ColorStateList.valueOf(customColor)
        }
    }

    /**
     * Marks the delivery field required only when the last save came back INVALID and this method
     * has no sdmid; every other case clears the error. The save status is read once per call and
     * not observed, so the field changes only when setDeliveryMethods or
     * updateOtherDeliveryMethods runs. A null field does nothing.
     */
    private fun changeDeliveryFieldLayoutItemColor(textDeliveryField: TextInputLayout?,
                                                   deliveryMethod: SupplyDeliveryMethods) {
        if (textDeliveryField != null) {
            val saveStatus = viewModel.saveStatus.value
            if (saveStatus == Constants.ResponseStatus.INVALID &&
                    deliveryMethod.sdmid == null) {
                textDeliveryField.isErrorEnabled = true
                textDeliveryField.error = context?.resources?.getString(R.string.required)
            } else {
                textDeliveryField.isErrorEnabled = false
                textDeliveryField.error = null
            }
        }
    }

    /**
     * ReqViewHolder support binding SupplyRequisition detail.
     *
     */
    inner class ReqViewHolder(val binding: ViewDataBinding, val viewModel: SupplyMainViewModel,
                              private val viewLifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The last list emitted by the delivery-methods LiveData, empty until its first emission.
         * It feeds the unused-method lookups, the text matching and
         * canAdditionalDeliveryMethodBeAdded.
         */
        private var deliveryMethods = listOf<SupplyDeliveryMethods>()

        /**
         * What the last bind registered, taken off when the holder is bound again, so that a
         * recycled holder neither repeats them nor gets rows of the item it showed before.
         */
        private var noteWatcher: TextWatcher? = null
        private var deliveryMethodsData: LiveData<List<SupplyDeliveryMethods>>? = null
        private var parErrorObserver: Observer<HashMap<SupplyRequisitionDetail, RequiredError?>>? = null

        /**
         * Wires one item into the row. The listeners and observers are replaced on every call, so
         * their lambdas capture the current item and not one shown before recycling.
         */
        fun bind(supplyOrderDetail: SupplyRequisitionDetail) {

            // The placeholder binding fails this cast, and bind then does nothing.
            val bindingItem = binding as? ItemSupplyReqBinding
            if(bindingItem != null) {
                // set container elements
                bindingItem.supplyReq = supplyOrderDetail

                // set par
                val par = supplyOrderDetail.pkg.parlevel
                // A missing par level shows "N/A", and the over-par checks in updateCount are
                // skipped for it.
                if (par != null) {
                    bindingItem.detailsItemPar.text = par.toString()
                } else {
                    bindingItem.detailsItemPar.text = "N/A"
                }

                bindingItem.detailsItemCost.text = UIUtilities.formatCost(supplyOrderDetail.pkg.cost)

                // set listener for note text count
                bindingItem.noteExceptionEditText.setOnFocusChangeListener { _, hasFocus ->
                    bindingItem.noteExceptionInputLayout.isCounterEnabled = hasFocus
                }

                // The old watcher is removed before a new one is added, so the field has one
                // watcher at a time. The watcher reads bindingItem.supplyReq when it fires and not
                // at bind time. updateCount's setText on this field also fires it, which calls
                // clearParError.
                bindingItem.noteExceptionEditText.removeTextChangedListener(noteWatcher)
                noteWatcher = bindingItem.noteExceptionEditText.addTextChangedListener(afterTextChanged = { viewModel.clearParError(bindingItem.supplyReq) })

                // Deleting the package goes through a confirmation dialog and is not done at once.
                bindingItem.supplyRemovePackage.setOnClickListener {
                    showDeletionConfirmation(supplyOrderDetail)
                }

                // Drops the previous item's sub-rows before the new observer fills the container
                // again.
                bindingItem.deliveryMethodsQuantities.removeAllViews()

                // Stops the old item's LiveData so that its later emissions cannot add sub-rows to
                // this recycled row.
                deliveryMethodsData?.removeObservers(viewLifecycleOwner)
                deliveryMethodsData = viewModel.getDeliveryMethods(supplyOrderDetail.pkg)
                // On each emission, the list is stored first, because addDeliveryMethodQuantity
                // reads it for the picker and the add-button state. Then one sub-row is inflated
                // per method already keyed in deliveryMethodQuantities.
                deliveryMethodsData?.observe(viewLifecycleOwner) { it ->
                    deliveryMethods = it

                    supplyOrderDetail.deliveryMethodQuantities.forEach{
                        addDeliveryMethodQuantity(bindingItem, supplyOrderDetail, it.key)
                    }
                }

                // The save state is reset before a new method is added.
                bindingItem.addAdditionalDeliveryMethod.setOnClickListener {
                    // reset our save button status
                    viewModel.resetSaveState()
                    addAdditionalDeliveryMethod(bindingItem, supplyOrderDetail)
                }

                // Tapping the row background clears focus, which also runs the counter field's
                // focus-loss handling.
                bindingItem.mainLayoutItem.setOnClickListener {
                    clearFocusAndKeyboard(bindingItem.root)
                }

                // The previous bind's observer is taken off the shared par-error LiveData. The new
                // one looks up the currently bound item. Example: map {A: ENTER_DETAILS} while
                // showing B gives null, so the error is cleared.
                parErrorObserver?.let { viewModel.observeParError().removeObserver(it) }
                parErrorObserver = Observer {  map ->
                    if (map != null) {
                        updateNoteError(map[bindingItem.supplyReq])
                    }
                }
                viewModel.observeParError().observe(viewLifecycleOwner, parErrorObserver!!)

            }
        }

        /**
         * The cast holds because this is reached only from the par observer, which bind registers
         * after its safe cast succeeds.
         */
        private fun updateNoteError(requiredError: RequiredError?) {
            changeExceptionInputLayoutItemColor(binding as ItemSupplyReqBinding, requiredError)
        }

        /**
         * Inflates one sub-row and wires its add and subtract buttons, the tap-to-edit counter and
         * the method picker. It then shows the stored quantity and re-evaluates whether another
         * method may be added.
         */
        private fun addDeliveryMethodQuantity(bindingItem: ItemSupplyReqBinding,
                                              supplyOrderDetail: SupplyRequisitionDetail,
                                              deliveryMethod: SupplyDeliveryMethods) {
            // The row is inflated with attachToRoot false, then added with explicit MATCH_PARENT
            // LinearLayout params.
            val addDeliveryMethodQuantity = LayoutInflater.from(bindingItem.root.context).inflate(R.layout.item_supply_req_delivery_method_quantity, bindingItem.deliveryMethodsQuantities, false) as ConstraintLayout
            bindingItem.deliveryMethodsQuantities.addView(addDeliveryMethodQuantity, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            val textDeliveryField =
                    addDeliveryMethodQuantity.findViewById<TextInputLayout>(R.id.text_delivery_field)
            val addButton = addDeliveryMethodQuantity.findViewById<ImageView>(R.id.add_button)
            val subtractButton = addDeliveryMethodQuantity.findViewById<ImageView>(R.id.subtract_button)
            val counter = addDeliveryMethodQuantity.findViewById<TextView>(R.id.counter_item)
            val counterEdit = addDeliveryMethodQuantity.findViewById<EditText>(R.id.counter_item_edit)

            addButton.setOnClickListener {
                clearFocusAndKeyboard(bindingItem.root)
                addQuantity(addDeliveryMethodQuantity, supplyOrderDetail, deliveryMethod, addButton, subtractButton)
            }

            // The read-only counter swaps for the edit field, pre-filled with the same text, and
            // focus moves to the field.
            counter.setOnClickListener {
                counter.visibility = View.GONE
                counterEdit.setText(counter.text)
                counterEdit.visibility = View.VISIBLE
                counterEdit.requestFocusFromTouch()
            }

            // On losing focus, the field swaps back to the counter and the view model decides
            // whether this method row should be removed; on gaining focus, the keyboard opens.
            counterEdit.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    counterEdit.visibility = View.GONE
                    counter.visibility = View.VISIBLE
                    checkIfMethodShouldBeDeleted(bindingItem, supplyOrderDetail, deliveryMethod, addDeliveryMethodQuantity, textDeliveryField)
                } else {
                    showKeyboard(counterEdit)
                }
            }

            // Values above 99 are clamped. Example: "150" parses to 150, so setText("99")
            // re-enters this listener with 99, which calls inputQuantity(99); the outer call then
            // reads "99" and calls it again. Empty or non-numeric text passes null.
            counterEdit.doOnTextChanged { it, _, _, _ ->
                val counterInt = it.toString().toIntOrNull()
                if(counterInt != null && counterInt > 99) {
                    counterEdit.setText("99")
                    counterEdit.selectAll()
                }
                inputQuantity(addDeliveryMethodQuantity,supplyOrderDetail, deliveryMethod, subtractButton, counterEdit.text.toString().toIntOrNull())
            }

            // show the delete icon on the subtract button when the method can be removed
            setDeliveryMethodButtons(supplyOrderDetail, deliveryMethod, subtractButton)

            subtractButton.setOnClickListener {
                clearFocusAndKeyboard(bindingItem.root)
                subtractQuantity(bindingItem, addDeliveryMethodQuantity, supplyOrderDetail, deliveryMethod, subtractButton, textDeliveryField)
            }

            val deliveryMethodAutoComplete =
                    addDeliveryMethodQuantity.findViewById<AutoCompleteTextView>(R.id.deliveryMethodAutoComplete)
            setDeliveryMethods(supplyOrderDetail, deliveryMethod, deliveryMethodAutoComplete, textDeliveryField)

            deliveryMethodAutoComplete.setOnItemClickListener { _, _, position, _ ->
                updateDeliveryMethod(bindingItem, supplyOrderDetail, deliveryMethod, position, textDeliveryField)
            }

            deliveryMethodAutoComplete.setOnClickListener {
                clearFocusAndKeyboard(bindingItem.root)
            }

            // false keeps the count refresh from rewriting the edit field or moving focus to the
            // note while the row is being built.
            updateCount(addDeliveryMethodQuantity, supplyOrderDetail, deliveryMethod, false)

            // deliveryMethods is already set here, because this path runs from the observer or
            // after a user click.
            bindingItem.addAdditionalDeliveryMethod.isEnabled = viewModel.canAdditionalDeliveryMethodBeAdded(supplyOrderDetail, deliveryMethods)
        }

        /**
         * The order is: change the amount in the view model, redraw from the stored quantity (true
         * also syncs the edit field and may focus the note), then refresh the subtract icon for
         * the new amount.
         */
        private fun addQuantity(additionalDeliveryMethod: ConstraintLayout,
                                supplyOrderDetail: SupplyRequisitionDetail,
                                deliveryMethod: SupplyDeliveryMethods,
                                addButton: ImageView,
                                subtractButton: ImageView) {
            clearFocusAndKeyboard(binding.root)

            viewModel.changeAmountToRequisition(supplyOrderDetail, deliveryMethod, SupplyMainViewModel.ChangeType.ADD)

            updateCount(additionalDeliveryMethod, supplyOrderDetail, deliveryMethod, true)

            setDeliveryMethodButtons(supplyOrderDetail, deliveryMethod, subtractButton)
        }

        /**
         * Called from the counter field's text listener. It passes false so that updateCount does
         * not call setText on that same field; with true, each change would re-enter the listener
         * without end.
         */
        fun inputQuantity(additionalDeliveryMethod: ConstraintLayout,
                          supplyOrderDetail: SupplyRequisitionDetail,
                          deliveryMethod: SupplyDeliveryMethods,
                          subtractButton: ImageView,
                          input: Int?) {

            viewModel.changeAmountToRequisition(supplyOrderDetail, deliveryMethod, SupplyMainViewModel.ChangeType.INPUT, input)

            updateCount(additionalDeliveryMethod, supplyOrderDetail, deliveryMethod, false)

            setDeliveryMethodButtons(supplyOrderDetail, deliveryMethod, subtractButton)
        }

        /**
         * Same order as addQuantity, with one more step: once the amount has dropped, the view
         * model may decide the whole method row should go.
         */
        private fun subtractQuantity(bindingItem: ItemSupplyReqBinding,
                                     additionalDeliveryMethod: ConstraintLayout,
                                     supplyOrderDetail: SupplyRequisitionDetail,
                                     deliveryMethod: SupplyDeliveryMethods,
                                     subtractButton: ImageView, textDeliveryField: TextInputLayout) {
            clearFocusAndKeyboard(binding.root)

            viewModel.changeAmountToRequisition(supplyOrderDetail,
                    deliveryMethod, SupplyMainViewModel.ChangeType.SUBTRACT)

            updateCount(additionalDeliveryMethod, supplyOrderDetail, deliveryMethod, true)

            setDeliveryMethodButtons(supplyOrderDetail, deliveryMethod, subtractButton)

            checkIfMethodShouldBeDeleted(bindingItem, supplyOrderDetail, deliveryMethod, additionalDeliveryMethod, textDeliveryField)
        }

        /**
         * The view model makes the decision; this method only removes the view and refreshes the
         * other rows when told to.
         */
        private fun checkIfMethodShouldBeDeleted(bindingItem: ItemSupplyReqBinding,
                                                 supplyOrderDetail: SupplyRequisitionDetail,
                                                 deliveryMethod: SupplyDeliveryMethods,
                                                 additionalDeliveryMethod: ConstraintLayout, textDeliveryField: TextInputLayout) {
            if (viewModel.shouldDeliveryMethodBeRemoved(supplyOrderDetail, deliveryMethod)) {
                removeAdditionalDeliveryMethod(
                    bindingItem,
                    supplyOrderDetail,
                    deliveryMethod,
                    additionalDeliveryMethod,
                    textDeliveryField
                )
            }
        }

        /**
         * Asks for a method based on the package's branch-to-client and vendor-to-client flags,
         * registers it with the item, inflates its sub-row, then sends an INPUT change with no
         * amount. The add button is re-evaluated whether or not a method was added.
         */
        private fun addAdditionalDeliveryMethod(bindingItem: ItemSupplyReqBinding, supplyOrderDetail: SupplyRequisitionDetail) {
            if (viewModel.canAdditionalDeliveryMethodBeAdded(
                    supplyOrderDetail,
                    deliveryMethods
                )
            ) {
                val directToHome = supplyOrderDetail.pkg.allowBranchToClient
                val directFromVendor = supplyOrderDetail.pkg.allowVendorToClient
                val deliveryMethod =
                        viewModel.getSupplyDeliveryMethods(
                            directToHome,
                            directFromVendor
                        )
                viewModel.addAdditionalDeliveryMethod(
                    supplyOrderDetail,
                    deliveryMethod
                )

                addDeliveryMethodQuantity(bindingItem, supplyOrderDetail, deliveryMethod)

                // assign it to our pkg
                viewModel.changeAmountToRequisition(supplyOrderDetail, deliveryMethod, SupplyMainViewModel.ChangeType.INPUT)
            }

            bindingItem.addAdditionalDeliveryMethod.isEnabled =
                    viewModel.canAdditionalDeliveryMethodBeAdded(supplyOrderDetail, deliveryMethods)
        }

        /**
         * Shows a red delete icon when the view model says the method can be removed, and a
         * Primary-tinted remove icon otherwise. With no context, the tint list is null.
         */
        private fun setDeliveryMethodButtons(
            supplyOrderDetail: SupplyRequisitionDetail,
            deliveryMethod: SupplyDeliveryMethods,
            subtractButton: ImageView
        ) {
            // show the delete icon when the method can be removed
            val canDeliveryMethodBeRemoved = viewModel.canDeliveryMethodBeRemoved(supplyOrderDetail, deliveryMethod)
            subtractButton.setImageResource(if (canDeliveryMethodBeRemoved) R.drawable.ic_baseline_delete_24 else R.drawable.ic_remove_box)
            ImageViewCompat.setImageTintList(subtractButton, context?.let {
                if (canDeliveryMethodBeRemoved) ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        R.color.Dark_Error
                    )
                ) else ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it,
                        R.color.Primary
                    )
                )
            })
        }

        /**
         * Fills the picker with whatever getUnusedDeliveryMethods returns for this row, showing
         * short names on phones and descriptions on tablets. The current choice is written into
         * the field. Adapter positions follow the order of that returned list, and
         * updateDeliveryMethod depends on this.
         */
        private fun setDeliveryMethods(
            supplyOrderDetail: SupplyRequisitionDetail,
            deliveryMethod: SupplyDeliveryMethods?,
            deliveryMethodAutoComplete: AutoCompleteTextView,
            textDeliveryField: TextInputLayout
        ) {
            val deliveryMethods: MutableList<SupplyDeliveryMethods> =
                    viewModel.getUnusedDeliveryMethods(
                        this.deliveryMethods,
                        supplyOrderDetail,
                        deliveryMethod)
                            .toMutableList()
            val deliveryMethodsStringList: ArrayList<String> = ArrayList()

            // isTabletDevice picks which text field of a method is shown; getDeliveryMethodText
            // has to make the same choice so that text matching works.
            val isTablet = binding.root.context.resources.getBoolean(R.bool.isTabletDevice)
            if (!isTablet) {
                deliveryMethodsStringList.addAll(deliveryMethods.map { it.shortname })
                // get our current selected value
                if (deliveryMethod != null && deliveryMethod.sdmid != null) {
                    val selectedDeliveryMethod =
                            deliveryMethods.first { deliveryMethod.sdmid == it.sdmid }
                    deliveryMethodAutoComplete.setText(selectedDeliveryMethod.shortname)
                }
            } else {
                deliveryMethodsStringList.addAll(deliveryMethods.map { it.description })
                // get our current selected value
                if (deliveryMethod != null && deliveryMethod.sdmid != null) {
                    val selectedDeliveryMethod =
                            deliveryMethods.first { deliveryMethod.sdmid == it.sdmid }
                    deliveryMethodAutoComplete.setText(selectedDeliveryMethod.description)
                }
            }

            // A null method, as from an unmatched text, skips the required-error check.
            if(deliveryMethod != null) {
                changeDeliveryFieldLayoutItemColor(textDeliveryField, deliveryMethod)
            }

            deliveryMethodAutoComplete.setAdapter(
                ArrayAdapter(
                    binding.root.context,
                    android.R.layout.simple_list_item_1,
                    deliveryMethodsStringList
                )
            )
        }

        /**
         * position indexes a freshly computed unused list. This list is built from the same
         * arguments that setDeliveryMethods used for this row, so that the index points at the
         * entry the user saw.
         */
        private fun updateDeliveryMethod(
            bindingItem: ItemSupplyReqBinding,
            supplyOrderDetail: SupplyRequisitionDetail,
            deliveryMethod: SupplyDeliveryMethods,
            position: Int,
            textDeliveryField: TextInputLayout
        ) {
            val unusedDeliveryMethods = viewModel.getUnusedDeliveryMethods(deliveryMethods, supplyOrderDetail, deliveryMethod)
            val selectedDeliveryMethod = unusedDeliveryMethods[position]

            viewModel.updateDeliveryMethod(deliveryMethod, selectedDeliveryMethod, supplyOrderDetail)


            // ensure other delivery methods don't have the same selected method
            updateOtherDeliveryMethods(bindingItem, supplyOrderDetail, deliveryMethod, textDeliveryField)
        }

        /**
         * For each sub-row, a row whose text differs from the given method's text gets its picker
         * rebuilt, so that its unused list reflects the change. A row showing that text only has
         * its required error re-checked.
         */
        private fun updateOtherDeliveryMethods(
            bindingItem: ItemSupplyReqBinding,
            supplyOrderDetail: SupplyRequisitionDetail,
            selectedDeliveryMethod: SupplyDeliveryMethods,
            textDeliveryField: TextInputLayout
        ) {
            // The rows are found by walking the container's children, because the holder keeps no
            // list of them.
            val container = bindingItem.deliveryMethodsQuantities

            for (i in 0 until container.childCount) {
                val deliveryMethodView = container.getChildAt(i)
                val deliveryMethodAutoComplete =
                        deliveryMethodView.findViewById<AutoCompleteTextView>(R.id.deliveryMethodAutoComplete)
                val deliveryMethodField =
                        deliveryMethodView.findViewById<TextInputLayout>(R.id.text_delivery_field)
                // Compared with each row's shown text; a null result matches no row whose text is
                // a string.
                val selectedDeliveryMethodText = getDeliveryMethodText(selectedDeliveryMethod)

                if (deliveryMethodAutoComplete.text.toString() != selectedDeliveryMethodText) {
                    setDeliveryMethods(
                        supplyOrderDetail,
                        getDeliveryMethodFromAutoCompleteText(deliveryMethodAutoComplete),
                        deliveryMethodAutoComplete,
                        deliveryMethodField
                    )
                } else {
                    changeDeliveryFieldLayoutItemColor(deliveryMethodField, selectedDeliveryMethod)
                }
            }
        }

        private fun getDeliveryMethodText(deliveryMethod: SupplyDeliveryMethods): String? {
            val isTablet = binding.root.context.resources.getBoolean(R.bool.isTabletDevice)

            // null for a row whose method was never chosen, as one removed before a choice.
            return if (!isTablet) deliveryMethod.shortname else deliveryMethod.description
        }

        /**
         * Maps a row's shown text back to a method in the cached list by the same phone or tablet
         * text rule. Empty or unmatched text gives null.
         */
        private fun getDeliveryMethodFromAutoCompleteText(deliveryMethodAutoComplete: AutoCompleteTextView): SupplyDeliveryMethods? {
            return deliveryMethods.firstOrNull { getDeliveryMethodText(it) == deliveryMethodAutoComplete.text?.toString() }
        }

        /**
         * The view model is updated first, then the view is removed. The add button is re-enabled
         * without asking the view model, and the remaining rows are refreshed so that the freed
         * method reappears in their pickers.
         */
        private fun removeAdditionalDeliveryMethod(bindingItem: ItemSupplyReqBinding,
                                                   supplyOrderDetail: SupplyRequisitionDetail,
                                                   deliveryMethod: SupplyDeliveryMethods,
                                                   additionalDeliveryMethod: ConstraintLayout,
                                                   textDeliveryField: TextInputLayout) {
            viewModel.removeAdditionalDeliveryMethod(supplyOrderDetail, deliveryMethod)
            val container = bindingItem.deliveryMethodsQuantities
            container.removeView(additionalDeliveryMethod)
            bindingItem.addAdditionalDeliveryMethod.isEnabled = true

            updateOtherDeliveryMethods(bindingItem, supplyOrderDetail, deliveryMethod, textDeliveryField)
        }

        /**
         * Two buttons, delete and cancel. The handler compares the pressed button's label with the
         * delete label, so cancel does nothing.
         */
        private fun showDeletionConfirmation(supplyRequisitionDetail: SupplyRequisitionDetail) {
            val ms = arrayOf(ResourceString.ACTION_DELETE.toString(), ResourceString.ACTION_CANCEL.toString())
            // Relies on the adapter's context being an Activity.
            val activity = context as Activity
            val textMsg = String.format(ResourceString.SupplyRequisitionDeleteDialogText.toString(), supplyRequisitionDetail.pkg.s_Description)
            val msgBox = HCHBMsgBox(activity, "", textMsg, ms, IBaseView.IconType.NONE.ordinal)

            msgBox.setOnClickListener { which ->
                if(ms[which] == ResourceString.ACTION_DELETE.toString()) {
                    viewModel.removeSupplyPackage(supplyRequisitionDetail)
                }
            }
            msgBox.show(context as Activity)
        }

        /**
         * Shows the stored quantity for this method, defaulting to 0 when the map has no entry.
         * When buttonClicked is true, it also syncs the edit field. It then checks the item's
         * total quantity against par to show or hide the note.
         */
        private fun updateCount(additionalDeliveryMethod: View,
                                supplyOrderDetail: SupplyRequisitionDetail,
                                deliveryMethod: SupplyDeliveryMethods,
                                buttonClicked: Boolean) {
            val bindingItem = binding as ItemSupplyReqBinding

            val counter = additionalDeliveryMethod.findViewById<TextView>(R.id.counter_item)
            val counterEdit = additionalDeliveryMethod.findViewById<EditText>(R.id.counter_item_edit)

            val quantity = supplyOrderDetail.deliveryMethodQuantities[deliveryMethod] ?: 0
            counter.text = quantity.toString()

            if (buttonClicked) {
                counterEdit.setText(quantity.toString())

                val par = supplyOrderDetail.pkg.parlevel
                if (par != null) {
                    viewModel.getParFillerText(supplyOrderDetail)
                }
            }

            val requisitionTotalQuantity = viewModel.getSupplyRequisitionTotalQuantity(supplyOrderDetail)
            val par = supplyOrderDetail.pkg.parlevel
            if (par != null) {
                // Example: par 10 and total 12 show the note with its saved text, cursor at the
                // end and par labels in error color. A total of 10 is not over par, so the note is
                // hidden.
                if (requisitionTotalQuantity > par) {
                    bindingItem.noteExceptionInputLayout.visibility = View.VISIBLE
                    if (buttonClicked)
                        bindingItem.noteExceptionEditText.requestFocus()
                    // This setText fires the note watcher registered in bind, which clears the
                    // item's par error.
                    bindingItem.noteExceptionEditText.setText(supplyOrderDetail.noteParException)
                    bindingItem.noteExceptionEditText.setSelection(bindingItem.noteExceptionEditText.text?.length ?: 0)

                    // Change color to red for the item here
                    context?.let { changeItemColor(bindingItem, ContextCompat.getColor(it, R.color.Dark_Error)) }
                } else {
                    bindingItem.noteExceptionInputLayout.visibility = View.GONE
                    // clear our out edit text and reset color back to normal
                    supplyOrderDetail.noteParException = ""
                    context?.let { changeItemColor(bindingItem, ContextCompat.getColor(it, R.color.outlinedBoxContainerAndLabelColor)) }
                }
            }
            // On refreshes not caused by a button, the note counter is turned off; the note's
            // focus listener turns it on again when the note gains focus.
            if (!buttonClicked) {
                bindingItem.noteExceptionInputLayout.isCounterEnabled = false
            }
        }
    }
}
