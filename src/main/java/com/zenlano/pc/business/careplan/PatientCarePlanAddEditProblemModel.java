/*
 * Holds the state of a screen that adds problems to a patient's care plan: a list of newly added
 * problem sets, the list passed in as already existing, and a search validator for Problem text.
 * Each change to the added list (add, update, remove) sends the texts of the added and existing
 * problems to the validator again, so its list of existing texts stays current.
 * validateAllAddedProblems checks the added problems and looks for duplicates across both lists.
 * getTemplateCarePlanProblems supplies the discipline's template problems plus the add-custom
 * entry.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.android.pc.datasource.CarePlanDataSource;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems;

import java.util.ArrayList;
import java.util.List;

public class PatientCarePlanAddEditProblemModel
{
    private final int _disciplineid;
    private final PatientCarePlanTextInputValidator _textInputSearchValidator;
    /*
     * List of problems added and to be added to the care plan for the patient
     */
    private final List<PatientCarePlanProblemSet> _addedProblemList = new ArrayList<PatientCarePlanProblemSet>();
    /**
     * Kept by reference, not copied, and never modified by this class.
     */
    private final List<PatientCarePlanProblemSet> _existingProblemList;
    private final CarePlanDataSource _templateCarePlanDataSource;

    public PatientCarePlanAddEditProblemModel(int csvid, int patientid, int disciplineid, List<PatientCarePlanProblemSet> existingProblemList,
                                              CarePlanDataSource templateCarePlanDataSource)
    {
        _disciplineid = disciplineid;
        _templateCarePlanDataSource = templateCarePlanDataSource;
        _existingProblemList = existingProblemList;
        // At this point the added list is still empty, so the validator starts with only the
        // existing problems' texts.
        _textInputSearchValidator = CarePlanUtilities.createValidator(CarePlanItemType.Problem, ResourceString.patient_careplan_hint_problem.toString(), CarePlanUtilities.getAsStringList(getAllProblemList()));
    }

    /**
     * Builds a new list on each call, with the added problems first and the existing ones after;
     * the elements themselves are shared.
     */
    private List<PatientCarePlanProblemSet> getAllProblemList()
    {
        List<PatientCarePlanProblemSet> allProblemList = new ArrayList<PatientCarePlanProblemSet>();
        allProblemList.addAll(_addedProblemList);
        allProblemList.addAll(_existingProblemList);
        return allProblemList;
    }

    /**
     * Clears the error on every problem in both lists, not only the added ones, so duplicate marks
     * left from an earlier run disappear.
     */
    private void resetErrorOnAddedProblemList()
    {
        if (!Utilities.isNullOrEmpty(getAllProblemList()))
        {
            for (PatientCarePlanProblemSet problem : getAllProblemList())
            {
                problem.setError(null);
            }
        }
    }

    /**
     * Returns the first error found, or "" when all is valid. It checks, in order, for an empty
     * added list, then for the first added problem whose validateProblemOnly reports an error,
     * then for case-insensitive duplicates across the added and existing problems; each duplicate
     * gets the duplicate error set on it.
     */
    public String validateAllAddedProblems()
    {
        resetErrorOnAddedProblemList();
        if (Utilities.isNullOrEmpty(_addedProblemList))
        {
            return "You must add at least one problem";
        }

        for (PatientCarePlanProblemSet problemSet : _addedProblemList)
        {
            String errorMessage = problemSet.validateProblemOnly();
            if(!Utilities.isNullOrEmpty(errorMessage))
            {
                return errorMessage;
            }
        }

        List<PatientCarePlanProblemSet> duplicates = CarePlanUtilities.getDuplicates(getAllProblemList());
        String errorMessage = String.format(ResourceString.patient_careplan_validation_text_duplicate.toString(), CarePlanItemType.Problem.Type);
        if(!Utilities.isNullOrEmpty(duplicates))
        {
            for (PatientCarePlanProblemSet duplicate : duplicates)
            {
                duplicate.setError(errorMessage);
            }
            return "Problems can not be duplicated";
        }
        return "";
    }

    /**
     * Positions outside the added list are ignored. A null value becomes "", other text is
     * trimmed, and then the transaction type is re-evaluated for an update.
     */
    public void updateProblemText(int position, String newValue)
    {
        if (position >= 0 && position < _addedProblemList.size())
        {
            PatientCarePlanProblems patientCarePlanProblems = _addedProblemList.get(position).getItem();
            patientCarePlanProblems.setDescription(newValue == null ? "" : newValue.trim());
            patientCarePlanProblems.setTransType(TransactionType.evalTranstypeForUpdate(patientCarePlanProblems.getTransType()).Code);
            _textInputSearchValidator.setExistingTexts(CarePlanUtilities.getAsStringList(getAllProblemList()));
        }
    }

    public PatientCarePlanTextInputValidator getTextInputSearchValidator()
    {
        return _textInputSearchValidator;
    }

    /**
     * Returns the live list, so changing it directly skips the validator refresh that addProblem
     * and removeFromAddedProblemList perform.
     */
    public List<PatientCarePlanProblemSet> getAddedProblemList()
    {
        return _addedProblemList;
    }

    public void addProblem(CarePlanProblems newProblemString)
    {
        _addedProblemList.add(PatientCarePlanDataConverter.createPatientProblemSet(newProblemString));
        _textInputSearchValidator.setExistingTexts(CarePlanUtilities.getAsStringList(getAllProblemList()));
    }

    public void removeFromAddedProblemList(int position)
    {
        if (position >= 0 && position < _addedProblemList.size())
        {
            _addedProblemList.remove(position);
            _textInputSearchValidator.setExistingTexts(CarePlanUtilities.getAsStringList(getAllProblemList()));
        }
    }
    public List<CarePlanProblems> getTemplateCarePlanProblems()
    {
        List<CarePlanProblems> templateCarePlanProblems = _templateCarePlanDataSource.getProblemsByDiscipline(_disciplineid);
        // Appends a placeholder with ID -1 and the Problem add-custom text at the end, which
        // CarePlanUtilities.isAddNewText recognizes. The list from the data source is modified in
        // place.
        templateCarePlanProblems.add(templateCarePlanProblems.size(), new CarePlanProblems(null, -1, null, CarePlanItemType.Problem.AddCustomText, -1));
        return templateCarePlanProblems;
    }


}
