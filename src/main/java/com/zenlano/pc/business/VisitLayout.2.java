package com.zenlano.pc.business;
import com.zenlano.pc.business.presenters.wounds.IntegumentaryCommandCenterNewPresenter;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.VisitItem;

/**
 * Lists the visit items shown for each visit format and whether each of them is required.
 */
public final class VisitLayout
{
    /**
     * The three groups an entry can be listed under. Within one layout, entries of different
     * groups may be interleaved: several formats list a VISIT MedSetup entry after their HISTORY
     * entries. Code that reads a layout cannot assume each group forms one contiguous run.
     */
    public enum VisitGroup
    {
        /**
         * The label for this constant is "Visit", which differs from the constant name only in
         * case.
         */
        VISIT("Visit"), 
        PRN("PRN"),
        HISTORY("History"),
        ;
        
        /**
         * The label is passed in explicitly and kept in groupName. Renaming a constant does not
         * change its label, and the label need not match name().
         */
        VisitGroup(String name)
        {
            groupName = name;
        }
        
        /**
         * Set once per constant from the constructor argument; "Visit", "PRN" and "History" are
         * the three values.
         */
        final public String groupName;
    }

    /**
     * One entry of a layout: the group it is listed under, the item, and whether that item is
     * required for this format. The same VisitItem may appear under more than one group in one
     * layout; for example, SOC lists Allergies under both VISIT and PRN, each with its own
     * Required flag. So an item alone does not identify an entry.
     */
    public final static class VisitComponent
    {
        /**
         * The constructor is private, so only VisitLayout can create components. Callers receive
         * them only through getVisitActions.
         */
        private VisitComponent(final VisitGroup group, final VisitItem vi, boolean required)
        {
            Group = group;
            VisitItem = vi;
            Required = required;
        }
        
        /**
         * Has the same effect as assigning the public Required field directly.
         */
        public void setRequired(boolean required)
        {
            Required = required;
        }

        /**
         * Group and VisitItem are final and set once in the constructor; only Required can change
         * afterwards.
         */
        final public VisitGroup Group;
        /**
         * Inside this class the name VisitItem is this field where an expression is expected and
         * the VisitItem type where a type is expected. The constructor assignment writes the
         * field.
         */
        final public VisitItem VisitItem;
        /**
         * Required is the only mutable part of a component and can be changed through the public
         * field or setRequired. Every call to getVisitActions builds new components, so changing
         * Required on one returned entry does not affect arrays from other calls.
         */
        public boolean Required;
    }
    
    /**
     * Based on the given visit format and whether access to the new ICC is required,
     * return an array of VisitComponents.
     * @return the array of VisitComponent entities
     */
    public static VisitComponent[] getVisitActions(final PCState state, final VisitFormat visitFormat)
    {
        // The ICC check runs once per call, before the switch, so it runs for every format. That
        // includes formats with no IntegumentaryCommandCenter entry (AIDE, COMPLIMENTARY_EVAL,
        // DEATH_AT_HOME) and a format that ends in the default branch. Its result is used only as
        // the Required flag of IntegumentaryCommandCenter entries. A false result does not remove
        // the entry; the entry is still returned with Required false.
        boolean giveAccessToICC = IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(getDB(), state);

        // Switching on a null visitFormat throws NullPointerException here, before any case or the
        // default branch is reached. The ICC check above has already run by then.
        switch (visitFormat)
        {
            // 34 entries: 24 VISIT, 8 PRN, 2 HISTORY. SignatureForms is required here, which is
            // true only for SOC, HOSPICE_SOC and THERAPY_SOC. Allergies is required under both
            // VISIT and PRN. The PRN Vaccinations flag is the inverse of
            // DISABLEREQUIREDVACCINATIONHISTORYHH, read on each call: if the setting reads true,
            // Vaccinations is optional; if it reads false, Vaccinations is required. Only this
            // case and THERAPY_SOC read that setting; every other format fixes Vaccinations as
            // optional.
            case SOC:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, !Settings.DISABLEREQUIREDVACCINATIONHISTORYHH.getValueAsBoolean()),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        };
            // 26 entries. SignatureForms and Order are optional, and there is no Entitlement,
            // Diagnoses or Pathways entry. Every PRN entry is optional. HISTORY adds NDP ahead of
            // WoundHistory and MedClassifications. SUBSEQUENT_WO_UNEXPECTED_EVENTS returns an
            // identical list, written out separately, so a change here is not picked up there.
            case SUBSEQUENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        };
            // Same VISIT items as SOC, but SignatureForms and SupplyOrders are optional.
            // Vaccinations is fixed as optional and does not read the setting. PRN adds an
            // optional DischargeOrder entry.
            case STARTUP_RECERT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        };
            // Order is required here, unlike SUBSEQUENT. Diagnoses and Pathways are required.
            // There is no Entitlement, Meds or VISIT Allergies entry, so every PRN entry,
            // Allergies included, is optional.
            case ROC_OR_FOLLOWUP:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same items as STARTUP_RECERT plus an optional Order entry and NDP in HISTORY. The
            // IntegumentaryCommandCenter and SuppliesUsed entries come before Allergies here, so
            // position differs from STARTUP_RECERT even where flags match.
            case RECERT_BILLABLE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same items and flags as STARTUP_RECERT except that there is no InterventionsAndGoals
            // entry.
            case RECERT_NONBILLABLE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Only Mileage, Demographics, Assessment and ClaimCodes are required; VitalSigns is
            // optional. There is no IntegumentaryCommandCenter entry, so the ICC flag has no
            // effect for this format. The PRN group has no Allergies, Vaccinations or Wounds
            // entry. MedSetup is listed last, after the HISTORY entries. HOSPICE_DEATH_AT_HOME
            // differs from this list only in Demographics being optional.
            case DEATH_AT_HOME:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // No Mileage or VitalSigns entry. The PRN group starts with Vaccinations and has no
            // Allergies or Wounds entry. DISCHARGE_WO_VISIT returns an identical list, written out
            // separately.
            case TIF_WO_ORDER:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Differs from TIF_WO_ORDER by adding Mileage (required), VitalSigns (optional) and
            // Order (required).
            case TIF_WITH_ORDER:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Entry for entry the same as TIF_WO_ORDER: same items, flags and order. Editing one
            // list leaves the other unchanged.
            case DISCHARGE_WO_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // SUBSEQUENT without the CarePlan entry and without NDP in HISTORY. All other items
            // and flags match SUBSEQUENT.
            case DISCHARGE_WITH_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Order, Diagnoses and Pathways are required, and there is no Entitlement entry.
            // ADD_ON_OTHER is this list without VitalSigns. RECERT_ADDON is this list with
            // Demographics and VitalSigns made optional.
            case ADD_ON_SN:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same as ADD_ON_SN but with no VitalSigns entry. HOMEHEALTH_INITIATION_ADDON returns
            // an identical list, written out separately.
            case ADD_ON_OTHER:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Identical to SUBSEQUENT in items, flags and order; the two lists are kept
            // separately.
            case SUBSEQUENT_WO_UNEXPECTED_EVENTS:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Ten entries and no PRN group. CarePlanTasks is required, and there is no
            // IntegumentaryCommandCenter entry, so the ICC flag has no effect here.
            case AIDE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlanTasks, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // SUBSEQUENT without the InterventionsAndGoals entry; all remaining flags match
            // SUBSEQUENT.
            case SUBSEQUENT_WO_INT_GOALS:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Uses RocOrder, required, where other formats use Order; there is no Order entry
            // here. Entitlement is required, PRN Allergies is required, and PRN adds
            // DischargeOrder. HISTORY includes NDP.
            case ROC_RECERT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.RocOrder, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // No Mileage or Demographics entry and no HISTORY group. Only Assessment and
            // ClaimCodes are fixed as required. MedSetup comes last, after the PRN entries.
            case MEDICAL_TREATMENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // No Entitlement, Diagnoses or Pathways entry. Allergies is required under both VISIT
            // and PRN, and Meds, Supplies and SuppliesNew are required. The ICC entry sits before
            // InterventionsAndGoals here.
            case INITIAL_ASSESSMENT_NO485:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Six entries, all in VISIT, with no PRN or HISTORY group. Mileage is optional here,
            // and only Assessment and ClaimCodes are required.
            case COMPLIMENTARY_EVAL:
                return new VisitComponent[]
                    {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // VitalSigns and Order are optional. MedSetup is listed last, after HISTORY.
            case WAIVER_ASSESSMENT_NO485:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order,false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false)
                    };
            // Demographics is optional while Order and Diagnoses are required. There is no
            // Pathways or InterventionsAndGoals entry.
            case WAIVER_ROC:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same items as SOC plus PatientCenteredCarePlan (required) and
            // HospiceInpatientEncounters (optional). Unlike SOC, Vaccinations is fixed as optional
            // and does not read DISABLEREQUIREDVACCINATIONHISTORYHH. The braces around the return
            // add no scope that is used.
            case HOSPICE_SOC:
                {
                	return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
                }
            // Demographics is optional, PatientCenteredCarePlan is required, and PlanOfCareReview
            // is optional. PRN adds DischargeOrder and DeathAtHomeInfo.
            // HOSPICE_CONTINUOUS_CARE_EVAL returns an identical list, written out separately.
            case HOSPICE_SUBSEQUENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same as DEATH_AT_HOME except that Demographics is optional. There is no
            // IntegumentaryCommandCenter entry.
            case HOSPICE_DEATH_AT_HOME:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // No SignatureForms or Mileage entry; Demographics is the first entry and is optional.
            // PRN adds DeathAtHomeInfo, and MedSetup is listed last.
            case HOSPICE_DISCHARGE_WO_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // HOSPICE_SUBSEQUENT without CarePlan, HospiceInpatientEncounters, the PRN
            // DischargeOrder entry and NDP. InterventionsAndGoals is placed before
            // PlanOfCareReview here.
            case HOSPICE_DISCHARGE_WITH_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Pathways and Order are required, and VitalSigns is optional. HISTORY lists NDP and
            // MedClassifications but no WoundHistory.
            case HOSPICE_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // AIDE plus an optional HospiceInpatientEncounters entry, in a different order:
            // CarePlanTasks follows SuppliesUsed and MedSetup. There is no PRN group.
            case HOSPICE_AIDE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlanTasks, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Six entries and no PRN group. Assessment is the only required entry. MedSetup is
            // listed last.
            case HOSPICE_MEDICAL_TREATMENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                     };
            // Mileage is listed first, ahead of SignatureForms. The only PRN entry is
            // DeathAtHomeInfo, and there is no HISTORY group. Only Mileage and Assessment are
            // required.
            case HOSPICE_BEREAVEMENT:
                return new VisitComponent[]
                   {
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
					   	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
						new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Identical to HOSPICE_SUBSEQUENT in items, flags and order; the two lists are kept
            // separately.
            case HOSPICE_CONTINUOUS_CARE_EVAL:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // BereavementCarePlan appears only in this format, and it is required. As in
            // HOSPICE_BEREAVEMENT, DeathAtHomeInfo is the only PRN entry and there is no HISTORY
            // group.
            case HOSPICE_BEREAVEMENT_ASSESSMENT:
                    return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT, VisitItem.BereavementCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // HOSPICE_SUBSEQUENT without the PatientCenteredCarePlan and InterventionsAndGoals
            // entries; the remaining flags match.
            case HOSPICE_SUBSEQUENT_WO_INT_GOALS:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same items and order as ADD_ON_SN, but Demographics and VitalSigns are optional.
            case RECERT_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // RECERT_ADDON plus TherapyGoalsAll and TherapyAssessPlan, both required.
            case RECERT_THERAPY_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // No SignatureForms or VitalSigns entry, and Mileage is optional. The rest follows
            // HOSPICE_SUBSEQUENT, including DischargeOrder and DeathAtHomeInfo under PRN.
            case HOSPICE_SUBSEQUENT_PHONE:
                return new VisitComponent[]
                    {
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
						new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Only Assessment and InterventionsAndGoals are fixed as required; Mileage,
            // Demographics and VitalSigns are optional. MedSetup is listed last, after HISTORY.
            case HOSPICE_INITIATION:
                return new VisitComponent[] {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // HOSPICE_SUBSEQUENT without the HospiceInpatientEncounters entry; all other items and
            // flags match.
            case HOSPICE_SUBSEQUENT_AIDE_CARE_PLAN:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
						new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // No SignatureForms entry, and only Assessment is fixed as required.
            // HOSPICE_NURSE_PRACTITIONER_VISIT returns an identical list, written out separately.
            case HOSPICE_PHYSICIAN_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Identical to HOSPICE_PHYSICIAN_VISIT in items, flags and order.
            case HOSPICE_NURSE_PRACTITIONER_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Assessment is optional here, as in HOSPICE_TRANSITION_ADDON, while Diagnoses,
            // Pathways, PatientCenteredCarePlan, Allergies, Meds, Supplies, SuppliesNew,
            // PlanOfCareDev and PatientCalendarEdit are required. PRN Allergies is required, and
            // there is no Vaccinations entry. HISTORY holds only MedClassifications.
            case HOSPICE_TRANSITION:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY,VisitItem.MedClassifications, false)
                    };
            // Like HOSPICE_INITIATION plus an optional CarePlan entry, and without NDP in HISTORY.
            // MedSetup is listed among the VISIT entries here, not last.
            case HOMEHEALTH_INITIATION:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Identical to ADD_ON_OTHER in items, flags and order.
            case HOMEHEALTH_INITIATION_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // AIDE plus an optional SuppliesNew entry. There is no PRN group.
            case HOMEHEALTH_INITIATION_AIDE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlanTasks, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // SOC plus TherapyGoalsAll and TherapyAssessPlan, both required, with VitalSigns moved
            // ahead of Assessment. Like SOC, the PRN Vaccinations flag is the inverse of
            // DISABLEREQUIREDVACCINATIONHISTORYHH, read on each call.
            case THERAPY_SOC:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, !Settings.DISABLEREQUIREDVACCINATIONHISTORYHH.getValueAsBoolean()),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Differs from HOMEHEALTH_INITIATION_THERAPY_ADDON only in VitalSigns, which is
            // required here. Demographics is optional, and Order, TherapyGoalsAll and
            // TherapyAssessPlan are required.
            case THERAPY_ADDON:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Uses TherapyGoalsActive, where the add-on, recert and supervisory therapy formats
            // use TherapyGoalsAll. Order is optional.
            case THERAPY_SUBSEQUENT:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Uses TherapyGoalsAll, with VitalSigns optional and Order optional.
            case THERAPY_SUPERVISORY:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Entitlement is required, and Allergies is required under both VISIT and PRN. HISTORY
            // has no NDP entry.
            case THERAPY_RECERT_TRANSITION:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
                // Order is required, TherapyGoalsAll is used, and there is no Entitlement entry.
                // Every PRN entry is optional.
                case THERAPY_ROC_OR_FOLLOWUP:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals ,true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Same VISIT items as THERAPY_RECERT_TRANSITION, with Allergies required under both
            // VISIT and PRN. PRN also lists MedsUnderstanding.
            case THERAPY_RECERT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll , true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Uses TherapyGoalsActive and has no CarePlan entry. HISTORY has no NDP entry.
            case THERAPY_DISCHARGE:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Entitlement, Order and TherapyGoalsAll are required, and HISTORY includes NDP.
            case THERAPY_ROC_RECERT:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT, VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // There is no SuppliesNew, SupplyOrders or SuppliesUsed entry in this format.
            // VitalSigns is optional, and TherapyGoalsActive is used.
            case THERAPY_SUBSEQUENT_NO_SUPPLIES:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan,true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
                
            // Combines the hospice items (PatientCenteredCarePlan required,
            // HospiceInpatientEncounters optional, DeathAtHomeInfo under PRN) with
            // TherapyGoalsActive and TherapyAssessPlan, both required. PlanOfCareReview is listed
            // after TherapyAssessPlan.
            case HOSPICE_THERAPY_SUBSEQUENT:
                return new VisitComponent[]
                   {
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                       //PRN tabs
                       new VisitComponent(VisitGroup.PRN, VisitItem.Allergies, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.Vaccinations, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.PatientOccurrence, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.InfectionControl, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.MedErrors, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.Wounds, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                       new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo,false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                   };
                
            // Same as THERAPY_ADDON except that VitalSigns is optional.
            case HOMEHEALTH_INITIATION_THERAPY_ADDON:
                return new VisitComponent[]
                  {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                     //PRN tabs
                     new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                  };
            // No IntegumentaryCommandCenter, Order or supply entries, so the ICC flag has no
            // effect here. HISTORY holds only MedClassifications, and MedSetup is listed last.
            case RAPID_SUBSEQUENT:
                return new VisitComponent[]
                   {
                           new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                           //PRN tabs
                           new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                           new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        };
                
            // Like RAPID_SUBSEQUENT plus HospiceInpatientEncounters and a PRN DeathAtHomeInfo
            // entry. There is no ClaimCodes entry, and no IntegumentaryCommandCenter entry.
            case HOSPICE_RAPID_SUBSEQUENT:
                return new VisitComponent[]
               {
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                       //PRN tabs
                      new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                       new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo,false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Assessment is optional while Pathways, PatientCenteredCarePlan and Order are
            // required. The PRN group stops at InfectionControl, and MedSetup is listed last.
            case HOSPICE_TRANSITION_ADDON:
                return new VisitComponent[]
                  {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
					 new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                     //PRN tabs
                     new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                  };
            // No SignatureForms, Mileage or VitalSigns entry, and no IntegumentaryCommandCenter
            // entry. The PRN group has no Vaccinations entry.
            case HOMEHEALTH_PHONE:
                return new VisitComponent[]
                   {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Order,false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                     //PRN tabs
                     new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                  };
            // Any VisitFormat constant without its own case lands here, so a new format must get a
            // case or this method throws for it. The ICC check has already run when this throws.
            default:
                throw new RuntimeException("Unknown VisitFormat: " + visitFormat.Code);
        }
    }

    /**
     * Each constant carries a fixed ID and a description text. IDs are given explicitly, so
     * reordering the constants changes ordinal() but not ID. No code here enforces that IDs are
     * unique.
     */
    public enum VisitUnexpectedEventItem
    {
        None("<<none>>", 0), 
        ResumptionOfCare("Resumption of Care", 1), 
        FollowUpSCIC("Follow Up/SCIC", 2), 
        TransferToInPatientFacility("Transfer to Inpatient Facility", 3), 
        DeathInHome("Death in Home", 4), 
        Subsequent("Subsequent", 5);
        
        /**
         * The constructor takes the description first and the ID second, the reverse of how the
         * fields are declared below.
         */
        private VisitUnexpectedEventItem(String value, int id) { this.ID = id; this.Description = value; }
        
        public final int ID;
        public final String Description;
        
        /**
         * Returns the same value as the public Description field.
         */
        public String getDescription() { return this.Description; }
    }
}
