/*
 * Lists the episode's ICD codes of one type, ordered by Seq, with each row showing the code and
 * its description. codes() queries once and caches the pairs for the count, the rows and the empty
 * check. The public constructor uses the diagnostic type; a subclass can pass another type, which
 * also changes the empty message and the title.
 */
package com.zenlano.pc.business.presenters.diagnoses;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.icdcodes.ICDTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode's diagnoses in their order: ICD code and description of each.
 */
public class DiagnosesListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_CODE = 11;
    public static final int ITEM_DESCRIPTION = 12;

    /**
     * The ICD type that the query matches; it also sets the wording of the title and the empty
     * message.
     */
    private final ICDTypes _type;
    /**
     * Cached [code, description] pairs, null until the first call to codes().
     */
    private List<String[]> _codes = null;

    public DiagnosesListPresenter(PCState pcstate)
    {
        this(pcstate, ICDTypes.DIAGNOSTIC);
    }

    protected DiagnosesListPresenter(PCState pcstate, ICDTypes type)
    {
        super(pcstate);
        _type = type;
    }

    private List<String[]> codes()
    {
        if (_codes != null)
            return _codes;
        _codes = new ArrayList<>();
        // Rows with no icdtype count as type 'D', and rows whose transtype is 'D' are left out.
        IQuery query = _db.createQuery("SELECT ICDCode, Description FROM PatientDiagnosis WHERE epiid = @epiid"
                + " AND COALESCE(icdtype, 'D') = @icdtype AND (transtype IS NULL OR transtype <> 'D') ORDER BY Seq");
        query.addParameter("@epiid", _pcstate.Episode.getEpiID());
        query.addParameter("@icdtype", String.valueOf(_type.Code));
        IQueryResult qr = _db.execQuery(query);
        while (qr.moveNext())
            _codes.add(new String[] { qr.getStringAt("ICDCode"), qr.getStringAt("Description") });
        qr.close();
        return _codes;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // The type's description is lowercased into the message; e.g. a description of Diagnostic
        // gives "There are no diagnostic codes for this episode."
        _view.setText(EMPTY_MESSAGE, "There are no " + _type.Description.toLowerCase() + " codes for this episode.");
        _view.setVisible(EMPTY_MESSAGE, codes().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        // Any type other than PROCEDURE is titled as diagnoses.
        _view.setTitle((_type == ICDTypes.PROCEDURE ? "Procedures - " : "Diagnoses - ") + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return codes().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give no row.
        if (position >= codes().size())
            return null;
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_CODE, codes().get(position)[0]);
        lh.setText(ITEM_DESCRIPTION, codes().get(position)[1]);
        return lh;
    }
}
