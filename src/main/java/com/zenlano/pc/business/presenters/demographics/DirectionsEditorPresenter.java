/*
 * Edits the directions text stored on the episode's Demographics row and writes it back on save.
 * The public constructor loads the row and hands it to the private one. The private constructor
 * seeds the text entry with the row's directions, or marks the presenter as unable to start, with
 * a reason, when no row exists.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.interfaces.lw.Demographics;

/**
 * Edits the directions to the patient's home (the episode's Demographics row) and saves them.
 */
public class DirectionsEditorPresenter extends PCTextEntryPresenter
{
    /** The directions column is free text without a length. */
    private static final int NO_LIMIT = 0;

    private final Demographics _demographics;

    public DirectionsEditorPresenter(PCState pcstate)
    {
        this(pcstate, new DemographicsQuery(pcstate.getDatabase()).loadByEpiid(pcstate.Episode.getEpiID()));
    }

    private DirectionsEditorPresenter(PCState pcstate, Demographics demographics)
    {
        // A missing row and a row with null directions both seed empty text.
        super(pcstate, "Directions", NO_LIMIT,
                demographics == null || demographics.getDirections() == null ? "" : demographics.getDirections());
        _demographics = demographics;
        if (demographics == null)
        {
            _initialized = false;
            _cantStartReason = "The patient's demographics could not be found.";
        }
    }

    @Override
    public void onSave()
    {
        super.onSave();
        // When the base save leaves no result, nothing is written.
        if (getResult() == null)
            return;
        _demographics.setDirections(getResult().trim());
        DemographicsQuery.saveLW(_db, _demographics);
    }
}
