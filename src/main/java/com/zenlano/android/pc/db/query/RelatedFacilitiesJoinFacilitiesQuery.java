/*
 * Reads related-facility rows, joined to their facility and that facility's type, into
 * RelatedFacilitiesJoinFacilities objects, and writes changes back to the RelatedFacilities table
 * only. Each load builds a parameterised SELECT over the three-table join and runs it on the
 * database handle held by the base class. It then passes the cursor to fillListFromCursor, which
 * maps each row with fillFromCursor and closes the cursor. Each loaded object starts UNCHANGED,
 * and saveLW and saveLWList use its state to choose an insert, update or delete before marking it
 * UNCHANGED again. An object saved twice with no change in between is therefore written only once.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.RelatedFacilitiesJoinFacilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RelatedFacilitiesJoinFacilitiesQuery extends BaseQuery
{

    public RelatedFacilitiesJoinFacilitiesQuery(IDatabase db)
    {
        super(db);
    }


    //The big select
    public static final String SelectRelatedFacilities = "SELECT RF.ROWID AS RFROWID,RF.city AS RFcity,contactname AS contactname,csvid AS csvid,epiid AS epiid,faid AS faid,RF.fax AS RFfax,RF.id AS RFid,phonenumber AS phonenumber,RF.state AS RFstate,RF.street AS RFstreet,transtype AS transtype,visitstatus AS visitstatus,RF.zip AS RFzip,F.ROWID AS FROWID,F.active AS Factive,F.city AS Fcity,F.fax AS Ffax,F.id AS Fid,name AS name,rftid AS rftid,F.state AS Fstate,F.street AS Fstreet,telephone AS telephone,F.zip AS Fzip,RFT.ROWID AS RFTROWID,RFT.active AS RFTactive,description AS description,RFT.id AS RFTid FROM RelatedFacilities as RF  inner join Facilities as F on  RF.[faid] = F.[id] inner join ReferringFacilityTypes as RFT on  F.[rftid] = RFT.[id]";




    //The lw mapping
    public static RelatedFacilitiesJoinFacilities fillFromCursor(IQueryResult result)
    {

        // Columns are read by the aliases the SELECT gives them. Names found in more than one
        // table, such as city, fax, id, state, street and zip, carry a table prefix (RFcity,
        // Fcity, ...) so each table's values stay apart. Arguments are passed by position, so
        // their order must follow the constructor's parameter order.
        RelatedFacilitiesJoinFacilities lw = new RelatedFacilitiesJoinFacilities(
                    result.getIntAt("RFROWID"),
                    result.getStringAt("RFcity"),
                    result.getStringAt("contactname"),
                    result.getIntAt("csvid"),
                    result.getIntAt("epiid"),
                    result.getIntAt("faid"),
                    result.getStringAt("RFfax"),
                    result.getIntAt("RFid"),
                    result.getStringAt("phonenumber"),
                    result.getStringAt("RFstate"),
                    result.getStringAt("RFstreet"),
                    result.getCharAt("transtype"),
                    result.getCharAt("visitstatus"),
                    result.getStringAt("RFzip"),
                    result.getIntAt("FROWID"),
                    result.getCharAt("Factive"),
                    result.getStringAt("Fcity"),
                    result.getStringAt("Ffax"),
                    result.getIntAt("Fid"),
                    result.getStringAt("name"),
                    result.getIntAt("rftid"),
                    result.getStringAt("Fstate"),
                    result.getStringAt("Fstreet"),
                    result.getStringAt("telephone"),
                    result.getStringAt("Fzip"),
                    result.getIntAt("RFTROWID"),
                    result.getCharAt("RFTactive"),
                    result.getStringAt("description"),
                    result.getIntAt("RFTid")
        );
        // Marking it UNCHANGED means saveLW skips a freshly loaded object until its state is
        // changed.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    //The lw mapping as a list
    public static List<RelatedFacilitiesJoinFacilities> fillListFromCursor(IQueryResult result)
    {
        // The list is presized to the cursor's row count, and an empty result gives an empty list.
        List<RelatedFacilitiesJoinFacilities> lwList = new ArrayList<RelatedFacilitiesJoinFacilities>(result.getRowCount());
        while (result.moveNext())
        {
            lwList.add(fillFromCursor(result));
        }
        // The cursor is closed after the last row, so the caller hands the result over and must
        // not read it again.
        result.close();

        return lwList;
    }


    public static final String InsertRelatedFacilities = " INSERT INTO RelatedFacilities ( city,contactname,csvid,epiid,faid,fax,id,phonenumber,state,street,transtype,visitstatus,zip) VALUES (@RF_city,@contactname,@csvid,@epiid,@faid,@RF_fax,@RF_id,@phonenumber,@RF_state,@RF_street,@transtype,@visitstatus,@RF_zip)";
    public static final String UpdateRelatedFacilities = " UPDATE RelatedFacilities SET city = @RF_city,contactname = @contactname,csvid = @csvid,epiid = @epiid,faid = @faid,fax = @RF_fax,id = @RF_id,phonenumber = @phonenumber,state = @RF_state,street = @RF_street,transtype = @transtype,visitstatus = @visitstatus,zip = @RF_zip WHERE ROWID = @RF_ROWID";

    /**
     * Only the RelatedFacilities side is written here; the Facilities and ReferringFacilityTypes
     * values carried in the object are not saved.
     */
    public static void saveLW(IDatabase db,RelatedFacilitiesJoinFacilities lw)
    {
        // A plain BaseQuery over the given database runs the statements, so this static method
        // needs no query instance.
        BaseQuery bq = new BaseQuery(db);

        switch (lw.getLWState())
        {
            // Each map key must match a placeholder in InsertRelatedFacilities. The id column is
            // taken from the object, not produced by this statement.
            case NEW:
                HashMap<String,Object> insertMap = new HashMap<String, Object>();
                insertMap.put("@RF_city",lw.getRF_city());
                insertMap.put("@contactname",lw.getcontactname());
                insertMap.put("@csvid",lw.getcsvid());
                insertMap.put("@epiid",lw.getepiid());
                insertMap.put("@faid",lw.getfaid());
                insertMap.put("@RF_fax",lw.getRF_fax());
                insertMap.put("@RF_id",lw.getRF_id());
                insertMap.put("@phonenumber",lw.getphonenumber());
                insertMap.put("@RF_state",lw.getRF_state());
                insertMap.put("@RF_street",lw.getRF_street());
                insertMap.put("@transtype",lw.gettranstype());
                insertMap.put("@visitstatus",lw.getvisitstatus());
                insertMap.put("@RF_zip",lw.getRF_zip());
                // insertRow's result is narrowed to int and stored as the object's row id, which a
                // later update or delete uses as its key.
                lw.setRF_ROWID((int)bq.insertRow(InsertRelatedFacilities,insertMap));
                break;
            // The row is matched by RF_ROWID alone, and all thirteen columns are rewritten, not
            // just the ones that changed.
            case CHANGED:
                HashMap<String,Object> updateMap = new HashMap<String, Object>();
                updateMap.put("@RF_ROWID",lw.getRF_ROWID());
                updateMap.put("@RF_city",lw.getRF_city());
                updateMap.put("@contactname",lw.getcontactname());
                updateMap.put("@csvid",lw.getcsvid());
                updateMap.put("@epiid",lw.getepiid());
                updateMap.put("@faid",lw.getfaid());
                updateMap.put("@RF_fax",lw.getRF_fax());
                updateMap.put("@RF_id",lw.getRF_id());
                updateMap.put("@phonenumber",lw.getphonenumber());
                updateMap.put("@RF_state",lw.getRF_state());
                updateMap.put("@RF_street",lw.getRF_street());
                updateMap.put("@transtype",lw.gettranstype());
                updateMap.put("@visitstatus",lw.getvisitstatus());
                updateMap.put("@RF_zip",lw.getRF_zip());
                bq.updateRow(UpdateRelatedFacilities,updateMap);
                break;
            // Deletes by row id from RelatedFacilities only; the joined Facilities row is left in
            // place.
            case DELETED:
                bq.deleteRow(lw.getRF_ROWID(),"RelatedFacilities");
                break;
        }

        // This is reached for every state, including UNCHANGED, which passes through the switch
        // without writing anything.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }


    public static void saveLWList(IDatabase db,List<RelatedFacilitiesJoinFacilities> lwList)
    {
        // Deleted items are collected before saveLW runs, because saveLW resets each state to
        // UNCHANGED and the DELETED mark would be lost. They are taken out of lwList only after
        // the loop, since removing from the list inside its own for-each would break the
        // iteration.
        List<RelatedFacilitiesJoinFacilities> deleteList = new ArrayList<RelatedFacilitiesJoinFacilities>();
        for (RelatedFacilitiesJoinFacilities lw : lwList)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
            {
                deleteList.add(lw);
            }
            saveLW(db,lw);
        }

        //Remove any deleted items.
        for(int i = 0; i < deleteList.size();i++)
            lwList.remove(deleteList.get(i));


    }

 //Public methods
     public List<RelatedFacilitiesJoinFacilities> loadByEpiid(int epiid)
        {
            // Uses the same join as SelectRelatedFacilities, filtered on epiid and ordered by the
            // facility type's description. The inner joins drop any related facility whose faid,
            // or whose facility's rftid, has no matching row.
            IQuery q = _db.createQuery("SELECT RF.ROWID AS RFROWID,RF.city AS RFcity,contactname AS contactname,csvid AS csvid,epiid AS epiid,faid AS faid,RF.fax AS RFfax,RF.id AS RFid,phonenumber AS phonenumber,RF.state AS RFstate,RF.street AS RFstreet,transtype AS transtype,visitstatus AS visitstatus,RF.zip AS RFzip,F.ROWID AS FROWID,F.active AS Factive,F.city AS Fcity,F.fax AS Ffax,F.id AS Fid,name AS name,rftid AS rftid,F.state AS Fstate,F.street AS Fstreet,telephone AS telephone,F.zip AS Fzip,RFT.ROWID AS RFTROWID,RFT.active AS RFTactive,description AS description,RFT.id AS RFTid FROM RelatedFacilities as RF  inner join Facilities as F on  RF.[faid] = F.[id] inner join ReferringFacilityTypes as RFT on  F.[rftid] = RFT.[id] where epiid = @epiid ORDER BY description");

                //Add in the where information
            q.addParameter("@epiid",epiid);

            IQueryResult r = _db.execQuery(q);
            return fillListFromCursor(r);

        }
     public List<RelatedFacilitiesJoinFacilities> loadByCsvid(int csvid)
        {
            // Filters on csvid and has no ORDER BY, so the list follows whatever order the
            // database returns.
            IQuery q = _db.createQuery("SELECT RF.ROWID AS RFROWID,RF.city AS RFcity,contactname AS contactname,csvid AS csvid,epiid AS epiid,faid AS faid,RF.fax AS RFfax,RF.id AS RFid,phonenumber AS phonenumber,RF.state AS RFstate,RF.street AS RFstreet,transtype AS transtype,visitstatus AS visitstatus,RF.zip AS RFzip,F.ROWID AS FROWID,F.active AS Factive,F.city AS Fcity,F.fax AS Ffax,F.id AS Fid,name AS name,rftid AS rftid,F.state AS Fstate,F.street AS Fstreet,telephone AS telephone,F.zip AS Fzip,RFT.ROWID AS RFTROWID,RFT.active AS RFTactive,description AS description,RFT.id AS RFTid FROM RelatedFacilities as RF  inner join Facilities as F on  RF.[faid] = F.[id] inner join ReferringFacilityTypes as RFT on  F.[rftid] = RFT.[id] where csvid = @csvid");

                //Add in the where information
            q.addParameter("@csvid",csvid);

            IQueryResult r = _db.execQuery(q);
            return fillListFromCursor(r);

        }

}
