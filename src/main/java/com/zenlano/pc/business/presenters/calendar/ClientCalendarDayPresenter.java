package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.pc.db.query.DisciplinesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ICalendarDayInfo;
import com.zenlano.interfaces.ICalendarEntry;
import com.zenlano.interfaces.ICalendarView;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.ClientCalendarEntry;
import com.zenlano.pc.interfaces.lw.Disciplines;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the patient's calendar: its visits in a list (one list for each page of the day
 * view), a tap deletes a visit or brings a deleted one back, and the add button adds a visit of a
 * chosen service code. Read-only days change nothing.
 */
public class ClientCalendarDayPresenter extends BasePresenter
{
    /** The list of the first and of the second page of the day view. */
    public static final int DAY_LIST_1 = 1;
    public static final int DAY_LIST_2 = 2;
    public static final int ADD_BUTTON = 3;
    /** A row of the lists: its layout and its text. */
    public static final int DAY_ROW = 10;
    public static final int DAY_ROW_TEXT = 11;

    private static final String IDS_CHOOSE_SERVICE_CODE = "Service Code";
    private static final String IDS_DELETED = "deleted";
    private static final String IDS_READ_ONLY_DAY = "Visits cannot be changed on this day.";

    private final ClientCalendarPresenter _parent;
    private final CalendarHelper _helper;
    private final ClientCalendarDataAdapter _adapter;
    private int _list = DAY_LIST_1;

    public ClientCalendarDayPresenter(final ClientCalendarPresenter parent)
    {
        _parent = parent;
        _helper = parent.getHelper();
        _adapter = parent.getAdapter();
    }

    @Override
    protected void onCreated(final IBaseView view)
    {
        if (view instanceof ICalendarView)
            ((ICalendarView) view).setCalendarAdapter(_adapter);
    }

    private ICalendarDayInfo getDay()
    {
        return _adapter.getDayInfo(_adapter.getViewDate());
    }

    /** The page (1 or 2) that now shows the view date. */
    public void onDayChanged(final int viewIndex)
    {
        _list = (viewIndex == 2) ? DAY_LIST_2 : DAY_LIST_1;
        _view.refreshList(_list, 1);
    }

    @Override
    public int getListItemCount(final int listID)
    {
        return listID == _list ? getDay().detail().size() : 0;
    }

    /** A visit's row: its service code and discipline, marked when deleted. */
    @Override
    public Object getListItemData(final int listID, final int position)
    {
        if (listID != _list)
            return null;
        final ICalendarEntry entry = getDay().detail().get(position);
        final ListHolder row = new ListHolder(DAY_ROW);
        row.setText(DAY_ROW_TEXT, entry.getServiceCode() + " (" + entry.getDiscipline() + ")"
                + (entry.isDeleted() ? " - " + IDS_DELETED : ""));
        return row;
    }

    @Override
    public void onListItemClick(final int listID, final int position, final Object listItem)
    {
        final ICalendarDayInfo day = getDay();
        if (listID != _list || position < 0 || position >= day.detail().size())
            return;
        if (day.isReadOnly())
        {
            _view.showMessageBox(IDS_READ_ONLY_DAY);
            return;
        }
        final ICalendarEntry entry = day.detail().get(position);
        if (entry.isDeleted())
            day.undeleteIfDeleted(entry);
        else
            entry.setAsDeleted(true);
        _parent.setModified();
        _view.refreshList(_list, 1);
    }

    @Override
    public boolean onButtonPressed(final int id)
    {
        if (id != ADD_BUTTON)
            return false;
        if (getDay().isReadOnly())
        {
            _view.showMessageBox(IDS_READ_ONLY_DAY);
            return true;
        }
        final ServiceCodes code = chooseServiceCode(_view, _helper);
        if (code != null)
        {
            final ClientCalendarEntry entry = _adapter.addVisit(_adapter.getViewDate(), code.getSvcCode(), code.getDiscipline().trim());
            if (entry != null)
            {
                _parent.setModified();
                _view.refreshList(_list, 1);
            }
        }
        return true;
    }

    /** The service code that the user chooses for a new visit, of the disciplines a visit may be added for; null when none is chosen. */
    static ServiceCodes chooseServiceCode(final IBaseView view, final CalendarHelper helper)
    {
        final List<ServiceCodes> codes = new ArrayList<ServiceCodes>();
        final List<String> names = new ArrayList<String>();
        for (final String discipline : getDisciplines(helper))
        {
            for (final ServiceCodes code : helper.getActiveServiceCodes(discipline))
            {
                codes.add(code);
                names.add(code.getSvcCode() + " - " + code.getDescription());
            }
        }
        final int index = names.indexOf(view.showContextMenu(IDS_CHOOSE_SERVICE_CODE, names));
        return index >= 0 ? codes.get(index) : null;
    }

    /**
     * The disciplines a visit may be added for: the visit's own when adding is restricted for it,
     * otherwise every discipline.
     */
    private static List<String> getDisciplines(final CalendarHelper helper)
    {
        final List<String> disciplines = new ArrayList<String>();
        if (helper.disciplinesRestricted())
        {
            disciplines.add(helper.getPCState().Visit.getDisciplineCode());
            return disciplines;
        }
        for (final Disciplines discipline : new DisciplinesQuery(helper.getPCState().getDatabase()).loadAll())
            if (discipline.getdsc_code() != null)
                disciplines.add(discipline.getdsc_code().trim());
        return disciplines;
    }
}
