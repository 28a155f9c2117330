/*
 * Lists the current episode's wound care orders so one can be picked for the wound. orders() reads
 * the new orders and then the order history once and caches them, so the count, the row data and
 * the click handler all index the same list. Picking a row opens WoundOrdersViewPresenter with
 * that order. This class does not override childFinished, so the inherited handler closes this
 * screen with a Save result when a child WoundOrdersBasePresenter saves.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.android.pc.db.query.OrderHistoryQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.IWoundRelatedOrder;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode's wound care orders (new orders and the order history) for a wound that has none
 * yet: the order picked is shown, to associate with the wound.
 */
public class WoundOrdersHistoricalListPresenter extends WoundOrdersBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_TEXT = 12;

    /**
     * Null until orders() first runs; new orders come before order history.
     */
    private List<IWoundRelatedOrder> _orders;

    public WoundOrdersHistoricalListPresenter(PCState pcstate, WoundHelper helper, PatientICCWounds wound, ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcstate, helper, wound, swiftFeatureManager);
    }

    private List<IWoundRelatedOrder> orders()
    {
        if (_orders == null)
        {
            // The new orders are copied into a new ArrayList so the history rows can be appended
            // to it.
            _orders = new ArrayList<IWoundRelatedOrder>(new NewOrdersQuery(_db).getWoundRelatedOrdersForEpisode(_pcstate.Episode.getEpiID()));
            _orders.addAll(new OrderHistoryQuery(_db).getWoundRelatedOrdersForEpisode(_pcstate.Episode.getEpiID()));
        }
        return _orders;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        _view.setText(EMPTY_MESSAGE, "There are no wound care orders for this episode.");
        // The message text is always set, but it is shown only when the episode has no orders.
        _view.setVisible(EMPTY_MESSAGE, orders().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Wound Orders - " + _woundDescription);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return orders().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give no row.
        if (position >= orders().size())
            return null;
        IWoundRelatedOrder order = orders().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        HDateTime date = order.getOrderDate();
        // A missing date or missing text shows as an empty string.
        lh.setText(ITEM_DATE, date == null ? "" : HDateTime.DateFormat_MDY.format(date));
        lh.setText(ITEM_TEXT, order.getOrderText() == null ? "" : order.getOrderText());
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // Clicks past the end of the list are ignored.
        if (position < orders().size())
            _view.startView(ViewTypes.WoundOrdersView, new WoundOrdersViewPresenter(_pcstate, _helper, _wound, orders().get(position), _swiftFeatureManager));
    }
}
