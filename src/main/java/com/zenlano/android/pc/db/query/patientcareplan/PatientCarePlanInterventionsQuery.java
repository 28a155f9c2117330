/*
 * Loads and saves patient care plan interventions in the PatientCarePlanInterventions table,
 * reaching them through PatientCarePlanMapping by admission or patient. Each load method runs the
 * shared select and turns every row into an intervention with fillFromCursor. It then attaches
 * that intervention's documentation for a csvId and its discipline list through the documentation
 * and discipline mapping query classes. Saving follows each object's state: updated by ROWID,
 * inserted with the new row id kept, or deleted. saveLWList also saves nested children first and
 * purges those of deleted items. Further methods test for or list wound-related interventions and
 * reset transaction dates for an admission.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.IWoundRelatedOrder;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedIntervention;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PatientCarePlanInterventionsQuery extends BaseQuery {
    public PatientCarePlanInterventionsQuery(IDatabase db){
        super(db);
    }
    /**
     * One name serves as both the SQL placeholder and the addParameter key, so the text and the
     * binding cannot drift apart.
     */
    private static final String ADMISSION_ID_PARAM = "@admissionId";

    /**
     * Has no WHERE clause, so callers append one. The LEFT JOINs keep interventions with no
     * discipline mapping, giving a null dsc_code. An intervention mapped to two disciplines yields
     * two rows that differ in dsc_code, which DISTINCT does not merge.
     */
    private static final String SELECT_PATIENT_CARE_PLAN_INTERVENTION_BY_DISCIPLINE =
            "SELECT DISTINCT "+
                    " PCPI.ROWID," +
                    " PCPI.interventionid," +
                    " PCPI.pointCareInterventionID," +
                    " PCPI.patientsetid, " +
                    " PCPI.description," +
                    " PCPI.transactiondate," +
                    " PCPI.transtype, " +
                    " PCPI.templateinterventionsetid," +
                    " PCPI.status," +
                    " dsc.dsc_code," +
                    " PCPI.synced," +
                    " PCPI.woundrelated," +
                    " PCPI.orderguid " +
                    " FROM PatientCarePlanInterventions PCPI " +
                    " JOIN PatientCarePlanMapping PCM" +
                        " ON PCM.pointCareInterventionID = PCPI.pointCareInterventionID " +
                    " LEFT JOIN PatientCarePlanInterventionDisciplineMapping DISC"+
                        " ON PCM.pointCareInterventionId = DISC.pointCareInterventionId  " +
                    " LEFT JOIN Disciplines dsc " +
                        "ON DISC.disciplineid = dsc.dsc_id ";

    /**
     * Starts at FROM so each caller supplies its own SELECT list, and ends in a WHERE clause so
     * callers can append further AND conditions.
     */
    private static final String FROM_WOUND_RELATED_INTERVENTIONS_BY_PATIENT =
            "FROM PatientCarePlanInterventions PCPI " +
                    "JOIN PatientCarePlanMapping PCM ON PCM.pointCareInterventionID = PCPI.pointCareInterventionID " +
            "WHERE PCM.patientId=@patientId AND PCPI.woundrelated='Y'";


    /**
     * ROWID is left out here because the database assigns it; insertRow returns it in saveLW.
     */
    private static final String INSERT_PATIENT_CENTERED_CARE_PLAN_INTERVENTIONS = "INSERT INTO PatientCarePlanInterventions (interventionid, pointCareInterventionID, " +
            "patientsetid, description, transactiondate, transtype, templateinterventionsetid, " +
            "status, synced, woundrelated,orderguid)" +
            " VALUES (@interventionid, @pointCareInterventionId, @patientsetid, @description, " +
            "@transactiondate, @transtype, @templateinterventionsetid, @status, @synced,@woundrelated,@orderguid)";

    /**
     * Every column is rewritten from the object, so the object must carry all current values, not
     * just the edited ones.
     */
    private static final String UPDATE_PATIENT_CENTERED_CARE_PLAN_INTERVENTIONS = "UPDATE PatientCarePlanInterventions SET interventionid=@interventionid, " +
            "pointCareInterventionID=@pointCareInterventionId, patientsetid=@patientsetid, " +
            "description=@description, transactiondate=@transactiondate, transtype=@transtype, " +
            "templateinterventionsetid=@templateinterventionsetid, status=@status, " +
            "synced=@synced, woundrelated=@woundrelated, orderguid=@orderguid " +
            "WHERE ROWID=@ROWID";
    /**
     * Columns are read by name, so the result must include all of them, dsc_code included, as the
     * shared select does. Marking the row UNCHANGED means saving it without edits writes nothing.
     */
    public static PatientCarePlanInterventions fillFromCursor(IQueryResult qr){
        PatientCarePlanInterventions pcpi = new PatientCarePlanInterventions(qr.getLongAt("ROWID"),
                qr.getIntAt("interventionid"),
                qr.getStringAt("pointCareInterventionID") ,
                qr.getIntAt("patientsetid") ,
                qr.getStringAt("description") ,
                qr.getDateTimeAt("transactiondate") ,
                qr.getCharAt("transtype"  ),
                qr.getIntAt("templateinterventionsetid") ,
                qr.getIntAt("status"),
                qr.getStringAt("dsc_code"),
                qr.getCharAt("synced"),
                qr.getCharAt("woundrelated"),
                qr.getStringAt("orderguid"));
        pcpi.setLWState(LWBase.LWStates.UNCHANGED);
        return pcpi;
    }

    /**
     * The cursor is closed in the finally block even if a nested child load throws. Each row runs
     * two further queries, one for documentation and one for disciplines.
     */
    static List<PatientCarePlanInterventions> fillListFromCursor(IQueryResult qr, IDatabase db, int csvId){
        List<PatientCarePlanInterventions> list;
        try {
            list = new ArrayList<PatientCarePlanInterventions>(qr.getRowCount());

            while (qr.moveNext()){
                PatientCarePlanInterventions pcpi = fillFromCursor(qr);
                pcpi.setInterventionDocumentations(PatientCarePlanInterventionsDocumentationQuery.loadByPointCareInterventionIdAndCsvId(pcpi.getPointCareInterventionId(), csvId, db));
                pcpi.setDisciplines(PatientCarePlanInterventionDisciplineMappingQuery.getDisciplinesByPointcareID(pcpi.getPointCareInterventionId(),db));
                // Set again after the child setters run, so that saving a freshly loaded list
                // writes nothing for this row.
                pcpi.setLWState(LWBase.LWStates.UNCHANGED);
                list.add(pcpi);
            }
        }
        finally {
            qr.close();
        }
        return list;
    }

    private static HashMap<String, Object> getSchemaFieldsFromLW(PatientCarePlanInterventions lw){
        HashMap<String,Object> schemaFields = new HashMap<>();
        schemaFields.put("@interventionid",lw.getInterventionId());
        schemaFields.put("@pointCareInterventionId",lw.getPointCareInterventionId());
        schemaFields.put("@patientsetid",lw.getPatientSetId());
        schemaFields.put("@description",lw.getDescription());
        schemaFields.put("@transactiondate",lw.getTransactionDate());
        schemaFields.put("@transtype",lw.getTransType());
        schemaFields.put("@templateinterventionsetid",lw.getTemplateInterventionSetId());
        schemaFields.put("@status",lw.getStatus());
        schemaFields.put("@synced",lw.getSynced());
        schemaFields.put("@woundrelated",lw.getWoundRelated());
        schemaFields.put("@orderguid",lw.getOrderGuid());

        return schemaFields;
    }

    public void saveLW(PatientCarePlanInterventions lw){
        // UNCHANGED and any other state match no case and write nothing, but still fall through to
        // the reset below.
        switch (lw.getLWState()){
            case CHANGED:
                HashMap<String, Object> schemaFields = getSchemaFieldsFromLW(lw);
                schemaFields.put("@ROWID", lw.getRowId());
                updateRow(_db, UPDATE_PATIENT_CENTERED_CARE_PLAN_INTERVENTIONS, schemaFields);
                break;
            case NEW:
                long id = insertRow(_db,INSERT_PATIENT_CENTERED_CARE_PLAN_INTERVENTIONS,
                        getSchemaFieldsFromLW(lw));
                // Keeping the new id lets a later CHANGED or DELETED save target this row.
                lw.setRowId(id);
                break;
            case DELETED:
                deleteRow(_db,lw.getRowId(),"PatientCarePlanInterventions");
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public void saveLWList(List<PatientCarePlanInterventions> lwList){
        List<PatientCarePlanInterventions> tempList = new ArrayList<PatientCarePlanInterventions>();//For deletion down here
        for (PatientCarePlanInterventions pcpi : lwList){
            // Deleted items must be picked out here, because saveLW below resets their state to
            // UNCHANGED.
            if(pcpi.getLWState()== LWBase.LWStates.DELETED)
                tempList.add(pcpi);
            //Save the nested framework
            PatientCarePlanInterventionsDocumentationQuery.saveLWList(_db, pcpi.getInterventionDocumentations());
            // Children are saved before saveLW, so the mapping save still receives the
            // intervention's pending state rather than UNCHANGED.
            PatientCarePlanInterventionDisciplineMappingQuery.save(_db,pcpi.getDisciplines(), pcpi.getPointCareInterventionId(), pcpi.getLWState(), pcpi.getTransType());
            //Save the single record
            saveLW(pcpi);
        }


        for (PatientCarePlanInterventions pcpi : tempList){//Remove the deleted items' documentation and discipline mappings, then drop them from the list
            PatientCarePlanInterventionsDocumentationQuery.deleteByPointCareInterventionId(pcpi.getPointCareInterventionId(), _db);
            PatientCarePlanInterventionDisciplineMappingQuery.deleteByPointCareInterventionID(pcpi.getPointCareInterventionId(), _db);
            // Removing in this second loop avoids changing lwList while the first loop is
            // iterating over it.
            lwList.remove(pcpi);
        }
    }

    public List<PatientCarePlanInterventions> loadInterventionsByAdmissionIdAndCsvId(int csvId, int admissionId){
        IQuery query = _db.createQuery(SELECT_PATIENT_CARE_PLAN_INTERVENTION_BY_DISCIPLINE +
                " WHERE PCM.admissionId = " + ADMISSION_ID_PARAM);
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        return fillListFromCursor(_db.execQuery(query),_db,csvId);
    }
    @SuppressWarnings("unused")
    public List<PatientCarePlanInterventions> loadInterventionsByAdmissionIdAndDisciplineIdAndCsvId(int admissionId, int disciplineid, int csvId) {
        // The IS NULL branch keeps interventions that have no discipline mapping at all. With
        // @discid 3, an intervention mapped to disciplines 3 and 5 keeps only its discipline-3
        // row, while one with no mapping is kept with a null dsc_code.
        IQuery query = _db.createQuery(SELECT_PATIENT_CARE_PLAN_INTERVENTION_BY_DISCIPLINE +
                " WHERE PCM.admissionId = " + ADMISSION_ID_PARAM +
                        " AND (DISC.disciplineid = @discid OR DISC.pointCareInterventionId IS NULL)");

        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        query.addParameter("@discid", disciplineid);
        return fillListFromCursor(_db.execQuery(query),_db,csvId);
    }

    public List<PatientCarePlanInterventions> loadInterventionsByPatientId(int Id){
        IQuery query = _db.createQuery(SELECT_PATIENT_CARE_PLAN_INTERVENTION_BY_DISCIPLINE +
                " WHERE PCM.patientid = @patientId");
        query.addParameter("@patientId",Id);
        // The patient's interventions across visits: -1 is no visit, as outside a visit, so no visit's documentation is attached.
        return fillListFromCursor(_db.execQuery(query), _db, -1);
    }

    public List<PatientCarePlanInterventions> loadInterventionsByPatientIdAndOrder(int Id, String guid){
        IQuery query = _db.createQuery(SELECT_PATIENT_CARE_PLAN_INTERVENTION_BY_DISCIPLINE +
                " WHERE PCM.patientid = @patientId AND orderguid=@orderguid");
        query.addParameter("@patientId",Id);
        query.addParameter("@orderguid",guid);
        return fillListFromCursor(_db.execQuery(query), _db, -1);
    }

    /*Answers whether the patient has any wound-related interventions; with isPeakMode set,
    only interventions mapped to an order count.*/
    public boolean loadHasWoundRelatedInterventionsForPatient(int patientId, boolean isPeakMode){
        boolean rc = false;
        // SELECT 1 gives a value per matching row, and a null scalar is read below as no match.
        String queryString = "SELECT 1 "+FROM_WOUND_RELATED_INTERVENTIONS_BY_PATIENT;
        // Appended after the fragment's WHERE, so it narrows the wound-related filter instead of
        // replacing it.
        if (isPeakMode)
            queryString += " AND orderguid IS NOT NULL";

        IQuery query = _db.createQuery(queryString);
        query.addParameter("@patientId", patientId);
        Integer match = _db.execIntScalar(query);
        if (match != null)
            rc = true;
        return rc;
    }

    //Same, but now return the list
    public List<IWoundRelatedOrder> loadWoundRelatedInterventionsForPatient(int patientId, boolean isPeakMode){
        IQueryResult qr = null;
        List<IWoundRelatedOrder> rc = new ArrayList<>();

        try
        {
            // DISTINCT on these three columns collapses the duplicate rows that arise when one
            // intervention has several mapping rows for the patient.
            String queryString = "SELECT DISTINCT PCPI.pointCareInterventionId, PCPI.transactiondate, PCPI.description "+FROM_WOUND_RELATED_INTERVENTIONS_BY_PATIENT;
            if (isPeakMode)
                queryString += " AND orderguid IS NOT NULL";

            IQuery query = _db.createQuery(queryString);
            query.addParameter("@patientId", patientId);
            qr = _db.execQuery(query);

            while (qr.moveNext())
                rc.add(new WoundRelatedIntervention(qr.getStringAt("pointCareInterventionId"),qr.getDateTimeAt("transactiondate"),qr.getStringAt("description")));
        }
        finally
        {
            // qr is still null if building or running the query threw, so the close is guarded.
            if (qr != null)
                qr.close();
        }

        return rc;
    }

    private static final String UPDATE_INTERVENTION_TRANSACTION_DATE_TIME =
            "UPDATE PatientCarePlanInterventions SET transactiondate = @transactiondate " +
            "WHERE pointCareInterventionId IN " +
                "(select pointCareInterventionId" +
                " FROM PatientCarePlanMapping" +
                " WHERE admissionId = @admissionId) ";

    /**
     * Writes straight to the table. Intervention objects already loaded keep their old transaction
     * date and state.
     */
    public void updateTransactionDateTime(int admissionId, HDateTime dateTime){
        IQuery query = _db.createQuery(UPDATE_INTERVENTION_TRANSACTION_DATE_TIME);
        query.addParameter(ADMISSION_ID_PARAM, admissionId);
        query.addParameter("@transactiondate", dateTime);
        _db.execNonQuery(query);
    }
}
