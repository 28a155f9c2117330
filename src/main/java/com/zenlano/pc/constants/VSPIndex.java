/*
 * Lists the upper and lower limits of each vital sign. Each constant carries a column index, a
 * vital-sign type id, a display label and whether it is the upper limit. Constants come in
 * Upper/Lower pairs that share a type id, and getCompanionVSPIndex maps each member of a pair to
 * the other. eIGNORE stands outside every pair. Because toString yields the label, printing a
 * constant shows text such as "Pulse Upper" rather than its constant name.
 */
package com.zenlano.pc.constants;

public enum VSPIndex {
    /**
     * Column indexes run from 3 (TempUpper) to 55 (eIGNORE) with no gaps or repeats. For most
     * pairs the Upper constant takes the smaller index, e.g. TempUpper 3 and TempLower 4.
     */
    TempUpper(3, 1, "Temperature Upper", true),
    TempLower(4, 1, "Temperature Lower", false),
    PulseUpper(5, 2, "Pulse Upper", true),
    PulseLower(6, 2, "Pulse Lower", false),
    RespUpper(7, 3, "Respirations Upper", true),
    RespLower(8, 3, "Respirations Lower", false),
    SystolicBPUpper(9, 14, "Systolic Blood Pressure Upper", true),
    SystolicBPLower(10, 14, "Systolic Blood Pressure Lower", false),
    DiastolicBPUpper(11, 15, "Diastolic Blood Pressure Upper", true),
    DiastolicBPLower(12, 15, "Diastolic Blood Pressure Lower", false),
    WeightUpper(13, 4, "Weight (lbs) Upper", true),
    WeightLower(14, 4, "Weight (lbs) Lower", false),
    GirthUpper(15, 5, "Girth (ins) Upper", true),
    GirthLower(16, 5, "Girth (ins) Lower", false),
    /**
     * The FBS and RBS pairs both use type id 13, so a type id alone cannot tell them apart. The
     * same holds for the lbs and kgs weight pairs (type id 4) and the ins and cms girth pairs
     * (type id 5).
     */
    FBSUpper(17, 13, "FBS Upper", true),
    FBSLower(18, 13, "FBS Lower", false),
    RBSUpper(19, 13, "RBS Upper", true),
    RBSLower(20, 13, "RBS Lower", false),
    WeightKGSUpper(21, 4, "Weight (kgs) Upper", true),
    WeightKGSLower(22, 4, "Weight (kgs) Lower", false),
    GirthCMSUpper(23, 5, "Girth (cms) Upper", true),
    GirthCMSLower(24, 5, "Girth (cms) Lower", false),
    O2SatUpper(25, 8, "O2 Saturation (%) Upper", true),
    O2SatLower(26, 8, "O2 Saturation (%) Lower", false),
    PTUpper(27, 9, "Prothrombin Time (secs) Upper", true),
    PTLower(28, 9, "Prothrombin Time (secs) Lower", false),
    INRUpper(29, 10, "INR Level Upper", true), 
    INRLower(30, 10, "INR Level Lower", false),
    PainUpper(31, 11, "Pain Upper", true),
    PainLower(32, 11, "Pain Lower", false),
    PPSUpper(33, 17, "PPS (%) Upper", true),
    PPSLower(34, 17, "PPS (%) Lower", false),
    BMIUpper(35, 18, "BMI (%) Upper", true),
    BMILower(36, 18, "BMI (%) Lower", false),
    
    KarnofskyUpper      (37, 19, "Karnofsky (%) Upper", true),
    KarnofskyLower      (38, 19, "Karnofsky (%) Lower", false),
    FASTUpper           (39, 20, "FAST Upper", true),
    FASTLower           (40, 20, "FAST Lower", false),
    NYHAUpper           (41, 21, "NYHA Upper", true),
    NYHALower           (42, 21, "NYHA Lower", false),
    MUACUpper           (43, 22, "MUAC (cms) Upper", true),
    MUACLower           (44, 22, "MUAC (cms) Lower", false),
    AnkleUpper          (45, 23, "Ankle Circumference (cms) Upper", true),
    AnkleLower          (46, 23, "Ankle Circumference (cms) Lower", false),
    ThighUpper          (47, 24, "Thigh Circumference (cms) Upper", true),
    ThighLower          (48, 24, "Thigh Circumference (cms) Lower", false),
    CalfUpper           (49, 25, "Calf Circumference (cms) Upper", true),
    CalfLower           (50, 25, "Calf Circumference (cms) Lower", false),
    InstepUpper         (51, 26, "Instep Circumference (cms) Upper", true),
    InstepLower         (52, 26, "Instep Circumference (cms) Lower", false),
    /**
     * The head circumference pair is declared Lower first, giving HeadCircLower 53 and
     * HeadCircUpper 54, the reverse of every other pair. A companion therefore cannot be found by
     * adding or subtracting one from the column index.
     */
    HeadCircLower       (53, 6, "Head Circumference (cms) Lower", false),
    HeadCircUpper       (54, 6, "Head Circumference (cms) Upper", true),
    /**
     * eIGNORE has type id 0, an empty label and isUpper false, and it belongs to no pair.
     */
    eIGNORE             (55, 0, "", false);   // a filler entry for NULL or IGNORE

    private VSPIndex(int columnIndex, int vitalSignTypeId, String displayString, boolean isUpper) {
        _columnIndex = columnIndex;
        _vitalSignTypeId = vitalSignTypeId;
        _displayString = displayString;
        _isUpper = isUpper;
    }
    
    /**
     * Returns the label, not the constant name, so eIGNORE prints as an empty string; valueOf and
     * name() still work with the constant names.
     */
    @Override
    public String toString() {
        return _displayString;
    }

    /**
     * True for every ...Upper constant and false for every ...Lower constant and for eIGNORE.
     */
    public final boolean _isUpper;
    public final int _vitalSignTypeId;
    public final int _columnIndex;
    public final String _displayString;
    
    /**
     * Pairs are matched case by case in the switch rather than derived from the type id or the
     * column index, because shared type ids and the reversed head circumference pair rule out
     * both. For example, FBSUpper returns FBSLower even though RBSLower has the same type id 13.
     * Passing null makes the switch throw a NullPointerException.
     */
    public static VSPIndex getCompanionVSPIndex(VSPIndex vi) {
        switch (vi) {
            case TempLower     :return TempUpper;
            case TempUpper     :return TempLower;
            case PulseLower    :return PulseUpper;
            case PulseUpper    :return PulseLower;
            case RespUpper     :return RespLower;
            case RespLower     :return RespUpper;
            case SystolicBPLower:return SystolicBPUpper;
            case SystolicBPUpper:return SystolicBPLower;
            case DiastolicBPLower:return DiastolicBPUpper;
            case DiastolicBPUpper:return DiastolicBPLower;
            case WeightUpper   :return WeightLower;
            case WeightLower   :return WeightUpper;
            case GirthUpper    :return GirthLower;
            case GirthLower    :return GirthUpper;
            case FBSUpper      :return FBSLower;
            case FBSLower      :return FBSUpper;
            case RBSUpper      :return RBSLower;
            case RBSLower      :return RBSUpper;
            case WeightKGSUpper:return WeightKGSLower;
            case WeightKGSLower:return WeightKGSUpper;
            case GirthCMSUpper :return GirthCMSLower;
            case GirthCMSLower :return GirthCMSUpper;
            case O2SatUpper    :return O2SatLower;
            case O2SatLower    :return O2SatUpper;
            case PTUpper       :return PTLower;
            case PTLower       :return PTUpper;
            case INRUpper      :return INRLower;
            case INRLower      :return INRUpper;
            case PainUpper     :return PainLower;
            case PainLower     :return PainUpper;
            case PPSUpper      :return PPSLower;
            case PPSLower      :return PPSUpper;
            case BMIUpper      :return BMILower;
            case BMILower      :return BMIUpper;
            case KarnofskyUpper:return KarnofskyLower;
            case KarnofskyLower:return KarnofskyUpper;
            case FASTUpper     :return FASTLower;
            case FASTLower     :return FASTUpper;
            case NYHAUpper     :return NYHALower;
            case NYHALower     :return NYHAUpper;
            case MUACUpper     :return MUACLower;
            case MUACLower     :return MUACUpper;
            case AnkleUpper    :return AnkleLower;
            case AnkleLower    :return AnkleUpper;
            case ThighUpper    :return ThighLower;
            case ThighLower    :return ThighUpper;
            case CalfUpper     :return CalfLower;
            case CalfLower     :return CalfUpper;
            case InstepUpper   :return InstepLower;
            case InstepLower   :return InstepUpper;
            case HeadCircUpper :return HeadCircLower;
            case HeadCircLower :return HeadCircUpper;
            // Reached only by eIGNORE, the one constant without a case, so it has no companion.
            default            :return null;
        }
    }
}
