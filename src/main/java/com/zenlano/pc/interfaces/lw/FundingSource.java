/*
 * Carries an immutable snapshot of one funding source record: payor identity and type, insurance
 * company, Medicare and Medicaid numbers, Medicare and face-to-face effective dates, benefit
 * periods and frequency, and a set of single-character feature flags, together with an episode id
 * and a patient id. Every field is final and assigned once in the constructor, and there are no
 * setters, so an instance never changes after it is built. Getters return the stored values as
 * they are, except for one flag that is converted to a boolean.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;

public class FundingSource extends LWBase
{
    private final Integer _ROWID;
    /**
     * Single-character flags like this one are kept in their raw Character form, and callers
     * interpret the character themselves.
     */
    private final Character _cliabilling;
    private final Character _enableMedalogixFeatureSet;
    private final Integer _epiid;
    private final Character _f2fenabled;
    private final Integer _fsid;
    private final String _insurancecompany;
    /**
     * This field uses an m prefix unlike its neighbours, and it is filled from the eighth
     * constructor argument, not from its position in the field list.
     */
    private final Character mEnableUtilizationGuidance;
    private final String _medicaidnumber;
    private final HDateTime _medicareaeffectivedate;
    private final HDateTime _medicarebeffectivedate;
    private final String _medicarenumber;
    private final String _payorname;
    private final Integer _payorsourceid;
    private final Character _payorsourceorder;
    private final Integer _payortypeid;
    private final Character _showPatientCareTime;
    private final Integer _type;
    private final Character _useadditionalclaimcodes;
    private final HDateTime _f2fencountereffectivedate;
    private final Character _suppressvisitutilizationinpointcare;
    private final Integer _frequency;
    /**
     * The three benefit period values are separate nullable Integers, and nothing in this class
     * relates them to the benefit period type id or to the frequency.
     */
    private final Integer _benefitPeriod1;
    private final Integer _benefitPeriod2;
    private final Integer _benefitPeriod3;
    private final Integer _benefitperiodtypeid;
    private final Character mEnableVerificationOfServiceVisitTimes;
    private final Character mCaptureCaregiverDetails;
    /**
     * The patient id is the last constructor argument and is kept alongside the episode id, with
     * no check that the two agree.
     */
    private final Integer mPatientId;

    /**
     * Arguments are positional, and their order does not follow the field order.
     * enableUtilizationGuidance comes right after insurancecompany, and the three benefit periods
     * come before frequency, so a caller passing values in field order would silently swap
     * frequency with a benefit period. Nothing is validated, so any argument may be null.
     */
    public FundingSource(Integer ROWID,Character cliabilling, Character enableMedalogixFeatureSet,
       Integer epiid,Character f2fenabled,Integer fsid,String insurancecompany, Character enableUtilizationGuidance,
       String medicaidnumber,HDateTime medicareaeffectivedate,
       HDateTime medicarebeffectivedate,String medicarenumber,String payorname,Integer payorsourceid,
       Character payorsourceorder,Integer payortypeid,Character showPatientCareTime,Integer type,
       Character useadditionalclaimcodes,HDateTime f2fencountereffectivedate,final Character suppressvisitutilizationinpointcare,
       Integer benefitperiod1,Integer benefitperiod2,Integer benefitperiod3,Integer frequency,
       final Integer benefitperiodtypeid, final Character enableVerificationOfServiceVisitTimes,final Character captureCaregiverDetails,
       final Integer patientId)
    {
        this._ROWID = ROWID;
        this._cliabilling = cliabilling;
        this._enableMedalogixFeatureSet = enableMedalogixFeatureSet;
        this._epiid = epiid;
        this._f2fenabled = f2fenabled;
        this._fsid = fsid;
        this._insurancecompany = insurancecompany;
        this.mEnableUtilizationGuidance = enableUtilizationGuidance;
        this._medicaidnumber = medicaidnumber;
        this._medicareaeffectivedate = medicareaeffectivedate;
        this._medicarebeffectivedate = medicarebeffectivedate;
        this._medicarenumber = medicarenumber;
        this._payorname = payorname;
        this._payorsourceid = payorsourceid;
        this._payorsourceorder = payorsourceorder;
        this._payortypeid = payortypeid;
        this._showPatientCareTime = showPatientCareTime;
        this._type = type;
        this._useadditionalclaimcodes = useadditionalclaimcodes;
        this._f2fencountereffectivedate = f2fencountereffectivedate;
        this._suppressvisitutilizationinpointcare = suppressvisitutilizationinpointcare;
        this._frequency = frequency;
        this._benefitPeriod1 = benefitperiod1;
        this._benefitPeriod2 = benefitperiod2;
        this._benefitPeriod3 = benefitperiod3;
        this._benefitperiodtypeid = benefitperiodtypeid;
        this.mEnableVerificationOfServiceVisitTimes = enableVerificationOfServiceVisitTimes;
        this.mCaptureCaregiverDetails = captureCaregiverDetails;
        this.mPatientId = patientId;
    }
    
    /**
     * Getters hand back the stored boxed values directly, so Integer, Character and HDateTime
     * results may be null.
     */
    public Integer getROWID(){ return _ROWID; }
    public Character getcliabilling(){ return _cliabilling; }
    public Character getEnableMedalogixFeatureSet(){ return _enableMedalogixFeatureSet; }
    public Integer getepiid(){ return _epiid; }
    public Character getf2fenabled(){ return _f2fenabled; }
    public Integer getfsid(){ return _fsid; }
    public String getinsurancecompany(){ return _insurancecompany; }
    public String getmedicaidnumber(){ return _medicaidnumber; }
    public HDateTime getmedicareaeffectivedate(){ return _medicareaeffectivedate; }
    public HDateTime getmedicarebeffectivedate(){ return _medicarebeffectivedate; }
    public String getmedicarenumber(){ return _medicarenumber; }
    public String getpayorname(){ return _payorname; }
    public Integer getpayorsourceid(){ return _payorsourceid; }
    public Character getpayorsourceorder(){ return _payorsourceorder; }
    public Integer getpayortypeid(){ return _payortypeid; }
    public Character getshowPatientCareTime(){ return _showPatientCareTime; }
    public Integer gettype(){ return _type; }
    public Character getuseadditionalclaimcodes(){ return _useadditionalclaimcodes; }
    public HDateTime getf2fencountereffectivedate(){ return _f2fencountereffectivedate; }
    /**
     * This is the only getter that converts its value: Utilities.toBoolean turns the stored
     * Character into a primitive boolean. The other flags, including utilization guidance and
     * service visit time verification, are returned as raw Characters.
     */
    public boolean getSuppressVisitUtilizationInPointCare(){ return Utilities.toBoolean(_suppressvisitutilizationinpointcare); }
    public Integer getBenefitPeriod1() {return _benefitPeriod1;}
    public Integer getBenefitPeriod2() {return _benefitPeriod2;}
    public Integer getBenefitPeriod3() {return _benefitPeriod3;}
    public Integer getBenefitPeriodTypeID(){ return _benefitperiodtypeid; }
    public Integer getFrequency() {return _frequency;}
    public Character getEnableUtilizationGuidance() { return mEnableUtilizationGuidance; }
    public Character getEnableVerificationOfServiceVisitTimes(){ return mEnableVerificationOfServiceVisitTimes; }
    public Character getCaptureCaregiverDetails(){ return mCaptureCaregiverDetails; }
    public Integer getPatientId(){ return mPatientId; }
    
}
