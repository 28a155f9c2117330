/*
 * Defines the four kinds of care plan item and the fixed settings the care plan screens read for
 * each one: a display name, a minimum text length, a character filter pattern, resource-backed
 * prompt and hint texts, a label, whether asterisk detection applies, and the text shown when
 * nothing can be added. The constructor arguments, including every ResourceString.toString() call,
 * are evaluated once, when the enum class initializes. findByAddCustomText maps an add-custom
 * prompt back to its kind.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.pc.business.ResourceString;

public enum CarePlanItemType
{
    /**
     * Problem, Goal and Intervention share a minimum length of 3 and have asterisk detection on.
     * InterventionOutcome below needs only 1 character and has detection off, so
     * CarePlanUtilities.asteriskDetected always returns false for it.
     */
    Problem(
        "Problem",
        3,
        CarePlanUtilities.CHARACTER_FILTERS,
        ResourceString.patient_careplan_addcustom_problem.toString(),
        ResourceString.patient_careplan_hint_problem.toString(),
        ResourceString.patient_careplan_hint_no_create_problem.toString(),
        "Problems",
        true,
        ResourceString.patient_careplan_no_problems_no_create.toString()),
    Goal
        (
            "Goal",
            3,
            CarePlanUtilities.CHARACTER_FILTERS,
            ResourceString.patient_careplan_addcustom_goal.toString(),
            ResourceString.patient_careplan_hint_goal.toString(),
            ResourceString.patient_careplan_hint_no_create_goal.toString(),
            "Goals",
            true,
            ResourceString.patient_careplan_no_goals_no_create.toString()
        ),
    Intervention(
        "Intervention",
        3,
        CarePlanUtilities.CHARACTER_FILTERS,
        ResourceString.patient_careplan_addcustom_intervention.toString(),
        ResourceString.patient_careplan_hint_intervention.toString(),
        ResourceString.patient_careplan_hint_no_create_intervention.toString(),
        "Interventions",
        true,
        ResourceString.patient_careplan_no_interventions_no_create.toString()),

    InterventionOutcome(
        "Intervention Outcome",
        1,
        CarePlanUtilities.CHARACTER_FILTERS,
        ResourceString.patient_careplan_addcustom_intervention_outcome.toString(),
        ResourceString.patient_careplan_hint_intervention_outcome.toString(),
        ResourceString.patient_careplan_hint_no_create_intervention_outcome.toString(),
        "Intervention Outcome",
        false,
        ResourceString.patient_careplan_no_intervention_outcomes_no_create.toString());

    public final String Type;
    /**
     * Read by CarePlanUtilities.itemDescriptionHasMinimumRequiredLength; with a value of 3, "ab"
     * fails and "abc" passes.
     */
    public final int MinCharactersLength;
    public final String CharacterFiltersRegex;
    /**
     * Text of the add-custom entry. CarePlanUtilities.createNewItem and the problem model's
     * template list use it as the description of the placeholder item whose ID is -1.
     */
    public final String AddCustomText;
    public final String SearchHintText;
    public final String SearchHintTextWhenYouCannotCreateANewItem;
    public final String LabelText;
    public final boolean mAsteriskDetectionEnabled;
    public final String NoItemsAvailableText;

    private CarePlanItemType(String type,
                             int minCharactersLength,
                             String characterFiltersRegex,
                             String addCustomText,
                             String searchHintText,
                             String searchHintTextWhenYouCannotCreateANewItem,
                             String labelText,
                             boolean asteriskDetectionEnabled,
                             String noItemsAvailableText)
    {
        this.Type = type;
        this.MinCharactersLength = minCharactersLength;
        this.CharacterFiltersRegex = characterFiltersRegex;
        this.AddCustomText = addCustomText;
        this.SearchHintText = searchHintText;
        this.SearchHintTextWhenYouCannotCreateANewItem = searchHintTextWhenYouCannotCreateANewItem;
        this.LabelText = labelText;
        mAsteriskDetectionEnabled = asteriskDetectionEnabled;
        NoItemsAvailableText = noItemsAvailableText;
    }

    /**
     * Returns the first constant, in declaration order, whose AddCustomText equals the argument
     * ignoring case, or null when none matches. A null argument also yields null, because
     * equalsIgnoreCase(null) is false.
     */
    public static CarePlanItemType findByAddCustomText(String addCustomText)
    {
        for (CarePlanItemType carePlanItemType : CarePlanItemType.values())
        {
            if (carePlanItemType.AddCustomText.equalsIgnoreCase(addCustomText))
            {
                return carePlanItemType;
            }
        }
        return null;
    }
}
