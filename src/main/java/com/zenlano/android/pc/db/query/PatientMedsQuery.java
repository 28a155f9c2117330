/*
 * Maps rows of the PatientMeds table to and from PatientMeds objects over an IDatabase. Static
 * helpers turn cursor rows into objects and persist objects according to their LW state. Instance
 * methods run filtered SELECTs and existence checks on the database passed to the constructor. All
 * SQL lives in string constants with named "@name" placeholders, and every value is bound by
 * addParameter or a parameter map rather than pasted into the text. Objects built from rows are
 * marked UNCHANGED, so a later saveLW writes nothing for them until their state is set to NEW,
 * CHANGED or DELETED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMeds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PatientMedsQuery extends BaseQuery
{
    public PatientMedsQuery(IDatabase db)
    {
        super(db);
    }

    private final static String PatientId = "@PatientID";

    private final static String Epiid = "@epiid";
    private final static String TransType = "@transtype";
    private final static String Csvid = "@csvid";

    /**
     * Hazardous meds of a patient that have started by the given time and are not discontinued or voided,
     * unless the order is not approved.
     */
    private final static String PatientHasHazardousDrugs =
            "SELECT 1 " +
            "FROM PatientMeds " +
            "WHERE PatientID = @PatientID " +
            "AND IsHazardous = 'Y' " +
            "AND StartDate <= @currentDateTime " +
            "AND (DCDate IS NULL OR DCDate >= @currentDateTime OR orderapproved <> 'Y') " +
            // not voided
            "AND (VoidDate IS NULL OR orderapproved <> 'Y')";

    /**
     * Shared column list for every object-loading query; each alias is the name fillFromCursor
     * reads, so renaming an alias here needs the same change there. MedFinRespID and finrespreason
     * are read back as FinancialResponsibility and FinancialResponsibilityReason. The trailing
     * space after the table alias lets callers append a WHERE clause with or without a leading
     * space. No pms-prefixed columns are selected, so results of this query must be mapped with
     * isMedSetupCall false.
     */
    private final static String SelectPatientMeds =
            "SELECT ROWID AS ROWID," +
                    "altroute AS altroute," +
                    "csvid AS csvid," +
                    "DCDate AS DCDate," +
                    "DcDateTimeUTC AS DcDateTimeUTC," +
                    "DcBy AS DcBy," +
                    "Dose AS Dose," +
                    "DoseUOM as DoseUOM," +
                    "MedStrength as MedStrength," +
                    "MedStrengthUOM as MedStrengthUOM," +
                    "MedDosageForm as MedDosageForm," +
                    "MedClassification as MedClassification," +
                    "EndDate AS EndDate," +
                    "EndDateTimeUTC AS EndDateTimeUTC," +
                    "EndBy AS EndBy," +
                    "epiid AS epiid," +
                    "PatientID AS PatientID," +
                    "financialisprovider AS financialisprovider," +
                    "Frequency AS Frequency," +
                    "HighRisk AS HighRisk," +
                    "MAR AS MAR," +
                    "medamount AS medamount," +
                    "MedID AS MedID," +
                    "RoutedMedID AS RoutedMedID," +
                    "medidsource AS medidsource," +
                    "medidstatus AS medidstatus," +
                    "medname AS medname," +
                    "needsapproval AS needsapproval," +
                    "NewChange AS NewChange," +
                    "orderapproved AS orderapproved," +
                    "OrderDate AS OrderDate," +
                    "orderid AS orderid," +
                    "PRN AS PRN," +
                    "ProcessID AS ProcessID," +
                    "OriginalPomId AS OriginalPomId," +
                    "reason AS reason," +
                    "RouteID AS RouteID," +
                    "MedRoute AS MedRoute," +
                    "SpecialInstructions AS SpecialInstructions," +
                    "StartDate AS StartDate," +
                    "StartDateTimeUTC AS StartDateTimeUTC," +
                    "transtype AS transtype," +
                    "UnlistedMeds AS UnlistedMeds," +
                    "VisitStatus AS VisitStatus," +
                    "VoidDate AS VoidDate," +
                    "VoidDateTimeUTC AS VoidDateTimeUTC," +
                    "VoidedBy AS VoidedBy," +
                    "MedFinRespID AS FinancialResponsibility," +
                    "finrespreason AS FinancialResponsibilityReason," +
                    "Converted AS Converted," +
                    "WasDiscontinuedOnDevice," +
                    "PatientMedID AS PatientMedID," +
                    "ExternalMedID AS ExternalMedID," +
                    "AgencyAdministered AS AgencyAdministered," +
                    "PmaId AS PmaId," +
                    "IsHazardous AS IsHazardous, " +
                    "medicationSetup AS medicationSetup " +
            "FROM PatientMeds as PM ";

    private final static String InsertPatientMeds =
            " INSERT INTO PatientMeds ( altroute,csvid,DCDate,DcDateTimeUTC,DcBy,Dose,DoseUOM,MedStrength,MedStrengthUOM,MedDosageForm,MedClassification,EndDate,EndDateTimeUTC,EndBy,epiid,PatientID,financialisprovider,Frequency,HighRisk,MAR,medamount,MedID,RoutedMedID,medidsource,medidstatus,medname,needsapproval,NewChange,orderapproved,OrderDate,orderid,PRN,ProcessID,OriginalPomId,reason,RouteID,MedRoute,SpecialInstructions,StartDate,StartDateTimeUTC,transtype,UnlistedMeds,VisitStatus,VoidDate,VoidDateTimeUTC,VoidedBy,MedFinRespID,finrespreason,Converted,WasDiscontinuedOnDevice,PatientMedID,ExternalMedID,AgencyAdministered,PmaId,IsHazardous, medicationSetup) " +
            "VALUES (@altroute,@csvid,@DCDate,@DcDateTimeUTC,@DcBy,@Dose,@DoseUOM,@MedStrength,@MedStrengthUOM,@MedDosageForm,@MedClassification,@EndDate,@EndDateTimeUTC,@EndBy,@epiid,@PatientID,@financialisprovider,@Frequency,@HighRisk,@MAR,@medamount,@MedID,@RoutedMedID,@medidsource,@medidstatus,@medname,@needsapproval,@NewChange,@orderapproved,@OrderDate,@orderid,@PRN,@ProcessID,@OriginalPomId,@reason,@RouteID,@MedRoute,@SpecialInstructions,@StartDate,@StartDateTimeUTC,@transtype,@UnlistedMeds,@VisitStatus,@VoidDate,@VoidDateTimeUTC,@VoidedBy,@FinancialResponsibility, @FinancialResponsibilityReason, @Converted, @WasDiscontinuedOnDevice, @PatientMedID, @ExternalMedID, @AgencyAdministered, @PmaId, @IsHazardous, @medicationSetup) ";

    private final static String UpdatePatientMeds =
            " UPDATE PatientMeds SET altroute = @altroute,csvid = @csvid,DCDate = @DCDate,DcDateTimeUTC = @DcDateTimeUTC,DcBy = @DcBy,Dose = @Dose, DoseUOM = @DoseUOM, MedStrength = @MedStrength, MedStrengthUOM = @MedStrengthUOM, MedDosageForm = @MedDosageForm, MedClassification = @MedClassification,EndDate = @EndDate,EndDateTimeUTC = @EndDateTimeUTC,EndBy = @EndBy,epiid = @epiid,PatientID = @PatientID,financialisprovider = @financialisprovider,Frequency = @Frequency,HighRisk = @HighRisk,MAR = @MAR,medamount = @medamount,MedID = @MedID,RoutedMedID = @RoutedMedID,medidsource = @medidsource,medidstatus = @medidstatus,medname = @medname,needsapproval = @needsapproval,NewChange = @NewChange,orderapproved = @orderapproved,OrderDate = @OrderDate,orderid = @orderid,PRN = @PRN,ProcessID = @ProcessID,OriginalPomId = @OriginalPomId,reason = @reason,RouteID = @RouteID,MedRoute = @MedRoute,SpecialInstructions = @SpecialInstructions,StartDate = @StartDate,StartDateTimeUTC = @StartDateTimeUTC,transtype = @transtype,UnlistedMeds = @UnlistedMeds,VisitStatus = @VisitStatus,VoidDate = @VoidDate,VoidDateTimeUTC = @VoidDateTimeUTC,VoidedBy = @VoidedBy,MedFinRespID = @FinancialResponsibility, finrespreason = @FinancialResponsibilityReason,Converted = @Converted,WasDiscontinuedOnDevice = @WasDiscontinuedOnDevice,PatientMedID = @PatientMedID,ExternalMedID = @ExternalMedID,AgencyAdministered = @AgencyAdministered,PmaId = @PmaId,IsHazardous = @IsHazardous, medicationSetup = @medicationSetup WHERE ROWID = @ROWID";

    /**
     * Reads the row the cursor currently points at; the caller positions it, either with moveNext
     * or by using a single-result cursor. With isMedSetupCall true, it also reads the setup
     * columns, which only a query selecting pmsIsSetup, pmsStartDate, pmsEndDate, pmsComments and
     * pmsRowId can supply. A null isMedSetupCall throws NullPointerException when unboxed in the
     * if below.
     */
    public static PatientMeds fillFromCursor(final IQueryResult cursor, final Boolean isMedSetupCall){

        Integer rowId = cursor.getIntAt("ROWID");
        String altroute = cursor.getStringAt("altroute");
        Integer csvid = cursor.getIntAt("csvid");
        HDateTime dcdate = cursor.getDateTimeAt("DCDate");
        HDateTime dcdateTimeUTC = cursor.getDateTimeAt("DcDateTimeUTC");
        Integer dcby = cursor.getIntAt("DcBy");
        String dose = cursor.getStringAt("Dose");
        String doseuom = cursor.getStringAt("DoseUOM");
        String medStrength = cursor.getStringAt("MedStrength");
        String medStrengthUOM = cursor.getStringAt("MedStrengthUOM");
        String MedDosageForm = cursor.getStringAt("MedDosageForm");
        String medClassification = cursor.getStringAt("MedClassification");
        HDateTime enddate = cursor.getDateTimeAt("EndDate");
        HDateTime enddateTimeUTC = cursor.getDateTimeAt("EndDateTimeUTC");
        Integer endby = cursor.getIntAt("EndBy");
        Integer epiid = cursor.getIntAt("epiid");
        Integer patientID = cursor.getIntAt("PatientID");
        Character financialIsProvider = cursor.getCharAt("financialisprovider");
        String frequency = cursor.getStringAt("Frequency");
        Character highRisk = cursor.getCharAt("HighRisk");
        Character mAR = cursor.getCharAt("MAR");
        String medAmount = cursor.getStringAt("medamount");
        Integer medID = cursor.getIntAt("MedID");
        Integer routedMedID = cursor.getIntAt("RoutedMedID");
        Integer medIDSource = cursor.getIntAt("medidsource");
        Character medIDStatus = cursor.getCharAt("medidstatus");
        String medName = cursor.getStringAt("medname");
        Character needsApproval = cursor.getCharAt("needsapproval");
        Character newChange = cursor.getCharAt("NewChange");
        Character orderApproved = cursor.getCharAt("orderapproved");
        HDateTime orderDate = cursor.getDateTimeAt("OrderDate");
        String orderID = cursor.getStringAt("orderid");
        Character prn = cursor.getCharAt("PRN");
        Integer processID = cursor.getIntAt("ProcessID");
        Integer originalPomId = cursor.getIntAt("OriginalPomId");
        String reason = cursor.getStringAt("reason");
        Integer routeID = cursor.getIntAt("RouteID");
        String medRoute = cursor.getStringAt("MedRoute");
        String specInstr = cursor.getStringAt("SpecialInstructions");
        HDateTime startdate = cursor.getDateTimeAt("StartDate");
        HDateTime startdateTimeUTC = cursor.getDateTimeAt("StartDateTimeUTC");
        Character transType = cursor.getCharAt("transtype");
        String unlistedMeds = cursor.getStringAt("UnlistedMeds");
        Character visitStatus = cursor.getCharAt("VisitStatus");
        HDateTime voiddate = cursor.getDateTimeAt("VoidDate");
        HDateTime voiddateTimeUTC = cursor.getDateTimeAt("VoidDateTimeUTC");
        Integer voidedBy = cursor.getIntAt("VoidedBy");
        Integer financialResponsibility = cursor.getIntAt("FinancialResponsibility");
        String finreasponsibilityReason = cursor.getStringAt("FinancialResponsibilityReason");
        Character converted = cursor.getCharAt("Converted");
	    Character wasDiscontinuedOnDevice = cursor.getCharAt("WasDiscontinuedOnDevice");
        Long patientMedID = cursor.getLongAt("PatientMedID");
        Integer externalMedID = cursor.getIntAt("ExternalMedID");
        Character agencyAdministered = cursor.getCharAt("AgencyAdministered");
        Integer pmaId = cursor.getIntAt("PmaId");
        // Stored as a flag character; saveLW converts the Boolean back with
        // Utilities.boolean2DBFlag, so both directions must use the same flag convention.
        Boolean isHazardous = cursor.getCharAsBooleanAt("IsHazardous");
        Character medicationSetup = cursor.getCharAt("medicationSetup");

        // Without a routed med id, fall back to the plain med id
        if (routedMedID == null)
        {
            // Example: a row with MedID 42 and RoutedMedID NULL gives the object a routed med id
            // of 42, so code reading the routed id never sees null when MedID is set.
            routedMedID = medID;
        }

        // Arguments are positional, and many neighbours share a type (Integer, Character,
        // HDateTime), so swapping two of them still compiles but puts values in the wrong fields.
        // The order must track the PatientMeds constructor exactly.
        PatientMeds lw = new PatientMeds(rowId, altroute, csvid, dcdate, dcdateTimeUTC, dcby, dose, doseuom,
                medStrength, medStrengthUOM, MedDosageForm, medClassification, enddate, enddateTimeUTC, endby, epiid,
                patientID, financialIsProvider, frequency,
                highRisk, mAR, medAmount, medID, routedMedID, medIDSource, medIDStatus,
                medName, needsApproval, newChange, orderApproved, orderDate, orderID, prn, processID, originalPomId, reason, routeID,
                medRoute, specInstr, startdate, startdateTimeUTC, transType, unlistedMeds,
                visitStatus, voiddate, voiddateTimeUTC, voidedBy, financialResponsibility, finreasponsibilityReason, converted, wasDiscontinuedOnDevice, patientMedID, externalMedID, agencyAdministered, pmaId, isHazardous, null, medicationSetup);

        if(isMedSetupCall){
        	fillPatientMedSetupCursor(lw, cursor);
        }

        // Set after the optional setup setters, so whatever they do to the state, the returned
        // object reads as UNCHANGED and saveLW will not write it back until it is edited.
        lw.setLWState(LWBase.LWStates.UNCHANGED);

        return lw;
    }

    /**
     * Copies the pms-prefixed setup columns onto an existing object; getting a column that the
     * query did not select depends on how the cursor handles unknown names, so use it only with
     * queries that return all five columns.
     */
    public static void fillPatientMedSetupCursor(PatientMeds lw, final IQueryResult cursor){
    	lw.setIsSetup(cursor.getCharAt("pmsIsSetup"));
    	lw.setSetupStartDate(cursor.getDateTimeAt("pmsStartDate"));
    	lw.setSetupEndDate(cursor.getDateTimeAt("pmsEndDate"));
    	lw.setComments(cursor.getStringAt("pmsComments"));
    	lw.setSetupRowId(cursor.getIntAt("pmsRowId"));
    }
    /**
     * Consumes every remaining row of the cursor and always closes it in the finally block, even
     * when mapping a row throws, so the cursor cannot be reused after this call. A cursor with no
     * rows gives an empty list.
     */
    public static List<PatientMeds> fillListFromCursor(final IQueryResult cursor, final Boolean isMedSetupCall)
    {
        try
        {
            // getRowCount only sizes the backing array; the list's length comes from the rows
            // visited by moveNext.
            final List<PatientMeds> list = new ArrayList<PatientMeds>(cursor.getRowCount());
            while(cursor.moveNext())
            {
                list.add(fillFromCursor(cursor, isMedSetupCall));
            }

            return list;
        }
        finally
        {
            cursor.close();
        }
    }

    /**
     * Chooses the write from the object's state: NEW inserts and records the new ROWID, CHANGED
     * updates by ROWID, and DELETED deletes by ROWID. Any other state matches no case and writes
     * nothing. A null state makes the switch throw NullPointerException. A fresh BaseQuery is
     * built on the given db, so this static method does not depend on any instance.
     */
    public static void saveLW(IDatabase db, PatientMeds lw) {
        BaseQuery query = new BaseQuery(db);

        HashMap<String, Object> params;
        switch (lw.getLWState()) {
            case NEW:
                params = new HashMap<String, Object>();
                params.put("@altroute", lw.getAltRoute());
                params.put("@csvid", lw.getCsvID());
                params.put("@DCDate", lw.getDCDate());
                params.put("@DcDateTimeUTC", lw.getDcDateTimeUTC());
                params.put("@DcBy", lw.getDcBy());
                params.put("@Dose", lw.getDose());
                params.put("@DoseUOM", lw.getMedicationDoseUOM());
                params.put("@MedStrength", lw.getMedicationStrength());
                params.put("@MedStrengthUOM", lw.getMedicationStrengthUOM());
                params.put("@MedDosageForm", lw.getMedDosageForm());
                params.put("@MedClassification", lw.getMedClassification());
                params.put("@EndDate", lw.getEndDateTime());
                params.put("@EndDateTimeUTC", lw.getEndDateTimeUTC());
                params.put("@EndBy", lw.getEndBy());
                params.put("@epiid", lw.getEpiID());
                params.put("@PatientID", lw.getPatientID());
                params.put("@financialisprovider", lw.getFinancialIsProvider());
                params.put("@Frequency", lw.getFrequency());
                params.put("@HighRisk", lw.getHighRisk());
                params.put("@MAR", lw.getMAR());
                params.put("@medamount", lw.getMedicationAmount());
                params.put("@MedID", lw.getMedicationID());
                params.put("@RoutedMedID", lw.getRoutedMedicationID());
                params.put("@medidsource", lw.getMedIDSource());
                params.put("@medidstatus", lw.getMedIDStatus());
                params.put("@medname", lw.getMedicationName());
                params.put("@needsapproval", lw.getNeedsApproval());
                params.put("@NewChange", lw.getNewChange());
                params.put("@orderapproved", lw.getOrderApproved());
                params.put("@OrderDate", lw.getOrderDate());
                params.put("@orderid", lw.getOrderID());
                params.put("@PRN", lw.getPRN());
                params.put("@ProcessID", lw.getProcessID());
                params.put("@OriginalPomId", lw.getOriginalPomId());
                params.put("@reason", lw.getReason());
                params.put("@RouteID", lw.getRouteID());
                params.put("@MedRoute", lw.getMedRoute());
                params.put("@SpecialInstructions", lw.getSpecialInstructions());
                params.put("@StartDate", lw.getStartDate());
                params.put("@StartDateTimeUTC", lw.getStartDateTimeUTC());
                params.put("@transtype", lw.getTransType());
                params.put("@UnlistedMeds", lw.getUnlistedMeds());
                params.put("@VisitStatus", lw.getVisitStatus());
                params.put("@VoidDate", lw.getVoidDate());
                params.put("@VoidDateTimeUTC", lw.getVoidDateTimeUTC());
                params.put("@VoidedBy", lw.getVoidedBy());
                params.put("@FinancialResponsibility", lw.getFinancialResponsibility());
                params.put("@FinancialResponsibilityReason", lw.getFinancialResponsibilityReason());
                params.put("@Converted", lw.getConverted());
                params.put("@WasDiscontinuedOnDevice", lw.getWasDiscontinuedOnDevice());
                params.put("@PatientMedID", lw.getPatientMedID());
                params.put("@ExternalMedID", lw.getExternalMedID());
                params.put("@AgencyAdministered", lw.getAgencyAdministered());
                params.put("@PmaId", lw.getPmaId());
                // Only IsHazardous is converted to a database flag here; the other Character and
                // Boolean-like fields are bound as the object holds them.
                params.put("@IsHazardous", Utilities.boolean2DBFlag(lw.getIsHazardous()));
                params.put("@medicationSetup", lw.getMedSetup());

                // The id returned by insertRow is narrowed to int and stored, so a later CHANGED
                // or DELETED save of the same object targets the row just created.
                lw.setRowID((int)query.insertRow(InsertPatientMeds, params));
                break;
            case CHANGED:
                params = new HashMap<String, Object>();
                // Only the update binds @ROWID; it feeds the WHERE clause of UpdatePatientMeds and
                // must be the row id of an existing row, or the update matches nothing.
                params.put("@ROWID", lw.getRowID());
                params.put("@altroute", lw.getAltRoute());
                params.put("@csvid", lw.getCsvID());
                params.put("@DCDate", lw.getDCDate());
                params.put("@DcDateTimeUTC", lw.getDcDateTimeUTC());
                params.put("@DcBy", lw.getDcBy());
                params.put("@Dose", lw.getDose());
                params.put("@DoseUOM", lw.getMedicationDoseUOM());
                params.put("@MedStrength", lw.getMedicationStrength());
                params.put("@MedStrengthUOM", lw.getMedicationStrengthUOM());
                params.put("@MedDosageForm", lw.getMedDosageForm());
                params.put("@MedClassification", lw.getMedClassification());
                params.put("@EndDate", lw.getEndDateTime());
                params.put("@EndDateTimeUTC", lw.getEndDateTimeUTC());
                params.put("@EndBy", lw.getEndBy());
                params.put("@epiid", lw.getEpiID());
                params.put("@PatientID", lw.getPatientID());
                params.put("@financialisprovider", lw.getFinancialIsProvider());
                params.put("@Frequency", lw.getFrequency());
                params.put("@HighRisk", lw.getHighRisk());
                params.put("@MAR", lw.getMAR());
                params.put("@medamount", lw.getMedicationAmount());
                params.put("@MedID", lw.getMedicationID());
                params.put("@RoutedMedID", lw.getRoutedMedicationID());
                params.put("@medidsource", lw.getMedIDSource());
                params.put("@medidstatus", lw.getMedIDStatus());
                params.put("@medname", lw.getMedicationName());
                params.put("@needsapproval", lw.getNeedsApproval());
                params.put("@NewChange", lw.getNewChange());
                params.put("@orderapproved", lw.getOrderApproved());
                params.put("@OrderDate", lw.getOrderDate());
                params.put("@orderid", lw.getOrderID());
                params.put("@PRN", lw.getPRN());
                params.put("@ProcessID", lw.getProcessID());
                params.put("@OriginalPomId", lw.getOriginalPomId());
                params.put("@reason", lw.getReason());
                params.put("@RouteID", lw.getRouteID());
                params.put("@MedRoute", lw.getMedRoute());
                params.put("@SpecialInstructions", lw.getSpecialInstructions());
                params.put("@StartDate", lw.getStartDate());
                params.put("@StartDateTimeUTC", lw.getStartDateTimeUTC());
                params.put("@transtype", lw.getTransType());
                params.put("@UnlistedMeds", lw.getUnlistedMeds());
                params.put("@VisitStatus", lw.getVisitStatus());
                params.put("@VoidDate", lw.getVoidDate());
                params.put("@VoidDateTimeUTC", lw.getVoidDateTimeUTC());
                params.put("@VoidedBy", lw.getVoidedBy());
                params.put("@FinancialResponsibility", lw.getFinancialResponsibility());
                params.put("@FinancialResponsibilityReason", lw.getFinancialResponsibilityReason());
                params.put("@Converted", lw.getConverted());
                params.put("@WasDiscontinuedOnDevice", lw.getWasDiscontinuedOnDevice());
                params.put("@PatientMedID", lw.getPatientMedID());
                params.put("@ExternalMedID", lw.getExternalMedID());
                params.put("@AgencyAdministered", lw.getAgencyAdministered());
                params.put("@PmaId", lw.getPmaId());
                params.put("@IsHazardous", Utilities.boolean2DBFlag(lw.getIsHazardous()));
                params.put("@medicationSetup", lw.getMedSetup());

                // Sends the full column set built above; leaving out a key here would leave its
                // placeholder unbound rather than keep the old column value.
                query.updateRow(UpdatePatientMeds, params);
                break;
            case DELETED:
                // Deletes by row id and table name alone; no column parameters are needed.
                query.deleteRow(lw.getRowID(), "PatientMeds");
                break;
        }
        // Runs after every branch, including DELETED, so saving the same object twice does not
        // repeat the insert or delete. It also means the DELETED state is gone once this returns.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * Saves each object in list order, then removes the deleted ones from the caller's list, so
     * lwList must be modifiable and ends holding only rows that still exist.
     */
    public static void saveLWList(IDatabase db, List<PatientMeds> lwList){
        List<PatientMeds> deleteList = new ArrayList<PatientMeds>();
        for(PatientMeds lw : lwList){
            // The DELETED check must come before saveLW, because saveLW resets the state to
            // UNCHANGED and the object could no longer be recognised afterwards.
            if(lw.getLWState() == LWBase.LWStates.DELETED)
                deleteList.add(lw);

            saveLW(db, lw);
        }

        // Removal is done after the loop because changing the list inside its for-each loop would
        // typically throw ConcurrentModificationException. List.remove(Object) removes the first
        // element equal to each deleted object.
        for(int i=0;i<deleteList.size();i++){
            lwList.remove(deleteList.get(i));
        }
    }

    /**
     * Returns the episode's meds that are still in force at currentDate or that carry TransType A
     * or U, excluding converted rows. Example: a row discontinued the day before currentDate with
     * TransType 'A' is returned, while the same row with another TransType is not. Because NOT
     * applies to a NULL comparison as NULL, rows whose Converted is NULL are excluded too.
     */
    public List<PatientMeds> loadActiveMeds(int epiID, HDateTime currentDate){
        // Epiid adds only the placeholder text to the SQL; the episode id itself is bound below.
        // The OR group is parenthesised so the Converted test applies to every row.
        IQuery query = _db.createQuery(SelectPatientMeds + " where epiid = "
											    + Epiid
											    + " AND (DCDate >= "
											    + "@currentDate "
											    + "OR DCDate IS NULL "
											    + "OR TransType IN ('A','U')) "
											    + "AND NOT Converted = 'Y'");

        // The key must match the placeholder text spliced in from Epiid.
        query.addParameter("@epiid", epiID);
        query.addParameter("@currentDate", currentDate);

        // fillListFromCursor closes the cursor; false is passed because this SELECT has no setup
        // columns.
        return fillListFromCursor(_db.execQuery(query), false);
    }
    
    /**
     * Same filter as loadActiveMeds but keyed by patient, so rows from all of the patient's
     * episodes are included.
     */
    public List<PatientMeds> loadActiveMedsForPatient(int patientId, HDateTime currentDate){
        IQuery query = _db.createQuery(SelectPatientMeds + " where PatientID = "
											    + PatientId
											    + " AND (DCDate >= "
											    + "@currentDate "
											    + "OR DCDate IS NULL "
											    + "OR TransType IN ('A','U')) "
											    + "AND NOT Converted = 'Y'");

        query.addParameter("@PatientID", patientId);
        query.addParameter("@currentDate", currentDate);

        return fillListFromCursor(_db.execQuery(query), false);
    }

    /**
     * Returns true if an unlisted med already exists for the given EPI ID; false
     * otherwise.
     *
     * @param db     The database instance.
     * @param epi    The episode id of interest.
     * @param medStr The medication string of interest.
     * @return True if found; false otherwise.
     *
     */
    public static boolean unlistedMedExists(IDatabase db, int epi, final String medStr)
    {
        // Query for an unlisted med with a string that contains the supplied match string
        final IQuery q = db.createQuery("SELECT 1 FROM PatientMeds " +
                "WHERE epiid=@epiid " +
                "AND medidstatus='U' " +
                "AND medname LIKE @searchTerm ESCAPE '~' " +
                " LIMIT 1");

        // Set parameters and execute
        q.addParameter("@epiid", epi);
        // Wrapping the escaped text in % makes the match a substring search anywhere in medname;
        // escaping is paired with the ESCAPE '~' clause in the query, so characters in medStr are
        // matched literally rather than acting as wildcards.
        q.addParameter("@searchTerm", "%" + Utilities.escapeLikeClauseText(medStr) + "%");
        // The LIMIT 1 query returns at most one value, and a null result means no unlisted med
        // matched.
        final Integer exists = db.execIntScalar(q);

        // Return true if the one-line query returned an integer
        return exists != null;
    }

    /**
     * Return a no meds reported patient med record.
     *
     * @param patientId The patient.
     * @return A PatientMeds instance (null if none)
     */
    public PatientMeds getNoMedsRecord(int patientId)
    {
        // MedId 0 is the marker the javadoc calls a no-meds record; "WHERE" can follow the shared
        // SELECT directly because that constant ends with a space.
        final IQuery query = _db.createQuery(SelectPatientMeds + "WHERE PatientID=@PatientID AND MedId=0");
        query.addParameter("@PatientID", patientId);
        // No moveNext is called before fillFromCursor; the row is read from the cursor as
        // execSingleResult returns it.
        final IQueryResult cursor = _db.execSingleResult(query);
        try
        {
            if (cursor.hasRows())
            {
                return fillFromCursor(cursor, false);
            }
            else
            {
                return null;
            }
        }
        finally
        {
            // The object is fully built before the finally block runs, so closing the cursor here
            // does not affect the returned value.
            cursor.close();
        }
    }

    /**
     * Selects which csvid test allowAddingOfMeds applies: Out_Of_Visit_Meds has its own test, and
     * the other two share one.
     */
    public enum AllowMedsCaller
    {
        Client_Meds,
        Order_Meds,
        Out_Of_Visit_Meds
    }

    /**
     * Returns true when no row of the episode blocks the caller. Out_Of_Visit_Meds is blocked by
     * any row with csvid above 0, with NULL counted as 0; every other caller is blocked by any row
     * with csvid -1. Example: an episode with csvid values NULL and 5 gives false for
     * Out_Of_Visit_Meds and true for Client_Meds, and one holding -1 gives true and false. A null
     * cal fails the first test and takes the csvid -1 path.
     */
    public static boolean allowAddingOfMeds(IDatabase db,
                                            int epiID, AllowMedsCaller cal)
    {
        if (cal == AllowMedsCaller.Out_Of_Visit_Meds)
        {
            //out of visit meds: CSVID > 0
            String query = "SELECT 1 FROM PATIENTMEDS WHERE EPIID = "
                    + Epiid + " and (coalesce(csvid,0) > 0 )";
            final IQuery q = db.createQuery(query);
            q.addParameter("@epiid", epiID);

            // A null scalar means the SELECT found no row, so adding is allowed.
            return db.execIntScalar(q) == null;
        }

        //other callers: CSVID = -1
        String query = "SELECT 1 FROM PATIENTMEDS WHERE EPIID = "
                + Epiid + " and csvid = -1 ";
        final IQuery q = db.createQuery(query);
        q.addParameter("@epiid", epiID);

        return db.execIntScalar(q) == null;
    }

    /**
     * The LEFT JOIN keeps every PatientMeds row, and NO.orderid IS NULL keeps only those with no
     * matching NewOrders row. Rows with a NULL or empty orderid are excluded, so meds never tied
     * to an order are not counted as orphaned.
     */
    private static final String SelectOrphanedPatientMedsQuery =
            "SELECT 1 " +
            "FROM PatientMeds PM " +
            "LEFT JOIN NewOrders NO ON PM.orderid = NO.orderid " +
            "WHERE PM.PatientID=@PatientID " +
            "AND PM.orderid IS NOT NULL AND PM.orderid <> '' AND NO.orderid IS NULL";

    /**
     * Checks to see if the patient has an orphaned Patient Meds record.
     *
     * @param patientID The patient.
     * @return True if an orphaned Patient Med record is found; false otherwise.
     */
    public boolean hasOrphanedPatientMeds(final int patientID)
    {
        // Starts as null so the finally block closes only a cursor that was actually returned; if
        // createQuery or execSingleResult throws, there is nothing to close.
        IQueryResult result = null;
        try
        {
            final IQuery query = _db.createQuery(SelectOrphanedPatientMedsQuery);
            query.addParameter(PatientId, patientID);
            result = _db.execSingleResult(query);
            // Any returned row means at least one orphaned med exists for the patient.
            return result.hasRows();
        }
        finally
        {
            if(result != null)
            {
                result.close();
            }
        }
    }

    /**
     * Return true if an active hazardous drug order exists for the patient.
     *
     * @param patientId The patient.
     * @param currentDateTime The point in time to check.
     *
     * @return true if there are active hazardous drug orders
     */
    public boolean patientHasHazardousDrugs(int patientId, HDateTime currentDateTime) {
        // Example: a hazardous med started yesterday and discontinued an hour before
        // currentDateTime is excluded when orderapproved is 'Y', but counts when it is 'N'. A NULL
        // orderapproved makes the <> 'Y' test NULL rather than true, so such a row is not treated
        // as unapproved.
        final IQuery query = _db.createQuery(PatientHasHazardousDrugs);
        query.addParameter("@PatientID", patientId);
        query.addParameter("@currentDateTime", currentDateTime);
        // A non-null scalar means the SELECT 1 matched at least one row.
        return _db.execIntScalar(query) != null;
    }

    /**
     * Retrieves orders that were converted to meds.
     * 
     * @param patientId The patient.
     * @return A list of the patient's converted meds
     */
	public List<PatientMeds> loadConvertedMedsForPatient(int patientId) {
		// Returns every converted row of the patient regardless of dates; the PatientId constant
		// adds only the placeholder, and the id is bound below.
		IQuery query = _db.createQuery(SelectPatientMeds + "WHERE PatientID = " + PatientId + " AND Converted = 'Y'");

        query.addParameter("@PatientID", patientId);

        return fillListFromCursor(_db.execQuery(query), false);
	}
}
