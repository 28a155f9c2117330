/*
 * Maps rows of the Contacts table to Contacts objects and writes them back. The static
 * fillFromCursor reads one row by column name, and fillListFromCursor drains and closes a whole
 * result. The instance loaders build parameterised SELECTs on the database passed to the
 * constructor. Writing goes through saveLW, which picks an INSERT, an UPDATE or a delete from each
 * object's LW state and then marks the object UNCHANGED; saveLWList does this for a list and
 * afterwards drops the deleted entries from it. The SELECT aliases, the parameter map keys and the
 * named parameters in the INSERT and UPDATE texts must stay in step.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Contacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instance methods run their queries on the inherited _db. The static helpers take a database or a
 * result explicitly, so they work without an instance.
 */
public final class ContactsQuery extends BaseQuery
{
    /**
     * The loaders below query through _db, which comes from BaseQuery.
     */
    public ContactsQuery(IDatabase db){ super(db); }

    /**
     * Each column is aliased to its own name so the getters in fillFromCursor find it by that
     * name. The trailing space lets callers append a WHERE clause directly. The two opt-out
     * columns at the end carry no alias and are read by their plain names.
     */
    private static final String SELECT_CONTACTS = "SELECT ROWID AS ROWID, Address AS Address, AltPhone AS AltPhone, BereavementContact AS BereavementContact, City AS City, csvid AS csvid, Email AS Email, epiid AS epiid, FirstName AS FirstName, HomePhone AS HomePhone, LastName AS LastName, ProcessID AS ProcessID, RelationID AS RelationID, State AS State, transtype AS transtype, TypeID AS TypeID, VisitStatus AS VisitStatus, WorkPhone AS WorkPhone, Zip AS Zip, LanguageID AS LanguageID, ReligionID AS ReligionID, Comments AS Comments, PrimaryCaregiver AS PrimaryCaregiver, LegalRepresentative AS LegalRepresentative, PatientSelectedRepresentative AS PatientSelectedRepresentative, CaregiverAvailability AS CaregiverAvailability, OriginalCecId AS OriginalCecId, MobilePhone AS MobilePhone, OptIn as OptIn, ReminderStatus AS ReminderStatus, OptOutOriginatingNumber, ReminderHardOptOut FROM Contacts as C ";
    /**
     * Yields one column holding the last name, a comma and a space, then the first name; for last
     * name X and first name Y the value is "X, Y".
     */
    private static final String SELECT_CONTACT_FULL_NAME =
            "SELECT LastName || ', ' || FirstName AS ContactFullName FROM Contacts";

    /**
     * Reads the row the result is currently positioned on; it neither advances nor closes the
     * result, so the caller owns both. Columns are looked up by name, so their order in the SELECT
     * does not matter. The constructor arguments are positional, though, and must follow the
     * Contacts constructor, where ReminderHardOptOut comes before OptOutOriginatingNumber.
     */
    public static Contacts fillFromCursor(IQueryResult result)
    {
        Contacts resultRow =  new Contacts(
            result.getIntAt("ROWID"),
            result.getStringAt("Address"),
            result.getStringAt("AltPhone"),
            result.getCharAt("BereavementContact"),
            result.getStringAt("City"),
            result.getIntAt("csvid"),
            result.getStringAt("Email"),
            result.getIntAt("epiid"),
            result.getStringAt("FirstName"),
            result.getStringAt("HomePhone"),
            result.getStringAt("LastName"),
            result.getIntAt("ProcessID"),
            result.getIntAt("RelationID"),
            result.getStringAt("State"),
            result.getCharAt("transtype"),
            result.getIntAt("TypeID"),
            result.getCharAt("VisitStatus"),
            result.getStringAt("WorkPhone"),
            result.getStringAt("Zip"),
            result.getIntAt("LanguageID"),
            result.getIntAt("ReligionID"),
            result.getStringAt("Comments"),
            result.getCharAt("PrimaryCaregiver"),
            result.getCharAt("LegalRepresentative"),
            result.getCharAt("PatientSelectedRepresentative"),
            result.getStringAt("CaregiverAvailability"),
            result.getIntAt("OriginalCecId"),
            result.getStringAt("MobilePhone"),
            result.getCharAt("OptIn"),
            result.getIntAt("ReminderStatus"),
            result.getCharAt("ReminderHardOptOut"),
            result.getStringAt("OptOutOriginatingNumber")
            );
        // A freshly loaded row matches the database, so marking it UNCHANGED keeps saveLW from
        // writing it back unless its state is changed later.
        resultRow.setLWState(LWBase.LWStates.UNCHANGED);
        return resultRow;
    }

    /**
     * Drains the result from its current position to the end and always closes it, even when
     * mapping a row throws, so the cursor must not be used afterwards. Returns an empty list when
     * there are no rows.
     */
    public static List<Contacts>  fillListFromCursor(final IQueryResult cursor)
    {
        // The row count only sizes the list up front; the loop below decides how many entries are
        // added.
        List<Contacts> resultList = new ArrayList<Contacts>(cursor.getRowCount());
        try
        {
            while (cursor.moveNext())
                resultList.add(fillFromCursor(cursor));
        }
        finally
        {
            cursor.close();
        }
        return resultList;
    }

    /**
     * Persists one contact according to its LW state and then resets the state to UNCHANGED, so a
     * second call writes nothing. If the database call throws, the reset is skipped and the object
     * keeps its pending state.
     */
    public static void saveLW(IDatabase db,Contacts value)
    {
        // A plain BaseQuery on the given database runs the write, so no ContactsQuery instance is
        // needed.
        final BaseQuery query = new BaseQuery(db);
        switch (value.getLWState())
        {
            // ROWID is not bound here because INSERT_CONTACTS leaves it for the database to
            // assign.
            case NEW:
                Map<String,Object> parameters1 = new HashMap<String,Object>();
                parameters1.put("@Address", value.getAddress());
                parameters1.put("@AltPhone", value.getAltPhone());
                parameters1.put("@BereavementContact", value.getBereavementContact());
                parameters1.put("@City", value.getCity());
                parameters1.put("@csvid", value.getcsvid());
                parameters1.put("@Email", value.getEmail());
                parameters1.put("@epiid", value.getepiid());
                parameters1.put("@FirstName", value.getFirstName());
                parameters1.put("@HomePhone", value.getHomePhone());
                parameters1.put("@LastName", value.getLastName());
                parameters1.put("@ProcessID", value.getProcessID());
                parameters1.put("@RelationID", value.getRelationID());
                parameters1.put("@State", value.getState());
                parameters1.put("@transtype", value.gettranstype());
                parameters1.put("@TypeID", value.getTypeID());
                parameters1.put("@VisitStatus", value.getVisitStatus());
                parameters1.put("@WorkPhone", value.getWorkPhone());
                parameters1.put("@Zip", value.getZip());
                parameters1.put("@LanguageID", value.getLanguageID());
                parameters1.put("@ReligionID", value.getReligionID());
                parameters1.put("@Comments", value.getComments());
                parameters1.put("@PrimaryCaregiver", value.getPrimaryCaregiverContact());
                parameters1.put("@LegalRepresentative", value.getLegalRepresentativeContact());
                parameters1.put("@PatientSelectedRepresentative", value. getPatientSelectedRepresentativeContact());
                parameters1.put("@CaregiverAvailability", value.getCaregiverAvailability());
                parameters1.put("@OriginalCecId", value.getOriginalCecId());
                parameters1.put("@MobilePhone", value.getMobilePhone());
                parameters1.put("@OptIn", value.getOptIn());
                parameters1.put("@ReminderStatus", value.getReminderStatus());
                parameters1.put("@OptOutOriginatingNumber", value.getOptOutOriginatingNumber());
                parameters1.put("@ReminderHardOptOut", value.getMReminderHardOptOut());
                // The key returned by insertRow is narrowed to int and stored, so a later CHANGED
                // or DELETED save can target this row.
                value.setROWID((int)query.insertRow(INSERT_CONTACTS ,parameters1));

                break;
            // Binds the same values as the insert plus @ROWID, which the WHERE clause of
            // UPDATE_CONTACTS uses to pick the row.
            case CHANGED:

                Map<String,Object> parameters = new HashMap<String,Object>();
                parameters.put("@ROWID", value.getROWID());
                parameters.put("@Address", value.getAddress());
                parameters.put("@AltPhone", value.getAltPhone());
                parameters.put("@BereavementContact", value.getBereavementContact());
                parameters.put("@City", value.getCity());
                parameters.put("@csvid", value.getcsvid());
                parameters.put("@Email", value.getEmail());
                parameters.put("@epiid", value.getepiid());
                parameters.put("@FirstName", value.getFirstName());
                parameters.put("@HomePhone", value.getHomePhone());
                parameters.put("@LastName", value.getLastName());
                parameters.put("@ProcessID", value.getProcessID());
                parameters.put("@RelationID", value.getRelationID());
                parameters.put("@State", value.getState());
                parameters.put("@transtype", value.gettranstype());
                parameters.put("@TypeID", value.getTypeID());
                parameters.put("@VisitStatus", value.getVisitStatus());
                parameters.put("@WorkPhone", value.getWorkPhone());
                parameters.put("@Zip", value.getZip());
                parameters.put("@LanguageID", value.getLanguageID());
                parameters.put("@ReligionID", value.getReligionID());
                parameters.put("@Comments", value.getComments());
                parameters.put("@PrimaryCaregiver", value.getPrimaryCaregiverContact());
                parameters.put("@LegalRepresentative", value.getLegalRepresentativeContact());
                parameters.put("@PatientSelectedRepresentative", value. getPatientSelectedRepresentativeContact());
                parameters.put("@CaregiverAvailability", value.getCaregiverAvailability());
                parameters.put("@OriginalCecId", value.getOriginalCecId());
                parameters.put("@MobilePhone", value.getMobilePhone());
                parameters.put("@OptIn", value.getOptIn());
                parameters.put("@ReminderStatus", value.getReminderStatus());
                parameters.put("@OptOutOriginatingNumber", value.getOptOutOriginatingNumber());
                parameters.put("@ReminderHardOptOut", value.getMReminderHardOptOut());

                query.updateRow(UPDATE_CONTACTS,parameters);
                break;
            // Only the ROWID is needed and the other fields are ignored. The object itself stays
            // in memory and in any list that holds it.
            case DELETED:
                query.deleteRow(value.getROWID(), "Contacts");
                break;
            // UNCHANGED and any other state do no database work.
            default:
                break;
        }
        // Runs for every case, including DELETED, so afterwards the state no longer shows that the
        // row was removed; saveLWList therefore checks the state before this call.
        value.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * Saves every item in order and then removes the DELETED ones from the list, so the list must
     * be modifiable.
     */
    public static void saveLWList(IDatabase db,List<Contacts> list)
    {
        List<Contacts> deletedItems = new ArrayList<Contacts>();
        for (Contacts item : list)
        {
            // The check must come before saveLW, which resets the state to UNCHANGED.
            if (item.getLWState() == LWBase.LWStates.DELETED)
                deletedItems.add(item);
            saveLW(db,item);
        }
        // Removal happens after the loop because changing the list inside the for-each would break
        // its iteration. remove(Object) drops the first element equal to each deleted item.
        for (int i = 0; i <deletedItems.size(); i++)
            list.remove(deletedItems.get(i));
    }

    //specific parameter names
    private static final String EPIID_PARAM = "@epiid";

    /**
    * Loads contact list by matching epiid
    * @param epiid
    * @return
    */
    public List<Contacts> loadByContactsEpiid(final int epiid)
    {
        String EPIID_FIELD = "epiid";

        IQuery query = null;

        // With the constants the statement ends in "where epiid = @epiid", and the value is bound
        // as a parameter rather than pasted into the text.
        String SQL = SELECT_CONTACTS + " where " + EPIID_FIELD + " = " + EPIID_PARAM;

        query = this._db.createQuery(SQL);
        query.addParameter(EPIID_PARAM, epiid);

        // fillListFromCursor closes the result; with no matching rows the returned list is empty.
        return(fillListFromCursor(this._db.execQuery(query)));
    }

    /**
     * Returns the contact with the given process id, or null if there is none
     * @param processID
     */
    public Contacts getContactByProcessID(final int processID)
    {
        // Filters on ProcessId and maps at most the one row that execSingleResult exposes.
        String SQL = SELECT_CONTACTS + " WHERE ProcessId = @ProcessId";

        IQuery query = this._db.createQuery(SQL);
        query.addParameter("@ProcessId", processID);

        IQueryResult cursor = null;
        try
        {
            cursor = this._db.execSingleResult(query);
            // No rows gives null rather than an exception, so callers must check the return value.
            if (!cursor.hasRows()) return null;

            // Called without moveNext, so it maps the row the single result is already positioned
            // on.
            return fillFromCursor(cursor);
        }
        finally
        {
            // The null check covers execSingleResult throwing before cursor is assigned. Otherwise
            // the result is closed after fillFromCursor has read it, on both return paths.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns the contact Full Name
     *
     * @param processID
     * @return String
     */
    public String getContactFullNameByCecId(final int processID)
    {
        // Stays null when no row matches, and that null is what the method returns.
        String fullName = null;
        IQueryResult result = null;

        try
        {
            // Uses the same ProcessId filter as getContactByProcessID, but selects only the
            // formatted name column.
            String SQL = SELECT_CONTACT_FULL_NAME + " WHERE ProcessId = @ProcessId";

            IQuery query = this._db.createQuery(SQL);
            query.addParameter("@ProcessId", processID);

            result = this._db.execSingleResult(query);
            // Only the first row is read; the finally block closes the result whether or not a row
            // was found.
            if (result.hasRows())
            {
                fullName = result.getStringAt("ContactFullName");
            }

        }
        finally
        {
            if (result != null)
            {
                result.close();
            }
        }


        return fullName;
    }

    private static final String UPDATE_CONTACTS =  " UPDATE Contacts" +
            " SET Address = @Address, AltPhone = @AltPhone, BereavementContact = @BereavementContact, City = @City, " +
            "csvid = @csvid, Email = @Email, epiid = @epiid, FirstName = @FirstName, HomePhone = @HomePhone, " +
            "LastName = @LastName, ProcessID = @ProcessID, RelationID = @RelationID, State = @State, " +
            "transtype = @transtype, TypeID = @TypeID, VisitStatus = @VisitStatus, WorkPhone = @WorkPhone, " +
            "Zip = @Zip, LanguageID = @LanguageID, ReligionID = @ReligionID, Comments = @Comments, " +
            "PrimaryCaregiver = @PrimaryCaregiver, LegalRepresentative = @LegalRepresentative, " +
            "PatientSelectedRepresentative = @PatientSelectedRepresentative, CaregiverAvailability = @CaregiverAvailability, " +
            "OriginalCecId = @OriginalCecId, MobilePhone = @MobilePhone, OptIn = @OptIn, " +
            "ReminderStatus = @ReminderStatus, OptOutOriginatingNumber = @OptOutOriginatingNumber, ReminderHardOptOut = @ReminderHardOptOut" +
            " WHERE ROWID = @ROWID";

    /**
     * Lists the same columns as the UPDATE except ROWID, which the database supplies and insertRow
     * hands back to saveLW. The column list and the VALUES list are positional, so a column added
     * to one must be added to the other at the same place.
     */
    private static final String INSERT_CONTACTS = " INSERT INTO Contacts" +
            " ( Address, AltPhone, BereavementContact, City, csvid, Email, epiid, FirstName, HomePhone, LastName, " +
            "ProcessID, RelationID, State, transtype, TypeID, VisitStatus, WorkPhone, Zip, LanguageID, ReligionID, " +
            "Comments, PrimaryCaregiver, LegalRepresentative, PatientSelectedRepresentative, CaregiverAvailability, " +
            "OriginalCecId, MobilePhone, OptIn, ReminderStatus, OptOutOriginatingNumber, ReminderHardOptOut)" +

            " VALUES (@Address, @AltPhone, @BereavementContact, @City, @csvid, @Email, @epiid, @FirstName, " +
            "@HomePhone, @LastName, @ProcessID, @RelationID, " +
            "@State, @transtype, @TypeID, @VisitStatus, @WorkPhone, @Zip, " +
            "@LanguageID, @ReligionID, @Comments, @PrimaryCaregiver, " +
            "@LegalRepresentative, @PatientSelectedRepresentative, " +
            "@CaregiverAvailability, @OriginalCecId, @MobilePhone, @OptIn, @ReminderStatus, @OptOutOriginatingNumber, @ReminderHardOptOut)" ;
}
