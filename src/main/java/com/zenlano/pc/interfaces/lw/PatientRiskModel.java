package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;

/**
 * One risk score of the episode: the visit it was scored in (date and type), the scoring model,
 * the score and the level it gives.
 */
public final class PatientRiskModel extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private HDate _Visitdate;
    private String _VisitType;
    private String _ScoringModel;
    private Double _Score;
    private String _ScoringLevel;

    public PatientRiskModel(Integer ROWID, Integer epiid, HDate Visitdate, String VisitType, String ScoringModel, Double Score, String ScoringLevel)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _Visitdate = Visitdate;
        _VisitType = VisitType;
        _ScoringModel = ScoringModel;
        _Score = Score;
        _ScoringLevel = ScoringLevel;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public HDate getVisitdate() { return _Visitdate; }
    public String getVisitType() { return _VisitType; }
    public String getScoringModel() { return _ScoringModel; }
    public Double getScore() { return _Score; }
    public String getScoringLevel() { return _ScoringLevel; }
}
