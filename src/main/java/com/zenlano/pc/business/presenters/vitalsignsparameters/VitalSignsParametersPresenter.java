/*
 * Edits the episode's vital sign limits as one VitalSignParameters record. onCreated loads the
 * record for the episode, or starts a new one, and shows every lower and upper limit. Each edit is
 * parsed and written into the record, and onSave stamps the order id, the visit and the
 * transaction type before saving. Control ids come in pairs, odd for the lower limit and the next
 * even one for the upper, so get() and onTextEditChanged use the same switch and onCreated walks
 * the pairs in a loop. setOrderID must be called before saving, or a null order id is written.
 */
package com.zenlano.pc.business.presenters.vitalsignsparameters;

import com.zenlano.android.pc.db.query.VitalSignParametersQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.VitalSignParameters;

/**
 * The episode's vital sign parameters (the lower and upper limit of each sign) as an order sets
 * them: save writes them under the order.
 */
public class VitalSignsParametersPresenter extends PCVisitItemBasePresenter
{
    /** Lower limit controls; each upper limit control is its lower one + 1. */
    public static final int PULSE = 1;
    public static final int RESP = 3;
    public static final int TEMP = 5;
    public static final int SYSTOLIC_BP = 7;
    public static final int DIASTOLIC_BP = 9;
    public static final int O2_SAT = 11;
    public static final int WEIGHT = 13;
    public static final int PAIN = 15;

    /**
     * Kept apart from the limit ids, which run from 1 to 16.
     */
    public static final int SAVE_BUTTON = 40;

    /**
     * Set only by setOrderID; onSave writes whatever it holds.
     */
    private String _orderId;
    private VitalSignParameters _parameters;

    public VitalSignsParametersPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    public void setOrderID(String orderId)
    {
        _orderId = orderId;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // When the episode has no record yet, a new one carrying only the episode id is used, and
        // saving then adds it.
        _parameters = new VitalSignParametersQuery(_db).loadByVitalSignsEpiid(_pcstate.Episode.getEpiID());
        if (_parameters == null)
        {
            _parameters = new VitalSignParameters();
            _parameters.setEpiid(_pcstate.Episode.getEpiID());
        }
        // Steps by two from PULSE (1) to PAIN (15), eight passes in all, each filling a lower
        // control and the upper one at control + 1; for example, TEMP fills 5 and 6.
        for (int control = PULSE; control <= PAIN; control += 2)
        {
            _view.setText(control, text(get(control)));
            _view.setText(control + 1, text(get(control + 1)));
        }
    }

    private static String text(Number value)
    {
        // A null limit shows as an empty field.
        return value == null ? "" : value.toString();
    }

    private Number get(int control)
    {
        switch (control)
        {
            case PULSE: return _parameters.getPulseLower();
            case PULSE + 1: return _parameters.getPulseUpper();
            case RESP: return _parameters.getRespLower();
            case RESP + 1: return _parameters.getRespUpper();
            case TEMP: return _parameters.getTempLower();
            case TEMP + 1: return _parameters.getTempUpper();
            case SYSTOLIC_BP: return _parameters.getSystolicBPLower();
            case SYSTOLIC_BP + 1: return _parameters.getSystolicBPUpper();
            case DIASTOLIC_BP: return _parameters.getDiastolicBPLower();
            case DIASTOLIC_BP + 1: return _parameters.getDiastolicBPUpper();
            case O2_SAT: return _parameters.getO2SatLower();
            case O2_SAT + 1: return _parameters.getO2SatUpper();
            case WEIGHT: return _parameters.getWeightLower();
            case WEIGHT + 1: return _parameters.getWeightUpper();
            case PAIN: return _parameters.getPainLower();
            case PAIN + 1: return _parameters.getPainUpper();
            // Ids outside 1 to 16 give null, which shows as empty.
            default: return null;
        }
    }

    @Override
    public boolean onTextEditChanged(int controlID, String newValue)
    {
        Double number;
        try
        {
            // Blank text clears the limit to null. Text that is not a number is rejected with
            // false and leaves the limit unchanged.
            number = newValue == null || newValue.trim().isEmpty() ? null : Double.valueOf(newValue.trim());
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        // Whole-number limits take the truncated int, so "72.9" stores 72 for pulse, while
        // temperature and O2 saturation keep the Double, such as 98.6.
        Integer value = number == null ? null : number.intValue();
        switch (controlID)
        {
            case PULSE: _parameters.setPulseLower(value); break;
            case PULSE + 1: _parameters.setPulseUpper(value); break;
            case RESP: _parameters.setRespLower(value); break;
            case RESP + 1: _parameters.setRespUpper(value); break;
            case TEMP: _parameters.setTempLower(number); break;
            case TEMP + 1: _parameters.setTempUpper(number); break;
            case SYSTOLIC_BP: _parameters.setSystolicBPLower(value); break;
            case SYSTOLIC_BP + 1: _parameters.setSystolicBPUpper(value); break;
            case DIASTOLIC_BP: _parameters.setDiastolicBPLower(value); break;
            case DIASTOLIC_BP + 1: _parameters.setDiastolicBPUpper(value); break;
            case O2_SAT: _parameters.setO2SatLower(number); break;
            case O2_SAT + 1: _parameters.setO2SatUpper(number); break;
            case WEIGHT: _parameters.setWeightLower(value); break;
            case WEIGHT + 1: _parameters.setWeightUpper(value); break;
            case PAIN: _parameters.setPainLower(value); break;
            case PAIN + 1: _parameters.setPainUpper(value); break;
            // Other ids are not limit controls, so false is returned and nothing changes.
            default: return false;
        }
        return true;
    }

    @Override
    public boolean onButtonPressed(int controlID)
    {
        if (controlID != SAVE_BUTTON)
            return super.onButtonPressed(controlID);
        onSave();
        return false;
    }

    /** Writes the parameters under the order, in the visit when there is one. */
    @Override
    public void onSave()
    {
        _parameters.setOrderid(_orderId);
        if (_pcstate.isInVisit())
            _parameters.setCsvid(_pcstate.Visit.getCsvID());
        // A record without a ROWID is new and gets the Add code; otherwise the update code is
        // derived from its current transtype.
        _parameters.setTranstype(_parameters.getROWID() == null ? TransactionType.Add.Code
                : TransactionType.evalTranstypeForUpdate(_parameters.getTranstype()).Code);
        // An unchanged record is marked changed so that saveLW writes it; other states are kept.
        if (_parameters.getLWState() == LWBase.LWStates.UNCHANGED)
            _parameters.setLWState(LWBase.LWStates.CHANGED);
        VitalSignParametersQuery.saveLW(_db, _parameters);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
