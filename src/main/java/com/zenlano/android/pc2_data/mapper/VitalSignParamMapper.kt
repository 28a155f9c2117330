/*
 * Converts vital sign limit ranges in both directions between the screen state VitalParamViewState
 * and the VitalSignParameters domain object. mapToDomain reads each range with getParam, keyed by
 * a VitalSigns constant. It parses the text limits into Int or Double fields and stamps the result
 * with a CHANGED state. mapFromDomain builds a view state from the record's identifiers and
 * registers one addParam entry per vital. Both directions use the same 26 VitalSigns keys, so a
 * range registered by mapFromDomain is found again by getParam in mapToDomain. The class keeps no
 * fields, so one instance can serve any number of calls in any order.
 */
package com.zenlano.android.pc2_data.mapper

import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalParamViewState
import com.zenlano.core.LWBase
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignParameters

/**
 * Mapper to convert VitalSignParameters to VitalParamViewState and vice-versa
 */
class VitalSignParamMapper {

    fun mapToDomain(viewData: VitalParamViewState): VitalSignParameters {
        // The identifiers are passed through as they are, except that the Int row id is widened to
        // Long, so every Int row id keeps its value.
        return VitalSignParameters(
            rowId = viewData.mRowId?.toLong(),
            csvId = viewData.mCsvId,
            DIASTOLICBPLower = viewData.getParam(VitalSigns.BPDIASTOLIC).lowerLimit?.toIntOrNull(),
            DIASTOLICBPUpper = viewData.getParam(VitalSigns.BPDIASTOLIC).upperLimit?.toIntOrNull(),
            epiId = viewData.mEpiId,
            FBSLower = viewData.getParam(VitalSigns.FBS).lowerLimit?.toIntOrNull(),
            FBSUpper = viewData.getParam(VitalSigns.FBS).upperLimit?.toIntOrNull(),
            GIRTHCMLower = viewData.getParam(VitalSigns.GIRTHCMS).lowerLimit?.toIntOrNull(),
            GIRTHCMUpper = viewData.getParam(VitalSigns.GIRTHCMS).upperLimit?.toIntOrNull(),
            girthLower = viewData.getParam(VitalSigns.GIRTH).lowerLimit?.toIntOrNull(),
            girthUpper = viewData.getParam(VitalSigns.GIRTH).upperLimit?.toIntOrNull(),
            INRLevelLower = viewData.getParam(VitalSigns.INR).lowerLimit?.toDoubleOrNull(),
            INRLevelUpper = viewData.getParam(VitalSigns.INR).upperLimit?.toDoubleOrNull(),
            o2SatLower = viewData.getParam(VitalSigns.O2SAT).lowerLimit?.toDoubleOrNull(),
            o2SatUpper = viewData.getParam(VitalSigns.O2SAT).upperLimit?.toDoubleOrNull(),
            mOrderID = viewData.mOrderId,
            painLower = viewData.getParam(VitalSigns.PAIN).lowerLimit?.toIntOrNull(),
            painUpper = viewData.getParam(VitalSigns.PAIN).upperLimit?.toIntOrNull(),
            PTLevelLower = viewData.getParam(VitalSigns.PT).lowerLimit?.toDoubleOrNull(),
            PTLevelUpper = viewData.getParam(VitalSigns.PT).upperLimit?.toDoubleOrNull(),
            pulseLower = viewData.getParam(VitalSigns.PULSE).lowerLimit?.toIntOrNull(),
            pulseUpper = viewData.getParam(VitalSigns.PULSE).upperLimit?.toIntOrNull(),
            RBSLower = viewData.getParam(VitalSigns.RBS).lowerLimit?.toIntOrNull(),
            RBSUpper = viewData.getParam(VitalSigns.RBS).upperLimit?.toIntOrNull(),
            respLower = viewData.getParam(VitalSigns.RESPIRATIONS).lowerLimit?.toIntOrNull(),
            respUpper = viewData.getParam(VitalSigns.RESPIRATIONS).upperLimit?.toIntOrNull(),
            systolicBPLower = viewData.getParam(VitalSigns.BPSYSTOLIC).lowerLimit?.toIntOrNull(),
            systolicBPUpper = viewData.getParam(VitalSigns.BPSYSTOLIC).upperLimit?.toIntOrNull(),
            tempLower = viewData.getParam(VitalSigns.TEMP).lowerLimit?.toDoubleOrNull(),
            tempUpper = viewData.getParam(VitalSigns.TEMP).upperLimit?.toDoubleOrNull(),
            transType = viewData.mTransType,
            visitStatus = viewData.mVisitStatus,
            weightKGLower = viewData.getParam(VitalSigns.WEIGHTKGS).lowerLimit?.toDoubleOrNull(),
            weightKGUpper = viewData.getParam(VitalSigns.WEIGHTKGS).upperLimit?.toDoubleOrNull(),
            //Compendium
            weightLower = viewData.getParam(VitalSigns.WEIGHT).lowerLimit?.toIntOrNull(),
            weightUpper = viewData.getParam(VitalSigns.WEIGHT).upperLimit?.toIntOrNull(),
            PPSLower = viewData.getParam(VitalSigns.PPS).lowerLimit?.toIntOrNull(),
            PPSUpper = viewData.getParam(VitalSigns.PPS).upperLimit?.toIntOrNull(),
            BMILower = viewData.getParam(VitalSigns.BMI).lowerLimit?.toIntOrNull(),
            BMIUpper = viewData.getParam(VitalSigns.BMI).upperLimit?.toIntOrNull(),
            karnofskyLower = viewData.getParam(VitalSigns.KARNOFSKY).lowerLimit?.toIntOrNull(),
            karnofskyUpper = viewData.getParam(VitalSigns.KARNOFSKY).upperLimit?.toIntOrNull(),
            FASTLower = viewData.getParam(VitalSigns.FAST).lowerLimit?.toIntOrNull(),
            FASTUpper = viewData.getParam(VitalSigns.FAST).upperLimit?.toIntOrNull(),
            NYHALower = viewData.getParam(VitalSigns.NYHA).lowerLimit?.toIntOrNull(),
            NYHAUpper = viewData.getParam(VitalSigns.NYHA).upperLimit?.toIntOrNull(),
            MUACLower = viewData.getParam(VitalSigns.MUAC).lowerLimit?.toDoubleOrNull(),
            MUACUpper = viewData.getParam(VitalSigns.MUAC).upperLimit?.toDoubleOrNull(),
            ankleLower = viewData.getParam(VitalSigns.ANKLE).lowerLimit?.toDoubleOrNull(),
            ankleUpper = viewData.getParam(VitalSigns.ANKLE).upperLimit?.toDoubleOrNull(),
            thighLower = viewData.getParam(VitalSigns.THIGH).lowerLimit?.toDoubleOrNull(),
            thighUpper = viewData.getParam(VitalSigns.THIGH).upperLimit?.toDoubleOrNull(),
            calfLower =  viewData.getParam(VitalSigns.CALF).lowerLimit?.toDoubleOrNull(),
            calfUpper =  viewData.getParam(VitalSigns.CALF).upperLimit?.toDoubleOrNull(),
            instepLower = viewData.getParam(VitalSigns.INSTEP).lowerLimit?.toDoubleOrNull(),
            instepUpper = viewData.getParam(VitalSigns.INSTEP).upperLimit?.toDoubleOrNull(),
            headCircumferenceLower = viewData.getParam(VitalSigns.HEADCIRC).lowerLimit?.toDoubleOrNull(),
            headCircumferenceUpper = viewData.getParam(VitalSigns.HEADCIRC).upperLimit?.toDoubleOrNull(),
        ).apply {
            // This runs after construction, so the returned object carries the CHANGED state
            // whichever limits were filled in or left null.
            setLWStateForced(LWBase.LWStates.CHANGED)
        }
    }

    /**
     * Builds the view state from the record's identifiers, then registers one range per vital. The
     * limits are handed to addParam as the domain's typed Int or Double values, and a null limit
     * in the record reaches addParam as null.
     */
    fun mapFromDomain(domainData: VitalSignParameters): VitalParamViewState {
        // The identifiers come partly from getter methods (gettranstype, getorderid, getcsvid,
        // getepiid) and partly from properties (visitStatus, ROWID). The Long row id is narrowed
        // to Int with toInt for the view state.
        return VitalParamViewState(
            mTransType = domainData.gettranstype(),
            mVisitStatus = domainData.visitStatus,
            mOrderId = domainData.getorderid(),
            mRowId = domainData.ROWID?.toInt(),
            mCsvId = domainData.getcsvid(),
            mEpiId = domainData.getepiid(),
        ).apply {
            // The first seven calls cover the core vitals, and the compendium block after them
            // runs in alphabetical order of key. Each key registered here is read back by getParam
            // in mapToDomain. A vital added here also needs a matching field assignment there, or
            // its range is dropped on the way back.
            addParam(
                type = VitalSigns.TEMP,
                lowerLimit = domainData.tempLower,
                upperLimit = domainData.tempUpper
            )
            addParam(
                type = VitalSigns.PULSE,
                lowerLimit = domainData.pulseLower,
                upperLimit = domainData.pulseUpper
            )
            addParam(
                type = VitalSigns.RESPIRATIONS,
                lowerLimit = domainData.respLower,
                upperLimit = domainData.respUpper
            )
            // Blood pressure is kept as two separate vitals, diastolic and systolic, and each has
            // its own lower and upper limit.
            addParam(
                type = VitalSigns.BPDIASTOLIC,
                lowerLimit = domainData.diastolicBPLower,
                upperLimit = domainData.diastolicBPUpper
            )
            addParam(
                type = VitalSigns.BPSYSTOLIC,
                lowerLimit = domainData.systolicBPLower,
                upperLimit = domainData.systolicBPUpper
            )
            // WEIGHT and WEIGHTKGS are separate entries. mapToDomain parses the first as Int and
            // the second as Double, so "70.5" survives only under WEIGHTKGS.
            addParam(
                type = VitalSigns.WEIGHT,
                lowerLimit = domainData.weightLower,
                upperLimit = domainData.weightUpper
            )
            addParam(
                type = VitalSigns.WEIGHTKGS,
                lowerLimit = domainData.weightKGLower,
                upperLimit = domainData.weightKGUpper
            )
            //Compendium values
            addParam(
                type = VitalSigns.ANKLE,
                lowerLimit = domainData.ankleLower,
                upperLimit = domainData.ankleUpper
            )
            // BMI limits are Int fields in the domain, so the view side only ever round-trips
            // whole numbers here.
            addParam(
                type = VitalSigns.BMI,
                lowerLimit = domainData.BMILower,
                upperLimit = domainData.BMIUpper
            )
            addParam(
                type = VitalSigns.CALF,
                lowerLimit = domainData.calfLower,
                upperLimit = domainData.calfUpper
            )
            addParam(
                type = VitalSigns.FAST,
                lowerLimit = domainData.FASTLower,
                upperLimit = domainData.FASTUpper
            )
            addParam(
                type = VitalSigns.FBS,
                lowerLimit = domainData.FBSLower,
                upperLimit = domainData.FBSUpper
            )
            // GIRTH and GIRTHCMS are separate vitals with separate domain fields, and mapToDomain
            // parses both as Int.
            addParam(
                type = VitalSigns.GIRTH,
                lowerLimit = domainData.girthLower,
                upperLimit = domainData.girthUpper
            )
            addParam(
                type = VitalSigns.GIRTHCMS,
                lowerLimit = domainData.girthCMLower,
                upperLimit = domainData.girthCMUpper
            )
            addParam(
                type = VitalSigns.HEADCIRC,
                lowerLimit = domainData.headCircumferenceLower,
                upperLimit = domainData.headCircumferenceUpper
            )
            // INR and PT limits are Double fields, so fractional values such as 2.5 survive the
            // round trip through mapToDomain.
            addParam(
                type = VitalSigns.INR,
                lowerLimit = domainData.INRLevelLower,
                upperLimit = domainData.INRLevelUpper
            )
            addParam(
                type = VitalSigns.INSTEP,
                lowerLimit = domainData.instepLower,
                upperLimit = domainData.instepUpper
            )
            addParam(
                type = VitalSigns.KARNOFSKY,
                lowerLimit = domainData.karnofskyLower,
                upperLimit = domainData.karnofskyUpper
            )
            addParam(
                type = VitalSigns.MUAC,
                lowerLimit = domainData.MUACLower,
                upperLimit = domainData.MUACUpper
            )
            addParam(
                type = VitalSigns.NYHA,
                lowerLimit = domainData.NYHALower,
                upperLimit = domainData.NYHAUpper
            )
            // O2 saturation limits are Doubles; for example "94.5" parses to 94.5 in mapToDomain.
            addParam(
                type = VitalSigns.O2SAT,
                lowerLimit = domainData.o2SatLower,
                upperLimit = domainData.o2SatUpper
            )
            // Pain limits are parsed as Int in mapToDomain, so a text limit such as "3" maps to 3,
            // and any non-numeric text maps to null.
            addParam(
                type = VitalSigns.PAIN,
                lowerLimit = domainData.painLower,
                upperLimit = domainData.painUpper
            )
            addParam(
                type = VitalSigns.PPS,
                lowerLimit = domainData.PPSLower,
                upperLimit = domainData.PPSUpper
            )
            addParam(
                type = VitalSigns.PT,
                lowerLimit = domainData.PTLevelLower,
                upperLimit = domainData.PTLevelUpper
            )
            addParam(
                type = VitalSigns.RBS,
                lowerLimit = domainData.RBSLower,
                upperLimit = domainData.RBSUpper
            )
            // THIGH is the last registration; the four limb measurements ankle, calf, instep and
            // thigh all map to Double fields.
            addParam(
                type = VitalSigns.THIGH,
                lowerLimit = domainData.thighLower,
                upperLimit = domainData.thighUpper
            )
        }
    }
}
