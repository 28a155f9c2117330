/*
 * Holds a supply row together with a supply description and a supply type description, so a caller
 * gets the ids and their texts from one object. It repeats the fifteen fields of PatientSupplies
 * and adds four more, but it extends LWBase directly, so it cannot be passed where a
 * PatientSupplies is expected. Every setter stores its value and then calls updateLWState; the
 * constructors assign fields without that call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientSuppliesJoined extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private HDateTime _DCDate;
    private Integer _epiid;
    private Character _NewSupply;
    private String _orderid;
    private Integer _ProcessID;
    private Integer _QuantityDelivered;
    private Integer _QuantityUsed;
    private Integer _SupplyID;
    private Integer _SupplyTypeID;
    private Character _transtype;
    private String _UnlistedSupplies;
    private Character _VisitStatus;
    private HDateTime _VoidDate;
    /**
     * S_SupplyID and ST_SupplyTypeID are kept apart from SupplyID and SupplyTypeID, and no code
     * here keeps each pair equal, so setting SupplyID leaves S_SupplyID as it was.
     */
    private Integer _S_SupplyID;
    /**
     * Description texts that go with the S_ and ST_ ids; they may be null, and nothing here checks
     * that a description matches its id.
     */
    private String _S_Description;
    private Integer _ST_SupplyTypeID;
    private String _ST_Description;

    /**
     * Leaves all nineteen fields null, so an object built this way has no descriptions until
     * setS_Description and setST_Description are called.
     */
    public PatientSuppliesJoined()
    {
    }

    /**
     * Takes the fifteen supply values in PatientSupplies order, then S_SupplyID, S_Description,
     * ST_SupplyTypeID and ST_Description, and stores each one as given.
     */
    public PatientSuppliesJoined(Integer ROWID, Integer csvid, HDateTime DCDate, Integer epiid, Character NewSupply, String orderid, Integer ProcessID, Integer QuantityDelivered, Integer QuantityUsed, Integer SupplyID, Integer SupplyTypeID, Character transtype, String UnlistedSupplies, Character VisitStatus, HDateTime VoidDate, Integer S_SupplyID, String S_Description, Integer ST_SupplyTypeID, String ST_Description)
    {
        _ROWID = ROWID;
        _csvid = csvid;
        _DCDate = DCDate;
        _epiid = epiid;
        _NewSupply = NewSupply;
        _orderid = orderid;
        _ProcessID = ProcessID;
        _QuantityDelivered = QuantityDelivered;
        _QuantityUsed = QuantityUsed;
        _SupplyID = SupplyID;
        _SupplyTypeID = SupplyTypeID;
        _transtype = transtype;
        _UnlistedSupplies = UnlistedSupplies;
        _VisitStatus = VisitStatus;
        _VoidDate = VoidDate;
        _S_SupplyID = S_SupplyID;
        _S_Description = S_Description;
        _ST_SupplyTypeID = ST_SupplyTypeID;
        _ST_Description = ST_Description;
    }

    /**
     * These accessors match those of PatientSupplies name for name, so code for either class reads
     * the same, but the two classes share no type other than LWBase.
     */
    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public HDateTime getDCDate() { return _DCDate; }
    public void setDCDate(HDateTime value) { _DCDate = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Character getNewSupply() { return _NewSupply; }
    public void setNewSupply(Character value) { _NewSupply = value; updateLWState(); }
    public String getorderid() { return _orderid; }
    public void setorderid(String value) { _orderid = value; updateLWState(); }
    public Integer getProcessID() { return _ProcessID; }
    public void setProcessID(Integer value) { _ProcessID = value; updateLWState(); }
    public Integer getQuantityDelivered() { return _QuantityDelivered; }
    public void setQuantityDelivered(Integer value) { _QuantityDelivered = value; updateLWState(); }
    public Integer getQuantityUsed() { return _QuantityUsed; }
    public void setQuantityUsed(Integer value) { _QuantityUsed = value; updateLWState(); }
    public Integer getSupplyID() { return _SupplyID; }
    public void setSupplyID(Integer value) { _SupplyID = value; updateLWState(); }
    public Integer getSupplyTypeID() { return _SupplyTypeID; }
    public void setSupplyTypeID(Integer value) { _SupplyTypeID = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public String getUnlistedSupplies() { return _UnlistedSupplies; }
    public void setUnlistedSupplies(String value) { _UnlistedSupplies = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public HDateTime getVoidDate() { return _VoidDate; }
    public void setVoidDate(HDateTime value) { _VoidDate = value; updateLWState(); }
    /**
     * Changing a description through these setters also calls updateLWState, just as changing a
     * supply column does.
     */
    public Integer getS_SupplyID() { return _S_SupplyID; }
    public void setS_SupplyID(Integer value) { _S_SupplyID = value; updateLWState(); }
    public String getS_Description() { return _S_Description; }
    public void setS_Description(String value) { _S_Description = value; updateLWState(); }
    public Integer getST_SupplyTypeID() { return _ST_SupplyTypeID; }
    public void setST_SupplyTypeID(Integer value) { _ST_SupplyTypeID = value; updateLWState(); }
    public String getST_Description() { return _ST_Description; }
    public void setST_Description(String value) { _ST_Description = value; updateLWState(); }
}
