package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.android.pc.db.query.PatientSuppliesQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.PatientSupplies;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode's supplies with their quantities. Add opens the supply search, whose pick (a supply
 * of the catalog or an unlisted one) joins the list as a new supply; save writes the new ones.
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
                if (!TransactionType.Delete.equals(supply.gettranstype()))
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
        lh.setText(ITEM_SUPPLY, supply.getUnlistedSupplies() != null ? supply.getUnlistedSupplies() : String.valueOf(supply.getSupplyID()));
        lh.setText(ITEM_DELIVERED, String.valueOf(supply.getQuantityDelivered()));
        lh.setText(ITEM_USED, String.valueOf(supply.getQuantityUsed()));
        return lh;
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
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
