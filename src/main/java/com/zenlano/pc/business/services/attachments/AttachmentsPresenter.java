/*
 * Shows the attachment rows stored locally for the current episode in a list with an empty-state
 * message. The rows are read once, on first use, into a cache of string triples that the count and
 * row callbacks share. The list therefore reflects the table as it was at that first read.
 */
package com.zenlano.pc.business.services.attachments;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.PCBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents attached to the patient's episode on the server (referrals, orders, consents),
 * newest first: date, description and file name of each.
 */
public class AttachmentsPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_DESCRIPTION = 12;
    public static final int ITEM_FILE = 13;

    /**
     * Cache of rows, each holding the formatted date, the description and the file name at indexes
     * 0 to 2; null until the first read.
     */
    private List<String[]> _attachments = null;

    public AttachmentsPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    /** The agency sends the attachments, and the client menu lists them, only when it enables them. */
    public static boolean AttachmentsAreEnabled()
    {
        return Settings.ENABLEATTACHMENTS.getValueAsBoolean();
    }

    private List<String[]> attachments()
    {
        if (_attachments != null)
            return _attachments;
        _attachments = new ArrayList<>();
        // Sorting by date descending puts the newest first; the episode id is bound as a
        // parameter.
        IQuery query = _db.createQuery("SELECT dateadded, description, filename FROM PatientAttachments WHERE epiid = @epiid ORDER BY dateadded DESC");
        query.addParameter("@epiid", _pcstate.Episode.getEpiID());
        IQueryResult qr = _db.execQuery(query);
        while (qr.moveNext())
        {
            HDateTime added = qr.getDateTimeAt("dateadded");
            // A null date is stored as empty text, so each row still has three strings.
            _attachments.add(new String[] { added == null ? "" : HDateTime.DateFormat_MDY.format(added),
                    qr.getStringAt("description"), qr.getStringAt("filename") });
        }
        // The result is closed once every row has been copied into the cache.
        qr.close();
        return _attachments;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no attachments for this patient.");
        _view.setVisible(EMPTY_MESSAGE, attachments().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Attachments - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return attachments().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the cached rows give no item.
        if (position >= attachments().size())
            return null;
        String[] attachment = attachments().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // The indexes follow the order set when the cache was filled.
        lh.setText(ITEM_DATE, attachment[0]);
        lh.setText(ITEM_DESCRIPTION, attachment[1]);
        lh.setText(ITEM_FILE, attachment[2]);
        return lh;
    }
}
