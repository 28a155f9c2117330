/*
 * Holds one plan-of-care row: several Integer ids, a sequence number, a transaction type character
 * and a description. Setters store a value and then call the inherited updateLWState.
 * toString(String) renders the row in a different form for each of the four POC_TYPE constants.
 * The type string decides which id appears after Q=: ndpid for both problem-statement kinds,
 * interventionid for interventions and goalid for goals.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

@SuppressWarnings("UnusedDeclaration")
public final class PatientPlanOfCare extends LWBase
{
    /**
     * toString(String) recognises only these four strings. It matches them with equals, so case
     * and spacing must be exact, and any other string falls through to the unknown-type message.
     */
    public final static String POC_TYPE_PROBLEM_STATEMENT                 = "PROBLEM STATEMENT",
                               POC_TYPE_PROBLEM_STATEMENT_WITH_CHILDREN   = "PROBLEM STATEMENT WITH CHILDREN",
                               POC_TYPE_INTERVENTION                      = "INTERVENTION",
                               POC_TYPE_GOAL                              = "GOAL";

    private Integer _PPOC_ROWID; 
    private Integer _carecategoryid;
    private Integer _csvid;
    private Integer _epiid;
    private Integer _formid;
    private Integer _goalid;
    private Integer _interventionid;
    private Integer _ndpid;
    private Integer _pathwayid;
    private Integer _pocdetailid;
    private Integer _sequence;
    private Character _transtype;
    private String _Description;

    /**
     * No argument constructor
     */
    public PatientPlanOfCare()
    {

    }

    /**
     * Initialization Constructor
     */
    public PatientPlanOfCare(Integer PPOC_ROWID, 
                             Integer carecategoryid, 
                             Integer csvid,
                             Integer epiid,
                             Integer formid,
                             Integer goalid,
                             Integer interventionid,
                             Integer ndpid,
                             Integer pathwayid,
                             Integer pocdetailid,
                             Integer sequence,
                             Character transtype,
                             String Description )
    {
        // Fields are filled here without any updateLWState call; only the setters make that call.
        this._PPOC_ROWID = PPOC_ROWID;
        this._carecategoryid = carecategoryid;
        this._csvid = csvid;
        this._epiid = epiid;
        this._formid = formid;
        this._goalid = goalid;
        this._interventionid = interventionid;
        this._ndpid = ndpid;
        this._pathwayid = pathwayid;
        this._pocdetailid = pocdetailid;
        this._sequence = sequence;
        this._transtype = transtype;
        this._Description = Description;
    }


    public Integer getPPOC_ROWID()
    {
        return _PPOC_ROWID;
    }

    public void setPPOC_ROWID(Integer value)
    {
        _PPOC_ROWID = value;
        // The value is stored before updateLWState runs, the same order every setter here uses.
        updateLWState();
    }

    public Integer getcarecategoryid()
    {
        return _carecategoryid;
    }

    public void setcarecategoryid(Integer value)
    {
        this._carecategoryid = value;
        updateLWState();
    }

    public Integer getcsvid()
    {
        return _csvid;
    }

    public void setcsvid(Integer value)
    {
        this._csvid = value;
        updateLWState();
    }

    public Integer getepiid()
    {
        return _epiid;
    }

    public void setepiid(Integer value)
    {
        this._epiid = value;
        updateLWState();
    }

    public Integer getformid()
    {
        return _formid;
    }

    public void setformid(Integer value)
    {
        this._formid = value;
        updateLWState();
    }

    public Integer getgoalid()
    {
        return _goalid;
    }

    public void setgoalid(Integer value)
    {
        this._goalid = value;
        updateLWState();
    }

    public Integer getinterventionid()
    {
        return _interventionid;
    }

    public void setinterventionid(Integer value)
    {
        this._interventionid = value;
        updateLWState();
    }

    public Integer getndpid()
    {
        return _ndpid;
    }

    public void setndpid(Integer value)
    {
        this._ndpid = value;
        updateLWState();
    }

    public Integer getpathwayid()
    {
        return _pathwayid;
    }

    public void setpathwayid(Integer value)
    {
        this._pathwayid = value;
        updateLWState();
    }

    public Integer getpocdetailid()
    {
        return _pocdetailid;
    }

    public void setpocdetailid(Integer value)
    {
        this._pocdetailid = value;
        updateLWState();
    }

    public Integer getsequence()
    {
        return _sequence;
    }

    public void setsequence(Integer value)
    {
        this._sequence = value;
        updateLWState();
    }

    public Character gettranstype()
    {
        return _transtype;
    }

    public void settranstype(Character value)
    {
        this._transtype = value;
        updateLWState();
    }

    public String getDescription()
    {
        return _Description;
    }

    public void setDescription(String value)
    {
        this._Description = value;
        updateLWState();
    }

    /**
     * An overload, not an override of Object.toString: the row stores no POC type, so the caller
     * supplies one. POC_TYPE must not be null, since equals is called on it. Each branch has two
     * forms, and they differ only in a trailing Cpocdid part that is added when pocdetailid is
     * set.
     */
    public String toString(final String POC_TYPE)
    {
        if( POC_TYPE.equals(POC_TYPE_PROBLEM_STATEMENT))
        {
            if( this.getpocdetailid() == null )
            {
                // Example: formid 7, ndpid 12, pathwayid 3 and a null pocdetailid give "ProbStmnt
                // (F=7,Q=12), Pwid=3". With pocdetailid 40 the next line gives the same text
                // followed by ", Cpocdid=40".
                return "ProbStmnt (" + "F=" + this.getformid() + ",Q=" + this.getndpid() + "), Pwid=" + this.getpathwayid();
            }
            return "ProbStmnt (" + "F=" + this.getformid() + ",Q=" + this.getndpid() + "), Pwid=" + this.getpathwayid() + ", Cpocdid=" + this.getpocdetailid();
        }
        else if( POC_TYPE.equals(POC_TYPE_PROBLEM_STATEMENT_WITH_CHILDREN))
        {
            // Same layout as the problem-statement branch, also with ndpid after Q=; only the
            // label changes.
            if( this.getpocdetailid() == null )
            {
                return "ProbStmntWithChildren (" + "F=" + this.getformid() + ",Q=" + this.getndpid() + "), Pwid=" + this.getpathwayid();
            }
            return "ProbStmntWithChildren (" + "F=" + this.getformid() + ",Q=" + this.getndpid() + "), Pwid=" + this.getpathwayid() + ", Cpocdid=" + this.getpocdetailid();
        }
        else if(POC_TYPE.equals(POC_TYPE_INTERVENTION))
        {
            if( this.getpocdetailid() == null )
            {
                // For interventions the Q= slot shows interventionid instead of ndpid.
                return "Intervention (" + "F=" + this.getformid() + ",Q=" + this.getinterventionid() + "), Pwid=" + this.getpathwayid();
            }
            return "Intervention (" + "F=" + this.getformid() + ",Q=" + this.getinterventionid() + "), Pwid=" + this.getpathwayid() + ", Cpocdid=" + this.getpocdetailid();
        }
        else if( POC_TYPE.equals(POC_TYPE_GOAL))
        {
            if( this.getpocdetailid() == null )
            {
                // For goals the Q= slot shows goalid; for example formid 7, goalid 5 and pathwayid
                // 3 give "Goal (F=7,Q=5), Pwid=3".
                return "Goal (" + "F=" + this.getformid() + ",Q=" + this.getgoalid() + "), Pwid=" + this.getpathwayid(); 
            }
            return "Goal (" + "F=" + this.getformid() + ",Q=" + this.getgoalid() + "), Pwid=" + this.getpathwayid() + ", Cpocdid=" + this.getpocdetailid();
        }
        else
        {
            // Reached for any other type string, including a known one in different case. It
            // reports pocdetailid, pathwayid and csvid, and any null id prints as "null" through
            // string concatenation.
            return "Unknown Hospice POC Type For PlanOfCareDetailID" + this.getpocdetailid() + ", Pathway: " + this.getpathwayid() + ", csvid: " + this.getcsvid();
        }
    }
}
