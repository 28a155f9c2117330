/*
 * Holds the package list filter: the constructor loads the episode's ordered supply types and the
 * active vendors, and starts with all of both chosen. The picker getters show these choices to the
 * screen as name/selected items, and the setters turn the picked names back into the chosen sets.
 * When packages are loaded, the public fields become query criteria and matches then checks each
 * row against the vendor and type sets.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.SupplyTypesQuery;
import com.zenlano.android.pc.db.query.SupplyVendorsQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.structs.PickerItem;
import com.zenlano.pc.business.supply.PickerItemSupplyFilter;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import com.zenlano.pc.interfaces.lw.SupplyTypes;
import com.zenlano.pc.interfaces.lw.SupplyVendors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the supply package lists show: formulary or wound-care supplies only, a search text, the
 * chosen vendors (all at first) and the chosen supply types among those ordered for the episode
 * (all at first). With ordered supplies ignored, packages of every supply type are shown.
 */
public class SupplyFilter
{
    /**
     * Set directly by the screen and passed as query criteria, unlike the vendor and type choices,
     * which matches applies to each loaded row.
     */
    public boolean FormularyOnly;
    public boolean WoundCareOnly;
    public String SearchText;

    private boolean _ignoreOrderedSupplies;
    private final List<SupplyTypes> _orderedSupplyTypes;
    private final List<SupplyVendors> _vendors;
    /**
     * Holds ids, while the picker items carry descriptions, so setSelectedSupplyTypes maps each
     * description back to its id.
     */
    private final Set<Integer> _selectedSupplyTypeIds = new HashSet<>();
    /**
     * Vendors are keyed by name, so two vendors with the same name act as one choice.
     */
    private final Set<String> _selectedVendors = new HashSet<>();

    public SupplyFilter(IDatabase db, PCState pcstate)
    {
        FormularyOnly = Settings.DEFAULTTOFORMULARYONLYINSUPPLYREQUISITIONS.getValueAsBoolean();
        // Needs an episode in the state.
        _orderedSupplyTypes = new SupplyTypesQuery(db).loadOrderedForEpisode(pcstate.Episode.getEpiID());
        _vendors = new SupplyVendorsQuery(db).loadActiveSupplyVendors(null, null);
        for (SupplyTypes type : _orderedSupplyTypes)
            _selectedSupplyTypeIds.add(type.getSupplyTypeID());
        // Chooses every vendor so that a new filter hides no package by vendor.
        updateToUnfilteredVendors();
    }

    public boolean hasOrderedSupplyTypes()
    {
        return !_orderedSupplyTypes.isEmpty();
    }

    public void setIgnoreOrderedSupplies(boolean ignore)
    {
        _ignoreOrderedSupplies = ignore;
    }

    /** True when the package passes the vendor and supply type choices. */
    boolean matches(SuppliesJoinSPJoinSPDRJoinSVInfo pkg)
    {
        // A package with a null name skips the vendor check, so with no vendor chosen only such
        // packages pass.
        if (pkg.getname() != null && !_selectedVendors.contains(pkg.getname()))
            return false;
        // With no ordered types the set is empty and every package fails here unless ordered
        // supplies are ignored.
        return _ignoreOrderedSupplies || _selectedSupplyTypeIds.contains(pkg.getsupplyTypeID());
    }

    public List<PickerItem> getSupplyTypeAsPickerItems()
    {
        List<PickerItem> items = new ArrayList<>();
        for (SupplyTypes type : _orderedSupplyTypes)
            items.add(new PickerItem(type.getDescription(), _selectedSupplyTypeIds.contains(type.getSupplyTypeID())));
        return items;
    }

    public void setSelectedSupplyTypes(List<PickerItem> items)
    {
        // Clearing first makes the picked items the whole choice, so unpicked types are dropped.
        _selectedSupplyTypeIds.clear();
        for (PickerItem item : items)
            for (SupplyTypes type : _orderedSupplyTypes)
                if (item.Selected && type.getDescription().equals(item.Name))
                    _selectedSupplyTypeIds.add(type.getSupplyTypeID());
    }

    public String getSelectedSupplyTypesAsDisplayString()
    {
        return displayString(getSupplyTypeAsPickerItems());
    }

    public List<PickerItem> getSupplyVendorAsPickerItems()
    {
        List<PickerItem> items = new ArrayList<>();
        for (SupplyVendors vendor : _vendors)
            items.add(new PickerItem(vendor.getname(), _selectedVendors.contains(vendor.getname())));
        return items;
    }

    public List<PickerItemSupplyFilter> getSupplyVendorAsPickerItemsFilter()
    {
        List<PickerItemSupplyFilter> items = new ArrayList<>();
        for (PickerItem item : getSupplyVendorAsPickerItems())
            items.add(new PickerItemSupplyFilter(item.Name, item.Selected));
        return items;
    }

    /** The chosen vendors. */
    public List<PickerItem> getSelectedVendors()
    {
        List<PickerItem> selected = new ArrayList<>();
        // Keeps the order of the loaded vendors.
        for (PickerItem item : getSupplyVendorAsPickerItems())
            if (item.Selected)
                selected.add(item);
        return selected;
    }

    /** Chooses the vendors whose items are selected. */
    public void setSelectedVendors(List<PickerItem> items)
    {
        // Any name is taken, even one that no loaded vendor has.
        _selectedVendors.clear();
        for (PickerItem item : items)
            if (item.Selected)
                _selectedVendors.add(item.Name);
    }

    public String getSelectedVendorsAsDisplayString()
    {
        return displayString(getSupplyVendorAsPickerItems());
    }

    /** Chooses every vendor. */
    public void updateToUnfilteredVendors()
    {
        _selectedVendors.clear();
        for (SupplyVendors vendor : _vendors)
            _selectedVendors.add(vendor.getname());
    }

    /** "ALL" when every item is selected, else the selected names separated by commas. */
    private static String displayString(List<PickerItem> items)
    {
        List<String> names = new ArrayList<>();
        for (PickerItem item : items)
            if (item.Selected)
                names.add(item.Name);
        // An empty list also gives "ALL", since 0 equals 0; with 3 items and only A and B selected
        // the result is "A, B".
        return names.size() == items.size() ? "ALL" : String.join(", ", names);
    }
}
