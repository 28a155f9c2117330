/*
 * Lists the current episode's orders written outside a visit and opens each one in the order
 * screen. The orders are loaded once into a cached list that the count, the row data, the clicks
 * and the empty message all read. When the order screen saves, the cache is dropped so the next
 * read queries the database again. New and existing orders open through the same path, with null
 * standing for a new order.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.datasource.NewOrderDataSource;
import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.services.orders.NewOrderModel;
import com.zenlano.pc.business.services.orders.NewOrderPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.NewOrders;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of the patient's episode written outside a visit: an order picked opens in the
 * order screen, the menu writes a new one, and the list reloads when the order screen saves.
 */
public class NewOrdersOutsideVisitListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_ORDER_ID = 12;

    public static final int MENU_ADD = 1;

    private final SwiftIntegrationModel _swiftIntegrationModel;
    /**
     * The cached orders; null means not loaded yet, and list() fills it on its next call.
     */
    private List<NewOrders> _list = null;

    public NewOrdersOutsideVisitListPresenter(PCState pcstate, SwiftIntegrationModel swiftIntegrationModel)
    {
        super(pcstate);
        _swiftIntegrationModel = swiftIntegrationModel;
    }

    private List<NewOrders> list()
    {
        if (_list == null)
        {
            _list = new ArrayList<>();
            for (NewOrders order : new NewOrdersQuery(_db, -1).loadOutOfVisitNewOrders())
            {
                // Only orders of the state's episode are kept; an order with no episode id is left
                // out.
                if (order.getclientepiid() != null && order.getclientepiid() == _pcstate.Episode.getEpiID())
                    _list.add(order);
            }
        }
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no orders written outside a visit for this patient.");
        showEmpty();
    }

    private void showEmpty()
    {
        // The empty message shows only while the list has no orders and is removed from the layout
        // otherwise.
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Orders - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public void onMenuSetup()
    {
        _view.setupMenuItem(0, MENU_ADD, 0, "New Order", 0);
    }

    @Override
    public boolean onOptionsItemSelected(int itemId)
    {
        if (itemId != MENU_ADD)
            return super.onOptionsItemSelected(itemId);
        // A null order makes the order screen write a new order.
        openOrder(null);
        return true;
    }

    private void openOrder(NewOrders order)
    {
        NewOrderModel model = new NewOrderModel(new NewOrderDataSource(getDataSource()));
        _view.startView(ViewTypes.NewOrders, new NewOrderPresenter(_pcstate, order, model, _swiftIntegrationModel));
    }

    @Override
    public int getListItemCount(int listID)
    {
        // The list id is not checked, so every list of the view gets the order count.
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (position >= list().size())
            return null;
        NewOrders order = list().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        HDateTime date = order.getOrderDate();
        // An order without a date shows an empty date rather than failing.
        lh.setText(ITEM_DATE, date == null ? "" : HDateTime.DateFormat_MDY.format(date));
        lh.setText(ITEM_ORDER_ID, order.getorderid());
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position < list().size())
            openOrder(list().get(position));
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // Only a save can have changed the orders; a cancelled order screen leaves the list as it
        // is.
        if (child.getResultCode() != BasePresenter.ResultCodes.Save.Code)
            return;
        // The adapter is stopped while the cache is dropped and started again, so its rows are
        // read from the reloaded list; the empty message is then updated for the new count.
        _view.stopAdapter(LIST_VIEW);
        _list = null;
        _view.startAdapter(LIST_VIEW);
        showEmpty();
    }
}
