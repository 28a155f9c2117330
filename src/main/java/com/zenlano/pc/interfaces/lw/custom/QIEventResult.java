/*
 * Immutable holder that pairs a QIEvent with a string id and an HDateTime, all set once in the
 * constructor and exposed only through getters.
 */
package com.zenlano.pc.interfaces.lw.custom;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.QIEvent;

/**
 * Holds a QI event with its id and date.
 * 
 */
public class QIEventResult 
{
    private QIEvent _qiEvent;
    private String _id;
    private HDateTime _date;
    
    public QIEventResult(QIEvent qiEvent, String id, HDateTime date)
    {
        this._qiEvent = qiEvent;
        this._id = id;
        this._date = date;
    }
    
    public QIEvent getQIEvent() { return _qiEvent; }
    public String getID() { return _id; }
    public HDateTime getDate() { return _date; }
    
}
