package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.constants.WorkerDashboardVariable;
import com.zenlano.pc.interfaces.lw.AgentDashboard;
import com.zenlano.pc.interfaces.lw.VisitStatusCount;

import java.util.ArrayList;
import java.util.List;

/**
 * The worker's dashboard: the key metrics the server sent for the worker (AgentDashboard rows,
 * in the order of WorkerDashboardVariable) and the number of visits in each visit status.
 * Picking a status selects the oldest visit date of that status; the patient list jumps there.
 */
public class WorkerDashboardPresenter extends PCBasePresenter
{
    public static final int KEYMETRIC_LIST_VIEW = 1;
    public static final int VISITSTATUS_LIST_VIEW = 2;

    private final List<AgentDashboard> _keyMetrics = new ArrayList<AgentDashboard>();
    private List<VisitStatusCount> _visitStatusCounts = new ArrayList<VisitStatusCount>();
    private HDateTime _selectedDate = null;
    private VisitStatus _selectedVisitStatus = null;

    public WorkerDashboardPresenter(PCState pcstate)
    {
        super(pcstate);
        loadData();
    }

    /**
     * The dashboard shows only with an open database and something to show: key metrics or
     * visits.
     */
    public boolean isValid()
    {
        return _db != null && (!_keyMetrics.isEmpty() || !_visitStatusCounts.isEmpty());
    }

    public HDateTime getSelectedDate() { return _selectedDate; }

    public VisitStatus getSelectedVisitStatus() { return _selectedVisitStatus; }

    private void loadData()
    {
        if (_db == null)
            return;

        _visitStatusCounts = new Patients1Query(_db).loadVisitStatusCount();

        List<AgentDashboard> rows = new ArrayList<AgentDashboard>();
        IQueryResult result = _db.execRawQuery("SELECT variable, value1, value2, value3 FROM AgentDashboard");
        while (result.moveNext())
            rows.add(new AgentDashboard(result.getStringAt(1), result.getStringAt(2), result.getStringAt(3), result.getStringAt(0)));
        result.close();

        // Rows whose variable the dashboard does not know are not shown.
        for (WorkerDashboardVariable variable : WorkerDashboardVariable.values())
        {
            for (AgentDashboard row : rows)
            {
                if (variable == WorkerDashboardVariable.findByName(row.getvariable()))
                {
                    _keyMetrics.add(row);
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setTitle("Dashboard");
    }

    @Override
    public int getListItemCount(int listID)
    {
        if (listID == KEYMETRIC_LIST_VIEW)
            return _keyMetrics.size();
        if (listID == VISITSTATUS_LIST_VIEW)
            return _visitStatusCounts.size();
        return 0;
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (listID == KEYMETRIC_LIST_VIEW)
            return _keyMetrics.get(position);
        if (listID == VISITSTATUS_LIST_VIEW)
            return _visitStatusCounts.get(position);
        return null;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (listID != VISITSTATUS_LIST_VIEW)
            return;

        _selectedVisitStatus = _visitStatusCounts.get(position).Status;
        _selectedDate = new Patients1Query(_db).loadOldestVisitDate(_selectedVisitStatus);
        closeView();
    }
}
