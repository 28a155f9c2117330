/*
 * Represents one read-only service code row of nineteen fields: seven Integer ids, four strings
 * and eight one-character flags. The constructor stores every value in parameter order and the
 * getters return them unchanged, with no setters. One extra getter returns SCID under a second
 * name.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class ServiceCodes extends LWBase
{
    private Integer _ROWID;
    private Integer _SCID;
    private String _SvcCode;
    private String _Description;
    private String _Discipline;
    /**
     * Flags are boxed Character values, so comparing one with a char literal unboxes it and throws
     * NullPointerException when it is null.
     */
    private Character _Billable;
    private Character _active;
    private String _PointCareFormat;
    private Integer _PHESCID;
    private Integer _SCICSCID;
    private Integer _TransferSCID;
    private Integer _DeathSCID;
    private Integer _DCSCID;
    private Character _HasElectronicForms;
    private Character _HasHospiceDeathForm;
    private Character _IsMedSetupEnabled;
    private Character _IsTherapyReassessment;
    private Character _IsAddOn;
    private Character _IsMedTreatment;

    /**
     * With nineteen parameters, six of them Character flags in one run at the end, a misordered
     * argument still compiles, so callers must follow the field order exactly.
     */
    public ServiceCodes(Integer ROWID, Integer SCID, String SvcCode, String Description, String Discipline, Character Billable, Character active, String PointCareFormat, Integer PHESCID, Integer SCICSCID, Integer TransferSCID, Integer DeathSCID, Integer DCSCID, Character HasElectronicForms, Character HasHospiceDeathForm, Character IsMedSetupEnabled, Character IsTherapyReassessment, Character IsAddOn, Character IsMedTreatment)
    {
        _ROWID = ROWID;
        _SCID = SCID;
        _SvcCode = SvcCode;
        _Description = Description;
        _Discipline = Discipline;
        _Billable = Billable;
        _active = active;
        _PointCareFormat = PointCareFormat;
        _PHESCID = PHESCID;
        _SCICSCID = SCICSCID;
        _TransferSCID = TransferSCID;
        _DeathSCID = DeathSCID;
        _DCSCID = DCSCID;
        _HasElectronicForms = HasElectronicForms;
        _HasHospiceDeathForm = HasHospiceDeathForm;
        _IsMedSetupEnabled = IsMedSetupEnabled;
        _IsTherapyReassessment = IsTherapyReassessment;
        _IsAddOn = IsAddOn;
        _IsMedTreatment = IsMedTreatment;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getSCID() { return _SCID; }
    public String getSvcCode() { return _SvcCode; }
    public String getDescription() { return _Description; }
    public String getDiscipline() { return _Discipline; }
    public Character getBillable() { return _Billable; }
    public Character getactive() { return _active; }
    /**
     * PointCareFormat is kept as raw text, and this class does not parse it.
     */
    public String getPointCareFormat() { return _PointCareFormat; }
    public Integer getPHESCID() { return _PHESCID; }
    public Integer getSCICSCID() { return _SCICSCID; }
    public Integer getTransferSCID() { return _TransferSCID; }
    public Integer getDeathSCID() { return _DeathSCID; }
    public Integer getDCSCID() { return _DCSCID; }
    public Character getHasElectronicForms() { return _HasElectronicForms; }
    public Character getHasHospiceDeathForm() { return _HasHospiceDeathForm; }
    public Character getIsMedSetupEnabled() { return _IsMedSetupEnabled; }
    public Character getIsTherapyReassessment() { return _IsTherapyReassessment; }
    public Character getIsAddOn() { return _IsAddOn; }
    public Character getIsMedTreatment() { return _IsMedTreatment; }

    /**
     * Returns _SCID, the same value that getSCID gives; no separate field stands behind this name.
     */
    public Integer getSvcCodeID() { return _SCID; }
}
