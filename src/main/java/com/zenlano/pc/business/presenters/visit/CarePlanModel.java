package com.zenlano.pc.business.presenters.visit;

import com.zenlano.android.pc.db.query.CarePlanQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.interfaces.lw.CarePlan;

import java.util.List;

/**
 * The aide care plan of the current episode: its tasks, and whether this worker may change them.
 * The visit (its csvid) is null outside a visit.
 */
public class CarePlanModel
{
    private final Integer _csvid;
    private final PCState _pcstate;

    public CarePlanModel(Integer csvid, PCState pcstate)
    {
        _csvid = csvid;
        _pcstate = pcstate;
    }

    /** The care plan feature is on and the episode may be changed. */
    public boolean workerAllowedToEdit()
    {
        return Settings.CAREPLAN_ENABLED.getValueAsBoolean() && !_pcstate.Episode.isReadOnlyEpisode();
    }

    public List<CarePlan> getTasks()
    {
        return new CarePlanQuery(_pcstate.getDatabase()).loadByEpiid(_pcstate.Episode.getEpiID());
    }

    public void save(CarePlan task)
    {
        if (_csvid != null && task.getcsvid() == null)
            task.setcsvid(_csvid);
        CarePlanQuery.saveLW(_pcstate.getDatabase(), task);
    }
}
