/*
 * Each nested class is one grouping condition: its constructor stores diagnosis codes, item
 * scores, or both, and isTriggered() answers from those stored values alone. Every constructor
 * passes its id and four fixed integers to AbstractRule, so that tuple is the same for every
 * instance of a class and only the id varies. Diagnosis tests go through the inherited
 * hasDiagnosticGroup, called with either the whole diagnosis array or one primary code. Score
 * tests are plain integer comparisons. Rules do not call one another, so a caller can build and
 * evaluate them in any order.
 */
package com.zenlano.pc.clientcalendar.pdgm;

/**
 * Serves as an outer holder. The rules are non-static inner classes, so creating one needs an
 * instance of this class, as in grouper.new Rule1(codes, id). No rule reads any field of that
 * outer instance.
 */
public class GrouperRules {
// Rule 1 Any diagnosis coded = Blindness and low vision
    public class Rule1 extends AbstractRule {
        /**
         * Keeps the caller's array itself, since the constructor assigns the reference. Any change
         * the caller makes to the array before isTriggered runs is seen by the check.
         */
        int[] mDiagnosis;
        public Rule1(int[] diagnosis, int ruleId) {
            // The id and the four numbers go to AbstractRule unchanged. Here all four are 0, as
            // they also are in Rules 10, 17, 21, 22, 27 and 45.
            super(ruleId,
                    0, 0, 0, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            // Searches every coded diagnosis, not just the primary one, through the array overload
            // of hasDiagnosticGroup.
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.BLINDNESS_AND_LOW_VISION);
        }
    }
// Rule 2 Any diagnosis coded = Blood disorders
    public class Rule2 extends AbstractRule {
        int[] mDiagnosis;
        public Rule2(int[] diagnosis, int ruleId) {
            // Passes the tuple 0, 2, 0, 0 to AbstractRule. Rules 13 and 46 also have a 2 in the
            // second place.
            super(ruleId,
                    0, 2, 0, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.BLOOD_DISORDERS);
        }
    }
// Rule 3 Any diagnosis coded = Cancer and selected benign neoplasms
    public class Rule3 extends AbstractRule {
        int[] mDiagnosis;
        public Rule3(int[] diagnosis, int ruleId) {
            // Passes the tuple 0, 4, 0, 4. Rule16 passes the same four numbers for a different
            // condition.
            super(ruleId,
                    0, 4, 0, 4);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.CANCER_AND_SELECTED_BENIGN_NEOPLASMS);
        }
    }
// Rule 4 Primary diagnosis = Diabetes
    public class Rule4 extends AbstractRule {
        /**
         * Holds a single primary code instead of an array, which selects the int overload of
         * hasDiagnosticGroup. Rule5 checks the same diabetes group over all codes and passes a
         * different tuple.
         */
        int mPrimaryDiagnosis;
        public Rule4(int primaryDiagnosis, int ruleId) {
            super(ruleId,
                    0, 3, 0, 3);
            this.mPrimaryDiagnosis = primaryDiagnosis;
        }

        @Override
        public boolean isTriggered() {
            // Only the one primary code is examined. A diabetes code that appears only among
            // secondary diagnoses does not trigger this rule, though it does trigger Rule5.
            return hasDiagnosticGroup(mPrimaryDiagnosis, DiagnosticGroup.DIABETES);
        }
    }
// Rule 5 Any diagnosis coded = Diabetes
    public class Rule5 extends AbstractRule {
        int[] mDiagnosis;
        public Rule5(int[] diagnosis, int ruleId) {
            super(ruleId,
                    1, 0, 0, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            // If the primary code is diabetes and the caller's array also holds it, both Rule4 and
            // Rule5 fire. Each contributes its own tuple.
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.DIABETES);
        }
    }
// Rule 6 Diagnosis of Dysphagia and Stroke
    public class Rule6 extends AbstractRule {
        int[] mDiagnosis;
        public Rule6(int[] diagnosis, int ruleId) {
            // Passes the tuple 2, 14, 0, 10.
            super(ruleId,
                    2, 14, 0, 10);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            // Both groups must be found. Because && short-circuits, the stroke lookup is skipped
            // when dysphagia is absent.
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.DYSPHAGIA) &&
                    hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_3_STROKE);
        }
    }
// Rule 7 M1030 enteral nutrition = 1 AND any diagnosis coded = Dysphagia
    public class Rule7 extends AbstractRule {
        int[] mDiagnosis;
        /**
         * A flag read as 1 for yes. The constructor takes it as the third argument, after the id,
         * unlike Rule32, which takes it second.
         */
        int mM1030ThhEntNutrition;
        public Rule7(int[] diagnosis, int ruleId, int M1030ThhEntNutrition) {
            super(ruleId,
                    0, 5, 0, 5);
            this.mDiagnosis = diagnosis;
            this.mM1030ThhEntNutrition = M1030ThhEntNutrition;
        }

        @Override
        public boolean isTriggered() {
            // Only the value 1 counts. Any other number, such as 0 or 2, makes the rule false
            // before the diagnosis array is searched.
            return mM1030ThhEntNutrition == 1
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.DYSPHAGIA);
        }
    }
// Rule 8 Any diagnosis coded = Gastrointestinal disorders
    public class Rule8 extends AbstractRule {
        int[] mDiagnosis;
        public Rule8(int[] diagnosis, int ruleId) {
            // Passes the tuple 0, 1, 0, 2. Rule9 adds a score condition to the same group and
            // passes 0, 5, 0, 0.
            super(ruleId,
                    0, 1, 0, 2);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.GASTROINTESTINAL_DISORDERS);
        }
    }
// Rule 9 M1630 = 1 or 2 AND any diagnosis coded = Gastrointestinal disorders
    public class Rule9 extends AbstractRule {
        int[] mDiagnosis;
        int mM1630;
        public Rule9(int[] diagnosis, int ruleId, int M1630) {
            super(ruleId,
                    0, 5, 0, 0);
            this.mDiagnosis = diagnosis;
            this.mM1630 = M1630;
        }

        @Override
        public boolean isTriggered() {
            // Example: M1630 of 2 with a gastrointestinal code gives true, while 0 or 3 gives
            // false whatever the codes are. Rule44 applies the same score gate with no diagnosis
            // condition.
            return (mM1630 == 1 || mM1630 == 2)
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.GASTROINTESTINAL_DISORDERS);
        }
    }
// Rule 10 Any diagnosis coded = Gastrointestinal disorders AND any diagnosis coded = Neuro 1, Neuro 2, Neuro 3 or Neuro 4
    public class Rule10 extends AbstractRule {
        int[] mDiagnosis;
        public Rule10(int[] diagnosis, int ruleId) {
            super(ruleId,
                    0, 0, 0, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            // The gastrointestinal check comes first. When it fails, the loop never runs and the
            // method returns false at the end.
            if (hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.GASTROINTESTINAL_DISORDERS)) {
                // The neurological side is tested inline by comparing each stored code with a
                // group's value field. This means the entries of mDiagnosis are expected to be
                // group values.
                for (int i = 0; i < mDiagnosis.length; i++){
                    // Any one of the four neuro groups is enough. The loop returns at the first
                    // entry that matches, so later entries are not read.
                    if (mDiagnosis[i] == DiagnosticGroup.NEURO_1_BRAIN_DISORDERS_AND_PARALYSIS.value  ||
                        mDiagnosis[i] == DiagnosticGroup.NEURO_2_PERIPHERAL_NEUROLOGICAL_DISORDERS.value ||
                        mDiagnosis[i] == DiagnosticGroup.NEURO_3_STROKE.value ||
                        mDiagnosis[i] == DiagnosticGroup.NEURO_4_MULTIPLE_SCLEROSIS.value){
                        return true;
                    }
                }
                // Reached when no entry equals any of the four neuro values; an empty array also
                // ends here. Example: codes {GI, NEURO_3} give true, and {GI} alone gives false.
                return false;
            }
            return false;
        }
    }
// Rule 11 Any diagnosis coded = Hypertension or Heart Disease
    public class Rule11 extends AbstractRule {
        int[] mDiagnosis;
        public Rule11(int[] diagnosis, int ruleId) {
            // Passes the tuple 2, 3, 0, 3.
            super(ruleId,
                    2, 3, 0, 3);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            // Either group is enough. Heart disease is tested first, and the hypertension lookup
            // runs only when heart disease is not found.
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.HEART_DISEASE) || hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.HYPERTENSION);
        }
    }
// Rule 12 Primary diagnosis = Neuro 1 Brain disorders and paralysis
    public class Rule12 extends AbstractRule {
        int mPrimaryDiagnosis;
        public Rule12(int primaryDiagnosis, int ruleId) {
            // Passes the tuple 2, 7, 4, 7. This is the only primary-code rule with a nonzero value
            // in all four places.
            super(ruleId,
                    2, 7, 4, 7);
            this.mPrimaryDiagnosis = primaryDiagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mPrimaryDiagnosis, DiagnosticGroup.NEURO_1_BRAIN_DISORDERS_AND_PARALYSIS);
        }
    }
// Rule 13 M1840 >= 2 AND any diagnosis coded = Neuro 1 Brain disorders and paralysis
    public class Rule13 extends AbstractRule {
        int[] mDiagnosis;
        int mM1840;
        public Rule13(int[] diagnosis, int ruleId, int m1840) {
            super(ruleId,
                    0, 2, 0, 0);
            this.mDiagnosis = diagnosis;
            this.mM1840 = m1840;
        }

        @Override
        public boolean isTriggered() {
            // The threshold is inclusive, so M1840 of 2 or more passes and 1 does not. Rule48
            // applies the same test with no diagnosis condition.
            return mM1840 >= 2
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_1_BRAIN_DISORDERS_AND_PARALYSIS);
        }
    }
// Rule 14 M1810 or M1820 = 1, 2 or 3 AND any diagnosis coded = Neuro 1 or Neuro 2
    public class Rule14 extends AbstractRule {
        int[] mDiagnosis;
        int mM1810;
        int mM1820;
        public Rule14(int[] diagnosis, int ruleId, int m1810, int m1820) {
            super(ruleId,
                    3, 4, 1, 3);
            this.mDiagnosis = diagnosis;
            this.mM1810 = m1810;
            this.mM1820 = m1820;
        }

        @Override
        public boolean isTriggered() {
            // The score gate passes when either item is 1, 2 or 3. Example: M1810 0 and M1820 2
            // pass, but M1810 4 and M1820 0 fail. After that, a Neuro 1 or a Neuro 2 code
            // completes the condition.
            return (mM1810 == 1 || mM1810 == 2 || mM1810 == 3 || mM1820 == 1 || mM1820 == 2 || mM1820 == 3)
                    && (hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_1_BRAIN_DISORDERS_AND_PARALYSIS)
                    || hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_2_PERIPHERAL_NEUROLOGICAL_DISORDERS));
        }
    }
// Rule 15 Any diagnosis coded = Neuro 3 Stroke
    public class Rule15 extends AbstractRule {
        int[] mDiagnosis;
        public Rule15(int[] diagnosis, int ruleId) {
            // Passes the tuple 3, 6, 2, 0. Rules 6, 16 and 17 also test for stroke, each with
            // other conditions added.
            super(ruleId,
                    3, 6, 2, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_3_STROKE);
        }
    }
// Rule 16 M1810 or M1820 = 1, 2 or 3 AND any diagnosis coded = Neuro 3 Stroke
    public class Rule16 extends AbstractRule {
        int[] mDiagnosis;
        int mM1810;
        int mM1820;
        public Rule16(int[] diagnosis, int ruleId, int m1810, int m1820) {
            super(ruleId,
                    0, 4, 0, 4);
            this.mDiagnosis = diagnosis;
            this.mM1810 = m1810;
            this.mM1820 = m1820;
        }

        @Override
        public boolean isTriggered() {
            // Uses the same M1810/M1820 gate as Rule14 and Rule46, but requires the stroke group
            // instead of Neuro 1 or 2.
            return (mM1810 == 1 || mM1810 == 2 || mM1810 == 3 || mM1820 == 1 || mM1820 == 2 || mM1820 == 3)
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_3_STROKE);
        }
    }
// Rule 17 M1860 >= 4 AND any diagnosis coded = Neuro 3 Stroke
    public class Rule17 extends AbstractRule {
        int[] mDiagnosis;
        int mM1860;
        public Rule17(int[] diagnosis, int ruleId, int m1860) {
            super(ruleId,
                    0, 0, 0, 0);
            this.mDiagnosis = diagnosis;
            this.mM1860 = m1860;
        }

        @Override
        public boolean isTriggered() {
            // Uses the same M1860 >= 4 cut-off as Rule51 and Rule18, so a score of 4 with a stroke
            // code triggers all three rules.
            return mM1860 >= 4
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_3_STROKE);
        }
    }
// Rule 18 Any diagnosis coded = Neuro 4 MS AND (M1830 >= 2 OR M1840 >= 2 OR M1850 >= 2 OR M1860 >= 4)
    public class Rule18 extends AbstractRule {
        int[] mDiagnosis;
        int mM1830;
        int mM1840;
        int mM1850;
        int mM1860;
        public Rule18(int[] diagnosis, int ruleId, int m1830, int m1840, int m1850, int m1860) {
            // Passes the tuple 2, 6, 3, 8.
            super(ruleId,
                    2, 6, 3, 8);
            this.mDiagnosis = diagnosis;
            this.mM1830 = m1830;
            this.mM1840 = m1840;
            this.mM1850 = m1850;
            this.mM1860 = m1860;
        }

        @Override
        public boolean isTriggered() {
            // The group is checked first, then any one of four scores. The M1860 cut-off is 4
            // while the other three are 2. Example: an MS code with M1830, M1840 and M1850 all at
            // 1 triggers only if M1860 is 4 or more, so M1860 of 3 gives false.
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.NEURO_4_MULTIPLE_SCLEROSIS)
                    && (mM1830 >= 2 || mM1840 >= 2 || mM1850 >= 2 || mM1860 >= 4);
        }
    }
// Rule 19 M1324 = 1 - 4 AND any diagnosis coded = Ortho 1 Leg disorders
    public class Rule19 extends AbstractRule {
        int[] mDiagnosis;
        int mM1324;
        public Rule19(int[] diagnosis, int ruleId, int m1324) {
            // Passes the tuple 7, 2, 7, 0.
            super(ruleId,
                    7, 2, 7, 0);
            this.mDiagnosis = diagnosis;
            this.mM1324 = m1324;
        }

        @Override
        public boolean isTriggered() {
            // The inclusive range 1 to 4 covers both Rule36's values of 1 or 2 and Rule37's values
            // of 3 or 4. A value of 0 or 5 fails.
            return (mM1324 >= 1 && mM1324 <= 4)
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.ORTHO_1_LEG_DISORDERS);
        }
    }
// Rule 20 (M1030 IV infusion = 1 OR M1030 parenteral nutrition = 1) AND any diagnosis coded = Ortho 1 or Ortho 2
    public class Rule20 extends AbstractRule {
        int[] mDiagnosis;
        int mM1030ThhIvInfustion;
        int mM1030ThhParNutrition;
        public Rule20(int[] diagnosis, int ruleId, int m1030ThhIvInfustion, int m1030ThhParNutrition) {
            // Passes the tuple 1, 2, 3, 0.
            super(ruleId,
                    1, 2, 3, 0);
            this.mDiagnosis = diagnosis;
            this.mM1030ThhIvInfustion = m1030ThhIvInfustion;
            this.mM1030ThhParNutrition = m1030ThhParNutrition;
        }

        @Override
        public boolean isTriggered() {
            // Either flag at 1 opens the gate, then either orthopedic group must be present.
            // Example: IV 0, parenteral 1 and an Ortho 2 code give true, and both flags at 0 give
            // false whatever the codes are.
            return (mM1030ThhIvInfustion == 1 || mM1030ThhParNutrition == 1)
                    && (hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.ORTHO_1_LEG_DISORDERS)
                    || hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.ORTHO_2_OTHER_ORTHOPEDIC_DISORDERS));
        }
    }
// Rule 21 Any diagnosis coded = PSYCH 1- affective and other psychoses, depression
    public class Rule21 extends AbstractRule {
        int[] mDiagnosis;
        public Rule21(int[] diagnosis, int ruleId) {
            super(ruleId,
                    0, 0, 0, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.PSYCH_1_AFFECTIVE_AND_OTHER_PSYCHOSES_DEPRESSION);
        }
    }
// Rule 22 Any diagnosis coded = PSYCH 2- degenerative and other organic psychiatric disorders
    public class Rule22 extends AbstractRule {
        int[] mDiagnosis;
        public Rule22(int[] diagnosis, int ruleId) {
            // Like Rule21, this passes all zeros. The two differ only in which psych group they
            // look for.
            super(ruleId,
                    0, 0, 0, 0);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.PSYCH_2_DEGENERATIVE_AND_OTHER_ORGANIC_PSYCHIATRIC_DISORDERS);
        }
    }
// Rule 23 Any diagnosis coded = Pulmonary disorders
    public class Rule23 extends AbstractRule {
        int[] mDiagnosis;
        public Rule23(int[] diagnosis, int ruleId) {
            // Passes the tuple 0, 0, 0, 1. Rule24 adds a score condition to the same group and
            // passes 0, 1, 0, 0.
            super(ruleId,
                    0, 0, 0, 1);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.PULMONARY_DISORDERS);
        }
    }
// Rule 24 M1860 >= 1 AND any diagnosis coded = Pulmonary disorders
    public class Rule24 extends AbstractRule {
        int[] mDiagnosis;
        int mM1860;
        public Rule24(int[] diagnosis, int ruleId, int m1860) {
            super(ruleId,
                    0, 1, 0, 0);
            this.mDiagnosis = diagnosis;
            this.mM1860 = m1860;
        }

        @Override
        public boolean isTriggered() {
            // Any score of 1 or more passes, which is a looser threshold than the >= 4 used in
            // Rules 17, 18 and 51.
            return mM1860 >= 1
                    && hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.PULMONARY_DISORDERS);        }
    }
// Rule 25 Primary diagnosis = Skin 1- traumatic wounds, burns and post-operative complications
    public class Rule25 extends AbstractRule {
        int mPrimaryDiagnosis;
        public Rule25(int primaryDiagnosis, int ruleId) {
            // Passes the tuple 2, 15, 6, 15.
            super(ruleId,
                    2, 15, 6, 15);
            this.mPrimaryDiagnosis = primaryDiagnosis;
        }

        @Override
        public boolean isTriggered() {
            // Tests the primary code only. Rule26 tests the same group across all codes, so a
            // primary Skin 1 code can trigger both rules.
            return hasDiagnosticGroup(mPrimaryDiagnosis, DiagnosticGroup.SKIN_1_TRAUMATIC_WOUNDS_BURNS_AND_POST_OPERATIVE_COMPLICATIONS);
        }
    }
// Rule 26 Any diagnosis coded = Skin 1- traumatic wounds, burns and post-operative complications
    public class Rule26 extends AbstractRule {
        int[] mDiagnosis;
        public Rule26(int[] diagnosis, int ruleId) {
            // Passes the tuple 5, 11, 7, 11.
            super(ruleId,
                    5, 11, 7, 11);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.SKIN_1_TRAUMATIC_WOUNDS_BURNS_AND_POST_OPERATIVE_COMPLICATIONS);
        }
    }
// Rule 27 (M1030 IV infusion = 1 OR M1030 parenteral nutrition = 1) AND any diagnosis coded = Skin 1 or Skin 2
    public class Rule27 extends AbstractRule {
        int[] mDiagnosis;
        int mM1030ThhIvInfustion;
        int mM1030ThhParNutrition;
        public Rule27(int[] diagnosis, int ruleId, int m1030ThhIvInfustion, int m1030ThhParNutrition) {
            super(ruleId,
                    0, 0, 0, 0);
            this.mDiagnosis = diagnosis;
            this.mM1030ThhIvInfustion = m1030ThhIvInfustion;
            this.mM1030ThhParNutrition = m1030ThhParNutrition;
        }

        @Override
        public boolean isTriggered() {
            // Uses the same flag gate as Rule20, but with the two skin groups in place of the
            // orthopedic ones. Both flags at 0 make it false without searching the codes.
            return (mM1030ThhIvInfustion == 1 || mM1030ThhParNutrition == 1)
                    && (hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.SKIN_1_TRAUMATIC_WOUNDS_BURNS_AND_POST_OPERATIVE_COMPLICATIONS)
                    || hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.SKIN_2_ULCERS_AND_OTHER_SKIN_CONDITIONS));
        }
    }
// Rule 28 Any diagnosis coded = Skin 2- ulcers and other skin conditions
    public class Rule28 extends AbstractRule {
        int[] mDiagnosis;
        public Rule28(int[] diagnosis, int ruleId) {
            // Passes the tuple 2, 15, 8, 15.
            super(ruleId,
                    2, 15, 8, 15);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.SKIN_2_ULCERS_AND_OTHER_SKIN_CONDITIONS);
        }
    }
// Rule 29 Any diagnosis coded = Tracheostomy care
    public class Rule29 extends AbstractRule {
        int[] mDiagnosis;
        public Rule29(int[] diagnosis, int ruleId) {
            // Passes the tuple 1, 10, 0, 10.
            super(ruleId,
                    1, 10, 0, 10);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.TRACHEOSTOMY_CARE);
        }
    }
// Rule 30 Any diagnosis coded = Urostomy and cystostomy care
    public class Rule30 extends AbstractRule {
        int[] mDiagnosis;
        public Rule30(int[] diagnosis, int ruleId) {
            // Passes the tuple 0, 17, 0, 9.
            super(ruleId,
                    0, 17, 0, 9);
            this.mDiagnosis = diagnosis;
        }

        @Override
        public boolean isTriggered() {
            return hasDiagnosticGroup(mDiagnosis, DiagnosticGroup.UROSTOMY_CYSTOSTOMY_CARE);
        }
    }
// Rule 31 M1030 IV infusion = 1 OR M1030 parenteral nutrition = 1
    public class Rule31 extends AbstractRule {
        int mM1030ThhIvInfustion;
        int mM1030ThhParNutrition;
        /**
         * Takes no diagnosis argument, and ruleId comes first here, unlike in the diagnosis rules.
         */
        public Rule31(int ruleId, int M1030ThhIvInfustion, int M1030ThhParNutrition) {
            super(ruleId,
                    0, 10, 1, 10);
            this.mM1030ThhIvInfustion = M1030ThhIvInfustion;
            this.mM1030ThhParNutrition = M1030ThhParNutrition;
        }

        @Override
        public boolean isTriggered() {
            // Needs no diagnosis. Rules 20 and 27 test the same pair of flags and add a group
            // condition.
            return mM1030ThhIvInfustion == 1 || mM1030ThhParNutrition == 1;
        }
    }
// Rule 32 M1030 enteral nutrition = 1
    public class Rule32 extends AbstractRule {
        int mM1030ThhEntNutrition;
        public Rule32(int ruleId, int M1030ThhEntNutrition) {
            super(ruleId,
                    0, 12, 0, 6);
            this.mM1030ThhEntNutrition = M1030ThhEntNutrition;
        }

        @Override
        public boolean isTriggered() {
            // Tests the same flag as Rule7, without that rule's dysphagia requirement.
            return mM1030ThhEntNutrition == 1;
        }
    }
// Rule 33 M1200 >= 1
    public class Rule33 extends AbstractRule {
        int mM1200;
        public Rule33(int ruleId, int M1200) {
            super(ruleId,
                    1, 0, 0, 0);
            this.mM1200 = M1200;
        }

        @Override
        public boolean isTriggered() {
            // Any value of 1 or more passes, and 0 or a negative value fails.
            return mM1200 >= 1;
        }
    }
// Rule 34 M1242 = 3 or 4
    public class Rule34 extends AbstractRule {
        int mM1242;
        public Rule34(int ruleId, int M1242) {
            super(ruleId,
                    3, 0, 2, 1);
            this.mM1242 = M1242;
        }

        @Override
        public boolean isTriggered() {
            // Only the exact values 3 and 4 pass, so 5 or more fails.
            return mM1242 == 3 || mM1242 == 4;
        }
    }
// Rule 35 M1311 >= 2
    public class Rule35 extends AbstractRule {
        int mM1311;
        public Rule35(int ruleId, int M1311) {
            super(ruleId,
                    2, 4, 2, 4);
            this.mM1311 = M1311;
        }

        @Override
        public boolean isTriggered() {
            // The threshold is inclusive, so 2 passes and 1 fails.
            return mM1311 >= 2;
        }
    }
// Rule 36 M1324 = 1 or 2
    public class Rule36 extends AbstractRule {
        int mM1324;
        public Rule36(int ruleId, int M1324) {
            // Passes the tuple 4, 17, 6, 16.
            super(ruleId,
                    4, 17, 6, 16);
            this.mM1324 = M1324;
        }

        @Override
        public boolean isTriggered() {
            // Rule36 and Rule37 split M1324 into 1–2 and 3–4, so at most one of them fires for a
            // given value. Rule19 accepts the whole range 1 to 4.
            return mM1324 == 1 || mM1324 == 2;
        }
    }
// Rule 37 M1324 = 3 or 4
    public class Rule37 extends AbstractRule {
        int mM1324;
        public Rule37(int ruleId, int M1324) {
            // Passes the tuple 6, 27, 8, 23.
            super(ruleId,
                    6, 27, 8, 23);
            this.mM1324 = M1324;
        }

        @Override
        public boolean isTriggered() {
            return mM1324 == 3 || mM1324 == 4;
        }
    }
// Rule 38 M1334 = 2
    public class Rule38 extends AbstractRule {
        int mM1334;
        public Rule38(int ruleId, int M1334) {
            super(ruleId,
                    3, 12, 5, 12);
            this.mM1334 = M1334;
        }

        @Override
        public boolean isTriggered() {
            // Only the exact value 2 passes. Rule39 handles 3, and every other value triggers
            // neither rule.
            return mM1334 == 2;
        }
    }
// Rule 39 M1334 = 3
    public class Rule39 extends AbstractRule {
        int mM1334;
        public Rule39(int ruleId, int M1334) {
            super(ruleId,
                    5, 15, 7, 15);
            this.mM1334 = M1334;
        }

        @Override
        public boolean isTriggered() {
            // Only the exact value 3 passes. This gives Rule38 and Rule39 disjoint conditions on
            // the same item.
            return mM1334 == 3;
        }
    }
// Rule 40 M1342 = 2
    public class Rule40 extends AbstractRule {
        int mM1342;
        public Rule40(int ruleId, int M1342) {
            super(ruleId,
                    2, 6, 5, 12);
            this.mM1342 = M1342;
        }

        @Override
        public boolean isTriggered() {
            // Only the exact value 2 passes. Rule41 handles 3 on the same item and passes a
            // different tuple.
            return mM1342 == 2;
        }
    }
// Rule 41 M1342 = 3
    public class Rule41 extends AbstractRule {
        int mM1342;
        public Rule41(int ruleId, int M1342) {
            super(ruleId,
                    0, 5, 4, 8);
            this.mM1342 = M1342;
        }

        @Override
        public boolean isTriggered() {
            // Only the exact value 3 passes.
            return mM1342 == 3;
        }
    }
// Rule 42 M1400 = 2, 3 or 4
    public class Rule42 extends AbstractRule {
        int mM1400;
        public Rule42(int ruleId, int M1400) {
            super(ruleId,
                    1, 1, 0, 0);
            this.mM1400 = M1400;
        }

        @Override
        public boolean isTriggered() {
            // Example: values 2, 3 and 4 pass, while 1 and 5 fail.
            return mM1400 == 2 || mM1400 == 3 || mM1400 == 4;
        }
    }
// Rule 43 M1620 = 2 - 5
    public class Rule43 extends AbstractRule {
        int mM1620;
        public Rule43(int ruleId, int M1620) {
            super(ruleId,
                    0, 3, 0, 3);
            this.mM1620 = M1620;
        }

        @Override
        public boolean isTriggered() {
            // The range 2 to 5 is inclusive at both ends, so 5 passes and 6 or 1 fails.
            return mM1620 >= 2 && mM1620 <= 5;
        }
    }
// Rule 44 M1630 = 1 or 2
    public class Rule44 extends AbstractRule {
        int mM1630;
        public Rule44(int ruleId, int M1630) {
            super(ruleId,
                    2, 9, 2, 7);
            this.mM1630 = M1630;
        }

        @Override
        public boolean isTriggered() {
            // Uses the same gate as Rule9, without that rule's gastrointestinal requirement.
            return mM1630 == 1 || mM1630 == 2;
        }
    }
// Rule 45 M2030 = 0 - 3
    public class Rule45 extends AbstractRule {
        int mM2030;
        public Rule45(int ruleId, int M2030) {
            super(ruleId,
                    0, 0, 0, 0);
            this.mM2030 = M2030;
        }

        @Override
        public boolean isTriggered() {
            // The range 0 to 3 is inclusive, so 0 passes while -1 and 4 fail.
            return mM2030 >= 0 && mM2030 <= 3;
        }
    }
// Rule 46 M1810 or M1820 = 1, 2 or 3
    public class Rule46 extends AbstractRule {
        int mM1810;
        int mM1820;
        public Rule46(int ruleId, int M1810, int M1820) {
            super(ruleId,
                    1, 2, 0, 0);
            this.mM1810 = M1810;
            this.mM1820 = M1820;
        }

        @Override
        public boolean isTriggered() {
            // Example: M1810 0 and M1820 3 give true, while M1810 4 and M1820 0 give false.
            return (mM1810 == 1 || mM1810 == 2 || mM1810 == 3 || mM1820 == 1 || mM1820 == 2 || mM1820 == 3);
        }
    }
// Rule 47 M1830 >= 2
    public class Rule47 extends AbstractRule {
        int mM1830;
        public Rule47(int ruleId, int M1830) {
            // Passes the tuple 6, 4, 5, 0.
            super(ruleId,
                    6, 4, 5, 0);
            this.mM1830 = M1830;
        }

        @Override
        public boolean isTriggered() {
            // The threshold is inclusive at 2, the same cut-off Rule18 uses for M1830.
            return mM1830 >= 2;
        }
    }
// Rule 48 M1840 >= 2
    public class Rule48 extends AbstractRule {
        int mM1840;
        public Rule48(int ruleId, int M1840) {
            super(ruleId,
                    1, 0, 0, 0);
            this.mM1840 = M1840;
        }

        @Override
        public boolean isTriggered() {
            // Uses the same test as Rule13, without the Neuro 1 requirement.
            return mM1840 >= 2;
        }
    }
// Rule 49 M1850 >= 2
    public class Rule49 extends AbstractRule {
        int mM1850;
        public Rule49(int ruleId, int M1850) {
            super(ruleId,
                    2, 1, 2, 0);
            this.mM1850 = M1850;
        }

        @Override
        public boolean isTriggered() {
            // The threshold is inclusive at 2, matching Rule18's M1850 test.
            return mM1850 >= 2;
        }
    }
// Rule 50 M1860 = 1, 2 or 3
    public class Rule50 extends AbstractRule {
        int mM1860;
        public Rule50(int ruleId, int M1860) {
            super(ruleId,
                    6, 0, 4, 0);
            this.mM1860 = M1860;
        }

        @Override
        public boolean isTriggered() {
            // Rule50 and Rule51 split M1860 into 1–3 and 4 or more. A value of 0 triggers neither.
            return mM1860 == 1 || mM1860 == 2 || mM1860 == 3;
        }
    }
// Rule 51 M1860 >= 4
    public class Rule51 extends AbstractRule {
        int mM1860;
        public Rule51(int ruleId, int M1860) {
            super(ruleId,
                    7, 7, 6, 6);
            this.mM1860 = M1860;
        }

        @Override
        public boolean isTriggered() {
            // The threshold is inclusive at 4, so 4 passes and 3 falls to Rule50 instead.
            return mM1860 >= 4;
        }
    }
}
