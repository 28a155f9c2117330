/*
 * Reads and writes NoteTypes rows, and resolves the ids of two particular note types by their
 * description. fillFromCursor marks loaded objects UNCHANGED. saveLW then inserts, updates or
 * deletes according to each object's state and resets it to UNCHANGED, and saveLWList does the
 * same over a list. The id lookups go through noteTypeIdFor, which searches by the description
 * held in a NoteTypeEnum constant.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.NoteTypeEnum;
import com.zenlano.pc.interfaces.lw.NoteTypes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NoteTypesQuery extends BaseQuery
{
    public static final String SelectNoteTypes = "SELECT ROWID AS ROWID,NoteType AS NoteType,Description AS Description,IsSnapshot AS IsSnapshot,IsPharmacyCoordination AS IsPharmacyCoordination,active AS active FROM NoteTypes AS NT ";
    /**
     * The insert leaves ROWID out so the database assigns it; saveLW stores the new value back on
     * the object.
     */
    public static final String InsertNoteTypes = " INSERT INTO NoteTypes (NoteType,Description,IsSnapshot,IsPharmacyCoordination,active) VALUES (@NoteType,@Description,@IsSnapshot,@IsPharmacyCoordination,@active)";
    public static final String UpdateNoteTypes = " UPDATE NoteTypes SET NoteType = @NoteType,Description = @Description,IsSnapshot = @IsSnapshot,IsPharmacyCoordination = @IsPharmacyCoordination,active = @active WHERE ROWID = @ROWID";

    public NoteTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static NoteTypes fillFromCursor(IQueryResult qr)
    {
        NoteTypes lw = new NoteTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("NoteType"),
            qr.getStringAt("Description"),
            qr.getCharAt("IsSnapshot"),
            qr.getCharAt("IsPharmacyCoordination"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<NoteTypes> fillListFromCursor(IQueryResult qr)
    {
        List<NoteTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(NoteTypes lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@NoteType", lw.getNoteType());
        p.put("@Description", lw.getDescription());
        p.put("@IsSnapshot", lw.getIsSnapshot());
        p.put("@IsPharmacyCoordination", lw.getIsPharmacyCoordination());
        p.put("@active", lw.getactive());
        return p;
    }

    public static void saveLW(IDatabase db, NoteTypes lw)
    {
        // A plain BaseQuery is enough, since only its row insert, update and delete helpers are
        // used.
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // insertRow returns a long, which is narrowed to int for the object's ROWID.
                lw.setROWID((int) q.insertRow(InsertNoteTypes, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateNoteTypes, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "NoteTypes");
                break;
            default:
                break;
        }
        // Every branch, default included, ends at UNCHANGED. Saving the same object twice
        // therefore writes nothing the second time unless it has been changed again.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<NoteTypes> list)
    {
        // Deleted objects are collected before saveLW runs, because saveLW resets their state to
        // UNCHANGED and they could no longer be told apart afterwards. They are then dropped from
        // the caller's list, which must therefore be modifiable.
        List<NoteTypes> deleted = new ArrayList<>();
        for (NoteTypes lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public NoteTypes loadByNoteTypeDescription(String description)
    {
        // LIKE treats % and _ in the description as wildcards. Only the single row from
        // execSingleResult is used, or null when none matches.
        IQuery query = _db.createQuery(SelectNoteTypes + " WHERE Description LIKE @description");
        query.addParameter("@description", description);
        IQueryResult qr = _db.execSingleResult(query);
        NoteTypes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The active note types, by description. */
    public List<NoteTypes> loadAllActive()
    {
        // A null active counts as active here, unlike the loaders that demand 'Y'; anything other
        // than 'N' is kept. With no parameters to bind, the raw query call is used.
        return fillListFromCursor(_db.execRawQuery(SelectNoteTypes + " WHERE active IS NULL OR active <> 'N' ORDER BY Description"));
    }

    private int noteTypeIdFor(NoteTypeEnum type)
    {
        NoteTypes lw = loadByNoteTypeDescription(type.DBSearchDescription);
        // Returns -1 when no row matches or its NoteType is null, so callers must check for -1
        // before using the id.
        return lw == null || lw.getNoteType() == null ? -1 : lw.getNoteType();
    }

    /** The id of the medication interaction note type, or -1. */
    public int getMedicationInteractionNoteTypeID()
    {
        return noteTypeIdFor(NoteTypeEnum.MEDICATION_INTERACTION);
    }

    /** The id of the visit alert note type, or -1. */
    public int getPointCareVisitAlertNoteTypeID()
    {
        return noteTypeIdFor(NoteTypeEnum.POINTCARE_VISIT_ALERT);
    }
}
