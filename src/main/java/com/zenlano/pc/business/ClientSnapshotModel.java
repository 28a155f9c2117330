package com.zenlano.pc.business;

/**
 * What the client snapshot needs to know of the visit's alerts: an alert of a type that the
 * episode carries must be viewed when the snapshot is opened in a visit.
 */
public class ClientSnapshotModel
{
    private final PCState _pcstate;
    private final VisitAlerts _visitAlerts;

    public ClientSnapshotModel(PCState pcstate)
    {
        _pcstate = pcstate;
        _visitAlerts = new VisitAlerts(pcstate.getDatabase());
    }

    /** Outside a visit nothing has to be viewed. */
    public boolean isRequiredToBeViewed(VisitAlerts.AlertTypes alertType)
    {
        return _pcstate.isInVisit() && _visitAlerts.getAlert(_pcstate.Episode.getEpiID(), alertType) != null;
    }
}
