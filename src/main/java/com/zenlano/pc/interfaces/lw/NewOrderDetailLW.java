/*
 * Mutable record for one order detail line. It holds a row id, _csvid, an order id, goal and order
 * text, _TcId and _TcCode, a Treat value, a visit status character and a wound-related flag. Each
 * setter assigns its field and then calls updateLWState, so changes made through setters go
 * through that hook.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class NewOrderDetailLW extends LWBase
{
    private Integer _NOD_ROWID;
    private Integer _csvid;
    private String _NOD_goaltext;
    private String _orderid;
    private String _NOD_OrderText;
    private Integer _TcId;
    private Integer _Treat;
    private Character _VisitStatus;
    private String _TcCode;
    private boolean _woundRelated;
    
    /**
     * The empty constructor sets only the wound flag to false, and every boxed field stays null
     * until a setter runs.
     */
    public NewOrderDetailLW(){
    	this._woundRelated = false;
    }
    
    /**
     * Assigns all ten fields directly without calling updateLWState. Arguments are positional,
     * with the row id first and the wound flag last.
     */
    public NewOrderDetailLW(Integer NOD_ROWID, Integer csvid,String NOD_goaltext, String orderid,String NOD_OrderText,Integer TcId,Integer Treat,Character VisitStatus, String TcCode, boolean woundRelated)
    {
        this._NOD_ROWID = NOD_ROWID;
        this._csvid = csvid;
        this._NOD_goaltext = NOD_goaltext;
        this._orderid = orderid;
        this._NOD_OrderText = NOD_OrderText;
        this._TcId = TcId;
        this._Treat = Treat;
        this._VisitStatus = VisitStatus;
        this._TcCode = TcCode;
        this._woundRelated = woundRelated;
    }
    
    /**
     * Getters return the stored boxed values, which may be null when the empty constructor was
     * used.
     */
    public Integer getNOD_ROWID(){ return _NOD_ROWID; }
    public void setNOD_ROWID(Integer NOD_ROWID){ _NOD_ROWID = NOD_ROWID; updateLWState(); }
    public Integer getcsvid(){ return _csvid; }
    public void setcsvid(Integer csvid){ _csvid = csvid; updateLWState(); }
    public String getNOD_goaltext(){ return _NOD_goaltext; }
    public void setNOD_goaltext(String NOD_goaltext){ _NOD_goaltext = NOD_goaltext; updateLWState(); }
    public String getorderid(){ return _orderid; }
    public void setorderid(String orderid){ _orderid = orderid; updateLWState(); }
    public String getNOD_OrderText(){ return _NOD_OrderText; }
    public void setNOD_OrderText(String NOD_OrderText){ _NOD_OrderText = NOD_OrderText; updateLWState(); }
    public Integer getTcId(){ return _TcId; }
    public void setTcId(Integer TcId){ _TcId = TcId; updateLWState(); }
    public Integer getTreat(){ return _Treat; }
    public void setTreat(Integer Treat){ _Treat = Treat; updateLWState(); }
    public Character getVisitStatus(){ return _VisitStatus; }
    public void setVisitStatus(Character VisitStatus){ _VisitStatus = VisitStatus; updateLWState(); }
    public String getTcCode(){ return _TcCode; }
    public void setTcCode(String TcCode){ _TcCode = TcCode; updateLWState(); }
    /**
     * The wound flag is a primitive boolean, so unlike the other fields it is never null.
     */
    public boolean getWoundRelated() { return _woundRelated; }
    public void setWoundRelated(final boolean woundRelated) { _woundRelated = woundRelated; updateLWState(); }
}
