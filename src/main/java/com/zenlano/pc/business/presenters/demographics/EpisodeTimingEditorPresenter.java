/*
 * Lets the user pick the episode timing of the current visit from a drop-down of active timings,
 * and saves it to the visit. The constructor loads the timings and, only inside a visit, the
 * visit's stored timing id; outside a visit it marks itself unable to start. onCreated fills the
 * drop-down and preselects the stored id. Drop-down picks update _selectedId, and Save writes it
 * and closes with a Save result.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.EpisodeTimingQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.EpisodeTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the episode timing of the visit (early or later episode, as the OASIS answers it) from the
 * active episode timings; it needs a visit.
 */
public class EpisodeTimingEditorPresenter extends PCBasePresenter
{
    public static final int EPISODE_TIMING = 1;
    public static final int SAVE_BUTTON = 2;
    public static final int CANCEL_BUTTON = 3;

    private final List<EpisodeTiming> _timings;
    /**
     * The chosen timing id. It is null until one is stored or picked, and onSave refuses to save
     * while it is null.
     */
    private Integer _selectedId;

    public EpisodeTimingEditorPresenter(PCState pcstate)
    {
        super(pcstate);
        _timings = new EpisodeTimingQuery(_db).loadAllActive();
        if (!_pcstate.isInVisit())
        {
            _initialized = false;
            _cantStartReason = "The episode timing is set within a visit.";
            return;
        }
        _selectedId = new Patients1Query(_db).getEpisodeTiming(_pcstate.Visit.getCsvID());
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        List<String> names = new ArrayList<>();
        // Stays -1, so nothing is preselected, when the stored id is null or matches no active
        // timing. equals is called on the timing's own id, so a null _selectedId simply never
        // matches.
        int selected = -1;
        for (int i = 0; i < _timings.size(); i++)
        {
            names.add(_timings.get(i).getDescription());
            if (_timings.get(i).getEpisodeTimingID().equals(_selectedId))
                selected = i;
        }
        _view.setDropDownListItems(EPISODE_TIMING, names, selected, true, "Select the episode timing");
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Episode Timing");
    }

    @Override
    public void onDropDownItemSelected(int position, int spinnerId, String name, long itemId)
    {
        // Positions outside the loaded timings leave the current choice unchanged.
        if (spinnerId == EPISODE_TIMING && position >= 0 && position < _timings.size())
            _selectedId = _timings.get(position).getEpisodeTimingID();
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        switch (viewId)
        {
            case SAVE_BUTTON:
                onSave();
                return true;
            case CANCEL_BUTTON:
                setResultCode(ResultCodes.Cancel);
                closeView();
                return true;
            default:
                return super.onButtonPressed(viewId);
        }
    }

    @Override
    public void onSave()
    {
        // Without a choice a warning is shown, nothing is written and the view stays open.
        if (_selectedId == null)
        {
            _view.showMessageBox("Please select the episode timing.", IBaseView.IconType.WARNING);
            return;
        }
        new Patients1Query(_db).setEpisodeTiming(_pcstate.Visit.getCsvID(), _selectedId);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
