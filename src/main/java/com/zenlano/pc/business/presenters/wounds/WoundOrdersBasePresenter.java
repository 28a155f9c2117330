package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IWoundCareDesc;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.IWoundRelatedOrder;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientTreatmentCodes;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.Wounds;

/**
 * The wound order screens: an order is picked for the wound and either kept as it is or
 * associated with the wound together with a new wound care provided template.
 */
public abstract class WoundOrdersBasePresenter extends PCBasePresenter
{
    /** The length of the wound's care provided template column. */
    private static final int TEMPLATE_MAX_LENGTH = 7900;

    protected final WoundHelper _helper;
    protected final PatientICCWounds _wound;
    protected final ISwiftFeatureManager _swiftFeatureManager;
    protected String _woundDescription;
    protected String _selectedOrderID;
    protected String _selectedOrderDescription;
    protected WoundOrderOptions _currentWoundOrderOption;

    public WoundOrdersBasePresenter(PCState pcstate, WoundHelper helper, PatientICCWounds wound, ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcstate);
        _helper = helper;
        _wound = wound;
        _swiftFeatureManager = swiftFeatureManager;
        _woundDescription = (helper == null) ? "" : helper.getWoundDescription(wound);
    }

    /**
     * Takes the picked order: an order of the episode, a treatment code or care plan
     * intervention of the visit, a wound's earlier order, or the wound itself (its current order).
     */
    protected void startAssociation(Object order)
    {
        if (order instanceof IWoundCareDesc)
            _selectedOrderDescription = ((IWoundCareDesc) order).getWoundCareDescription();
        if (order instanceof PatientTreatmentCodes)
            _selectedOrderID = ((PatientTreatmentCodes) order).getOrderID();
        else if (order instanceof PatientCarePlanInterventions)
            _selectedOrderID = ((PatientCarePlanInterventions) order).getOrderGuid();
        if (order instanceof IWoundRelatedOrder)
        {
            _selectedOrderID = ((IWoundRelatedOrder) order).getOrderGUID();
            _selectedOrderDescription = ((IWoundRelatedOrder) order).getOrderText();
        }
        else if (order instanceof Wounds)
        {
            Integer orderID = ((Wounds) order).getOrderID();
            _selectedOrderID = (orderID == null) ? null : orderID.toString();
            _selectedOrderDescription = ((Wounds) order).getOrderDescription();
        }
        else if (order instanceof PatientICCWounds)
        {
            _selectedOrderID = ((PatientICCWounds) order).getNewOrderID();
            _selectedOrderDescription = ((PatientICCWounds) order).getOrderDescription();
        }
    }

    protected String getOrderIDFromWound()
    {
        return _wound.getNewOrderID();
    }

    /** The wound keeps its order: the orders are documented with no change. */
    protected void noChangeKeepOrder()
    {
        _wound.setNoOrderChange(Utilities.boolean2DBFlagChar(true));
        _db.beginTransaction();
        PatientICCWoundsQuery.saveLW(_db, _wound);
        _db.commitTransaction();
        setResultCode(BasePresenter.ResultCodes.Save);
        closeView();
    }

    /** The wound care provided template of the new order is written next; saving it associates the order. */
    protected void launchPCTextEditor()
    {
        String template = _wound.getCareProvidedTemplate();
        PCTextEntryPresenter presenter = new PCTextEntryPresenter(_pcstate, "Wound Care Provided Template - " + _woundDescription,
                TEMPLATE_MAX_LENGTH, template == null ? "" : template);
        _view.startView(ViewTypes.PCTextEntry, presenter);
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        if (child.getResultCode() != BasePresenter.ResultCodes.Save.Code)
            return;
        // An order screen opened from this one has saved the wound's order.
        if (child instanceof WoundOrdersBasePresenter)
        {
            setResultCode(BasePresenter.ResultCodes.Save);
            closeView();
            return;
        }
        if (!(child instanceof PCTextEntryPresenter))
            return;
        _wound.setNewOrderID(_selectedOrderID);
        _wound.setOrderDescription(_selectedOrderDescription);
        _wound.setCareProvidedTemplate(((PCTextEntryPresenter) child).getResult());
        _wound.setNoOrderChange(Utilities.boolean2DBFlagChar(false));
        _db.beginTransaction();
        PatientICCWoundsQuery.saveLW(_db, _wound);
        _db.commitTransaction();
        setResultCode(BasePresenter.ResultCodes.Save);
        closeView();
    }
}
