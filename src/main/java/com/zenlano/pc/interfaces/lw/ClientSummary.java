/*
 * Holds one visit summary row for an episode: the agent name, visit date and type, service code,
 * discipline, assessment text, and the goal and intervention texts. The column fields come from
 * the full constructor or from the setters, each of which calls updateLWState after storing.
 * Alongside them it keeps a list of question ids that is not a column. Callers fill that list with
 * addquestion and test it with containsQuestion.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class ClientSummary extends LWBase
{
    private Integer _ROWID;
    private String _agentname;
    private String _assessment;
    private Integer _epiid;
    private Integer _cevid;
    private String _goalsmet;
    private String _goalsnotmet;
    private String _interventionsnotprovided;
    private String _interventionsprovided;
    private HDateTime _visitdate;
    private String _visittype;
    private String _sccode;
    private String _discipline;

    /**
     * Leaves every column null for setters to fill; the question list still starts empty.
     */
    public ClientSummary()
    {
    }

    public ClientSummary(Integer ROWID, String agentname, String assessment, Integer epiid, Integer cevid, String goalsmet, String goalsnotmet, String interventionsnotprovided, String interventionsprovided, HDateTime visitdate, String visittype, String sccode, String discipline)
    {
        _ROWID = ROWID;
        _agentname = agentname;
        _assessment = assessment;
        _epiid = epiid;
        _cevid = cevid;
        _goalsmet = goalsmet;
        _goalsnotmet = goalsnotmet;
        _interventionsnotprovided = interventionsnotprovided;
        _interventionsprovided = interventionsprovided;
        _visitdate = visitdate;
        _visittype = visittype;
        _sccode = sccode;
        _discipline = discipline;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public String getagentname() { return _agentname; }
    public void setagentname(String value) { _agentname = value; updateLWState(); }
    public String getassessment() { return _assessment; }
    public void setassessment(String value) { _assessment = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getcevid() { return _cevid; }
    public void setcevid(Integer value) { _cevid = value; updateLWState(); }
    public String getgoalsmet() { return _goalsmet; }
    public void setgoalsmet(String value) { _goalsmet = value; updateLWState(); }
    public String getgoalsnotmet() { return _goalsnotmet; }
    public void setgoalsnotmet(String value) { _goalsnotmet = value; updateLWState(); }
    public String getinterventionsnotprovided() { return _interventionsnotprovided; }
    public void setinterventionsnotprovided(String value) { _interventionsnotprovided = value; updateLWState(); }
    public String getinterventionsprovided() { return _interventionsprovided; }
    public void setinterventionsprovided(String value) { _interventionsprovided = value; updateLWState(); }
    public HDateTime getvisitdate() { return _visitdate; }
    public void setvisitdate(HDateTime value) { _visitdate = value; updateLWState(); }
    public String getvisittype() { return _visittype; }
    public void setvisittype(String value) { _visittype = value; updateLWState(); }
    public String getsccode() { return _sccode; }
    public void setsccode(String value) { _sccode = value; updateLWState(); }
    public String getdiscipline() { return _discipline; }
    public void setdiscipline(String value) { _discipline = value; updateLWState(); }

    /** Question ids gathered from the comma lists of the row (see ClientSummaryQuery). */
    private final java.util.List<Integer> _questionlist = new java.util.ArrayList<>();

    /**
     * The list field is final and built with the object, so it is never null and starts empty
     * under both constructors. This returns the list itself, not a copy, so adds through it are
     * seen by containsQuestion and, like addquestion, run no updateLWState.
     */
    public java.util.List<Integer> getquestionlist() { return _questionlist; }

    /**
     * Duplicates are kept: adding 7 twice leaves [7, 7].
     */
    public void addquestion(int questionId) { _questionlist.add(questionId); }

    /**
     * The int boxes to an Integer, so contains compares by value; the search walks the list, so 7
     * is found in [3, 7] on the second check.
     */
    public boolean containsQuestion(int questionId) { return _questionlist.contains(questionId); }
}
