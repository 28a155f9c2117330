/*
 * Holds one row linking an InterFormID and a GoalFormID, together with a description, sequence,
 * csvid, care id and use-goal flag. The nine-argument constructor fills five fields. CareID and
 * UseGoal are not constructor arguments, so they stay null until their setters run, and every
 * setter calls updateLWState after writing.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PatientInterGoalForms extends LWBase
{
    // Takes the full row but keeps only the columns this class exposes.
    public PatientInterGoalForms(  Integer _ROWID,
			                    Integer _epiid,
			                    Integer _csvid,
			                    Integer _GoalFormID,
			                    Integer _InterFormID,
			                    Integer _ProcessID,
			                    String _Description,
			                    Integer _Seq,
			                    Integer _StatusID)
    
    {
         // Fields are assigned directly, so construction makes no updateLWState call.
         this._csvid = _csvid;
         this._GoalFormID = _GoalFormID;
         this._InterFormID = _InterFormID;
         this._Description = _Description;
         this._Seq = _Seq;

    }

    public  PatientInterGoalForms(){}
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(final Integer val) { _csvid = val; updateLWState(); }
    private Integer _csvid;
    /** The care category (ccid) of the forms. */
    public Integer getCareID() { return _CareID; }
    public void setCareID(final Integer val) { _CareID = val; updateLWState(); }
    private Integer _CareID;
    /** Whether the intervention's goal form is used ('Y', or 'O' when optional). */
    public Character getUseGoal() { return _UseGoal; }
    public void setUseGoal(final Character val) { _UseGoal = val; updateLWState(); }
    private Character _UseGoal;
    /**
     * GoalFormID and InterFormID have no setters, so only the nine-argument constructor can set
     * them; after the no-arg constructor they remain null.
     */
    public Integer getGoalFormID() { return _GoalFormID; }
    private Integer _GoalFormID;
    public Integer getInterFormID() { return _InterFormID; }
    private Integer _InterFormID;
    public String getDescription() { return _Description; }
    public void setDescription(final String val) { _Description = val; updateLWState(); }
    private String _Description;
    /**
     * Seq is a boxed Integer, so comparing it after unboxing throws NullPointerException when it
     * was never set.
     */
    public Integer getSeq() { return _Seq; }
    public void setSeq(final Integer val) { _Seq = val; updateLWState(); }
    private Integer _Seq;
 
	
}
