/*
 * Loads the patient's lab readings from the vital sign history once, on first use, and turns them
 * into display strings. The list rows and the empty message are then served from that cached list.
 * Each row is an array of time, test name and result with units; the test name falls back to the
 * raw vital sign code when no type matches.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient's CLIA (waived) lab results, newest first: the blood sugar, INR and prothrombin
 * time readings of the vital sign history, each with its time, test, result and units.
 */
public class CLIALabsListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_TEST = 12;
    public static final int ITEM_RESULT = 13;

    /**
     * Null until labs() first runs and the cached rows after that, so the query runs at most once
     * per presenter and later readings are not picked up.
     */
    private List<String[]> _labs = null;

    public CLIALabsListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    private List<String[]> labs()
    {
        if (_labs != null)
            return _labs;
        _labs = new ArrayList<>();
        // The code is compared in upper case, so 'inr' and 'INR' both match. The left join keeps
        // readings whose type id has no VitalSignTypes row, and COALESCE then names those by their
        // code.
        IQuery query = _db.createQuery("SELECT VSRH.timeofreading AS timeofreading, COALESCE(VST.Description, VSRH.vitalsigncode) AS Description,"
                + " VSRH.reading AS reading, VSRH.uom AS uom FROM VitalSignReadingHistory AS VSRH"
                + " LEFT JOIN VitalSignTypes AS VST ON VST.VitalSignTypeId = VSRH.typeid"
                + " WHERE VSRH.patientid = @patientid AND UPPER(VSRH.vitalsigncode) IN ('FBS', 'RBS', 'INR', 'PT') ORDER BY VSRH.timeofreading DESC");
        query.addParameter("@patientid", _pcstate.Patient.getPatientID());
        IQueryResult qr = _db.execQuery(query);
        while (qr.moveNext())
        {
            HDateTime time = qr.getDateTimeAt("timeofreading");
            String uom = qr.getStringAt("uom");
            // Example: a reading of 110 with uom mg/dL becomes "110 mg/dL"; a null uom leaves just
            // "110", and a null time leaves the date empty.
            _labs.add(new String[] { time == null ? "" : HDateTime.DateFormat_MDY_HM_AMPM.format(time), qr.getStringAt("Description"),
                    qr.getStringAt("reading") + (uom == null ? "" : " " + uom) });
        }
        qr.close();
        return _labs;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no CLIA lab results for this patient.");
        _view.setVisible(EMPTY_MESSAGE, labs().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("CLIA Labs - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return labs().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give null instead of an exception.
        if (position >= labs().size())
            return null;
        String[] lab = labs().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_DATE, lab[0]);
        lh.setText(ITEM_TEST, lab[1]);
        lh.setText(ITEM_RESULT, lab[2]);
        return lh;
    }
}
