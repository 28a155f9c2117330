/*
 * Holds one row of five values: a row id, a csv id and three single-character flags. An instance
 * starts empty through the no-argument constructor or filled through the five-argument one, which
 * assigns the fields directly. Each setter assigns its field and then calls updateLWState,
 * inherited from LWBase.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * This instance represents an EvvOutcomes row in the database.
 *
 *
 */
public final class EvvOutcomes extends LWBase {

    /**
     * Leaves every field null, for callers that fill the row through the setters, each of which
     * then calls updateLWState.
     */
    public EvvOutcomes(){

    }
    
    public EvvOutcomes(
          java.lang.Long     rowId                       // bigint
        , java.lang.Integer  csvId                       // int
        , java.lang.Character serviceInfoConfirmed       // char(1)
        , java.lang.Character visitStatus                // char(1)
        , java.lang.Character visitTimeConfirmed         // char(1)
    )
    {
        // Direct field assignment, so building a filled instance makes no updateLWState call.
        mROWID                       = rowId                       ;
        mCsvid                       = csvId                       ;
        mServiceInfoConfirmed        = serviceInfoConfirmed        ;
        mVisitStatus                 = visitStatus                 ;
        mVisitTimeConfirmed          = visitTimeConfirmed          ;
    }




    public java.lang.Long     getROWID                      () { return mROWID                       ;}
    public java.lang.Integer  getCsvid                      () { return mCsvid                       ;}
    public java.lang.Character getServiceInfoConfirmed      () { return mServiceInfoConfirmed        ;}
    public java.lang.Character getVisitStatus               () { return mVisitStatus                 ;}
    public java.lang.Character getVisitTimeConfirmed        () { return mVisitTimeConfirmed          ;}

    public void setROWID(java.lang.Long rowid) {mROWID=rowid; updateLWState();}
    public void setCsvid(Integer csvid) {mCsvid=csvid; updateLWState();}
    public void setServiceInfoConfirmed(Character serviceConfirmInfo) {mServiceInfoConfirmed=serviceConfirmInfo; updateLWState();}
    public void setVisitStatus(Character visitStatus) {mVisitStatus=visitStatus; updateLWState();}
    public void setVisitTimeConfirmed(Character visitTimeConfirmed) {mVisitTimeConfirmed=visitTimeConfirmed; updateLWState();}

    /**
     * Trailing comments give each column's SQL type; char(1) columns are held as Character and
     * bigint as Long.
     */
    private Long     mROWID                       ; // bigint
    private Integer  mCsvid                       ; // int
    private Character mServiceInfoConfirmed       ; // char(1)
    private Character mVisitStatus                ; // char(1)
    private Character mVisitTimeConfirmed         ; // char(1)
    

}
