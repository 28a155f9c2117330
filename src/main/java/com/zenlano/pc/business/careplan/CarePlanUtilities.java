/*
 * Shared static helpers for care plan item lists whose elements implement IText: case-insensitive
 * lookup and duplicate detection, index search by ID, PointCareID or description, and conversion
 * to strings or HTML. The class also builds and configures PatientCarePlanTextInputValidator
 * instances, taking each item type's maximum length from its schema column through
 * BusinessApplication. It resets a view's search field and creates new Problem, Goal or
 * Intervention objects, including the ID -1 add-custom placeholder that isAddNewText later
 * recognizes. The methods keep no state, and the private constructor prevents instances.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.IText;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;

import java.util.ArrayList;
import java.util.List;

public final class CarePlanUtilities
{
    
    /**
     * A negated character class that matches any single character outside 0x00-0x7F and 0xA0-0xFF.
     * Tab, newline and return already fall inside the first range, so, for example, characters
     * from 0x80 to 0x9F or above 0xFF match. Every CarePlanItemType uses this same pattern.
     */
    static final String CHARACTER_FILTERS = "["
            + "^"                                       //EXCLUDING...
            + "\t\n\r"                                  //tab, newline, return
            + "\\x00-\\x7F"                             //Basic Latin...
            + "\\xA0-\\xFF"                                 //Latin suplement
            + "]";
    /**
     * Table and column names that getMaxLength passes to BusinessApplication.getSchemaTableColumn.
     * Problem, Goal and Intervention read the "description" column of their own table, and
     * InterventionOutcome reads its "response" column.
     */
    private static final String COLUMN_NAME_PROBLEM = "description";
    private static final String COLUMN_NAME_GOAL = "description";
    private static final String COLUMN_NAME_INTERVENTION_OUTCOME = "response";
    private static final String COLUMN_NAME_INTERVENTION = "description";
    private static final String TABLE_NAME_INTERVENTION_OUTCOME = "PatientCarePlanInterventionsDocumentation";
    private static final String TABLE_NAME_INTERVENTION = "PatientCarePlanInterventions";
    private static final String TABLE_NAME_GOAL = "PatientCarePlanGoals";
    private static final String TABLE_NAME_PROBLEM = "PatientCarePlanProblems";

    private CarePlanUtilities()
    {
    }

    /**
     * Compares each item's text with the search string, ignoring case; an empty list gives false.
     */
    public static< T extends IText> boolean exists(String searchText, List<T> list)
    {
        for (T i : list)
        {
            if(i.getText().equalsIgnoreCase(searchText)) return true;
        }
        return false;
    }

    /**
     * Collects every item whose text matches another element's text, ignoring case, so both
     * members of a pair are returned: for "Pain", "pain", "Fall" the result is "Pain" and "pain".
     * Passing a T selects the private overload below rather than the String one.
     */
    static< T extends IText> List<T> getDuplicates(List<T> list)
    {
        List<T> duplicates= new ArrayList<T>();
        for (T i : list)
        {
            if(exists(i, list) && !duplicates.contains(i))
            {
                duplicates.add(i);
            }
        }
        return duplicates;
    }

    private static< T extends IText> boolean exists(T searchText, List<T> list)
    {
        for (T i : list)
        {
            // Skipping the element itself by reference stops an item from counting as its own
            // duplicate, while a distinct object with equal text still counts.
            if(i == searchText) continue;
            if(i.getText().equalsIgnoreCase(searchText.getText()))
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the index of the first item whose non-null ID has the same int value as id. A null
     * id, a null or empty list, or no match returns defaultValue. Comparing intValue avoids
     * comparing Integer references.
     */
    public static< T extends IText> int find(@SuppressWarnings("NullableProblems") Integer id, List<T> list , int defaultValue)
    {
        if (id != null && !Utilities.isNullOrEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                IText iText = list.get(i);
                if (iText.getID() != null && (id.intValue() == iText.getID().intValue()))
                {
                    return i;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Same search, but by an exact, case-sensitive PointCareID match; items with a null
     * PointCareID never match.
     */
    static< T extends IText> int findByPointCareID(String id, List<T> list , int defaultValue)
    {
        if (id != null && !Utilities.isNullOrEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                IText iText = list.get(i);
                if (id.equals(iText.getPointCareID()))
                {
                    return i;
                }
            }
        }
        return defaultValue;
    }
    /**
     * Same search, but by text, ignoring case.
     */
    public static< T extends IText> int findByDescription(String description, List<T> list , int defaultValue)
    {
        if (description != null && !Utilities.isNullOrEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                IText iText = list.get(i);
                if (description.equalsIgnoreCase(iText.getText()))
                {
                    return i;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Formats the duplicates resource with the type name, then adds each duplicate on its own
     * line.
     */
    public static String getDuplicateErrorMessage(String typeOfItem, List<String> duplicateList)
    {
        StringBuilder errorMessage = new StringBuilder(String.format(ResourceString.patient_careplan_validation_duplicates.toString(), typeOfItem));
        for(String duplicate : duplicateList)
        {
            errorMessage.append("\n");
            errorMessage.append(duplicate);
        }
        return errorMessage.toString();
    }



    /**
     * Joins the items' texts, each passed through Utilities.htmlSafe, with "<br><br>" between them
     * and none after the last. For "a" and "b" the result is "a<br><br>b"; an empty list gives "".
     */
    public static< T extends IText> String getAsHtml(List<T> list)
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size() ; i++)
        {
            T item = list.get(i);
            stringBuilder.append(Utilities.htmlSafe(item.getText()));
            if(i< list.size() -1 )
                stringBuilder.append("<br>")
                        .append("<br>");
        }
        return stringBuilder.toString();
    }


    /**
     * Builds a new list of the same size in which each element is a new instance constructed from
     * the original element.
     */
    public static List<PatientCarePlanProblemSetIntervention> copyInterventions(List<PatientCarePlanProblemSetIntervention> interventions)
    {
        List<PatientCarePlanProblemSetIntervention> copy = new ArrayList<PatientCarePlanProblemSetIntervention>(interventions.size());
        for (int i = 0 ; i < interventions.size() ; i++)
        {
            copy.add(new PatientCarePlanProblemSetIntervention(interventions.get(i)));
        }
        return copy;
    }

    public static List<PatientCarePlanProblemSetGoal> copyGoals(List<PatientCarePlanProblemSetGoal> goals)
    {
        List<PatientCarePlanProblemSetGoal> copy = new ArrayList<PatientCarePlanProblemSetGoal>(goals.size());
        for (int i = 0 ; i < goals.size() ; i++)
        {
            copy.add(new PatientCarePlanProblemSetGoal(goals.get(i)));
        }
        return copy;
    }

    public static< T extends IText> List<String> getAsStringList(List<T> list)
    {
        List<String> stringList = new ArrayList<String>(list.size());
        for (int i = 0; i < list.size(); i++)
        {
            // Inserting at index i is the same as appending here, since the list grows by one on
            // each pass.
            stringList.add(i,list.get(i).getText());
        }
        return stringList;
    }

    /**
     * Maximum text length for the type, read from the length of its schema column; the default
     * branch throws for any constant not listed.
     */
    private static int getMaxLength(CarePlanItemType carePlanItemType)
    {
        String errorMessage = "%s is not implemented.";
        switch (carePlanItemType)
        {
            case Problem:
                return BusinessApplication.getSchemaTableColumn(TABLE_NAME_PROBLEM, COLUMN_NAME_PROBLEM).getLength();
            case InterventionOutcome:
                return BusinessApplication.getSchemaTableColumn(TABLE_NAME_INTERVENTION_OUTCOME, COLUMN_NAME_INTERVENTION_OUTCOME).getLength();
            case Goal:
                return BusinessApplication.getSchemaTableColumn(TABLE_NAME_GOAL, COLUMN_NAME_GOAL).getLength();
            case Intervention:
                return BusinessApplication.getSchemaTableColumn(TABLE_NAME_INTERVENTION, COLUMN_NAME_INTERVENTION).getLength();
            default:
                throw new UnsupportedValueException(String.format(errorMessage, carePlanItemType.toString()));
        }
    }

    /**
     * The existing item texts go both to the constructor and to setExistingTexts. The counter
     * limit comes from getMaxLength, so the schema must know the type's table and column.
     */
    static PatientCarePlanTextInputValidator createValidator(CarePlanItemType carePlanItemType, String hintText, List<String> existingItemList)
    {
        PatientCarePlanTextInputValidator textInputValidator = new PatientCarePlanTextInputValidator(carePlanItemType, existingItemList);
        textInputValidator.setHintText(hintText);
        textInputValidator.setCounterMaxLength(getMaxLength(carePlanItemType));
        textInputValidator.setExistingTexts(existingItemList);
        return textInputValidator;
    }

    /**
     * Clears the validator's error, empties the text field and hides the clear-filter button. This
     * overload also disables the add-custom button, while the package-private one below leaves
     * that button as it is.
     */
    public static void clearFilter(IBaseView baseView, PatientCarePlanTextInputValidator textInputValidator, int autoCompleteTextView, int buttonClearfilter, int buttonAddCustom)
    {
        textInputValidator.clearError();
        baseView.setText(autoCompleteTextView, "");
        baseView.setVisible(buttonClearfilter, IBaseView.VisibilityType.GONE);
        baseView.setEnabled(buttonAddCustom, false);
    }
    static void clearFilter(IBaseView baseView, PatientCarePlanTextInputValidator textInputValidator,int autoCompleteTextView, int buttonClearfilter)
    {
        textInputValidator.clearError();
        baseView.setText(autoCompleteTextView, "");
        baseView.setVisible(buttonClearfilter, IBaseView.VisibilityType.GONE);
    }

    /**
     * True when a type is given and the item's ID is -1, which is the ID that createNewItem and
     * the problem model's template list give the add-custom placeholder.
     */
    public static boolean isAddNewText(CarePlanItemType carePlanItemType,IText autoCompleteTextViewModel)
    {
        return carePlanItemType != null && autoCompleteTextViewModel.getID() == -1;
    }

    /**
     * Requires either an ID or a non-empty PointCareID, plus non-empty text at least
     * MinCharactersLength long.
     */
    static boolean itemDescriptionHasMinimumRequiredLength(CarePlanItemType carePlanItemType, IText autoCompleteTextViewModel)
    {
        return
            (autoCompleteTextViewModel.getID() != null || !(Utilities.isNullOrEmpty(autoCompleteTextViewModel.getPointCareID())))
            && !Utilities.isNullOrEmpty(autoCompleteTextViewModel.getText())
            && autoCompleteTextViewModel.getText().length() >= carePlanItemType.MinCharactersLength;
    }

    public static IText newInstance(CarePlanItemType carePlanItemType, String description)
    {
        return newInstance(carePlanItemType, description, null, null);
    }

    /**
     * Only Problem, Goal and Intervention are built. InterventionOutcome reaches the default
     * branch and throws UnsupportedValueException, and so does createNewItem for that type.
     */
    public static IText newInstance(CarePlanItemType carePlanItemType, String description, Integer id, Integer setId)
    {
        switch (carePlanItemType)
        {
            case Problem:
                return new CarePlanProblems(null, id, setId, description, -1);
            case Goal:
                return new CarePlanGoals(null, id, setId, description, -1);
            case Intervention:
                return new CarePlanInterventions(null, id, setId, description, null, -1);
            default:
                throw new UnsupportedValueException(String.format("Unsupported CarePlanItemType: %s", carePlanItemType.toString()));
        }
    }

    /**
     * Any non-null ID counts, including the -1 of the add-custom placeholder.
     */
    static boolean isFromCarePlanTemplate(IText text)
    {
        return text.getID() != null;
    }

    public static IText createNewItem(CarePlanItemType carePlanItemType)
    {
        return CarePlanUtilities.newInstance(carePlanItemType, carePlanItemType.AddCustomText, -1, null);
    }

    /**
     * Checks the text with Utilities.containsAsterisk only when the type enables detection;
     * otherwise returns false without looking at the text.
     */
    public static boolean asteriskDetected(CarePlanItemType carePlanItemType,
            IText iText)
    {
        if (carePlanItemType.mAsteriskDetectionEnabled){
            return Utilities.containsAsterisk(iText.getText());
        }
        return false;
    }


}
