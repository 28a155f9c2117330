/*
 * Carries one outcome measure record whose seven values are set through the constructor and read
 * through getters. It also holds two values that callers fill in afterwards: an outcome string and
 * a list of M0Question objects. The seven constructor fields have no setters, while the extra two
 * change through setOutcome and addM0Question, neither of which calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import java.util.ArrayList;
import java.util.List;

public final class OutcomeMeasures extends LWBase
{
    private Integer _ROWID;
    private Integer _outmid;
    private Integer _categoryid;
    private String _description;
    private Character _ispubliclyreported;
    private Character _clientprocessingrequired;
    private Character _active;

    public OutcomeMeasures(Integer ROWID, Integer outmid, Integer categoryid, String description, Character ispubliclyreported, Character clientprocessingrequired, Character active)
    {
        _ROWID = ROWID;
        _outmid = outmid;
        _categoryid = categoryid;
        _description = description;
        _ispubliclyreported = ispubliclyreported;
        _clientprocessingrequired = clientprocessingrequired;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getoutmid() { return _outmid; }
    public Integer getcategoryid() { return _categoryid; }
    public String getdescription() { return _description; }
    public Character getispubliclyreported() { return _ispubliclyreported; }
    public Character getclientprocessingrequired() { return _clientprocessingrequired; }
    public Character getactive() { return _active; }

    /** Not columns: the outcome worked out for the patient and the OASIS questions it rests on. */
    private String _outcome;
    /**
     * Created empty with each instance and never replaced, so it is never null; duplicates and
     * null entries are kept in the order they were added.
     */
    private final List<M0Question> _m0Questions = new ArrayList<>();

    public String getOutcome() { return _outcome; }
    public void setOutcome(String outcome) { _outcome = outcome; }

    /**
     * Returns the live list, not a copy, so a caller that adds to it or clears it changes this
     * object.
     */
    public List<M0Question> getM0Questions() { return _m0Questions; }
    public void addM0Question(M0Question question) { _m0Questions.add(question); }
}
