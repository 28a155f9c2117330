/*
 * Row object for one patient wound, implementing IWound and ordered by wound number. Column
 * setters store their value and then call LWBase.updateLWState, some after a checkLength call with
 * the column limit. A Wounds object can be attached as the historic wound, and the order queries
 * combine its order id and order episode with this row's epiid and the current NewOrderID. A null
 * WoundID or WoundNumber reads as 0, and a negative WoundID is what lets canBeChanged return true.
 */
package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;

/**
 * Interface class for the table PatientICCWounds
 * 
 */
public class PatientICCWounds extends LWBase implements IWound, Comparable<PatientICCWounds>
{
    /**
     * Not a column: no constructor sets it, and it changes only through setHistoricWound.
     */
    private Wounds _historicWound;
    private Long _ROWID;
    private Integer _AnatomicalLocation;
    private Integer _CareNotProvidedReasonID;
    private String _CareNotProvidedReasonOther;
    private String _CareProvidedTemplate;
    private String _CareProvidedText;
    private Integer _csvid;
    private HDateTime _DateAssessed;
    private Integer _epiid;
    private Integer _GroupID;
    private String _NewOrderID;
    private Character _NoOrderChange;
    private Integer _NotAssessedReasonID;
    private String _NotAssessedReasonOther;
    private HDateTime _OnsetDate;
    private String _OrderDescription;
    private Character _VisitStatus;
    private Integer _watscore;
    private Character _WoundActive;
    private Character _WoundActiveOriginal;
    private Integer _WoundID;
    private String _WoundLocationID;
    private Integer _WoundNumber;
    private Integer _WoundReasonID;
    private Integer _WoundTypeID;
    private Integer _WoundTypeIDOriginal;
    private String _WoundTypeOther;

    /**
     * Leaves every field null, so getWoundID and getWoundNumber return 0 until set.
     */
    public PatientICCWounds()
    {
    }
    
    public PatientICCWounds(Long val_ROWID, Integer val_AnatomicalLocation,Integer val_CareNotProvidedReasonID, String val_CareNotProvidedReasonOther,String val_CareProvidedTemplate, String val_CareProvidedText,Integer val_csvid, HDateTime val_DateAssessed,Integer val_epiid, Integer val_GroupID,String val_NewOrderID, Character val_NoOrderChange,Integer val_NotAssessedReasonID, String val_NotAssessedReasonOther,HDateTime val_OnsetDate, String val_OrderDescription,Character val_VisitStatus, Integer val_watscore,Character val_WoundActive, Character val_WoundActiveOriginal,Integer val_WoundID, String val_WoundLocationID,Integer val_WoundNumber, Integer val_WoundReasonID,Integer val_WoundTypeID, Integer val_WoundTypeIDOriginal,String val_WoundTypeOther)
    {
        this._ROWID  = val_ROWID;
        this._AnatomicalLocation  = val_AnatomicalLocation;
        this._CareNotProvidedReasonID  = val_CareNotProvidedReasonID;
        this._CareNotProvidedReasonOther  = val_CareNotProvidedReasonOther;
        this._CareProvidedTemplate  = val_CareProvidedTemplate;
        this._CareProvidedText  = val_CareProvidedText;
        this._csvid  = val_csvid;
        this._DateAssessed  = val_DateAssessed;
        this._epiid  = val_epiid;
        this._GroupID  = val_GroupID;
        this._NewOrderID  = val_NewOrderID;
        this._NoOrderChange  = val_NoOrderChange;
        this._NotAssessedReasonID  = val_NotAssessedReasonID;
        this._NotAssessedReasonOther  = val_NotAssessedReasonOther;
        this._OnsetDate  = val_OnsetDate;
        this._OrderDescription  = val_OrderDescription;
        this._VisitStatus  = val_VisitStatus;
        this._watscore  = val_watscore;
        this._WoundActive  = val_WoundActive;
        this._WoundActiveOriginal  = val_WoundActiveOriginal;
        this._WoundID  = val_WoundID;
        this._WoundLocationID  = val_WoundLocationID;
        this._WoundNumber  = val_WoundNumber;
        this._WoundReasonID  = val_WoundReasonID;
        this._WoundTypeID  = val_WoundTypeID;
        this._WoundTypeIDOriginal  = val_WoundTypeIDOriginal;
        this._WoundTypeOther  = val_WoundTypeOther;
    }
 
    public Long getROWID() { return _ROWID; }
    public void setROWID(Long val) { this._ROWID = val;updateLWState(); }

    public Character getWoundActiveOriginal() { return _WoundActiveOriginal; }
    public void setWoundActiveOriginal(Character val) { this._WoundActiveOriginal = val;updateLWState(); }

    @Override
    public Integer getAnatomicalLocation() { return _AnatomicalLocation; }
    public void setAnatomicalLocation(Integer val) { this._AnatomicalLocation = val;updateLWState(); }

    public Integer getCareNotProvidedReasonID() { return _CareNotProvidedReasonID; }
    public void setCareNotProvidedReasonID(Integer val) { this._CareNotProvidedReasonID = val;updateLWState(); }

    public String getCareNotProvidedReasonOther() { return _CareNotProvidedReasonOther; }
    /**
     * Uses the checkLength overload that takes the string itself, with no null guard in this
     * setter, so null handling rests on that overload; the limit is 7900, as for
     * NotAssessedReasonOther.
     */
    public void setCareNotProvidedReasonOther(String val) {checkLength("CareNotProvidedReasonOther",7900,val); this._CareNotProvidedReasonOther = val;updateLWState(); }

    public String getCareProvidedText() { return _CareProvidedText; }
    public void setCareProvidedText(String val) { this._CareProvidedText = val;updateLWState(); }

    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer val) { this._csvid = val;updateLWState(); }

    public HDateTime getDateAssessed() { return _DateAssessed; }
    public void setDateAssessed(HDateTime val) { this._DateAssessed = val;updateLWState(); }

    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer val) { this._epiid = val;updateLWState(); }

    public String getNewOrderID() { return _NewOrderID; }
    /**
     * The 30-character check is skipped for null, and setOrderID reaches the same check because it
     * delegates here.
     */
    public void setNewOrderID(String val) {if (val != null)  checkLength("NewOrderID",30,val.length()); this._NewOrderID = val;updateLWState(); }

    public Character getNoOrderChange() { return _NoOrderChange; }
    public void setNoOrderChange(Character val) { this._NoOrderChange = val;updateLWState(); }

    public Integer getNotAssessedReasonID() { return _NotAssessedReasonID; }
    public void setNotAssessedReasonID(Integer val) { this._NotAssessedReasonID = val;updateLWState(); }

    public String getNotAssessedReasonOther() { return _NotAssessedReasonOther; }
    public void setNotAssessedReasonOther(String val) {checkLength("NotAssessedReasonOther",7900,val); this._NotAssessedReasonOther = val;updateLWState(); }

    @Override
    public HDateTime getOnsetDate() { return _OnsetDate; }
    public void setOnsetDate(HDateTime val) { this._OnsetDate = val;updateLWState(); }

    public String getOrderDescription() { return _OrderDescription; }
    public void setOrderDescription(String val) { this._OrderDescription = val;updateLWState(); }

    public String getCareProvidedTemplate() { return _CareProvidedTemplate; }
    public void setCareProvidedTemplate(String val) { this._CareProvidedTemplate = val;updateLWState(); }

    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character val) { this._VisitStatus = val;updateLWState(); }

    public Integer getwatscore() { return _watscore; }
    public void setwatscore(Integer val) { this._watscore = val;updateLWState(); }

    public Character getWoundActive() { return _WoundActive; }
    public void setWoundActive(Character val) { this._WoundActive = val;updateLWState(); }

    /**
     * There is no Integer getter for this field; getWoundID returns an int with null mapped to 0.
     */
    public void setWoundID(Integer val) { this._WoundID = val;updateLWState(); }

    /**
     * Read back only through getWoundNumber and getWoundNumberDisplayed, which map null to 0.
     */
    public void setWoundNumber(Integer val) { this._WoundNumber = val;updateLWState(); }

    @Override
    public String getWoundLocationID() { return _WoundLocationID; }
    public void setWoundLocationID(String val) { this._WoundLocationID = val;updateLWState(); }

    public Integer getWoundReasonID() { return _WoundReasonID; }
    public void setWoundReasonID(Integer val) { this._WoundReasonID = val;updateLWState(); }

    public Integer getWoundTypeIDOriginal() { return _WoundTypeIDOriginal; }
    public void setWoundTypeIDOriginal(Integer val) { this._WoundTypeIDOriginal = val;updateLWState(); }

    @Override
    public Integer getWoundTypeID() { return _WoundTypeID; }
    public void setWoundTypeID(Integer val) { this._WoundTypeID = val;updateLWState(); }

    @Override
    public String getWoundTypeOther() { return _WoundTypeOther; }
    /**
     * The 50-character check is skipped for null.
     */
    public void setWoundTypeOther(String val) {if (val != null)  checkLength("WoundTypeOther",50,val.length()); this._WoundTypeOther = val;updateLWState(); }

    public Integer getGroupID()
    {
        return _GroupID;
    }

    public void setGroupID(Integer iD)
    {
         // Also calls updateLWState, like the one-line setters.
         _GroupID = iD;
         updateLWState();
    }

    @Override
    public int getWoundID()
    {
        // Null maps to 0, so a wound without an id counts neither as changeable nor as negative.
        return _WoundID != null ? _WoundID.intValue() : 0;
    }
    
    public int getWoundNumberDisplayed()
    {
        // Returns the same value as getWoundNumber, 0 when no number is set.
        return getWoundNumber();
    }

    /**
     * Only wounds not yet saved (negative id) can be changed
     */
    @Override
    public boolean canBeChanged()
    {
        // Examples: an id of -3 gives true, while 0, a null id (read as 0) and 12 give false.
        return getWoundID() < 0;
    }

    @Override
    public boolean isWoundActive()
    {
        // The single-character flag is turned into a boolean by Utilities.toBoolean.
        return Utilities.toBoolean(_WoundActive);
    }

    @Override
    public int getWoundNumber()
    {
        // Unboxes with 0 for null, which compareTo then uses as the sort key.
        return _WoundNumber == null ? 0 : _WoundNumber;
    }

    public void setOrderID(String orderID)
    {
        // Delegates, so the length check and the state update of setNewOrderID apply.
        setNewOrderID(orderID);
    }

    public void setHistoricWound(Wounds wound)
    {
        // Unlike the column setters, this does not call updateLWState.
        this._historicWound = wound;
        
    }
    
    public Wounds getHistoricWound()
    {
        return this._historicWound;
    }

    public boolean hasHistoricalWound() 
    {
        return _historicWound != null;
    }

    /**
     * Has an order now, or historically for this episode
     */
    public boolean hasOrderThisVisitOrHistorically()
    {
        boolean hasOrderForThisEpisode = hasOrderHistoricallyForThisEpisode();
        boolean hasOrder = hasOrderCurrent();
        // Both checks always run, and either one is enough: with no historic wound but a
        // NewOrderID of "A1", the result is true.
        return hasOrderForThisEpisode || hasOrder;
    }

    /**
     * Has a historical order from this episode
     */
    public boolean hasOrderHistoricallyForThisEpisode()
    {
        // All four conditions must hold. With this epiid 7, a historic order id set and an order
        // epiid of 7, the result is true; with order epiid 8 it is false.
        return hasHistoricalWound() &&
               getHistoricWound().getOrderID() != null &&
               _epiid != null &&
               _epiid.equals(getHistoricWound().getOrderEpiid());
    }

    /**
     * Has a historical order from a different episode
     */
    public boolean hasOrderHistoricallyForPreviousEpisode()
    {
        // When there is a historic wound with an order id and this epiid is non-null, exactly one
        // of this method and hasOrderHistoricallyForThisEpisode is true; a null order epiid counts
        // as a different episode. Without a historic order or without an epiid, both are false.
        return hasHistoricalWound() &&
               getHistoricWound().getOrderID() != null &&
               _epiid != null &&
               !_epiid.equals(getHistoricWound().getOrderEpiid());
    }

    /**
     * Current state of the wound
     */
    public boolean hasOrderCurrent()
    {
        // Looks only at NewOrderID, never at the historic wound; null or empty gives false.
        return !Utilities.isNullOrEmpty(getNewOrderID());
    }


    @Override
    public int compareTo(PatientICCWounds another)
    {
        int result;
    
        // A null argument gives -1, so this wound is reported as ordering before it.
        if(another == null) result = -1;
        else
        {
            // Missing numbers count as 0. For example, wound numbers 2 and 5 give a negative
            // result, and equal numbers give 0, whatever the other fields hold.
            Integer me = Integer.valueOf(getWoundNumber());
            Integer other = Integer.valueOf(another.getWoundNumber());
            result = me.compareTo(other);
        }
        
        return result;
    }
}
