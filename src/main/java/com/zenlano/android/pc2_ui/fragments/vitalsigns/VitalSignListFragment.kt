/*
 * Shows vital sign readings in a RecyclerView whose adapter is built from an injected
 * VitalSignsViewModel. It uses a list or a grid depending on the column count passed in the
 * arguments. Dagger fills the injected fields in onAttach, before onCreate reads the column count
 * and onCreateView builds the layout and the adapter. updateData replaces the adapter's items and
 * redraws the whole list.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignRecyclerViewAdapter
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * A fragment representing a list of Items.
 */
class VitalSignListFragment : Fragment(), Injectable, HasSupportFragmentInjector {

    /**
     * Stays 1 when no arguments are set; if the arguments lack the key, getInt gives 0, which also
     * selects the linear layout.
     */
    private var columnCount = 1

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var mainActivityViewModel : VitalSignsViewModel
    private lateinit var mAdapter : VitalSignRecyclerViewAdapter
    private lateinit var recView : RecyclerView

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Lets child fragments of this one be injected through the same dispatching injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>){

        for(t in vitalSignReadingsList){
            "Current Temperature: $t"
        }
        // notifyDataSetChanged redraws every row, because no item-level changes are computed.
        mAdapter.setItems(vitalSignReadingsList)
        mAdapter.notifyDataSetChanged();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vital_sign_list_list, container, false)


        // Set the layout manager
        if (view is RecyclerView) {
            with(view) {
                layoutManager = when {
                    // For example, a count of 1 or less gives a vertical list, while 3 gives a
                    // grid of three columns.
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }


                // recView is only assigned when the inflated root is a RecyclerView, and it is
                // read below to attach the adapter, so the layout root must stay a RecyclerView.
                recView = this
            }
        }

        mAdapter = VitalSignRecyclerViewAdapter(mainActivityViewModel)

        recView.adapter = mAdapter

        return view
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {

        const val TAG = "VitalSignList"
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int) =
            VitalSignListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
