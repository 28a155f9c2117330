/*
 * Lists the items the caller passes in, such as treatment codes, care plan interventions or
 * anything else, and makes the picked one the wound's order. A click hands the item to
 * startAssociation, which records its order ID and description, and then opens the template
 * editor. The inherited childFinished saves the wound when that editor saves.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IWoundCareDesc;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import java.util.List;

/**
 * The start of care wound order: the visit's treated treatment codes (locator 21) or care plan
 * interventions are listed, and the one picked becomes the wound's order with a new wound care
 * provided template.
 */
public class WoundOrdersLocator21Presenter extends WoundOrdersBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_TEXT = 11;

    private final List<?> _carePlanItems;

    public WoundOrdersLocator21Presenter(PCState pcstate, PatientICCWounds wound, List<?> carePlanItems, String woundDescription)
    {
        // With a null helper the base constructor sets the description to an empty string, so the
        // next lines overwrite it from the argument.
        super(pcstate, null, wound, null);
        _carePlanItems = carePlanItems;
        _woundDescription = woundDescription;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Wound Orders - " + _woundDescription);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _carePlanItems.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (position >= _carePlanItems.size())
            return null;
        Object item = _carePlanItems.get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // Items without a wound care description show their String.valueOf text, which is "null"
        // for a null item.
        lh.setText(ITEM_TEXT, item instanceof IWoundCareDesc ? ((IWoundCareDesc) item).getWoundCareDescription() : String.valueOf(item));
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= _carePlanItems.size())
            return;
        startAssociation(_carePlanItems.get(position));
        launchPCTextEditor();
    }
}
