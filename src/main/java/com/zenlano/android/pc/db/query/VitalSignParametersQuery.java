/*
 * Stores and reads an episode's vital sign limits in VitalSignParameters, where each measure has a
 * lower and an upper bound. fillFromCursor maps a row read through the select constant, and
 * parameters turns an object into the named values of the insert and update statements. saveLW
 * applies the object's state using one of those statements. loadByVitalSignsEpiid returns the
 * newest row of an episode that is not marked 'D', and deleteByEpiid removes all of an episode's
 * rows.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VitalSignParameters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VitalSignParametersQuery extends BaseQuery
{

    public VitalSignParametersQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---
    public static final String SelectVitalSignParameters = "SELECT ROWID AS ROWID,csvid AS csvid,epiid AS epiid,orderid AS orderid,transtype AS transtype,VisitStatus AS VisitStatus,DiastolicBPLower AS DiastolicBPLower,DiastolicBPUpper AS DiastolicBPUpper,FBSLower AS FBSLower,FBSUpper AS FBSUpper,GirthCMLower AS GirthCMLower,GirthCMUpper AS GirthCMUpper,GirthLower AS GirthLower,GirthUpper AS GirthUpper,PainLower AS PainLower,PainUpper AS PainUpper,PulseLower AS PulseLower,PulseUpper AS PulseUpper,RBSLower AS RBSLower,RBSUpper AS RBSUpper,RespLower AS RespLower,RespUpper AS RespUpper,SystolicBPLower AS SystolicBPLower,SystolicBPUpper AS SystolicBPUpper,WeightLower AS WeightLower,WeightUpper AS WeightUpper,PPSLower AS PPSLower,PPSUpper AS PPSUpper,BMILower AS BMILower,BMIUpper AS BMIUpper,KarnofskyLower AS KarnofskyLower,KarnofskyUpper AS KarnofskyUpper,FASTLower AS FASTLower,FASTUpper AS FASTUpper,NYHALower AS NYHALower,NYHAUpper AS NYHAUpper,INRLevelLower AS INRLevelLower,INRLevelUpper AS INRLevelUpper,O2SatLower AS O2SatLower,O2SatUpper AS O2SatUpper,PTLevelLower AS PTLevelLower,PTLevelUpper AS PTLevelUpper,TempLower AS TempLower,TempUpper AS TempUpper,WeightKGLower AS WeightKGLower,WeightKGUpper AS WeightKGUpper,MUACLower AS MUACLower,MUACUpper AS MUACUpper,AnkleLower AS AnkleLower,AnkleUpper AS AnkleUpper,ThighLower AS ThighLower,ThighUpper AS ThighUpper,CalfLower AS CalfLower,CalfUpper AS CalfUpper,InstepLower AS InstepLower,InstepUpper AS InstepUpper,HeadCircumferenceLower AS HeadCircumferenceLower,HeadCircumferenceUpper AS HeadCircumferenceUpper FROM VitalSignParameters AS VSP ";

    public static VitalSignParameters fillFromCursor(IQueryResult qr)
    {
        // Builds an empty object and fills it field by field, rather than through a constructor as
        // the other tables here do.
        VitalSignParameters lw = new VitalSignParameters();
        // ROWID is read as a long here, unlike the int row ids of the other tables, and saveLW
        // stores insertRow's result without a cast.
        lw.setROWID(qr.getLongAt("ROWID"));
        // Both csvid and epiid are read, but loadByVitalSignsEpiid and deleteByEpiid select by
        // epiid only.
        lw.setCsvid(qr.getIntAt("csvid"));
        lw.setEpiid(qr.getIntAt("epiid"));
        lw.setOrderid(qr.getStringAt("orderid"));
        // transtype holds the flag that loadByVitalSignsEpiid tests against 'D'.
        lw.setTranstype(qr.getCharAt("transtype"));
        lw.setVisitStatus(qr.getCharAt("VisitStatus"));
        // The bounds from DiastolicBPLower through NYHAUpper are read as ints.
        lw.setDiastolicBPLower(qr.getIntAt("DiastolicBPLower"));
        lw.setDiastolicBPUpper(qr.getIntAt("DiastolicBPUpper"));
        lw.setFBSLower(qr.getIntAt("FBSLower"));
        lw.setFBSUpper(qr.getIntAt("FBSUpper"));
        lw.setGirthCMLower(qr.getIntAt("GirthCMLower"));
        lw.setGirthCMUpper(qr.getIntAt("GirthCMUpper"));
        lw.setGirthLower(qr.getIntAt("GirthLower"));
        lw.setGirthUpper(qr.getIntAt("GirthUpper"));
        lw.setPainLower(qr.getIntAt("PainLower"));
        lw.setPainUpper(qr.getIntAt("PainUpper"));
        lw.setPulseLower(qr.getIntAt("PulseLower"));
        lw.setPulseUpper(qr.getIntAt("PulseUpper"));
        lw.setRBSLower(qr.getIntAt("RBSLower"));
        lw.setRBSUpper(qr.getIntAt("RBSUpper"));
        lw.setRespLower(qr.getIntAt("RespLower"));
        lw.setRespUpper(qr.getIntAt("RespUpper"));
        lw.setSystolicBPLower(qr.getIntAt("SystolicBPLower"));
        lw.setSystolicBPUpper(qr.getIntAt("SystolicBPUpper"));
        lw.setWeightLower(qr.getIntAt("WeightLower"));
        lw.setWeightUpper(qr.getIntAt("WeightUpper"));
        lw.setPPSLower(qr.getIntAt("PPSLower"));
        lw.setPPSUpper(qr.getIntAt("PPSUpper"));
        lw.setBMILower(qr.getIntAt("BMILower"));
        lw.setBMIUpper(qr.getIntAt("BMIUpper"));
        lw.setKarnofskyLower(qr.getIntAt("KarnofskyLower"));
        lw.setKarnofskyUpper(qr.getIntAt("KarnofskyUpper"));
        lw.setFASTLower(qr.getIntAt("FASTLower"));
        lw.setFASTUpper(qr.getIntAt("FASTUpper"));
        lw.setNYHALower(qr.getIntAt("NYHALower"));
        lw.setNYHAUpper(qr.getIntAt("NYHAUpper"));
        // From INRLevelLower on, the bounds are read as doubles, so a limit such as 36.5 keeps its
        // fraction.
        lw.setINRLevelLower(qr.getDoubleAt("INRLevelLower"));
        lw.setINRLevelUpper(qr.getDoubleAt("INRLevelUpper"));
        lw.setO2SatLower(qr.getDoubleAt("O2SatLower"));
        lw.setO2SatUpper(qr.getDoubleAt("O2SatUpper"));
        lw.setPTLevelLower(qr.getDoubleAt("PTLevelLower"));
        lw.setPTLevelUpper(qr.getDoubleAt("PTLevelUpper"));
        lw.setTempLower(qr.getDoubleAt("TempLower"));
        lw.setTempUpper(qr.getDoubleAt("TempUpper"));
        lw.setWeightKGLower(qr.getDoubleAt("WeightKGLower"));
        lw.setWeightKGUpper(qr.getDoubleAt("WeightKGUpper"));
        lw.setMUACLower(qr.getDoubleAt("MUACLower"));
        lw.setMUACUpper(qr.getDoubleAt("MUACUpper"));
        lw.setAnkleLower(qr.getDoubleAt("AnkleLower"));
        lw.setAnkleUpper(qr.getDoubleAt("AnkleUpper"));
        lw.setThighLower(qr.getDoubleAt("ThighLower"));
        lw.setThighUpper(qr.getDoubleAt("ThighUpper"));
        lw.setCalfLower(qr.getDoubleAt("CalfLower"));
        lw.setCalfUpper(qr.getDoubleAt("CalfUpper"));
        lw.setInstepLower(qr.getDoubleAt("InstepLower"));
        lw.setInstepUpper(qr.getDoubleAt("InstepUpper"));
        // The bounds are loaded as stored and are not checked here, so a lower bound above its
        // upper bound reaches the caller unchanged.
        lw.setHeadCircumferenceLower(qr.getDoubleAt("HeadCircumferenceLower"));
        lw.setHeadCircumferenceUpper(qr.getDoubleAt("HeadCircumferenceUpper"));
        // Set after all the setters, so whatever state they leave, the loaded object ends up
        // unchanged.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VitalSignParameters> fillListFromCursor(IQueryResult qr)
    {
        // Presized from the row count; rows are read until moveNext fails, and the result is then
        // closed.
        List<VitalSignParameters> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * ROWID is not among the columns; saveLW stores the id that insertRow returns. The column list
     * and the VALUES list run in the same order, and each @ name must be a key that parameters
     * puts.
     */
    public static final String InsertVitalSignParameters = " INSERT INTO VitalSignParameters (csvid,epiid,orderid,transtype,VisitStatus,DiastolicBPLower,DiastolicBPUpper,FBSLower,FBSUpper,GirthCMLower,GirthCMUpper,GirthLower,GirthUpper,PainLower,PainUpper,PulseLower,PulseUpper,RBSLower,RBSUpper,RespLower,RespUpper,SystolicBPLower,SystolicBPUpper,WeightLower,WeightUpper,PPSLower,PPSUpper,BMILower,BMIUpper,KarnofskyLower,KarnofskyUpper,FASTLower,FASTUpper,NYHALower,NYHAUpper,INRLevelLower,INRLevelUpper,O2SatLower,O2SatUpper,PTLevelLower,PTLevelUpper,TempLower,TempUpper,WeightKGLower,WeightKGUpper,MUACLower,MUACUpper,AnkleLower,AnkleUpper,ThighLower,ThighUpper,CalfLower,CalfUpper,InstepLower,InstepUpper,HeadCircumferenceLower,HeadCircumferenceUpper) VALUES (@csvid,@epiid,@orderid,@transtype,@VisitStatus,@DiastolicBPLower,@DiastolicBPUpper,@FBSLower,@FBSUpper,@GirthCMLower,@GirthCMUpper,@GirthLower,@GirthUpper,@PainLower,@PainUpper,@PulseLower,@PulseUpper,@RBSLower,@RBSUpper,@RespLower,@RespUpper,@SystolicBPLower,@SystolicBPUpper,@WeightLower,@WeightUpper,@PPSLower,@PPSUpper,@BMILower,@BMIUpper,@KarnofskyLower,@KarnofskyUpper,@FASTLower,@FASTUpper,@NYHALower,@NYHAUpper,@INRLevelLower,@INRLevelUpper,@O2SatLower,@O2SatUpper,@PTLevelLower,@PTLevelUpper,@TempLower,@TempUpper,@WeightKGLower,@WeightKGUpper,@MUACLower,@MUACUpper,@AnkleLower,@AnkleUpper,@ThighLower,@ThighUpper,@CalfLower,@CalfUpper,@InstepLower,@InstepUpper,@HeadCircumferenceLower,@HeadCircumferenceUpper)";
    /**
     * Every column is updated by ROWID, so a CHANGED object overwrites the whole stored row, not
     * only the edited fields.
     */
    public static final String UpdateVitalSignParameters = " UPDATE VitalSignParameters SET csvid = @csvid,epiid = @epiid,orderid = @orderid,transtype = @transtype,VisitStatus = @VisitStatus,DiastolicBPLower = @DiastolicBPLower,DiastolicBPUpper = @DiastolicBPUpper,FBSLower = @FBSLower,FBSUpper = @FBSUpper,GirthCMLower = @GirthCMLower,GirthCMUpper = @GirthCMUpper,GirthLower = @GirthLower,GirthUpper = @GirthUpper,PainLower = @PainLower,PainUpper = @PainUpper,PulseLower = @PulseLower,PulseUpper = @PulseUpper,RBSLower = @RBSLower,RBSUpper = @RBSUpper,RespLower = @RespLower,RespUpper = @RespUpper,SystolicBPLower = @SystolicBPLower,SystolicBPUpper = @SystolicBPUpper,WeightLower = @WeightLower,WeightUpper = @WeightUpper,PPSLower = @PPSLower,PPSUpper = @PPSUpper,BMILower = @BMILower,BMIUpper = @BMIUpper,KarnofskyLower = @KarnofskyLower,KarnofskyUpper = @KarnofskyUpper,FASTLower = @FASTLower,FASTUpper = @FASTUpper,NYHALower = @NYHALower,NYHAUpper = @NYHAUpper,INRLevelLower = @INRLevelLower,INRLevelUpper = @INRLevelUpper,O2SatLower = @O2SatLower,O2SatUpper = @O2SatUpper,PTLevelLower = @PTLevelLower,PTLevelUpper = @PTLevelUpper,TempLower = @TempLower,TempUpper = @TempUpper,WeightKGLower = @WeightKGLower,WeightKGUpper = @WeightKGUpper,MUACLower = @MUACLower,MUACUpper = @MUACUpper,AnkleLower = @AnkleLower,AnkleUpper = @AnkleUpper,ThighLower = @ThighLower,ThighUpper = @ThighUpper,CalfLower = @CalfLower,CalfUpper = @CalfUpper,InstepLower = @InstepLower,InstepUpper = @InstepUpper,HeadCircumferenceLower = @HeadCircumferenceLower,HeadCircumferenceUpper = @HeadCircumferenceUpper WHERE ROWID = @ROWID";

    private static Map<String, Object> parameters(VitalSignParameters lw)
    {
        // Holds every field but ROWID under the names used by both statements; the update path
        // adds @ROWID itself.
        Map<String, Object> p = new HashMap<>();
        p.put("@csvid", lw.getcsvid());
        p.put("@epiid", lw.getepiid());
        p.put("@orderid", lw.getorderid());
        p.put("@transtype", lw.gettranstype());
        p.put("@VisitStatus", lw.getVisitStatus());
        p.put("@DiastolicBPLower", lw.getDiastolicBPLower());
        p.put("@DiastolicBPUpper", lw.getDiastolicBPUpper());
        p.put("@FBSLower", lw.getFBSLower());
        p.put("@FBSUpper", lw.getFBSUpper());
        p.put("@GirthCMLower", lw.getGirthCMLower());
        p.put("@GirthCMUpper", lw.getGirthCMUpper());
        p.put("@GirthLower", lw.getGirthLower());
        p.put("@GirthUpper", lw.getGirthUpper());
        p.put("@PainLower", lw.getPainLower());
        p.put("@PainUpper", lw.getPainUpper());
        p.put("@PulseLower", lw.getPulseLower());
        p.put("@PulseUpper", lw.getPulseUpper());
        p.put("@RBSLower", lw.getRBSLower());
        p.put("@RBSUpper", lw.getRBSUpper());
        p.put("@RespLower", lw.getRespLower());
        p.put("@RespUpper", lw.getRespUpper());
        p.put("@SystolicBPLower", lw.getSystolicBPLower());
        p.put("@SystolicBPUpper", lw.getSystolicBPUpper());
        p.put("@WeightLower", lw.getWeightLower());
        p.put("@WeightUpper", lw.getWeightUpper());
        p.put("@PPSLower", lw.getPPSLower());
        p.put("@PPSUpper", lw.getPPSUpper());
        p.put("@BMILower", lw.getBMILower());
        p.put("@BMIUpper", lw.getBMIUpper());
        p.put("@KarnofskyLower", lw.getKarnofskyLower());
        p.put("@KarnofskyUpper", lw.getKarnofskyUpper());
        p.put("@FASTLower", lw.getFASTLower());
        p.put("@FASTUpper", lw.getFASTUpper());
        p.put("@NYHALower", lw.getNYHALower());
        p.put("@NYHAUpper", lw.getNYHAUpper());
        p.put("@INRLevelLower", lw.getINRLevelLower());
        p.put("@INRLevelUpper", lw.getINRLevelUpper());
        p.put("@O2SatLower", lw.getO2SatLower());
        p.put("@O2SatUpper", lw.getO2SatUpper());
        p.put("@PTLevelLower", lw.getPTLevelLower());
        p.put("@PTLevelUpper", lw.getPTLevelUpper());
        p.put("@TempLower", lw.getTempLower());
        p.put("@TempUpper", lw.getTempUpper());
        p.put("@WeightKGLower", lw.getWeightKGLower());
        p.put("@WeightKGUpper", lw.getWeightKGUpper());
        p.put("@MUACLower", lw.getMUACLower());
        p.put("@MUACUpper", lw.getMUACUpper());
        p.put("@AnkleLower", lw.getAnkleLower());
        p.put("@AnkleUpper", lw.getAnkleUpper());
        p.put("@ThighLower", lw.getThighLower());
        p.put("@ThighUpper", lw.getThighUpper());
        p.put("@CalfLower", lw.getCalfLower());
        p.put("@CalfUpper", lw.getCalfUpper());
        p.put("@InstepLower", lw.getInstepLower());
        p.put("@InstepUpper", lw.getInstepUpper());
        p.put("@HeadCircumferenceLower", lw.getHeadCircumferenceLower());
        // The last entry pairs with the last column of both statements. A measure left out here
        // has no value for its @ name in either statement.
        p.put("@HeadCircumferenceUpper", lw.getHeadCircumferenceUpper());
        return p;
    }

    public static void saveLW(IDatabase db, VitalSignParameters lw)
    {
        // A throwaway BaseQuery supplies insertRow, updateRow and deleteRow, because this method
        // is static and has no _db.
        BaseQuery q = new BaseQuery(db);
        // The state chooses the statement: NEW inserts, CHANGED updates or inserts, DELETED
        // deletes, and UNCHANGED does nothing.
        switch (lw.getLWState())
        {
            case NEW:
                // A new row's id is stored so that later saves update or delete that row.
                lw.setROWID(q.insertRow(InsertVitalSignParameters, parameters(lw)));
                break;
            case CHANGED:
                // The parameters screen marks every row it maps as changed; one never saved is added.
                if (lw.getROWID() == null || lw.getROWID() <= 0)
                {
                    // For example, a CHANGED object with ROWID null or 0 is inserted and gets its
                    // id, while one with ROWID 12 updates row 12.
                    lw.setROWID(q.insertRow(InsertVitalSignParameters, parameters(lw)));
                    break;
                }
                // Reached only with a positive ROWID, which is added to the parameter map for the
                // WHERE clause.
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateVitalSignParameters, p);
                break;
            case DELETED:
                // A DELETED object is then marked unchanged like the others, while still holding
                // its old ROWID.
                q.deleteRow(lw.getROWID(), "VitalSignParameters");
                break;
            default:
                break;
        }
        // The state is reset on every path, so saving the same object again writes nothing until
        // it changes.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /** The episode's parameters, or null when the episode has none. */
    public VitalSignParameters loadByVitalSignsEpiid(int epiid)
    {
        // ORDER BY ROWID DESC makes the single row read the newest of the episode's rows when
        // there are several, and rows with transtype 'D' are skipped.
        IQuery query = _db.createQuery(SelectVitalSignParameters + " WHERE epiid = @epiid AND transtype <> 'D' ORDER BY ROWID DESC");
        query.addParameter("@epiid", epiid);
        IQueryResult qr = _db.execSingleResult(query);
        // Reads the current position with no moveNext, and the result is closed whether or not a
        // row came back.
        VitalSignParameters lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** Removes the episode's parameters. */
    public void deleteByEpiid(int epiid)
    {
        // Deletes every row of the episode, including the rows marked 'D' that
        // loadByVitalSignsEpiid skips.
        IQuery query = _db.createQuery("DELETE FROM VitalSignParameters WHERE epiid = @epiid");
        query.addParameter("@epiid", epiid);
        _db.execNonQuery(query);
    }
}
