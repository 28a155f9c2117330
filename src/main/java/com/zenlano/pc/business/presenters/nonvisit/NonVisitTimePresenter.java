/*
 * Lists the non-visit time entries whose start falls today and adds new ones to the local
 * NonVisitTime table. The constructor loads the activity types once into two parallel lists, which
 * are indexed by the dropdown position kept in _selectedType. Today's entries are cached in _list.
 * add() checks the screen input and tests it for overlap against the cached entries. It then
 * inserts the row and drops the cache, restarting the list adapter so the new row appears.
 * timeOfToday parses the typed times and is static, so it needs no screen.
 */
package com.zenlano.pc.business.presenters.nonvisit;

import com.zenlano.business.ListHolder;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.NonVisitTimeStatuses;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.NonVisitTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The worker's non-visit time of today (meetings, training, office work): the entries already
 * recorded, and a new one added from its activity type, start and end time (h:mm AM/PM or HH:mm)
 * and a description. The entries go up with the next sync.
 */
public class NonVisitTimePresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;
    public static final int TYPE_DROPDOWN = 3;
    public static final int START_TIME = 4;
    public static final int END_TIME = 5;
    public static final int DESCRIPTION = 6;
    public static final int ADD_BUTTON = 7;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_TYPE = 11;
    public static final int ITEM_TIME = 12;
    public static final int ITEM_DESCRIPTION = 13;

    /**
     * Half-open range on starttime: from the start of today up to, but not including, a day later.
     * The join is LEFT, so an entry whose type row is missing still lists, with a null type name.
     */
    private static final String SELECT_TODAY = "SELECT NVT.ROWID AS ROWID, NVT.typeid AS typeid, NVT.starttime AS starttime,"
            + " NVT.endtime AS endtime, NVT.description AS description, T.description AS nvt_description"
            + " FROM NonVisitTime AS NVT LEFT JOIN NonVisitTimeTypes AS T ON T.typeid = NVT.typeid"
            + " WHERE NVT.starttime >= @from AND NVT.starttime < @to ORDER BY NVT.starttime";

    /**
     * Filled in step by the constructor query, so the id and the name at one index belong to the
     * same type, ordered by name.
     */
    private final List<Integer> _typeIds = new ArrayList<>();
    private final List<String> _typeNames = new ArrayList<>();
    /**
     * Dropdown position into _typeIds. It is -1 until the user picks an activity, and add()
     * refuses -1.
     */
    private int _selectedType = -1;
    /**
     * Today's entries, loaded on demand by list(). add() sets this back to null after an insert so
     * the next read queries again.
     */
    private List<NonVisitTime> _list = null;

    public NonVisitTimePresenter(PCState pcstate)
    {
        super(pcstate);
        IQueryResult qr = _db.execQuery(_db.createQuery(
                "SELECT typeid, description FROM NonVisitTimeTypes WHERE active IS NULL OR active <> 'N' ORDER BY description"));
        while (qr.moveNext())
        {
            _typeIds.add(qr.getIntAt("typeid"));
            _typeNames.add(qr.getStringAt("description"));
        }
        qr.close();
    }

    private List<NonVisitTime> list()
    {
        if (_list != null)
            return _list;
        _list = new ArrayList<>();
        HDateTime today = new HDateTime().setTimePartZero();
        IQuery query = _db.createQuery(SELECT_TODAY);
        query.addParameter("@from", today);
        query.addParameter("@to", today.add(Calendar.DAY_OF_MONTH, 1));
        IQueryResult qr = _db.execQuery(query);
        while (qr.moveNext())
        {
            // Only the columns the screen uses are filled; the entity's other constructor
            // arguments are null.
            _list.add(new NonVisitTime(qr.getIntAt("ROWID"), null, null, qr.getStringAt("description"), null,
                    qr.getDateTimeAt("endtime"), null, null, null, null, null, null, null, qr.getDateTimeAt("starttime"),
                    null, null, null, qr.getIntAt("typeid"), null, qr.getStringAt("nvt_description"), null, null, null));
        }
        qr.close();
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setDropDownListItems(TYPE_DROPDOWN, _typeNames, _selectedType, true, "Activity");
        _view.setText(EMPTY_MESSAGE, "No non-visit time has been recorded today.");
        showList();
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Non-Visit Time");
    }

    private void showList()
    {
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void onDropDownItemSelected(int position, int id, String label, long itemId)
    {
        // Only the activity dropdown changes the selection, but the base class still sees every
        // selection.
        if (id == TYPE_DROPDOWN)
            _selectedType = position;
        super.onDropDownItemSelected(position, id, label, itemId);
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        if (id != ADD_BUTTON)
            return super.onButtonPressed(id);
        // A non-null result is the reason the entry was not saved. The typed values stay on the
        // screen so the user can correct them.
        String error = add();
        if (error != null)
            _view.showMessageBox(error, IBaseView.IconType.WARNING);
        // The press counts as handled even when the entry is refused.
        return true;
    }

    /**
     * Saves the entry on the screen; returns why it can't be saved, or null once it is.
     */
    private String add()
    {
        // Also covers an empty type list, where no position is valid.
        if (_selectedType < 0 || _selectedType >= _typeIds.size())
            return "Select the activity.";
        HDateTime start = timeOfToday(_view.getEditText(START_TIME));
        HDateTime end = timeOfToday(_view.getEditText(END_TIME));
        if (start == null || end == null)
            return "Enter the start and end time, such as 8:30 AM.";
        // Equal times are refused, so a zero-length entry can't be saved. Both times fall on
        // today, so 11:00 PM to 1:00 AM has its end before its start and is refused as well.
        if (!end.after(start))
            return "The end time must be after the start time.";
        for (NonVisitTime other : list())
        {
            // Two ranges overlap when each starts before the other ends. Entries that only touch,
            // such as 8:00-9:00 and 9:00-10:00, pass. Entries missing a start or an end are
            // skipped.
            if (other.getstarttime() != null && other.getendtime() != null
                    && start.before(other.getendtime()) && other.getstarttime().before(end))
                return "This time overlaps " + other.getNVT_Description() + " from "
                        + HDateTime.TimeFormat_HM_AMPM.format(other.getstarttime()) + ".";
        }

        IQuery query = _db.createQuery("INSERT INTO NonVisitTime (typeid, branchcode, starttime, endtime, description, status, transtype)"
                + " VALUES (@typeid, @branchcode, @starttime, @endtime, @description, @status, @transtype)");
        query.addParameter("@typeid", _typeIds.get(_selectedType));
        query.addParameter("@branchcode", _pcstate.Agent.getHomeBranch());
        query.addParameter("@starttime", start);
        query.addParameter("@endtime", end);
        query.addParameter("@description", _view.getEditText(DESCRIPTION));
        // Status and transaction type are stored as the string form of their codes. A new row
        // starts Open, with an Add transaction type.
        query.addParameter("@status", String.valueOf(NonVisitTimeStatuses.Open.Code));
        query.addParameter("@transtype", String.valueOf(TransactionType.Add.Code));
        _db.execNonQuery(query);
        Logger.info(logTag(), "non-visit time added: type " + _typeIds.get(_selectedType));

        // The adapter is stopped before the cache is dropped and started again after it. The list
        // therefore reads through list() again and shows the new row.
        _view.stopAdapter(LIST_VIEW);
        _list = null;
        _view.setText(START_TIME, "");
        _view.setText(END_TIME, "");
        _view.setText(DESCRIPTION, "");
        showList();
        _view.startAdapter(LIST_VIEW);
        // Marks the result as saved without closing the screen, so more entries can be added.
        setResultCode(ResultCodes.Save);
        return null;
    }

    /**
     * Today at the time of the text (h:mm AM/PM, or HH:mm); null when the text is no time.
     */
    static HDateTime timeOfToday(String text)
    {
        if (text == null)
            return null;
        // Case is ignored, so "8:30 pm" and "8:30PM" both read as 8:30 PM, with or without the
        // space before the suffix.
        String t = text.trim().toUpperCase();
        boolean pm = t.endsWith("PM");
        boolean am = t.endsWith("AM");
        if (pm || am)
            t = t.substring(0, t.length() - 2).trim();
        String[] parts = t.split(":");
        // Exactly one colon is needed, so "830" and "8:30:00" both give null.
        if (parts.length != 2)
            return null;
        try
        {
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            // With a suffix the hour must be 1 to 12, so "0:30 AM" and "13:00 PM" are refused.
            if ((am || pm) && (hour < 1 || hour > 12))
                return null;
            if (am || pm)
                hour = hour % 12 + (pm ? 12 : 0);
            // Also rejects negatives that parseInt accepts, such as "-1:30", and any time outside
            // 0:00 to 23:59.
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59)
                return null;
            // Built on today's date with seconds set to zero, so both times typed on the screen
            // share one day.
            return new HDateTime(new HDateTime().setTimePartZero(), hour, minute, 0);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (position >= list().size())
            return null;
        NonVisitTime entry = list().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // A missing type name falls back to a stock resource text.
        lh.setText(ITEM_TYPE, entry.getNVT_Description() == null ? ResourceString.ACTION_ADD_NVA.toString() : entry.getNVT_Description());
        lh.setText(ITEM_TIME, HDateTime.TimeFormat_HM_AMPM.format(entry.getstarttime()) + " - "
                + HDateTime.TimeFormat_HM_AMPM.format(entry.getendtime()));
        lh.setText(ITEM_DESCRIPTION, entry.getdescription() == null ? "" : entry.getdescription());
        return lh;
    }
}
