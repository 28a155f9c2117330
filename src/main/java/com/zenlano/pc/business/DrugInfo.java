/*
 * Looks up drugs, their dosages and their interaction codes in the database returned by
 * FDB.getDIDB(). getDrugName can also read a name from a caller-supplied database's Medications
 * table. Every method that uses the interaction database checks it for null first and then returns
 * null or an empty list instead of querying. Each query result is closed before the method
 * returns. An instance pairs a routed medication id with its name and loads its interaction codes
 * on the first request, caching them for later calls.
 */
package com.zenlano.pc.business;

import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;

import java.util.ArrayList;
import java.util.List;

public class DrugInfo
{
    public final int DrugID;
    public final String Name;
    
    private ArrayList<DrugInteraction> _drugInteractions;
    
    public DrugInfo(final int drugID, final String name)
    {
        DrugID = drugID;
        Name = name;
    }
    
    /**
     * Matches the description exactly and builds the result from the first row's id and the given
     * name; returns null when nothing matches or the database is missing.
     */
    public static DrugInfo getDrug(final String drugName)
    {
        final IDatabase drugInteractionDB = FDB.getDIDB();
        if (drugInteractionDB != null)
        {
            IQuery q = drugInteractionDB.createQuery("SELECT routed_med_id FROM RMIRMID1 WHERE med_routed_med_id_desc=@drugName");
            q.addParameter("@drugName", drugName);
            IQueryResult qr = drugInteractionDB.execSingleResult(q);
            if (qr.hasRows())
            {
                DrugInfo result = new DrugInfo(qr.getIntAt(0), drugName);
                qr.close();
                return result;
            }
            qr.close();
        }
        return null;
    }
    
    
    /**
     * Reverse of getDrug: maps a routed medication id to its description, or null when there is no
     * row or no database.
     */
    private static String getFdbDrugName(int id)
    {
        final IDatabase drugInteractionDB = FDB.getDIDB();
        if (drugInteractionDB != null)
        {
            IQuery q = drugInteractionDB.createQuery("SELECT med_routed_med_id_desc FROM RMIRMID1 WHERE routed_med_id=@id");
            q.addParameter("@id", id);
            IQueryResult qr = drugInteractionDB.execSingleResult(q);
            if (qr.hasRows())
            {
                String name = qr.getStringAt(0);
                qr.close();
                return name;
            }
            qr.close();
        }
        return null;
    
    }
    
    public static String getDrugName(final IDatabase db, final int id, final int source)
    {
        String fdbDrugName;
        // A source of 1 reads the name by routed medication id from the interaction database,
        // which yields null when that database is absent. Any other source reads the Description
        // column of Medications in the given db by MedID.
        if (source == 1)
        {
            fdbDrugName = getFdbDrugName(id);
        }
        else
        {
            final String sql = "SELECT Description FROM Medications WHERE (MedID = @id)";
            IQuery q = db.createQuery(sql);
            q.addParameter("@id", id);
            fdbDrugName = db.execStringScalar(q);
        }
        
        return fdbDrugName;
    }
    
    public static List<String> findDrugDosages(final int drugId)
    {
        
        final List<String> doses = new ArrayList<String>();
        
        final IDatabase drugInteractionDB = FDB.getDIDB();
        if (drugInteractionDB != null)
        {
            // DISTINCT keeps one row per strength and unit pair even when several dosage forms of
            // the medication share it; rows come back ordered by strength.
            String sql = "SELECT DISTINCT rm.med_strength, rm.med_strength_uom " + 
            		"FROM RMIID1_MED rm " + 
            		"JOIN RMIDFID1 r ON (rm.routed_dosage_form_med_id = r.routed_dosage_form_med_id) " + 
            		"WHERE (r.routed_med_id = @medid) " + 
            		"ORDER BY med_strength";
            
            IQuery q = drugInteractionDB.createQuery(sql);
            q.addParameter("@medid", drugId);
            IQueryResult qr = drugInteractionDB.execQuery(q);
            if (qr.hasRows())
            {
                while (qr.moveNext())
                {
                    // Dose is the strength followed by its unit of measure
                    String aDose = qr.getStringAt(0).trim() + " " + qr.getStringAt(1).trim();
                    // Both columns are trimmed before joining with one space, so ' 500 ' and 'mg '
                    // give '500 mg'.
                    doses.add(aDose);
                }
            }
            
            qr.close();
        }
        else
        {
            Logger.info("DrugInfo", "No drugInteractionDB");
        }
            
        return doses;
    }
    
    public static List<DrugInfo> findDrug(final String search, final boolean quickSearch)
    {
        final List<DrugInfo> list = new ArrayList<DrugInfo>();
        
        final IDatabase drugInteractionDB = FDB.getDIDB();
        if (drugInteractionDB != null)
        {
            String sql;   
            String searchExpr;
            // Both branches keep only active rows with status 0 and sort by description. They
            // differ only in the pattern: a quick search matches names starting with the text, the
            // other matches it anywhere, so 'asp' becomes 'asp%' or '%asp%'.
            if (quickSearch)
            {
                sql = "SELECT routed_med_id, med_routed_med_id_desc " +
                        "FROM RMIRMID1 " + 
                        "WHERE (med_routed_med_id_desc LIKE @searchExpr ESCAPE '~' ) AND (med_status_cd = 0) AND (active = 'Y') " + 
                        "ORDER BY med_routed_med_id_desc";
                // The text goes through Utilities.escapeLikeClauseText, and the query names '~' as
                // the LIKE escape character.
                searchExpr = Utilities.escapeLikeClauseText(search) + "%";
            }
            else
            {
                sql = "SELECT routed_med_id, med_routed_med_id_desc " +
                        "FROM RMIRMID1 " + 
                        "WHERE (med_routed_med_id_desc LIKE @searchExpr ESCAPE '~' ) AND (med_status_cd = 0) AND (active = 'Y') " + 
                        "ORDER BY med_routed_med_id_desc";
                searchExpr = "%" + Utilities.escapeLikeClauseText(search) + "%";
            }
            
            IQuery q = drugInteractionDB.createQuery(sql);
            q.addParameter("@searchExpr", searchExpr);
            
            final IQueryResult qr = drugInteractionDB.execQuery(q);
            if (qr.hasRows())
            {
                while (qr.moveNext())
                {
                    DrugInfo info = new DrugInfo(qr.getIntAt(0), qr.getStringAt(1));
                    list.add(info);
                }
            }
            qr.close();
        }
        
        return list;
    }
    
    public ArrayList<DrugInteraction> getDrugInteractions()
    {
        final IDatabase drugInteractionDB = FDB.getDIDB();
        
        // Cached after the first load. When the database is missing, a new empty list is returned
        // and nothing is cached, so a later call tries again.
        if (_drugInteractions == null)
        {
            if (drugInteractionDB == null)
            {
                return new ArrayList<DrugInteraction>();
            }
            IQuery q = drugInteractionDB.createQuery("SELECT r.ddi_codex FROM RDDIMRM0 r WHERE r.routed_med_id=@medid");
            q.addParameter("@medid", DrugID);
            IQueryResult qr = drugInteractionDB.execQuery(q);
            // The list is sized from the row count before the rows are read.
            _drugInteractions = new ArrayList<DrugInteraction>(qr.getRowCount());
            while (qr.moveNext())
            {
                _drugInteractions.add(new DrugInteraction(qr.getIntAt(0)));
            }
            qr.close();
        }
        
        return _drugInteractions;
    }
    
    @Override
    public String toString()
    {
        // Returns the drug name alone, without the id.
        return Name;
    }

}
