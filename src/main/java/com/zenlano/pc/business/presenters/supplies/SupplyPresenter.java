package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.android.pc.db.query.PatientSuppliesQuery;
import com.zenlano.android.pc.db.query.SuppliesQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HEditAlertDialogResult;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.PatientSupplies;
import com.zenlano.pc.interfaces.lw.Supplies;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode's supplies with their quantities. Add opens the supply search, whose pick (a supply
 * of the catalog or an unlisted one) joins the list as a new supply; a tap on a supply asks its
 * delivered and used quantities; save writes the new and changed ones. The newer screens' supply
 * type rows (those of a supply type) are no supplies of this list.
 * Opened from an order, save puts the supplies changed since the last sync, and not yet on an
 * order, on that order.
 */
public class SupplyPresenter extends PCVisitItemBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int SAVE_BUTTON = 40;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_SUPPLY = 11;
    public static final int ITEM_DELIVERED = 12;
    public static final int ITEM_USED = 13;

    public static final int MENU_ADD = 1;

    private String _orderId;
    private List<PatientSupplies> _supplies;

    public SupplyPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    public void setOrderID(String orderId)
    {
        _orderId = orderId;
    }

    private List<PatientSupplies> supplies()
    {
        if (_supplies == null)
        {
            _supplies = new ArrayList<>();
            for (PatientSupplies supply : new PatientSuppliesQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID()))
            {
                if (!TransactionType.Delete.equals(supply.gettranstype()) && (supply.getSupplyID() == null || supply.getSupplyID() != 0)
                        && (supply.getSupplyTypeID() == null || supply.getSupplyTypeID() == 0))
                    _supplies.add(supply);
            }
        }
        return _supplies;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(SAVE_BUTTON, ResourceString.ACTION_SAVE.toString());
        supplies();
    }

    @Override
    public void onMenuSetup()
    {
        super.onMenuSetup();
        _view.setupMenuItem(0, MENU_ADD, 0, ResourceString.ACTION_ADD.toString(), -1);
    }

    @Override
    public boolean onOptionsItemSelected(int itemID)
    {
        if (itemID != MENU_ADD)
            return super.onOptionsItemSelected(itemID);
        _view.startView(ViewTypes.SupplyTypeSearch, new SupplySearchPresenter(_pcstate));
        return true;
    }

    /** The supply picked in the search (an unlisted one by its name) is a new supply of the visit. */
    @Override
    public void childFinished(IBasePresenter child)
    {
        super.childFinished(child);
        if (!(child instanceof SupplySearchPresenter) || child.getResultCode() != ResultCodes.Save.Code)
            return;
        SupplySearchPresenter search = (SupplySearchPresenter) child;
        PatientSupplies supply = new PatientSupplies();
        supply.setcsvid(_pcstate.Visit.getCsvID());
        supply.setepiid(_pcstate.Episode.getEpiID());
        if (_pcstate.isInVisit())
            supply.setVisitStatus(_pcstate.Visit.getVisitStatus().Code);
        supply.setNewSupply('Y');
        supply.settranstype(TransactionType.Add.Code);
        supply.setQuantityDelivered(0);
        supply.setQuantityUsed(0);
        if (search.get_newSupplyID() == -1)
            supply.setUnlistedSupplies(search.get_newSupplyDescription());
        else
            supply.setSupplyID(search.get_newSupplyID());
        _view.stopAdapter(LIST_VIEW);
        supplies().add(supply);
        _view.startAdapter(LIST_VIEW);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return supplies().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (position >= supplies().size())
            return null;
        PatientSupplies supply = supplies().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_SUPPLY, supply.getUnlistedSupplies() != null ? supply.getUnlistedSupplies() : name(supply.getSupplyID()));
        lh.setText(ITEM_DELIVERED, String.valueOf(supply.getQuantityDelivered()));
        lh.setText(ITEM_USED, String.valueOf(supply.getQuantityUsed()));
        return lh;
    }

    /** The catalog's name of the supply, its id where the catalog lacks it. */
    private String name(Integer supplyID)
    {
        Supplies supply = supplyID == null ? null : new SuppliesQuery(_db).loadForSupplyID(supplyID);
        return supply != null ? supply.getDescription() : String.valueOf(supplyID);
    }

    /** The tapped supply's delivered and used quantities, each asked in turn; a cancel keeps both. */
    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        PatientSupplies supply = supplies().get(position);
        String name = supply.getUnlistedSupplies() != null ? supply.getUnlistedSupplies() : name(supply.getSupplyID());
        Integer delivered = askQuantity(name, "Delivered", supply.getQuantityDelivered());
        Integer used = delivered == null ? null : askQuantity(name, "Used", supply.getQuantityUsed());
        if (used == null)
            return;
        _view.stopAdapter(LIST_VIEW);
        supply.setQuantityDelivered(delivered);
        supply.setQuantityUsed(used);
        if (TransactionType.Unchanged.equals(supply.gettranstype()))
            supply.settranstype(TransactionType.Update.Code);
        _view.startAdapter(LIST_VIEW);
    }

    /** The quantity typed in the edit dialog; null when cancelled or not a number. */
    private Integer askQuantity(String supply, String quantity, Integer current)
    {
        HEditAlertDialogResult result = _view.showEditAlertDialog(supply, quantity, null,
                current == null ? "" : String.valueOf(current), 5, ResourceString.ACTION_SAVE.toString());
        if (result.getResultValue() != 0)
            return null;
        try
        {
            return Integer.valueOf(result.getResultText().trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    @Override
    public boolean onButtonPressed(int controlID)
    {
        if (controlID != SAVE_BUTTON)
            return super.onButtonPressed(controlID);
        onSave();
        return false;
    }

    @Override
    public void onSave()
    {
        for (PatientSupplies supply : supplies())
        {
            if (_orderId != null && supply.getorderid() == null && supply.gettranstype() != null && !TransactionType.Unchanged.equals(supply.gettranstype()))
                supply.setorderid(_orderId);
            if (supply.isDirty())
                PatientSuppliesQuery.saveLW(_db, supply);
        }
        setVisitItemComplete(true);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
