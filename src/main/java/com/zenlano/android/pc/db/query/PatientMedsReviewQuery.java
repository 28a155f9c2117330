/*
 * Reads and writes PatientMedsReview rows, each holding a csvid, a review date, a visit status, an
 * epiId and a patientId. Reads build items through fillListFromCursor and fillFromCursor, and
 * every item comes back UNCHANGED. saveLW picks an INSERT, UPDATE or DELETE from the item's LW
 * state and then resets the state to UNCHANGED. saveLWList runs saveLW over a list and afterward
 * drops the deleted items from that list.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMedsReview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data access object for PatientMedsReview tables
 * 
 */
public final class PatientMedsReviewQuery extends BaseQuery {
	/**
	 * SQL string for select
	 */
	public static final String SelectPatientMedsReview = "SELECT ROWID AS ROWID,csvid AS csvid,ReviewDate AS ReviewDate,VisitStatus AS VisitStatus, epiId AS epiId, PatientId AS PatientId FROM PatientMedsReview as PMR ";

	/**
	 * SQL string for insert
	 */
	public static final String InsertPatientMedsReview = " INSERT INTO PatientMedsReview ( csvid,ReviewDate,VisitStatus, epiId, patientId) VALUES (@csvid,@ReviewDate,@VisitStatus, @epiId, @patientId)";

	/**
	 * SQL string for update
	 */
	public static final String UpdatePatientMedsReview = " UPDATE PatientMedsReview SET csvid = @csvid,ReviewDate = @ReviewDate,VisitStatus = @VisitStatus, epiId = @epiId, patientId = @patientId WHERE ROWID = @ROWID";

	/**
	 * A single placeholder name is shared by the insert, the update and the lookup, so the SQL
	 * text and the bound parameter always match.
	 */
	private static final String EPI_ID = "@epiId";

	/**
	 * Constructor
	 */
	public PatientMedsReviewQuery(IDatabase db) {
		super(db);
	}

	/**
	 * Retrieve values from the result cursor
	 */
	public static PatientMedsReview fillFromCursor(IQueryResult qr) {
		final PatientMedsReview item = new PatientMedsReview(qr.getIntAt("ROWID")
			, qr.getIntAt("csvid")
			, qr.getDateTimeAt("ReviewDate")
			, qr.getCharAt("VisitStatus")
			, qr.getIntAt("epiId")
			, qr.getIntAt("patientId")
			);
		item.setLWState(LWBase.LWStates.UNCHANGED);

		return item;
	}

	/**
	 * Helper routine to load a list of items from a cursor
	 */
	public static List<PatientMedsReview> fillListFromCursor(IQueryResult qr) {
		// A query with no rows returns an empty list, not null. The cursor is closed once the loop
		// has read every row.
		final List<PatientMedsReview> list = new ArrayList<PatientMedsReview>(qr.getRowCount());

	    while (qr.moveNext()) {
	    	list.add(fillFromCursor(qr));
	    }
	    qr.close();

	    return list;
	}

	/**
	 * Save to the database routine
	 */
	public static void saveLW(IDatabase db, PatientMedsReview item) {
		final BaseQuery baseQuery = new BaseQuery(db);

		// Only NEW, CHANGED and DELETED write anything; UNCHANGED and any other state fall to the
		// default and touch no row.
		switch (item.getLWState()) {
		    case NEW:
                {
                    final HashMap<String, Object> queryParams = new HashMap<String, Object>(5);
                    queryParams.put("@csvid", item.getcsvid());
                    queryParams.put(EPI_ID, item.getEpiId());
                    queryParams.put("@patientId", item.getPatientId());
					queryParams.put("@ReviewDate", item.getReviewDate());
					queryParams.put("@VisitStatus", item.getVisitStatus());

                    // The row id returned by insertRow is cast to int and stored on the item, so a
                    // later CHANGED or DELETED save targets the new row.
                    item.setROWID((int)baseQuery.insertRow(
                        InsertPatientMedsReview,
                        queryParams));
                    break;
                }
		    case CHANGED:
                {
                    final HashMap<String, Object> queryParams = new HashMap<String, Object>(6);
                    queryParams.put("@ROWID", item.getROWID());
					queryParams.put("@csvid", item.getcsvid());
                    queryParams.put(EPI_ID, item.getEpiId());
                    queryParams.put("@patientId", item.getPatientId());
                    queryParams.put("@ReviewDate", item.getReviewDate());
					queryParams.put("@VisitStatus", item.getVisitStatus());

                    baseQuery.updateRow(UpdatePatientMedsReview, queryParams);
                    break;
                }
		    case DELETED:
                // The delete uses only the stored ROWID and the table name.
                baseQuery.deleteRow(item.getROWID(), "PatientMedsReview");
                break;
		    default:
		        break;
		}
        // This runs for every state, so after the call a DELETED item also reads as UNCHANGED.
        item.setLWState(LWBase.LWStates.UNCHANGED);
	}

	/**
	 * Save a list of entries to the database routine
	 */
	public static void saveLWList(IDatabase db, List<PatientMedsReview> all) {
		final List<PatientMedsReview> del = new ArrayList<PatientMedsReview>();

		for (PatientMedsReview item : all) {
			// The state is checked before saveLW because saveLW resets it to UNCHANGED, after
			// which deleted items could no longer be recognised.
			if(item.getLWState()== LWBase.LWStates.DELETED)
				del.add(item);
	    	saveLW(db, item);
		}

		/*Remove deleted entries from the list*/
	    for (int i = 0; i < del.size(); i++) {
	        // Removal happens after the loop, because removing from the list inside the for-each
	        // over it would throw ConcurrentModificationException.
	        all.remove(del.get(i));
	    }
	}

	// --- Query functions follow ---
    public List<PatientMedsReview> loadByPatientMedsReviewCsvid(int csvid, int epiId) {

        // String.format puts only the placeholder name into the SQL, and epiId itself is bound as
        // a parameter. Several rows can match one csvid and epiId, so a list is returned.
        final String query = String.format(SelectPatientMedsReview + " where csvid = @csvid AND epiId = %s", EPI_ID);

        final IQuery whichQuery = _db.createQuery(query);
        whichQuery.addParameter("@csvid", csvid);
        whichQuery.addParameter(EPI_ID, epiId);
        final IQueryResult queryResult = _db.execQuery(whichQuery);
        
        return fillListFromCursor(queryResult);
    }
}
