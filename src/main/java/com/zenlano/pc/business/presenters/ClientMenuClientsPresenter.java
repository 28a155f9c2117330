/*
 * Builds an expandable list once, on first use, and serves its group and child rows. Visits come
 * ordered by last name and are grouped by runs of the same patient id, with each child carrying
 * its visit as the return tag. Episodes without visits follow as groups with no children, each
 * tagged with a NonVisitPatients. Tapping a child picks its tag, while expanding or collapsing a
 * group picks it only when its tag is a NonVisitPatients. The pick is kept in _selectedObject and
 * the view closes with a Save result.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.Demographics;
import com.zenlano.pc.interfaces.lw.NonVisitPatients;
import com.zenlano.pc.interfaces.lw.Patients1;

/**
 * The client picker of the client menu: one group a patient with the patient's visits under it
 * (a visit picked hands back its {@link Patients1}), then the episodes with no visit (the group
 * itself is picked and hands back its {@link NonVisitPatients}). Closing without a pick hands
 * back null.
 */
public class ClientMenuClientsPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int GROUP_LAYOUT = 2;
    public static final int GROUP_NAME = 3;
    public static final int CHILD_LAYOUT = 4;
    public static final int CHILD_NAME = 5;

    /**
     * Root holder of all the groups, built once by list() and null until first use.
     */
    private ListHolder _lh = null;
    /**
     * Set only by select(), just before the view closes.
     */
    private Object _selectedObject = null;

    public ClientMenuClientsPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    /** The visit (Patients1) or episode (NonVisitPatients) picked, or null. */
    public Object getSelectedObject()
    {
        return _selectedObject;
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Select Client");
    }

    private ListHolder list()
    {
        if (_lh != null)
            return _lh;
        _lh = new ListHolder(0);
        ListHolder group = null;
        Integer patientId = null;
        for (Patients1 visit : new Patients1Query(_db).loadAndOrderByLastName())
        {
            // A new group starts whenever the patient id differs from the previous visit's.
            // Grouping therefore depends on the query returning each patient's visits next to each
            // other; a patient whose visits were split up would appear as two groups.
            if (group == null || patientId == null || !patientId.equals(visit.getPatientID()))
            {
                patientId = visit.getPatientID();
                group = new ListHolder(GROUP_LAYOUT);
                group.setText(GROUP_NAME, name(visit.getLastName(), visit.getFirstName()));
                _lh.addGroup(group);
            }
            ListHolder child = new ListHolder(CHILD_LAYOUT);
            HDateTime date = visit.getVisitDate();
            // The child text is the visit date in MDY format followed by a space, then the service
            // code. A missing date or code adds nothing, so a visit with neither shows an empty
            // row.
            child.setText(CHILD_NAME, (date == null ? "" : HDateTime.DateFormat_MDY.format(date) + " ")
                    + (visit.getSvcCode() == null ? "" : visit.getSvcCode()));
            child.setReturnTagReference(visit);
            group.addChild(child);
        }
        for (Demographics episode : new DemographicsQuery(_db).loadEpisodesWithoutVisits())
        {
            String name = name(episode.getLastName(), episode.getFirstName());
            ListHolder episodeGroup = new ListHolder(GROUP_LAYOUT);
            episodeGroup.setText(GROUP_NAME, name + " (no visits)");
            // The group itself carries the episode id, patient id and display name, since it has
            // no children to hold a tag.
            episodeGroup.setReturnTagReference(new NonVisitPatients(episode.getepiid(), episode.getpatientid(), name));
            _lh.addGroup(episodeGroup);
        }
        return _lh;
    }

    private static String name(String last, String first)
    {
        // Example: ("Last", "First") gives "Last, First"; a null first name gives "Last", and a
        // null last name gives ", First".
        return (last == null ? "" : last) + (first == null ? "" : ", " + first);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public int getListItemCount(int listID, int groupIndex)
    {
        IListHolder group = list().getGroup(groupIndex);
        // A null group counts as having no children.
        return group == null ? 0 : group.size();
    }

    @Override
    public Object getListItemData(int listID, int groupIndex)
    {
        return list().getGroup(groupIndex);
    }

    @Override
    public Object getListItemData(int listID, int groupIndex, int position)
    {
        return list().getChild(groupIndex, position);
    }

    @Override
    public void onListItemClick(int listID, int groupIndex, int position, Object listItem)
    {
        // A null child or a null tag is ignored, and the view stays open.
        IListHolder child = list().getChild(groupIndex, position);
        if (child != null)
            select(child.getReturnTagReference());
    }

    @Override
    public void onListItemGroupExpand(int listID, int groupIndex)
    {
        // Both expanding and collapsing pick the group, so either gesture on an episode without
        // visits completes the pick; patient groups are never picks.
        selectEpisodeGroup(groupIndex);
    }

    @Override
    public void onListItemGroupCollapse(int listID, int groupIndex)
    {
        selectEpisodeGroup(groupIndex);
    }

    /** An episode with no visits has no rows under it: its group is the pick. */
    private void selectEpisodeGroup(int groupIndex)
    {
        IListHolder group = list().getGroup(groupIndex);
        if (group != null && group.getReturnTagReference() instanceof NonVisitPatients)
            select(group.getReturnTagReference());
    }

    private void select(Object selected)
    {
        // A null pick is ignored, so the view never closes with a Save result and nothing
        // selected.
        if (selected == null)
            return;
        _selectedObject = selected;
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
