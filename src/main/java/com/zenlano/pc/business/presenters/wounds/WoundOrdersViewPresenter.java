/*
 * Shows the wound order chosen in the list and offers either Keep or Replace, depending on whether
 * that order is already the one linked to the wound. onCreated starts the association for the row
 * tag, shows the order's description, and shows exactly one of the two buttons. onButtonPressed
 * records the chosen option in the inherited _currentWoundOrderOption field and then acts on it.
 * Replace on a wound that already has an order asks for confirmation first and then opens the text
 * editor.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

/**
 * Shows the selected wound order and lets the user keep it (when it is already
 * associated with the wound) or replace the current association.
 */
public class WoundOrdersViewPresenter extends WoundOrdersBasePresenter
{
    /**
     * View control IDs shared with the layout; onButtonPressed switches on the first three and
     * onCreated writes the description to ORDER_INSTRUCTIONS_TEXT.
     */
    public static final int BTN_GO_BACK = 11;
    public static final int BTN_REPLACE = 12;
    public static final int BTN_KEEP = 13;
    public static final int ORDER_INSTRUCTIONS_TEXT=32;
    /**
     * Row tag of the order picked in the list, kept until onCreated passes it to startAssociation.
     */
    private Object _orderSelected;

    public WoundOrdersViewPresenter(PCState pcstate,
                                    WoundHelper helper,
                                    PatientICCWounds wound,
                                    Object rowTag,
                                    ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcstate, helper, wound, swiftFeatureManager);
        _orderSelected = rowTag;
    }

    @Override
    protected void onCreated(IBaseView baseView)
    {
        // Runs before the inherited description and ID fields are read below, so the text and the
        // Keep/Replace choice both refer to the row tag passed in.
        startAssociation(_orderSelected);
        _view.setText(ORDER_INSTRUCTIONS_TEXT,_selectedOrderDescription);
        if (selectedOrderIsAlreadyAssociated())
        {
            _view.setVisible(BTN_KEEP, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(BTN_REPLACE, IBaseView.VisibilityType.GONE);
        }
        else
        {
            _view.setVisible(BTN_KEEP, IBaseView.VisibilityType.GONE);
            _view.setVisible(BTN_REPLACE, IBaseView.VisibilityType.VISIBLE);
        }
    }

    public boolean selectedOrderIsAlreadyAssociated()
    {
        // A null selected ID counts as not associated, so Replace is shown rather than Keep.
        return _selectedOrderID != null && _selectedOrderID.equals(getOrderIDFromWound());
    }

    @Override
    public boolean onButtonPressed(final int id)
    {
        switch (id)
        {
            case BTN_GO_BACK:
                super.onBackRequested();
                break;
            case BTN_KEEP:
                _currentWoundOrderOption = WoundOrderOptions.KEEP;
                noChangeKeepOrder();
                break;
            case BTN_REPLACE:
                _currentWoundOrderOption = WoundOrderOptions.REPLACE;
                // Only wounds with an order this visit or in history get the confirmation; others
                // go straight to the editor.
                if (_wound.hasOrderThisVisitOrHistorically())
                {
                    ResourceString response = _view.showMessageBox("Are you sure you want to replace the current associated order and create a Wound Care Provided Template?",
                                                                                    new ResourceString[] { ResourceString.ACTION_REPLACE , ResourceString.ACTION_CANCEL},
                                                                                    IBaseView.IconType.QUESTION);
                    // Cancel or any other answer returns false without opening the editor,
                    // although the option has already been set to REPLACE.
                    if (response != ResourceString.ACTION_REPLACE)
                        return false;
                }
                launchPCTextEditor();
                break;
            default:
            {
                return false;
            }
        }
        // True tells the caller the press was handled; unknown IDs return false from the default
        // branch.
        return true;
    }
}
