/*
 * Loads the order's details once and reuses that one array for every row count, row lookup, click
 * and save. Clicking a row flips its treat flag and restarts the list adapter, so the rows are
 * built again with the new text. Saving writes every detail back, sets the Save result and then
 * closes the view.
 */
package com.zenlano.pc.business.services.orders;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientPOCOrdersGoalsModel;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;

/**
 * The template order's details: one row a need (treatment code) with its order and goal text.
 * Showing a row marks it viewed; picking it switches whether it is treated. Save keeps the rows'
 * values on their details for the order's save.
 */
public class NewOrderTemplatePresenter extends PCVisitItemBasePresenter
{
    public static final int LIST_VIEW = 1;

    /**
     * ITEM_VIEW is the row id given to ListHolder, and 11 to 14 are the ids its four texts are set
     * under.
     */
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_CODE = 11;
    public static final int ITEM_ORDER_TEXT = 12;
    public static final int ITEM_GOAL_TEXT = 13;
    public static final int ITEM_TREAT = 14;

    private final IValidateOrder _order;
    private final String _orderId;
    private final PatientPOCOrdersGoalsModel _modelPatientPOCOrdersGoals;
    private NewOrderDetailWrapper[] _details;

    public NewOrderTemplatePresenter(PCState pcstate, IValidateOrder order, String orderId, PatientPOCOrdersGoalsModel modelPatientPOCOrdersGoals)
    {
        super(pcstate);
        _order = order;
        _orderId = orderId;
        _modelPatientPOCOrdersGoals = modelPatientPOCOrdersGoals;
    }

    /**
     * The first call asks the order for its details and keeps them. Later calls return that same
     * array without asking the order again.
     */
    private NewOrderDetailWrapper[] details()
    {
        if (_details == null)
            _details = _order.getDetails(true, false);
        return _details;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        details();
    }

    @Override
    public int getListItemCount(int listID)
    {
        return details().length;
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // A position past the end gives no row and marks nothing viewed.
        if (position >= details().length)
            return null;
        NewOrderDetailWrapper detail = details()[position];
        // Building a row is what marks it viewed, so only rows the list asks for count as viewed.
        detail.setViewed(true);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_CODE, detail.getLW().getTcCode());
        lh.setText(ITEM_ORDER_TEXT, detail.getOrderText());
        lh.setText(ITEM_GOAL_TEXT, detail.getGoalText());
        // Any treat value other than 1 shows as NO.
        lh.setText(ITEM_TREAT, detail.getTreat() == 1 ? "YES" : "NO");
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= details().length)
            return;
        NewOrderDetailWrapper detail = details()[position];
        // A value of 1 becomes 0, and any other value becomes 1.
        detail.setTreat(detail.getTreat() == 1 ? 0 : 1);
        // Stopping and restarting the adapter makes the list fetch its rows again, so the changed
        // treat text shows.
        _view.stopAdapter(LIST_VIEW);
        _view.startAdapter(LIST_VIEW);
    }

    @Override
    public void onSave()
    {
        for (NewOrderDetailWrapper detail : details())
            detail.saveToLW();
        // The result code is set before the view closes, so the caller sees Save.
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
