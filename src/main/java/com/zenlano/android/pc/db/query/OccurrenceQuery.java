/*
 * Turns rows of the Occurrence table, left-joined to AGENTS on the employee present, into
 * Occurrence objects, and writes such objects back. Each load method adds a WHERE clause to
 * SelectOccurrence, binds its parameters, runs the query and hands the result to
 * fillListFromCursor, which builds one object per row through fillFromCursor and then closes the
 * result. saveLW picks insert, update or delete from the object's LW state and then resets that
 * state to UNCHANGED. saveLWList runs saveLW over a list and drops the deleted entries from it.
 * getSeveritySummary returns per-severity fall counts for a patient as string pairs.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.Occurrence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OccurrenceQuery extends BaseQuery
{
   public OccurrenceQuery(IDatabase db)
   {
      super(db);
   }

   /**
    * Reads only the row the cursor is on, so the caller must have moved it onto a row first. The
    * agent name parts come from the LEFT JOIN and can be null when no agent matches EmpPresentID.
    * The object is marked UNCHANGED so that calling saveLW on it without edits reaches the default
    * branch and writes nothing.
    */
   public static Occurrence fillFromCursor(IQueryResult cursor)
   {
      String formattedWorkerName = Utilities.getFormattedWorkerName(cursor.getStringAt("AgentFirstName"),
                                                                    cursor.getStringAt("AgentLastName"),
                                                                    cursor.getStringAt("AgentSignatureTitle"));

      // Column names match the aliases and bare column names in SelectOccurrence. The argument
      // order must follow the Occurrence constructor.
      Occurrence occurrence = new Occurrence(cursor.getIntAt("ROWID"), cursor.getIntAt("csvid"), cursor.getIntAt("epiid"),
                                     cursor.getStringAt("Description"), cursor.getIntAt("EmpPresentID"),
                                     formattedWorkerName, cursor.getCharAt("EquipmentInvolved"),
                                     cursor.getStringAt("Involvement"), cursor.getStringAt("Location"),
                                     cursor.getIntAt("NatureID"), cursor.getDateTimeAt("OccDate"),
                                     cursor.getDateTimeAt("PhysNotifiedDate"), cursor.getStringAt("PhysResponse"),
                                     cursor.getCharAt("PropertyInvolved"), cursor.getCharAt("VisitStatus"),
                                     cursor.getStringAt("Witnesses"), cursor.getIntAt("SourceID"),
                                     cursor.getDateTimeAt("DateEntered"), cursor.getIntAt("EncounterID"),
                                     cursor.getCharAt("TransType"), cursor.getIntAt("ProcessID"),
                                     cursor.getIntAt("PatientID"), cursor.getIntAt("SeverityID"));
      occurrence.setLWState(LWBase.LWStates.UNCHANGED);
      return occurrence;
   }

   /**
    * Walks from the cursor's current position to the end, and then closes the cursor, so the
    * caller must not use it again. The list is presized to getRowCount. A result with no rows
    * yields an empty list.
    */
   public static List<Occurrence> fillListFromCursor(IQueryResult cursor)
   {
      List<Occurrence> occurrences = new ArrayList<Occurrence>(cursor.getRowCount());

      while (cursor.moveNext())
      {
         occurrences.add(OccurrenceQuery.fillFromCursor(cursor));
      }
      cursor.close();
      return occurrences;
   }

   /**
    * Skips rows whose TransType equals the Unchanged code. loadHistoricalByPatientID keeps exactly
    * those rows, so the two TransType filters split the rows between them.
    */
   public List<Occurrence> loadByCsvid(int parentCSVID)
   {
      IQuery q = _db.createQuery(SelectOccurrence + " WHERE csvid = @csvid AND TransType <> @TransType");
      q.addParameter("@csvid", parentCSVID);
      q.addParameter("@TransType", TransactionType.Unchanged.Code);
      return OccurrenceQuery.fillListFromCursor(_db.execQuery(q));
   }

   public List<Occurrence> loadByEpiid(int parentEpiID)
   {
      IQuery q = _db.createQuery(SelectOccurrence + " WHERE epiid = @epiid AND TransType <> @TransType");
      q.addParameter("@epiid", parentEpiID);
      q.addParameter("@TransType", TransactionType.Unchanged.Code);
      return OccurrenceQuery.fillListFromCursor(_db.execQuery(q));
   }

   /**
    * Counts only falls, meaning natures whose Nature.TypeID is 1, and applies no TransType filter.
    * A null rocDate drops the date condition. An empty string still adds it, unlike in
    * getSeveritySummary.
    */
   public static List<Occurrence> loadHistoricalFallsOnlyByPatientID(IDatabase db, int patientID, String rocDate)
   {
      IQuery q = getQueryForOccurrence(db, SelectOccurrence + " WHERE patientID = @patientID AND O.NatureID IN (Select NatureID FROM Nature WHERE TypeID = 1)", rocDate);
      q.addParameter("@patientID", patientID);

      return OccurrenceQuery.fillListFromCursor(db.execQuery(q));
   }

   /**
    * Returns only rows whose TransType equals the Unchanged code, the opposite of the csvid and
    * epiid loaders.
    */
   public static List<Occurrence> loadHistoricalByPatientID(IDatabase db, int historicalPatientID)
   {
      IQuery q = db.createQuery(SelectOccurrence + " WHERE patientID = @patientID AND TransType = @TransType");
      q.addParameter("@patientID", historicalPatientID);
      q.addParameter("@TransType", TransactionType.Unchanged.Code);
      return OccurrenceQuery.fillListFromCursor(db.execQuery(q));
   }

   /**
    * Only whether a row exists matters, not its columns. The result is closed before returning on
    * both the found and not-found paths.
    */
   public boolean doesOccurrenceExistByEncounterID(int encounterID)
   {
      boolean occurrencexists = false;
      IQuery q = _db.createQuery(SelectOccurrence + " WHERE encounterid = @encounterid");
      q.addParameter("@encounterid", encounterID);
      IQueryResult result = _db.execSingleResult(q);
      if (result.hasRows())
      {
         occurrencexists = true;
      }
      result.close();
      return occurrencexists;
   }

   public static void saveLW(IDatabase db, Occurrence lw)
   {
      BaseQuery query = new BaseQuery(db);

      switch (lw.getLWState())
      {
         case NEW :
         {
            HashMap<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("@csvid", lw.getcsvid());
            parameters.put("@epiid", lw.getepiid());
            parameters.put("@Description", lw.getDescription());
            parameters.put("@EmpPresentID", lw.getEmpPresentID());
            parameters.put("@EquipmentInvolved", lw.getEquipmentInvolved());
            parameters.put("@Involvement", lw.getInvolvement());
            parameters.put("@Location", lw.getLocation());
            parameters.put("@NatureID", lw.getNatureID());
            parameters.put("@OccDate", lw.getOccDate());
            parameters.put("@PhysNotifiedDate", lw.getPhysNotifiedDate());
            parameters.put("@PhysResponse", lw.getPhysResponse());
            parameters.put("@PropertyInvolved", lw.getPropertyInvolved());
            parameters.put("@VisitStatus", lw.getVisitStatus());
            parameters.put("@Witnesses", lw.getWitnesses());
            parameters.put("@SourceID", lw.getsourceid());
            parameters.put("@DateEntered", lw.getDateEntered());
            parameters.put("@EncounterID", lw.getEncounterID());
            parameters.put("@TransType", lw.getTransType());
            parameters.put("@SeverityID", lw.getSeverityID());
            parameters.put("@PatientID", lw.getPatientID());
            // The database assigns ROWID, because the INSERT omits it. The id returned by
            // insertRow is narrowed to int and stored on the object, so a later update or delete
            // can target that row.
            lw.setROWID((int) query.insertRow(InsertOccurrence, parameters));
            break;
         }

         // UpdateOccurrence does not set SourceID, DateEntered, EncounterID, TransType or
         // PatientID, so those keep their stored values even if they changed on the object.
         case CHANGED :
         {
            HashMap<String, Object> parameters = new HashMap<String, Object>();

            parameters.put("@ROWID", lw.getROWID());
            parameters.put("@csvid", lw.getcsvid());
            parameters.put("@epiid", lw.getepiid());
            parameters.put("@Description", lw.getDescription());
            parameters.put("@EmpPresentID", lw.getEmpPresentID());
            parameters.put("@EquipmentInvolved", lw.getEquipmentInvolved());
            parameters.put("@Involvement", lw.getInvolvement());
            parameters.put("@Location", lw.getLocation());
            parameters.put("@NatureID", lw.getNatureID());
            parameters.put("@OccDate", lw.getOccDate());
            parameters.put("@PhysNotifiedDate", lw.getPhysNotifiedDate());
            parameters.put("@PhysResponse", lw.getPhysResponse());
            parameters.put("@PropertyInvolved", lw.getPropertyInvolved());
            parameters.put("@VisitStatus", lw.getVisitStatus());
            parameters.put("@Witnesses", lw.getWitnesses());
            parameters.put("@SeverityID", lw.getSeverityID());
            query.updateRow(UpdateOccurrence, parameters);
            break;
         }

         case DELETED :
         {
            // Deletes by ROWID alone, so an object that never got a ROWID from an insert cannot be
            // matched here.
            query.deleteRow(lw.getROWID(), "Occurrence");
            break;
         }

         default :
            break;
      }

      // Runs after every branch, default included. A second saveLW on the same object therefore
      // falls through to default and issues no SQL.
      lw.setLWState(LWBase.LWStates.UNCHANGED);
   }

   /**
    * The list is changed in place: deleted entries are written to the database and then removed,
    * and all others stay.
    */
   public static void saveLWList(IDatabase db, List<Occurrence> lwList)
   {
      List<Occurrence> toremove = new ArrayList<Occurrence>();

      for (Occurrence occurrence : lwList)
      {
         // The DELETED check must come before saveLW, because saveLW resets the state to
         // UNCHANGED.
         if (occurrence.getLWState() == LWBase.LWStates.DELETED)
            toremove.add(occurrence);

         OccurrenceQuery.saveLW(db, occurrence);
      }

      // Removal happens after the for-each loop, because removing from lwList inside that loop
      // would throw ConcurrentModificationException.
      for (int i = 0; i < toremove.size(); i++)
      {
         lwList.remove(toremove.get(i));
      }
   }

   /**
    * Each returned row is {count, severity name} in the order of the severity sequence. Example: a
    * patient with two falls of one severity and one fall with no severity gets that severity with
    * "2", every other severity with "0", and a final "Unknown Severity" row with "1". The unknown
    * row sorts last only against severities whose sequence is below 10000.
    */
   public static List<String[]> getSeveritySummary(IDatabase db, Integer patientId, String rocDate)
   {
      List<String[]> summarylist = new ArrayList<String[]>();
      IQueryResult q1 = null;
      try
      {
         IQuery select1Query;
         // A null or empty rocDate both select the undated summary. getQueryForOccurrence treats
         // only null that way.
         if (rocDate == null || rocDate.isEmpty())
         {
            select1Query = db.createQuery(SelectSummaryOccurrence);
         }
         else
         {
            select1Query = db.createQuery(SelectSummaryOccurrenceWithDate);
            select1Query.addParameter("@rocDate", rocDate);
         }
         // @patientid appears in both halves of the UNION. SQLite treats a repeated @name as one
         // parameter, so this one binding fills both.
         select1Query.addParameter("@patientid", patientId);

         q1 = db.execQuery(select1Query);

         while (q1.moveNext())
         {
            // TotalCount is never null, because the grouped counts pass through IFNULL and the
            // unknown-severity count(*) always yields a number.
            String[] summaryrow = { q1.getIntAt("TotalCount").toString(), q1.getStringAt("Name") };
            summarylist.add(summaryrow);
         }
      }
      finally
      {
         // q1 is still null when building or running the query threw, so there is nothing to
         // close.
         if (q1 != null)
         {
            q1.close();
         }
      }
      return summarylist;
   }

   private static IQuery getQueryForOccurrence(IDatabase db, String query, String rocDate)
   {
      IQuery returnedQuery;
      if (rocDate != null)
      {
         returnedQuery = db.createQuery(query + " AND " + "O.OccDate >= @rocDate");
         returnedQuery.addParameter("@rocDate", rocDate);
      }
      else
      {
         returnedQuery = db.createQuery(query);
      }

      return returnedQuery;
   }

   /**
    * The LEFT JOIN keeps occurrences that have no matching agent. The trailing space and the alias
    * O let callers append " WHERE ..." conditions that refer to O.
    */
   public static final String SelectOccurrence = "SELECT " +
                                            "O.ROWID AS ROWID," +
                                            "O.csvid AS csvid," +
                                            "O.epiid AS epiid, " +
                                            "O.Description AS Description," +
                                            "O.EmpPresentID AS EmpPresentID," +
                                            "O.EquipmentInvolved AS EquipmentInvolved," +
                                            "O.Involvement AS Involvement," +
                                            "O.Location AS Location," +
                                            "O.NatureID AS NatureID," +
                                            "O.OccDate AS OccDate," +
                                            "O.PhysNotifiedDate AS PhysNotifiedDate," +
                                            "O.PhysResponse AS PhysResponse," +
                                            "O.PropertyInvolved AS PropertyInvolved," +
                                            "O.VisitStatus AS VisitStatus," +
                                            "O.Witnesses AS Witnesses, " +
                                            "O.SourceID, " +
                                            "O.DateEntered, " +
                                            "O.EncounterID, " +
                                            "O.TransType, " +
                                            "O.ProcessID, " +
                                            "O.PatientID, " +
                                            "O.SeverityID, " +
                                            "A.firstname AS AgentFirstName, " +
                                            "A.lastname AS AgentLastName, " +
                                            "A.signaturetitle AS AgentSignatureTitle " +
                                            "FROM Occurrence as O " +
                                           "LEFT JOIN AGENTS A ON O.EmpPresentID = A.agentid ";

   /**
    * Columns and VALUES placeholders pair up by position. ProcessID is not among them.
    */
   public static final String InsertOccurrence = " INSERT INTO Occurrence ( csvid,epiid, Description,EmpPresentID,EquipmentInvolved,Involvement,Location,NatureID,OccDate,PhysNotifiedDate,PhysResponse,PropertyInvolved,VisitStatus,Witnesses, SourceID, DateEntered, EncounterID, TransType,SeverityID,PatientID)" +
                                             " VALUES (@csvid, @epiid, @Description,@EmpPresentID,@EquipmentInvolved,@Involvement,@Location,@NatureID,@OccDate,@PhysNotifiedDate,@PhysResponse,@PropertyInvolved,@VisitStatus,@Witnesses, @SourceID, @DateEntered, @EncounterID, @TransType, @SeverityID,@PatientID)";

   public static final String UpdateOccurrence = " UPDATE Occurrence " +
                                            "SET csvid = @csvid," +
                                            "epiid = @epiid, " +
                                            "Description = @Description," +
                                            "EmpPresentID = @EmpPresentID," +
                                            "EquipmentInvolved = @EquipmentInvolved," +
                                            "Involvement = @Involvement," +
                                            "Location = @Location," +
                                            "NatureID = @NatureID," +
                                            "OccDate = @OccDate," +
                                            "PhysNotifiedDate = @PhysNotifiedDate," +
                                            "PhysResponse = @PhysResponse," +
                                            "PropertyInvolved = @PropertyInvolved," +
                                            "VisitStatus = @VisitStatus," +
                                            "Witnesses = @Witnesses, " +
                                            "SeverityID = @SeverityID " +
                                            "WHERE ROWID = @ROWID";

   /**
    * Every occurrenceseverity row appears, because each one is left-joined to a per-severity count
    * of the patient's falls (Nature.typeid 1) and IFNULL turns a missing count into 0. The UNION
    * adds one row for falls with a null severityid. Because count(*) has no GROUP BY there, that
    * row appears even when its count is 0.
    */
   public static final String SelectSummaryOccurrence =

                                                 "SELECT name,totalcount,sequence FROM("

                                                      + "SELECT os.name as Name , IFNULL(totalcount ,0) as totalcount,sequence "
                                                      + "FROM occurrenceseverity os "
                                                      + "LEFT JOIN  "
                                                      + "(SELECT COUNT(*) as totalcount, severityid FROM occurrence o JOIN nature n on n.natureid = o.natureid where n.typeid = 1 AND patientid = @patientid GROUP BY severityid) oc "
                                                      + "ON os.id = oc.severityid   "

                                                   + " UNION"

                                                      + " select \"Unknown Severity\",count(*),10000 FROM occurrence o JOIN nature n on n.natureid = o.natureid where n.typeid = 1 and patientid = @patientid and severityid is null"
                                                      + ") ORDER BY sequence";

   public static final String SelectSummaryOccurrenceWithDate =

                                                          "SELECT name,totalcount,sequence FROM("

                                                               + "SELECT os.name as Name , IFNULL(totalcount ,0) as totalcount,sequence "
                                                               + "FROM occurrenceseverity os "
                                                               + "LEFT JOIN  "
                                                               + "(SELECT COUNT(*) as totalcount, severityid FROM occurrence o JOIN nature n on n.natureid = o.natureid where n.typeid = 1 AND patientid = @patientid AND O.OccDate >= @rocDate GROUP BY severityid) oc "
                                                               + "ON os.id = oc.severityid   "

                                                            + " UNION"

                                                               + " select \"Unknown Severity\",count(*),10000 FROM occurrence o JOIN nature n on n.natureid = o.natureid where n.typeid = 1 and patientid = @patientid and severityid is null AND O.OccDate >= @rocDate"
                                                               + ") ORDER BY sequence";
}
