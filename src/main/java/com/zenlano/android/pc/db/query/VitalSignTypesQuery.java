/*
 * Maps the VitalSignTypes table to VitalSignTypes objects and back, using the same read and save
 * pattern. A SELECT supplies the aliases that fillFromCursor reads by name, a list reader closes
 * the result, and saveLW chooses the INSERT, UPDATE or delete from the object's state before
 * marking it UNCHANGED. The instance queries list the active types of a service line type in
 * display order, or look up one type by code or by type id.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VitalSignTypes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VitalSignTypesQuery extends BaseQuery
{
    public static final String SelectVitalSignTypes = "SELECT ROWID AS ROWID,VitalSignTypeId AS VitalSignTypeId,ServiceLineTypeID AS ServiceLineTypeID,VitalSignCode AS VitalSignCode,Description AS Description,DisplayOrder AS DisplayOrder,FieldRequired AS FieldRequired,IsPediatric AS IsPediatric,PedsRequired AS PedsRequired,MinReading AS MinReading,MaxReading AS MaxReading,active AS active FROM VitalSignTypes AS VST ";
    /**
     * VitalSignTypeId is written like any other column; ROWID comes back from insertRow instead.
     */
    public static final String InsertVitalSignTypes = " INSERT INTO VitalSignTypes (VitalSignTypeId,ServiceLineTypeID,VitalSignCode,Description,DisplayOrder,FieldRequired,IsPediatric,PedsRequired,MinReading,MaxReading,active) VALUES (@VitalSignTypeId,@ServiceLineTypeID,@VitalSignCode,@Description,@DisplayOrder,@FieldRequired,@IsPediatric,@PedsRequired,@MinReading,@MaxReading,@active)";
    public static final String UpdateVitalSignTypes = " UPDATE VitalSignTypes SET VitalSignTypeId = @VitalSignTypeId,ServiceLineTypeID = @ServiceLineTypeID,VitalSignCode = @VitalSignCode,Description = @Description,DisplayOrder = @DisplayOrder,FieldRequired = @FieldRequired,IsPediatric = @IsPediatric,PedsRequired = @PedsRequired,MinReading = @MinReading,MaxReading = @MaxReading,active = @active WHERE ROWID = @ROWID";

    public VitalSignTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static VitalSignTypes fillFromCursor(IQueryResult qr)
    {
        VitalSignTypes lw = new VitalSignTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("VitalSignTypeId"),
            qr.getIntAt("ServiceLineTypeID"),
            qr.getStringAt("VitalSignCode"),
            qr.getStringAt("Description"),
            qr.getIntAt("DisplayOrder"),
            qr.getCharAt("FieldRequired"),
            qr.getCharAt("IsPediatric"),
            qr.getCharAt("PedsRequired"),
            qr.getDoubleAt("MinReading"),
            qr.getDoubleAt("MaxReading"),
            qr.getCharAt("active"));
        // Fresh rows start UNCHANGED, so saving a just-loaded object writes nothing until its
        // state is changed.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VitalSignTypes> fillListFromCursor(IQueryResult qr)
    {
        List<VitalSignTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(VitalSignTypes lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@VitalSignTypeId", lw.getVitalSignTypeId());
        p.put("@ServiceLineTypeID", lw.getServiceLineTypeID());
        p.put("@VitalSignCode", lw.getVitalSignCode());
        p.put("@Description", lw.getDescription());
        p.put("@DisplayOrder", lw.getDisplayOrder());
        p.put("@FieldRequired", lw.getFieldRequired());
        p.put("@IsPediatric", lw.getIsPediatric());
        p.put("@PedsRequired", lw.getPedsRequired());
        p.put("@MinReading", lw.getMinReading());
        p.put("@MaxReading", lw.getMaxReading());
        p.put("@active", lw.getactive());
        return p;
    }

    public static void saveLW(IDatabase db, VitalSignTypes lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The new ROWID, narrowed to int, is stored so that later updates and deletes
                // address the inserted row.
                lw.setROWID((int) q.insertRow(InsertVitalSignTypes, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateVitalSignTypes, p);
                break;
            case DELETED:
                // The state is still reset below, so the object reads as UNCHANGED after its row
                // is gone.
                q.deleteRow(lw.getROWID(), "VitalSignTypes");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<VitalSignTypes> list)
    {
        // Collected before saveLW runs, because saveLW would otherwise reset the DELETED state
        // that this test depends on.
        List<VitalSignTypes> deleted = new ArrayList<>();
        for (VitalSignTypes lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // The deleted objects leave the caller's list only after every object has been saved.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<VitalSignTypes> getVitalSignTypesByServiceLineType(int serviceLineTypeID)
    {
        // Only types flagged active = 'Y' are returned, sorted by DisplayOrder.
        IQuery query = _db.createQuery(SelectVitalSignTypes + " WHERE ServiceLineTypeID = @serviceLineTypeID AND active = 'Y' ORDER BY DisplayOrder");
        query.addParameter("@serviceLineTypeID", serviceLineTypeID);
        return fillListFromCursor(_db.execQuery(query));
    }
    public VitalSignTypes getByServiceLineTypeAndVitalSignCode(int serviceLineTypeID, String vitalSignCode)
    {
        // Unlike the list query, this does not filter on active, so an inactive type is found too.
        IQuery query = _db.createQuery(SelectVitalSignTypes + " WHERE ServiceLineTypeID = @serviceLineTypeID AND VitalSignCode = @vitalSignCode");
        query.addParameter("@serviceLineTypeID", serviceLineTypeID);
        query.addParameter("@vitalSignCode", vitalSignCode);
        IQueryResult qr = _db.execSingleResult(query);
        // fillFromCursor reads the current row straight after hasRows, with no call to moveNext.
        // When nothing matches, the method returns null and callers must check for it.
        VitalSignTypes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        // The result is closed on both paths before returning.
        qr.close();
        return lw;
    }
    public VitalSignTypes getByServiceLineTypeAndVitalSignType(int serviceLineTypeID, int typeID)
    {
        // Does the same lookup keyed on the numeric type id instead of the code, again without the
        // active filter and returning null when no row matches.
        IQuery query = _db.createQuery(SelectVitalSignTypes + " WHERE ServiceLineTypeID = @serviceLineTypeID AND VitalSignTypeId = @typeID");
        query.addParameter("@serviceLineTypeID", serviceLineTypeID);
        query.addParameter("@typeID", typeID);
        IQueryResult qr = _db.execSingleResult(query);
        VitalSignTypes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
