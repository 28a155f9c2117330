package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class PatientRiskModel extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private String _ModelName;
    private Double _Score;
    private String _RiskLevel;
    private HDateTime _ScoreDate;

    public PatientRiskModel(Integer ROWID, Integer epiid, String ModelName, Double Score, String RiskLevel, HDateTime ScoreDate)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _ModelName = ModelName;
        _Score = Score;
        _RiskLevel = RiskLevel;
        _ScoreDate = ScoreDate;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public String getModelName() { return _ModelName; }
    public Double getScore() { return _Score; }
    public String getRiskLevel() { return _RiskLevel; }
    public HDateTime getScoreDate() { return _ScoreDate; }
}
