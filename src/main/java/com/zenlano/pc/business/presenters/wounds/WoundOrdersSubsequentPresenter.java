/*
 * Shows the wound's current order and care provided template and lets the user keep or change
 * them. Keeping saves the wound with its no-order-change flag set and closes with a Save result.
 * Changing opens the historical order list. That list is a WoundOrdersBasePresenter, so when it
 * saves, the inherited childFinished closes this screen with Save as well.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

/**
 * The orders of a wound that has one (this visit or earlier): its order and care provided
 * template are shown; the wound keeps them, or another of the episode's orders replaces them.
 */
public class WoundOrdersSubsequentPresenter extends WoundOrdersBasePresenter
{
    public static final int ORDER_TEXT = 10;
    public static final int TEMPLATE_TEXT = 11;
    public static final int BTN_NO_CHANGE = 12;
    public static final int BTN_CHANGE = 13;

    public WoundOrdersSubsequentPresenter(PCState pcstate, WoundHelper helper, PatientICCWounds wound, ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcstate, helper, wound, swiftFeatureManager);
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        String order = _wound.getOrderDescription();
        // Falls back to the historic wound's order only when the wound has none of its own; the
        // template has no such fallback.
        if (order == null && _wound.hasHistoricalWound())
            order = _wound.getHistoricWound().getOrderDescription();
        _view.setText(ORDER_TEXT, order == null ? "" : order);
        _view.setText(TEMPLATE_TEXT, _wound.getCareProvidedTemplate() == null ? "" : _wound.getCareProvidedTemplate());
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Wound Orders - " + _woundDescription);
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        switch (id)
        {
            case BTN_NO_CHANGE:
                noChangeKeepOrder();
                return true;
            case BTN_CHANGE:
                _view.startView(ViewTypes.WoundOrdersHistoricalList, new WoundOrdersHistoricalListPresenter(_pcstate, _helper, _wound, _swiftFeatureManager));
                return true;
            default:
                // Other ids go to the base handler.
                return super.onButtonPressed(id);
        }
    }
}
