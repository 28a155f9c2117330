/*
 * Represents one patient treatment-code row as a final, mutable LWBase bean that is also an
 * IPatientPOCOrdersGoals and an IWoundCareDesc. Sixteen row fields come in through the all-field
 * constructor or through setters that assign and then call updateLWState. Two extra values, the
 * treat-code text and a viewed flag, are not constructor parameters, and their setters only assign
 * the field. The wound-care description is the order text, the string form is the tc_id, and the
 * Treat and WoundRelated values are read as booleans through Utilities helpers.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IWoundCareDesc;
import com.zenlano.pc.interfaces.IPatientPOCOrdersGoals;

public final class PatientTreatmentCodes extends LWBase implements IPatientPOCOrdersGoals, IWoundCareDesc
{
    /**
     * This field is set only by setTreatCodeText and is absent from the all-field constructor, so
     * a constructed instance starts with null here.
     */
    private String _treatCodeText;
    /**
     * It starts as false so that getViewed, which unboxes it to boolean, never meets null;
     * setViewed writes only primitives, so the field stays non-null.
     */
    private Boolean _viewed = false;
    private Integer _ROWID;
    private String _AddOn;
    private Integer _csvid;
    private String _GoalText;
    private String _OrderText;
    private Integer _tc_id;
    /**
     * Treat is an Integer and WoundRelated is a Character, yet both are read as booleans through
     * Utilities.toBoolean in getIsTreated and getIsWoundRelated.
     */
    private Integer _Treat;
    private Character _VisitStatus;
    private Integer _EpiID;
    private Integer _CevID;
    private Integer _ProcessID;
    private String _Discipline;
    private Integer _ScID;
    private String _OrderID;
    private Character _Transtype;
    private Character _WoundRelated;

    //Default constructor.
    public PatientTreatmentCodes()
    {
    }

    //Optional constructor that initializes all fields
    public PatientTreatmentCodes(Integer ROWID, String AddOn, Integer csvid, String GoalText, String OrderText,
                                 Integer tc_id, Integer Treat, Character VisitStatus, Integer EpiID, Integer CevID,
                                 Integer ProcessID, String Discipline, Integer ScID, String OrderID,
                                 Character Transtype, Character WoundRelated)
    {
        // Assignment is positional without updateLWState. Adjacent parameters share types (EpiID,
        // CevID and ProcessID are all Integer; GoalText and OrderText are both String), so swapped
        // arguments compile silently.
        this._ROWID = ROWID;
        this._AddOn = AddOn;
        this._csvid = csvid;
        this._GoalText = GoalText;
        this._OrderText = OrderText;
        this._tc_id = tc_id;
        this._Treat = Treat;
        this._VisitStatus = VisitStatus;
        this._EpiID = EpiID;
        this._CevID = CevID;
        this._ProcessID = ProcessID;
        this._Discipline = Discipline;
        this._ScID = ScID;
        this._OrderID = OrderID;
        this._Transtype = Transtype;
        this._WoundRelated = WoundRelated;
    }

    public Integer getROWID()
    {
        return this._ROWID;
    }

    public void setROWID(Integer value)
    {
        this._ROWID = value;
        super.updateLWState();
    }

    public String getAddOn()
    {
        return this._AddOn;
    }
    
    public void setAddOn(String value)
    {
        this._AddOn = value;
        super.updateLWState();
    }

    public Integer getcsvid()
    {
        return this._csvid;
    }

    public void setcsvid(Integer value)
    {
        this._csvid = value;
        super.updateLWState();
    }

    @Override
    public String getGoalText()
    {
        return this._GoalText;
    }
    
    /*
     * Implementation of IPatientPOCOrdersGoals interface
     */
    @Override
    public void setGoalText(String value)
    {
        this._GoalText = value;
        super.updateLWState();
    }

    @Override
    public String getOrderText()
    {
        return this._OrderText;
    }

    /*
     * Implementation of IPatientPOCOrdersGoals interface
     */
    @Override
    public void setOrderText(String value)
    {
        this._OrderText = value;
        super.updateLWState();
    }

    /*
     * Implementation of IPatientPOCOrdersGoals interface
     */
    @Override
    public Integer getTcid()
    {
        return this._tc_id;
    }

    /**
     * This setter writes the same _tc_id field that getTcid and toString read.
     */
    public void setTcid(Integer value)
    {
        this._tc_id = value;
        super.updateLWState();
    }

    public Integer getTreat()
    {
        return this._Treat;
    }

    public void setTreat(Integer value)
    {
        this._Treat = value;
        super.updateLWState();
    }

    public Character getVisitStatus()
    {
        return this._VisitStatus;
    }

    public void setVisitStatus(Character value)
    {
        this._VisitStatus = value;
        super.updateLWState();
    }

    public Integer getEpiID()
    {
        return this._EpiID;
    }

    public void setEpiID(Integer value)
    {
        this._EpiID = value;
        super.updateLWState();
    }

    public Integer getCevID()
    {
        return this._CevID;
    }

    public void setCevID(Integer value)
    {
        this._CevID = value;
        super.updateLWState();
    }

    public Integer getProcessID()
    {
        return this._ProcessID;
    }

    public void setProcessID(Integer value)
    {
        this._ProcessID = value;
        super.updateLWState();
    }

    public String getDiscipline()
    {
        return this._Discipline;
    }

    public void setDiscipline(String value)
    {
        this._Discipline = value;
        super.updateLWState();
    }

    public Integer getScID()
    {
        return this._ScID;
    }

    public void setScID(Integer value)
    {
        this._ScID = value;
        super.updateLWState();
    }

    public String getOrderID()
    {
        return this._OrderID;
    }

    public void setOrderID(String value)
    {
        this._OrderID = value;
        super.updateLWState();
    }

    public Character getTranstype()
    {
        return this._Transtype;
    }

    public void setTranstype(Character value)
    {
        this._Transtype = value;
        super.updateLWState();
    }

    /**
     * Set whether the treatment codes is wound related
     */
    public void setWoundRelated(Character value)
    {
        this._WoundRelated = value;
        super.updateLWState();
    }

    /**
     * Gets whether the treatment codes is wound related
     */
    public Character getWoundRelated()
    {
        return this._WoundRelated;
    }

    /*
     * Implementation of IWoundCareDesc interface
     */
    @Override
    public String getWoundCareDescription()
    {
        // It delegates to getOrderText rather than using its own field, so any change through
        // setOrderText or the constructor's OrderText also changes the wound-care description. A
        // null order text gives a null description.
        return this.getOrderText();
    }

    /**
     * Whether the treat flag is set.
     */
    public boolean getIsTreated()
    {
        // Passes the Integer Treat value to Utilities.toBoolean; how null and particular numbers
        // map to true or false is decided there, not here.
        return Utilities.toBoolean(getTreat());
    }

    public String getTreatCodeText()
    {
        return this._treatCodeText;
    }

    public void setTreatCodeText(String treatCodeText)
    {
        this._treatCodeText = treatCodeText;
    }

    public boolean getViewed()
    {
        return this._viewed;
    }

    /**
     * This takes a primitive boolean, so autoboxing stores Boolean.TRUE or Boolean.FALSE and never
     * null.
     */
    public void setViewed(boolean viewed)
    {
        this._viewed = viewed;
    }

    @Override
    public String toString()
    {
        // String concatenation turns the Integer into text: tc_id 42 gives "42", and a null tc_id
        // gives "null" instead of throwing.
        return "" + this._tc_id;
    }

    public boolean getIsWoundRelated()
    {
        return Utilities.toBoolean(getWoundRelated());
    }

    public void setIsWoundRelated(boolean isWoundRelated)
    {
        // Converts the boolean through Utilities.boolean2DBFlagChar and writes the same
        // _WoundRelated field as setWoundRelated, so getIsWoundRelated reads it back through
        // Utilities.toBoolean.
        this._WoundRelated = Utilities.boolean2DBFlagChar(isWoundRelated);
    }
}
