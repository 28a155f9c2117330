/*
 * Shows supply packages in a grid and keeps the user's supply type and package selections while
 * they move to a filter screen and back. initSupplyTypes copies the hosting activity's intent
 * extras into a view model shared at activity scope, then starts loading. When loaded packages
 * arrive, it builds the adapter and grid and requests vendors. The filter menu item collects the
 * checked IDs and launches SupplyFilterActivity. Its result stores the returned IDs and reloads if
 * the filter changed. Back press puts the selected packages and filter object into the activity
 * result, and the search view filters supply types through the same view model.
 */
package com.zenlano.android.pc2_ui.ui.supplies

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.SupplyTypeFragmentBinding
import com.zenlano.android.pc2_ui.model.supplies.SupplyInfoModel
import com.zenlano.android.pc2_ui.ui.adapters.supplies.SupplyTypeListAdapter
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.business.SupplyRequisitionDetail
import com.zenlano.pc.business.supply.SupplyFilterObj
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import java.io.Serializable
import javax.inject.Inject

/**
 * Create a fragment for the Supply Type
 */
class SupplyTypeFragment : Fragment(), Injectable, HasSupportFragmentInjector {

    /**
     * Stays null until onCreateOptionsMenu runs, and the filterCount observer skips updates while
     * it is null.
     */
    private var filterTextView: TextView? = null

    private lateinit var supplyTypeDataBindingUtil: SupplyTypeFragmentBinding

    //For the recyclerview data capture
    private lateinit var supplyTypeList : RecyclerView

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so state such as the ID lists and the filter object lives beyond
     * this fragment's view. It is first read in onCreateView, after injection has set
     * viewModelFactory.
     */
    private val supplyTypeViewModel: SupplyTypeViewModel by activityViewModels { viewModelFactory }

    /**
     * Assigned only when supplyPackagesWithDetails emits a non-null value, and the span lookup
     * reads it.
     */
    lateinit var supplyTypeListAdapter: SupplyTypeListAdapter

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is given the view lifecycle owner so bound LiveData stops updating once the
        // view is destroyed.
        supplyTypeDataBindingUtil = DataBindingUtil.inflate(inflater, R.layout.supply_type_fragment, container, false)
        supplyTypeDataBindingUtil.lifecycleOwner = viewLifecycleOwner
        supplyTypeDataBindingUtil.viewmodel = supplyTypeViewModel
        supplyTypeList = supplyTypeDataBindingUtil.supplyTypeList

        // Without this call onCreateOptionsMenu is never invoked, so the filter badge and search
        // view would not exist.
        setHasOptionsMenu(true)
        initSupplyTypes()

        return supplyTypeDataBindingUtil.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This fragment is the callback's owner, so the callback is removed with the fragment's
        // lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent()
                val bundle = Bundle()
                supplyTypeViewModel.backupSupplyData()
                // The filter object goes under the same "supplyfilterObj" key that initSupplyTypes
                // reads, so the caller can pass it straight back in.
                bundle.putSerializable(SupplyTypeActivity.SUPPLY_PACKAGES_TAG, supplyTypeViewModel.getSelectedPackages() as Serializable)
                bundle.putSerializable("supplyfilterObj", supplyTypeViewModel.supplyFilterObjectVM)
                intent.putExtras(bundle)
                activity?.setResult(SupplyTypeActivity.SUPPLY_TYPE_REQUEST_CODE, intent)
            }
        })
    }

    /**
     * Category IDs, the accessed-via-order flag and the filter object are set before loadSupplies
     * runs, since the load reads them from the view model.
     */
    fun initSupplyTypes() {
        // Initialize the SupplyTypeViewModel

       getCategoriesIds()
       setAccessedViaOrder()
        // The launching intent must carry a SupplyFilterObj under this key, because the non-null
        // cast fails on a missing extra.
        supplyTypeViewModel.supplyFilterObjectVM = activity?.intent?.extras?.getSerializable("supplyfilterObj") as SupplyFilterObj

        supplyTypeViewModel.filterCount.observe(viewLifecycleOwner, {
            if (filterTextView != null) {
                // filterCount holds a numeric string, so "3" shows the badge with 3 and "0" hides
                // it. INVISIBLE keeps the badge's space in the layout.
                var value = if (Integer.parseInt(it) > 0) View.VISIBLE else View.INVISIBLE
                filterTextView?.visibility = value
                filterTextView?.text = it
            }

        })

        supplyTypeViewModel.loadSupplies(supplyTypeViewModel.supplyFilterObjectVM)

        supplyTypeViewModel.vendorsListItems.observe(viewLifecycleOwner, {
            // Only the first vendor emission is copied into the filter object, so later emissions
            // do not overwrite vendor choices returned by the filter screen.
            if( supplyTypeViewModel.supplyFilterObjectVM.firstCall){
                supplyTypeViewModel.supplyFilterObjectVM.vendorItems = it
                supplyTypeViewModel.supplyFilterObjectVM.firstCall = false
            }
        })

        // Every non-null emission rebuilds the adapter and layout manager. loadBundleData runs
        // first so the selections are in the view model before the adapter binds rows.
        supplyTypeViewModel.supplyPackagesWithDetails.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                loadBundleData()
                supplyTypeListAdapter = SupplyTypeListAdapter(activity, R.layout.supply_type_list_item, supplyTypeViewModel)
                supplyTypeList.adapter = supplyTypeListAdapter

                val layoutManager : GridLayoutManager = GridLayoutManager(context,
                    resources.getInteger(R.integer.supplies_package_grid_column))
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With a column count of 3, for example, each detail row takes one cell,
                        // so three fit per line, while every other row type spans all 3.
                        return when (supplyTypeListAdapter.getItemViewType(position)) {
                            SupplyTypeListAdapter.DETAIL_ROW -> 1
                            else -> resources.getInteger(R.integer.supplies_package_grid_column)
                        }
                    }
                }

                supplyTypeList.layoutManager = layoutManager

                // Vendors are requested only after packages have loaded, and the result feeds the
                // vendorsListItems observer above.
                supplyTypeViewModel.getVendorsList()
            }
        })
    }

    /**
     * The view model's flag is overwritten only when the extra is present, so otherwise its
     * current value stays.
     */
    private fun setAccessedViaOrder(){
        val acitivyIntent: Intent? =activity?.intent
        acitivyIntent?.run {

            if(hasExtra(SupplyTypeActivity.SUPPLY_ACCESSED_VIA_ORDER_TAG)){
                supplyTypeViewModel.accessedViaOrder = getBooleanExtra(SupplyTypeActivity.SUPPLY_ACCESSED_VIA_ORDER_TAG, false)
            }
        }
    }


    private fun getCategoriesIds(){
        val acitivyIntent: Intent? =activity?.intent

        acitivyIntent?.run {
            if(hasExtra("categoriesListId")){
                // The category list is replaced only when the intent carries it.
                supplyTypeViewModel.categoryListIds = getIntegerArrayListExtra("categoriesListId") as ArrayList<Int>
            }
        }
    }

    /**
     * On a first load, selections come as full objects from the launching intent. After a return
     * from the filter screen, they come from the ID lists captured in the result callback.
     */
    private fun loadBundleData(){
        if(!supplyTypeViewModel.loadFromSupplyFilter){
            val bundle = activity?.intent?.extras
            bundle?.run {
                if(this.containsKey(SupplyTypeActivity.SUPPLY_PACKAGES_TAG)){
                    supplyTypeViewModel.setSelectedPackages(this.getSerializable(SupplyTypeActivity.SUPPLY_PACKAGES_TAG) as List<SupplyRequisitionDetail>)
                }
                if(this.containsKey(SupplyTypeActivity.SUPPLY_TYPE_TAG)){
                    supplyTypeViewModel.setSelectedSupplyTypes(this.getSerializable(SupplyTypeActivity.SUPPLY_TYPE_TAG) as List<SupplyInfoModel>)
                }
            }
        } else {
            supplyTypeViewModel.setSelectedSupplyTypesIDS(supplyTypeViewModel.supplyTypesIDs)
            supplyTypeViewModel.setSelectedPackagesIDs(supplyTypeViewModel.supplyPackagesIDs)
        }
    }

    /**
     * This is registered during field initialization, before the fragment is created, as
     * registerForActivityResult requires. Only result code 78 is handled.
     */
    var launchSupplyFilterActivity: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

        if (result.resultCode == 78) {

            val intent = result.data

            // The flag is set even when no data is returned, so the next loadBundleData restores
            // selections from the ID lists.
            supplyTypeViewModel.loadFromSupplyFilter = true
            //Take back the selected supply type and package IDs if they exist
            if (intent != null) {
                // Both lists are cleared first, so a key missing from the result leaves its list
                // empty rather than stale.
                supplyTypeViewModel.supplyTypesIDs.clear()
                supplyTypeViewModel.supplyPackagesIDs.clear()
                if (intent.extras != null) {
                    if (intent.extras!!.containsKey("supplyTypesIDS")) {
                        supplyTypeViewModel.supplyTypesIDs = intent.getSerializableExtra("supplyTypesIDS") as ArrayList<Int>
                    }
                    if (intent.extras!!.containsKey("supplyPackagesIDS")) {
                        supplyTypeViewModel.supplyPackagesIDs = intent.getSerializableExtra("supplyPackagesIDS") as ArrayList<Int>
                    }
                }
                // The result is read under "supplyfilter", a different key from the
                // "supplyfilterObj" used when launching. The non-null cast requires the extra to
                // be present.
                val supplyFilterObj = intent.getSerializableExtra("supplyfilter") as SupplyFilterObj
                //Apply the changed filter and reload
                if (supplyFilterObj.isChanged) {
                    // Posting an empty, non-null list clears the grid and also triggers the
                    // packages observer. The four fields below are then copied into the existing
                    // filter object, which keeps its other fields such as firstCall.
                    supplyTypeViewModel.supplyPackagesWithDetails.postValue(ArrayList())

                    supplyTypeViewModel.supplyFilterObjectVM.formularyOnly = supplyFilterObj.formularyOnly
                    supplyTypeViewModel.supplyFilterObjectVM.woundCareItems = supplyFilterObj.woundCareItems
                    supplyTypeViewModel.supplyFilterObjectVM.isChanged = supplyFilterObj.isChanged
                    supplyTypeViewModel.supplyFilterObjectVM.vendorItems = supplyFilterObj.vendorItems

                    supplyTypeViewModel.loadSupplies(supplyTypeViewModel.supplyFilterObjectVM)
                }
            }

        }
    }

    /* HasSupportFragmentInjector methods */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.supply_type_menu, menu)
        val filterItem = menu.findItem(R.id.action_filter)
        // The badge layout comes from the menu resource's action view. Taps on a custom action
        // view do not reach the menu item, so the listener forwards them to onOptionsItemSelected.
        val badgeFilterLayout: View = filterItem.actionView!!
        filterTextView = badgeFilterLayout.findViewById<View>(R.id.filter_badge) as TextView

        badgeFilterLayout.setOnClickListener {
            onOptionsItemSelected(filterItem)
        }

        // The host activity is assumed to be a PCBaseActivity, which supplies the search view.
        val searchView = (activity as PCBaseActivity).createSearchView(menu)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                supplyTypeViewModel.filterSupplyTypes(query)
                return true
            }

            // Only clearing the text resets the list, so other typing has no effect until the
            // query is submitted.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) {
                    supplyTypeViewModel.filterSupplyTypes("")
                }
                return true
            }
        })

        searchView.setOnCloseListener {
            //Reset to transparent background color (remove gray background color when the app is recreated)
            searchView.setBackgroundColor(this.resources.getColor(R.color.transparent))

            //Reset filtering
            supplyTypeViewModel.filterSupplyTypes("")
            // Returning false lets SearchView carry out its default close behaviour.
            false
        }

        //Recover last filter text (if any)
        val filterText = supplyTypeViewModel.filterText
        // Restores the previous query without submitting it, for example after the activity is
        // recreated.
        if (!filterText.isNullOrEmpty()) {
            searchView.setQuery(supplyTypeViewModel.filterText, false)
        }
        searchView.clearFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // The IDs are collected fresh on each launch, so the filter screen sees the
                // current checks.
                getSuppliesTypeIDsSelected()
                getSelectedPackagesIDs()

                val intent = Intent(activity, SupplyFilterActivity::class.java)

                intent.putExtra("supplyfilterObj", supplyTypeViewModel.supplyFilterObjectVM)
                intent.putIntegerArrayListExtra("supplyTypesIDS", supplyTypeViewModel.supplyTypesIDs)
                intent.putIntegerArrayListExtra("supplyPackagesIDS", supplyTypeViewModel.supplyPackagesIDs)
                launchSupplyFilterActivity.launch(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getSuppliesTypeIDsSelected() {
        with(supplyTypeViewModel) {
            supplyTypesIDs.clear()
            // Checked types whose supplyTypeID is null are skipped.
            for (i in supplyTypes) {
                if (i.isChecked) {
                    i.supplyTypeID?.let { supplyTypesIDs.add(it) }
                }
            }
        }
    }

    private fun getSelectedPackagesIDs() {
        with(supplyTypeViewModel) {
            supplyPackagesIDs.clear()
            // If getSelectedPackages returns null, the list stays empty. Each selected package
            // adds its spdR_spid.
            getSelectedPackages()?.forEach { i: SuppliesJoinSPJoinSPDRJoinSVInfo -> this.supplyPackagesIDs.add(i.spdR_spid) }
        }
    }
}
