/*
 * Shows the given alerts as one table row each. On save it writes each alert into VitalSignAlerts
 * and links its reading to the new alert id. The caller builds the alerts and their messages; this
 * presenter only displays and stores them. result and the Save result code are set only after
 * every alert has been written.
 */
package com.zenlano.pc.business.presenters.vitalsigns;

import com.zenlano.android.pc.db.query.VitalSignReadingsQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.IVitalSignAlertsView;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the alerts of the readings that lie outside their vital sign parameters. Save keeps the
 * alerts (VitalSignAlerts, referenced by their readings) and sets result; back leaves without them.
 */
public class VitalSignAlertsPresenter extends PCBasePresenter
{
    /** Logical ids of the alert table's row layout and of its message text. */
    public static final int LAYOUT_ALERT_ROW = 1;
    public static final int TEXT_ALERT_MESSAGE = 2;
    /**
     * Id of the save button, whose label is taken from the save action resource.
     */
    public static final int SAVE_BUTTON = 3;

    /** An alert for one reading, with the message that tells the reading and its limits. */
    public static class VitalSignAlert
    {
        private final VitalSignReadings _reading;
        private final String _message;

        public VitalSignAlert(VitalSignReadings reading, String message)
        {
            _reading = reading;
            _message = message;
        }

        public VitalSignReadings getReading() { return _reading; }
        public String getMessage() { return _message; }
    }

    private final List<VitalSignAlert> _alerts;
    /** True once the alerts are saved. */
    public boolean result = false;

    /** fromVitalSigns: started by the vital-sign screen (the only caller). */
    public VitalSignAlertsPresenter(PCState pcstate, List<VitalSignAlert> alerts, boolean fromVitalSigns)
    {
        super(pcstate);
        // A null list is treated as no alerts, so the table stays empty and saving writes nothing.
        _alerts = alerts == null ? new ArrayList<VitalSignAlert>() : alerts;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // The view must implement IVitalSignAlertsView; any other view type fails this cast.
        IVitalSignAlertsView alertsView = (IVitalSignAlertsView) view;
        alertsView.setText(SAVE_BUTTON, ResourceString.ACTION_SAVE.toString());
        for (int i = 0; i < _alerts.size(); i++)
        {
            // Row i is added before its text is set, so the row index matches the alert's position
            // in _alerts.
            alertsView.addTableRow(LAYOUT_ALERT_ROW);
            alertsView.setTableRowText(i, TEXT_ALERT_MESSAGE, _alerts.get(i).getMessage());
        }
    }

    @Override
    public boolean onButtonPressed(int controlID)
    {
        if (controlID != SAVE_BUTTON)
            return super.onButtonPressed(controlID);
        onSave();
        return false;
    }

    @Override
    public void onSave()
    {
        // Every alert and its reading are written inside one transaction, which the finally block
        // commits.
        _db.beginTransaction();
        try
        {
            for (VitalSignAlert alert : _alerts)
                saveAlert(alert);
        }
        finally
        {
            _db.commitTransaction();
        }
        result = true;
        setResultCode(ResultCodes.Save);
        closeView();
    }

    private void saveAlert(VitalSignAlert alert)
    {
        VitalSignReadings reading = alert.getReading();
        // The id is one more than the table's highest, or 1 when the table is empty. If the
        // highest is 41, the first alert gets 42 and the next one in the same save gets 43,
        // because the earlier insert is already in the table.
        Integer alertId = _db.execIntScalar(_db.createQuery("SELECT IFNULL(MAX(alertid), 0) + 1 FROM VitalSignAlerts"));
        IQuery insert = _db.createQuery("INSERT INTO VitalSignAlerts (alertid, csvid, encounterid, vitalsigncode, reading, message, transtype)"
            + " VALUES (@alertid, @csvid, @encounterid, @vitalsigncode, @reading, @message, @transtype)");
        insert.addParameter("@alertid", alertId);
        insert.addParameter("@csvid", reading.getcsvid());
        insert.addParameter("@encounterid", reading.getencounterid());
        insert.addParameter("@vitalsigncode", reading.getvitalsigncode());
        insert.addParameter("@reading", reading.getreading());
        insert.addParameter("@message", alert.getMessage());
        insert.addParameter("@transtype", "A");
        _db.execNonQuery(insert);
        // The reading keeps the alert id, so its stored row refers to the alert just inserted.
        reading.setalertid(alertId);
        // An unchanged reading is marked changed so that saveLW writes it; other states are left
        // as they are.
        if (reading.getLWState() == LWBase.LWStates.UNCHANGED)
            reading.setLWState(LWBase.LWStates.CHANGED);
        VitalSignReadingsQuery.saveLW(_db, reading);
    }
}
