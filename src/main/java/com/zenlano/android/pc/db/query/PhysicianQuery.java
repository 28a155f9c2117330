/*
 * Loads physician records from the Physician table: one by id, active ones matching a name prefix,
 * or those tied to an episode. Every load reads the shared SELECT columns into Physician objects
 * marked UNCHANGED through fillFromCursor; nothing here writes back.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Physician;
import java.util.ArrayList;
import java.util.List;

public final class PhysicianQuery extends BaseQuery
{
    public static final String SelectPhysician = "SELECT ROWID AS ROWID,PhysicianID AS PhysicianID,FirstName AS FirstName,LastName AS LastName,MI AS MI,Degree AS Degree,Address AS Address,City AS City,State AS State,Zip AS Zip,Phone AS Phone,fax AS fax,npiid AS npiid,active AS active FROM Physician AS P ";

    public PhysicianQuery(IDatabase db)
    {
        super(db);
    }

    public static Physician fillFromCursor(IQueryResult qr)
    {
        Physician lw = new Physician(
            qr.getIntAt("ROWID"),
            qr.getIntAt("PhysicianID"),
            qr.getStringAt("FirstName"),
            qr.getStringAt("LastName"),
            qr.getCharAt("MI"),
            qr.getStringAt("Degree"),
            qr.getStringAt("Address"),
            qr.getStringAt("City"),
            qr.getStringAt("State"),
            qr.getStringAt("Zip"),
            qr.getStringAt("Phone"),
            qr.getStringAt("fax"),
            qr.getStringAt("npiid"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Physician> fillListFromCursor(IQueryResult qr)
    {
        // The result is closed after the loop, so the caller cannot read it again.
        List<Physician> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public Physician loadSinglePhysician(int physicianID)
    {
        IQuery query = _db.createQuery(SelectPhysician + " WHERE PhysicianID = @physicianID");
        query.addParameter("@physicianID", physicianID);
        IQueryResult qr = _db.execSingleResult(query);
        // Returns null when no physician has the id; the row is read without moveNext, unlike the
        // list loads.
        Physician lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The active physicians whose last or first name begins with the text, by name. */
    public List<Physician> loadActiveByName(String text)
    {
        // Any active value other than 'N', including NULL, counts as active.
        IQuery query = _db.createQuery(SelectPhysician
                + " WHERE (active IS NULL OR active <> 'N') AND (LastName LIKE @text OR FirstName LIKE @text)"
                + " ORDER BY LastName, FirstName");
        // The trimmed text gets a trailing % so LIKE matches a prefix: ' Smi ' becomes 'Smi%'. A
        // null or blank text becomes '%', matching every non-null name, and % or _ in the text act
        // as wildcards.
        query.addParameter("@text", (text == null ? "" : text.trim()) + "%");
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The physicians of the episode's visits, by name. */
    public List<Physician> loadByEpiid(int epiid)
    {
        // IN lists each physician once even when several Patients1 rows of the episode name the
        // same PhysID.
        IQuery query = _db.createQuery(SelectPhysician
                + " WHERE PhysicianID IN (SELECT PhysID FROM Patients1 WHERE epiid = @epiid) ORDER BY LastName, FirstName");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
