/*
 * Edits the hospice... no — correct order below.
 */
package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.android.pc.db.query.PatientSupplyOrdersQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SupplyHelper;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.PatientSupplyOrderDetails;
import com.zenlano.pc.interfaces.lw.SupplyRequisition;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient's supply requisitions, newest first, one row a package: date, vendor and delivery
 * method, package and quantity. The menu's Add opens the package list of the filters; what it
 * saves shows here when it closes, and the list is then left as saved (the visit's Order Supplies
 * done). Sent requisitions are history and cannot be changed.
 */
public class SupplyRequisitionListPresenter extends SupplyRequisitionBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_VENDOR = 12;
    public static final int ITEM_PACKAGE = 13;
    public static final int ITEM_QUANTITY = 14;

    public static final int OPT_MENU_ITEM_ADD = 1;

    private final boolean _readOnly;
    /**
     * Each entry holds a requisition at index 0 and one of its details at index 1. A requisition
     * with three details gives three rows, and one with no details gives none.
     */
    private final List<Object[]> _rows = new ArrayList<Object[]>();

    public SupplyRequisitionListPresenter(PCState pcstate, boolean readOnly)
    {
        super(pcstate);
        _readOnly = readOnly;
        load();
    }

    /** The episode's requisitions; the ones not sent yet are those the add screen extends. */
    private void load()
    {
        // The package rate effective date from SupplyHelper is handed to the query together with
        // the episode id.
        HDateTime date = new SupplyHelper(_pcstate, _db).PkgRateEffectiveDate;
        List<SupplyRequisition> all = new PatientSupplyOrdersQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID(), date);
        // A new list replaces the old one instead of clearing it, so a list already given to an
        // earlier add presenter is not emptied by a reload.
        _supplyRequisitionList = new ArrayList<SupplyRequisition>();
        // Cleared so that a reload after a child closes does not append the rows a second time.
        _rows.clear();
        for (SupplyRequisition requisition : all)
        {
            // Historical requisitions still get rows below; only the others are passed on to the
            // add screen.
            if (!requisition.isHistorical())
                _supplyRequisitionList.add(requisition);
            for (PatientSupplyOrderDetails detail : requisition.DetailsList)
                _rows.add(new Object[] { requisition, detail });
        }
    }

    /** One row a package of a requisition. */
    public int getRowCount()
    {
        return _rows.size();
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // A read-only screen gets no Add item, and onOptionsItemSelected also refuses Add when
        // read-only.
        if (!_readOnly)
            _view.setupMenuItem(0, OPT_MENU_ITEM_ADD, 0, "Add", -1);
        showEmptyMessage();
    }

    private void showEmptyMessage()
    {
        _view.setText(EMPTY_MESSAGE, "There are no supply requisitions for this patient.");
        // The message is visible only when there are no rows, which also covers requisitions that
        // have no details.
        _view.setVisible(EMPTY_MESSAGE, _rows.isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Supply Requisitions - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public boolean onOptionsItemSelected(int itemID)
    {
        // Returning false leaves other menu ids, and Add on a read-only screen, unhandled.
        if (itemID != OPT_MENU_ITEM_ADD || _readOnly)
            return false;
        SupplyRequisitionListAddPresenter add = new SupplyRequisitionListAddPresenter(_pcstate, _supplyRequisitionList);
        // If the add presenter refuses to start, its reason is shown as a notification and no
        // screen opens.
        if (add.allowedToStart())
            _view.startView(ViewTypes.SupplyRequisitionAdd, add);
        else
            _view.showNotification(add.getCantStartReason());
        return true;
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // Any other result code leaves this screen's result as it was, but the list is still
        // reloaded.
        if (child.getResultCode() == ResultCodes.Save.Code)
            setResultCode(ResultCodes.Save);
        _view.stopAdapter(LIST_VIEW);
        load();
        _view.startAdapter(LIST_VIEW);
        showEmptyMessage();
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _rows.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give null instead of throwing.
        if (position >= _rows.size())
            return null;
        SupplyRequisition requisition = (SupplyRequisition) _rows.get(position)[0];
        PatientSupplyOrderDetails detail = (PatientSupplyOrderDetails) _rows.get(position)[1];
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // A missing date or quantity shows as an empty string. The vendor reads as name and
        // description joined by " - ", so two null fields still show " - ".
        lh.setText(ITEM_DATE, requisition.getorderdate() == null ? "" : HDateTime.DateFormat_MDY.format(requisition.getorderdate()));
        lh.setText(ITEM_VENDOR, text(requisition.getname()) + " - " + text(requisition.getdescription()));
        lh.setText(ITEM_PACKAGE, text(detail.getS_Description()) + " " + text(detail.getSP_description()));
        lh.setText(ITEM_QUANTITY, detail.getquantity() == null ? "" : String.valueOf(detail.getquantity()));
        return lh;
    }

    /**
     * Turns a null field into an empty string so that concatenation never prints "null".
     */
    private static String text(String value)
    {
        return value == null ? "" : value;
    }
}
