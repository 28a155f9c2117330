package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.android.pc.db.query.PatientSuppliesQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientSupplies;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode's supplies with their quantities. Opened from an order, save puts the supplies
 * changed since the last sync, and not yet on an order, on that order.
 */
public class SupplyPresenter extends PCVisitItemBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int SAVE_BUTTON = 40;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_SUPPLY = 11;
    public static final int ITEM_DELIVERED = 12;
    public static final int ITEM_USED = 13;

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
        if (_orderId != null)
        {
            for (PatientSupplies supply : supplies())
            {
                if (supply.getorderid() == null && supply.gettranstype() != null && !TransactionType.Unchanged.equals(supply.gettranstype()))
                {
                    supply.setorderid(_orderId);
                    PatientSuppliesQuery.saveLW(_db, supply);
                }
            }
        }
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
