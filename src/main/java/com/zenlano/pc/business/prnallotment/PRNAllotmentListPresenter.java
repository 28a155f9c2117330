/*
 * Lists an order's PRN allotments and opens the add/edit screen for a new or tapped one, with both
 * screens sharing one model bound to the episode, visit and order. Rows come from a lazily loaded
 * cache. When an edit screen finishes with the Save result, the cache is dropped and the adapter
 * restarted so the list reloads. Each row shows the quantity, the period as month/day/year dates,
 * the visits remaining and the reason.
 */
package com.zenlano.pc.business.prnallotment;

import com.zenlano.android.pc.datasource.PRNAllotmentDataSource;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.BusinessRuleException;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.business.services.orders.NewOrderEngine;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.PatientPRNAllotment;

import java.util.List;

/**
 * The PRN allotments of an order: for each, the visits allotted, the period and the visits left.
 */
public class PRNAllotmentListPresenter extends PCVisitItemBasePresenter
{
    /**
     * Control IDs of the list screen and of the fields in each row.
     */
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_QUANTITY = 11;
    public static final int ITEM_PERIOD = 12;
    public static final int ITEM_REMAINING = 13;
    public static final int ITEM_REASON = 14;

    public static final int MENU_ADD = 1;

    private final PRNAllotmentModel _model;
    /**
     * Cache of the order's allotments; null means load again on the next read.
     */
    private List<PatientPRNAllotment> _list;

    /** Refused while the order has no type, or when PRN visits can't be allotted on it. */
    public PRNAllotmentListPresenter(PCState pcstate, NewOrders order, NewOrderEngine engine) throws BusinessRuleException
    {
        super(pcstate);
        if (order.getOrderTypeID() == null)
            throw new BusinessRuleException(ResourceString.NewOrders_NoOrderTypeSelected.toString());
        // Opening is refused only when the engine allows no new allotment and the order holds
        // none, so an order that already has one can still be viewed.
        if (!engine.canHavePRNAllotment() && !engine.hasPRNAllotment())
            throw new BusinessRuleException(ResourceString.PRNAllotment_AlreadyEntered.toString());
        // Outside a visit the visit id is -1.
        _model = new PRNAllotmentModel(pcstate, new PRNAllotmentDataSource(getDataSource(), pcstate.Episode.getEpiID(),
                pcstate.isInVisit() ? pcstate.Visit.getCsvID() : -1, order.getorderid()));
    }

    private List<PatientPRNAllotment> list()
    {
        if (_list == null)
            _list = _model.getOrderAllotments();
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, ResourceString.PRNAllotment_PleaseAddressItems.toString());
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(ResourceString.PRNAllotment_Title.toString());
    }

    @Override
    public void onMenuSetup()
    {
        _view.setupMenuItem(0, MENU_ADD, 0, ResourceString.NewOrders_AddPRNAllotment.toString(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(int itemId)
    {
        if (itemId != MENU_ADD)
            return super.onOptionsItemSelected(itemId);
        _view.startView(ViewTypes.PRNAllotmentAddEdit, new PRNAllotmentAddEditPresenter(_pcstate, _model, null));
        return true;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // Taps beyond the loaded rows are ignored; the tapped allotment object itself is passed to
        // the edit screen.
        if (position < list().size())
            _view.startView(ViewTypes.PRNAllotmentAddEdit, new PRNAllotmentAddEditPresenter(_pcstate, _model, list().get(position)));
    }

    /** An allotment saved on its screen is shown with the others. */
    @Override
    public void childFinished(IBasePresenter child)
    {
        // Closing the edit screen without saving keeps the cached list.
        if (child.getResultCode() != BasePresenter.ResultCodes.Save.Code)
            return;
        // The adapter is stopped before the cache is cleared and restarted after, so the count and
        // rows are read again from a fresh load.
        _view.stopAdapter(LIST_VIEW);
        _list = null;
        _view.startAdapter(LIST_VIEW);
        // The empty message is updated to match the reloaded list.
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the cache give no row.
        if (position >= list().size())
            return null;
        PatientPRNAllotment allotment = list().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_QUANTITY, String.valueOf(allotment.getallotment()));
        lh.setText(ITEM_PERIOD, date(allotment.getstartdate()) + " - " + date(allotment.getenddate()));
        // Remaining is the allotted count less the PRN visits made in the period, floored at zero.
        // For example, 5 allotted with 7 made shows 0, and 5 allotted with 3 made shows 2.
        lh.setText(ITEM_REMAINING, String.valueOf(_model.getRemaining(allotment)));
        lh.setText(ITEM_REASON, allotment.getreason());
        return lh;
    }

    private static String date(HDateTime date)
    {
        // A missing date becomes empty text, leaving only one side of the dash in the period.
        return date == null ? "" : HDateTime.DateFormat_MDY.format(date);
    }
}
