/*
 * Keeps one acceptance and sync record per csvid in the PatientStatus table, with AcceptSync
 * holding an ID from VisitAcceptState. The writers that set a state delete the rows for the csvid
 * or csvids first and then insert new ones marked accepted. setAcceptedNotSyncForVisit instead
 * updates rows in place. recoverPatientStatusData rebuilds the whole table from the visit statuses
 * in Patients1.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.PatientStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access object for PatientStatus tables
 * 
 */
public final class PatientStatusQuery extends BaseQuery
{
	/**
	 * SQL string for select
	 */
	public static final String SelectPatientStatus = "SELECT ROWID AS ROWID,AcceptSync AS AcceptSync,csvid AS csvid,VisitStatus AS VisitStatus FROM PatientStatus as PS ";

	/**
	 * Constructor
	 */
	public PatientStatusQuery(IDatabase db)
	{
		super(db);
	}

	/**
	 * Retrieve values from the result cursor
	 */
	public static PatientStatus fillFromCursor(IQueryResult qr)
	{
		// AcceptSync is kept as a raw int; getVisitAcceptState turns it back into the enum.
		final PatientStatus item  = new PatientStatus(qr.getIntAt("ROWID"), qr.getIntAt("AcceptSync"), qr.getIntAt("csvid"), qr.getCharAt("VisitStatus"));
		item.setLWState(LWBase.LWStates.UNCHANGED);

		return item;
	}

	/**
	 * Helper routine to load a list of items from a cursor
	 */
	public static List<PatientStatus> fillListFromCursor(IQueryResult qr)
	{
		final List<PatientStatus> list = new ArrayList<PatientStatus>(qr.getRowCount());

	    while (qr.moveNext())
	    {
	    	list.add(fillFromCursor(qr));
	    }
	    qr.close();

	    return list;
	}

// --- Query functions follow ---

	/**
	 * Loads a DTO object for a given csvid, or null if there is none
	 */
	public PatientStatus loadByPatientStatusCsvid(int csvid)
	{
		PatientStatus result;
		final IQuery whichQuery = _db.createQuery(SelectPatientStatus + " where csvid = @csvid");
		whichQuery.addParameter("@csvid", csvid);
		// If no row matches, the method returns null. The cursor is closed whether or not a row
		// was found.
		final IQueryResult qr = _db.execSingleResult(whichQuery);
		if(qr.hasRows())
			result = fillFromCursor(qr);
		else
			result = null;
		qr.close();
		
		return result;
	}
	
	/**
	 * Each constant's ID is the integer stored in AcceptSync: 0 for Pend, 1 for AcceptedNotSynced
	 * and 2 for AcceptedSynced.
	 */
	public enum VisitAcceptState
	{
		Pend(0),
		AcceptedNotSynced(1),
		AcceptedSynced(2);
		
		protected int ID;
		
		private VisitAcceptState(int id)
		{
			ID = id;
		}
		
		/**
		 * A linear scan over the three constants; an ID with no match, such as 5, returns null, so
		 * callers must check the result.
		 */
		public static VisitAcceptState getVisitAcceptState(int id)
		{
			for (VisitAcceptState vas : values())
			{
				if (vas.ID == id)
				{
					return vas;
				}
			}
			
			return null;
		}
	}
	
	public void setAcceptedNotSyncForVisit(int csvid)
	{
		// This only updates rows that already exist; for a csvid with no row nothing changes, and
		// VisitStatus is left as it was.
		final IQuery acceptQ = _db.createQuery("UPDATE PatientStatus SET AcceptSync = @syncstatus " + "WHERE (csvid = @csvid)");
		acceptQ.addParameter("@syncstatus", VisitAcceptState.AcceptedNotSynced.ID);
		acceptQ.addParameter("@csvid", csvid);
		_db.execNonQuery(acceptQ);
	}
	
	public void setAcceptedStatus(final int csvid, final VisitAcceptState syncState)
	{
		// Deleting first means that, once the insert succeeds, the new 'A' row is the only row for
		// this csvid.
		IQuery delQ = _db.createQuery("DELETE FROM PatientStatus " + "WHERE (csvid = @csvid)");
		delQ.addParameter("@csvid", csvid);
		_db.execNonQuery(delQ);
		
		final IQuery acceptQ = _db.createQuery("INSERT INTO PatientStatus (csvid, VisitStatus, AcceptSync) VALUES (@csvid,'A',@state)");
		acceptQ.addParameter("@csvid", csvid);
		acceptQ.addParameter("@state", syncState.ID);
		_db.execNonQuery(acceptQ);
	}
	
	public void setAcceptedStatusForVisits(final List<Integer> csvidList, VisitAcceptState syncState)
	{
	    IQuery deleteQuery = _db.createQuery("DELETE FROM PatientStatus " + "WHERE csvid IN (@csvidList)");
	    // The whole list is bound to the single IN placeholder.
	    deleteQuery.addParameter("@csvidList", csvidList);
	    _db.execNonQuery(deleteQuery);
	    // One row is inserted per element, so a csvid listed twice gets two rows, and an empty
	    // list inserts nothing.
	    for (int csvid : csvidList) 
	    {
            insert(new PatientStatus(null, syncState.ID, csvid, VisitStatus.Accepted.Code));
        }
	}
	
	private void insert(PatientStatus ps) 
	{
	    final IQuery q = _db.createQuery("INSERT INTO PatientStatus (csvid,VisitStatus,AcceptSync) VALUES (@csvid, @visitstatus, @state)");
        q.addParameter("@csvid",      ps.getcsvid());
        q.addParameter("@visitstatus",ps.getVisitStatus());
        q.addParameter("@state",      ps.getAcceptSync());
        _db.execInsert(q);
    }

	public void recoverPatientStatusData()
	{
		// Every row is removed first, so the table afterward reflects only Patients1.
		IQuery query = _db.createQuery("DELETE FROM PatientStatus");
		_db.execNonQuery(query);
		
		final IQuery pendQ = _db.createQuery("INSERT INTO PatientStatus(csvid, VisitStatus, AcceptSync) " +
												"SELECT P1.csvid,P1.VisitStatus,@syncstate FROM Patients1 AS P1 WHERE VisitStatus IN ('A')");
		pendQ.addParameter("@syncstate", VisitAcceptState.AcceptedNotSynced.ID);
		_db.execNonQuery(pendQ);
		
		final IQuery acceptQ = _db.createQuery("INSERT INTO PatientStatus(csvid, VisitStatus, AcceptSync) " +
												"SELECT P1.csvid,P1.VisitStatus,@syncstate FROM Patients1 AS P1 WHERE VisitStatus IN ('C','U','S')");
		acceptQ.addParameter("@syncstate", VisitAcceptState.AcceptedSynced.ID);
		_db.execNonQuery(acceptQ);
	}

}
