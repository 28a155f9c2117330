/*
 * Holds one read-only severity record: a row id, an active flag, the AddVisits and IntPerVisit
 * integers, a discipline, a level and a minimum and maximum score. All eight values are set once
 * by the constructor and then only read, since the class has no setters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class SeverityLevel extends LWBase
{
    /**
     * Integer
     **/
    private Integer _ROWID;

    public Integer getROWID() { return _ROWID; }

    /**
     * Char 1
     **/
    private Character _active;

    public Character getactive() { return _active; }

    /**
     * Integer
     **/
    private Integer _AddVisits;

    public Integer getAddVisits() { return _AddVisits; }

    /**
     * String
     **/
    private String _Discipline;

    public String getDiscipline() { return _Discipline; }

    /**
     * Integer
     **/
    private Integer _IntPerVisit;

    public Integer getIntPerVisit() { return _IntPerVisit; }

    /**
     * String
     **/
    private String _Level;

    public String getLevel() { return _Level; }

    /**
     * Float
     **/
    private Double _MaxScore;

    public Double getMaxScore() { return _MaxScore; }

    /**
     * Float
     **/
    private Double _MinScore;

    public Double getMinScore() { return _MinScore; }

    /* Constructor */
    public SeverityLevel(Integer ROWID,Character active,Integer AddVisits,String Discipline,Integer IntPerVisit,String Level,Double MaxScore,Double MinScore)
    {
        // Each argument goes straight into its field with no checks, so any value may be null and
        // MinScore is not required to be below MaxScore.
        _ROWID = ROWID;
        _active = active;
        _AddVisits = AddVisits;
        _Discipline = Discipline;
        _IntPerVisit = IntPerVisit;
        _Level = Level;
        _MaxScore = MaxScore;
        _MinScore = MinScore;
    }
}
