/*
 * Holds the editing state for one care-plan problem set: which goal and intervention are selected
 * now and before, one text validator per goal, per intervention and per intervention outcome, and
 * intervention documentation edited in a cache before it is written back. The constructor builds
 * validators from the problem set's goals, and adding, removing or retexting goals or
 * interventions refreshes them so each validator's existing texts are its siblings' texts.
 * Documentation edits go to a cached copy on the intervention; setInterventionDocumentation later
 * copies that cache into the item. Status changes must run goals first, then the problem, since
 * the problem status is derived from goal statuses.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.android.pc.datasource.CarePlanDataSource;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoalsDocumentation;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventionsDocumentation;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edits the problem set, goal and intervention objects passed in directly; no separate copy is
 * kept, so changes are visible to whoever else holds the problem set.
 */
public class PatientCarePlanEditModel
{
    /**
     * Goals are always read live from this problem set, so validators and positions reflect its
     * current list.
     */
    private final PatientCarePlanProblemSet _problemSet;
    private final PCState _pcState;
    private final int _disciplineID;
    /**
     * The two selection setters push the current value into the matching previously-selected field
     * before overwriting it.
     */
    private PatientCarePlanProblemSetGoal _selectedGoal;
    private PatientCarePlanProblemSetIntervention _selectedIntervention;
    private PatientCarePlanProblemSetGoal _previouslySelectedGoal;
    private PatientCarePlanProblemSetIntervention _previouslySelectedIntervention;
    /**
     * Keyed by goal object, so lookups depend on the goal's equals and hashCode matching the
     * instances held in the problem set.
     */
    private final HashMap<PatientCarePlanProblemSetGoal, PatientCarePlanTextInputValidator> _goalValidators = new HashMap<>();
    private final HashMap<PatientCarePlanProblemSetIntervention, PatientCarePlanTextInputValidator> _interventionValidators = new HashMap<>();
    /**
     * Created together with each intervention validator with no existing texts, and never
     * refreshed afterwards.
     */
    private final HashMap<PatientCarePlanProblemSetIntervention, PatientCarePlanTextInputValidator> _interventionOutcomeValidators = new HashMap<>();
    /**
     * Only consulted when the problem or a goal was created from a template.
     */
    private final CarePlanDataSource _templateCarePlanDataSource;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isNavigateForward = true;
    /**
     * Result of the last setSelectedInterventionIsValid call, read by isCardEnabled and
     * isSelectedInterventionValid; starts true so all cards are enabled before any check.
     */
    private boolean mSelectedInterventionIsValid = true;

    /**
     * Validators are built before the model is returned, so getGoalValidator and
     * getInterventionValidator return non-null for every goal and intervention present at
     * construction.
     */
    public PatientCarePlanEditModel(PCState pcState,
                                    PatientCarePlanProblemSet problem,
                                    CarePlanDataSource templateCarePlanDataSource,
                                    int disciplineID)
    {
        _pcState = pcState;
        _problemSet = problem;
        _templateCarePlanDataSource = templateCarePlanDataSource;
        _disciplineID = disciplineID;

        setupGoalValidators();
        setupInterventionValidators();
    }

    /**
     * Rerunning this is how validators stay current: each goal keeps its validator object and only
     * has its list of other goals' texts replaced. Example: goals A, B, C give A's validator the
     * texts of B and C. Returns early when there are no goals.
     */
    private void setupGoalValidators()
    {
        if(Utilities.isNullOrEmpty(_problemSet.getGoals()))
        {
            return;
        }

        for(PatientCarePlanProblemSetGoal goal : _problemSet.getGoals())
        {
            addOrUpdateGoalValidator(goal, _goalValidators.get(goal), getOtherExistingGoals(goal));
        }
    }

    /**
     * Returns copies, made with the copy constructor, of every goal not equal to the given one; an
     * absent goal list gives an empty list, and any goal equal to the given one is excluded.
     */
    private List<PatientCarePlanProblemSetGoal> getOtherExistingGoals(PatientCarePlanProblemSetGoal goal)
    {
        List<PatientCarePlanProblemSetGoal> otherExistingGoals = new ArrayList<>();
        List<PatientCarePlanProblemSetGoal> existingGoals = _problemSet.getGoals();

        if (existingGoals == null)
        {
            return otherExistingGoals;
        }

        for (PatientCarePlanProblemSetGoal existingGoal: existingGoals)
        {
            if (!goal.equals(existingGoal))
            {
                otherExistingGoals.add(new PatientCarePlanProblemSetGoal(existingGoal));
            }
        }

        return otherExistingGoals;
    }

    /**
     * A missing validator is created for item type Goal with the siblings' texts; an existing one
     * is kept and only its existing texts are replaced.
     */
    private void addOrUpdateGoalValidator(PatientCarePlanProblemSetGoal goal, PatientCarePlanTextInputValidator goalValidator, List<PatientCarePlanProblemSetGoal> otherExistingGoals)
    {
        if (goalValidator == null)
        {
            PatientCarePlanTextInputValidator validator = CarePlanUtilities.createValidator(CarePlanItemType.Goal, null, CarePlanUtilities.getAsStringList(otherExistingGoals));
            _goalValidators.put(goal, validator);
        }
        else
        {
            goalValidator.setExistingTexts(CarePlanUtilities.getAsStringList(otherExistingGoals));
        }
    }

    /**
     * Runs the per-goal setup for each goal, so interventions are only compared with siblings
     * under the same goal.
     */
    private void setupInterventionValidators()
    {
        if(Utilities.isNullOrEmpty(_problemSet.getGoals()))
        {
            return;
        }

        for(PatientCarePlanProblemSetGoal goal : _problemSet.getGoals())
        {
            setupInterventionValidators(goal);
        }
    }

    /**
     * Returns early when the goal has no interventions; otherwise each intervention gets or
     * refreshes its validator against the other interventions of this goal.
     */
    private void setupInterventionValidators(PatientCarePlanProblemSetGoal goal)
    {
        if(Utilities.isNullOrEmpty(goal.getInterventions()))
        {
            return;
        }

        for(PatientCarePlanProblemSetIntervention intervention : goal.getInterventions())
        {
            addOrUpdateInterventionValidator(intervention, _interventionValidators.get(intervention), getOtherExistingInterventions(goal, intervention));
        }
    }

    /**
     * Same exclusion rule as getOtherExistingGoals, applied to one goal's interventions and
     * returning copies.
     */
    private List<PatientCarePlanProblemSetIntervention> getOtherExistingInterventions(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention)
    {
        List<PatientCarePlanProblemSetIntervention> otherExistingInterventions = new ArrayList<>();
        List<PatientCarePlanProblemSetIntervention> existingInterventions = goal.getInterventions();

        if (existingInterventions == null)
        {
            return otherExistingInterventions;
        }

        for (PatientCarePlanProblemSetIntervention existingIntervention: existingInterventions)
        {
            if (!intervention.equals(existingIntervention))
            {
                otherExistingInterventions.add(new PatientCarePlanProblemSetIntervention(existingIntervention));
            }
        }

        return otherExistingInterventions;
    }

    /**
     * A new intervention gets both its text validator and its outcome validator here; on update
     * only the text validator's existing texts change and the outcome validator is left as
     * created.
     */
    private void addOrUpdateInterventionValidator(PatientCarePlanProblemSetIntervention intervention, PatientCarePlanTextInputValidator interventionValidator, List<PatientCarePlanProblemSetIntervention> otherExistingInterventions)
    {
        if (interventionValidator == null)
        {
            PatientCarePlanTextInputValidator validator = CarePlanUtilities.createValidator(CarePlanItemType.Intervention, null, CarePlanUtilities.getAsStringList(otherExistingInterventions));
            _interventionValidators.put(intervention, validator);

            PatientCarePlanTextInputValidator interventionOutcomeValidator = CarePlanUtilities.createValidator(CarePlanItemType.InterventionOutcome, null, null);
            _interventionOutcomeValidators.put(intervention, interventionOutcomeValidator);
        }
        else
        {
            interventionValidator.setExistingTexts(CarePlanUtilities.getAsStringList(otherExistingInterventions));
        }
    }

    public PatientCarePlanProblemSet getProblemSet()
    {
        return _problemSet;
    }

    public PatientCarePlanProblemSetGoal getSelectedGoal()
    {
        return _selectedGoal;
    }

    /**
     * Passing the already selected goal makes previous and current equal; passing null moves the
     * current goal into previous.
     */
    public void setSelectedGoal(PatientCarePlanProblemSetGoal selectedGoal)
    {
        setPreviouslySelectedGoal(_selectedGoal);
        _selectedGoal = selectedGoal;
    }

    public PatientCarePlanProblemSetGoal getPreviouslySelectedGoal()
    {
        return _previouslySelectedGoal;
    }

    private void setPreviouslySelectedGoal(final PatientCarePlanProblemSetGoal previouslySelectedGoal)
    {
        _previouslySelectedGoal = previouslySelectedGoal;
    }

    public PatientCarePlanProblemSetIntervention getSelectedIntervention()
    {
        return _selectedIntervention;
    }

    public void setSelectedIntervention(PatientCarePlanProblemSetIntervention selectedIntervention)
    {
        setPreviouslySelectedIntervention(_selectedIntervention);
        _selectedIntervention = selectedIntervention;
    }

    public PatientCarePlanProblemSetIntervention getPreviouslySelectedIntervention()
    {
        return _previouslySelectedIntervention;
    }

    private void setPreviouslySelectedIntervention(final PatientCarePlanProblemSetIntervention previouslySelectedIntervention)
    {
        _previouslySelectedIntervention = previouslySelectedIntervention;
    }

    /**
     * Because each setter shifts the current value into previous, the previously-selected fields
     * end up holding what was selected, not null.
     */
    public void resetSelectedGoalAndIntervention()
    {
        // Clear all selections
        setSelectedGoal(null);
        setSelectedIntervention(null);
    }

    private boolean hasSelectedGoal()
    {
        return getSelectedGoal() != null;
    }

    public boolean hasPreviouslySelectedGoal()
    {
        return getPreviouslySelectedGoal() != null;
    }

    public boolean hasSelectedIntervention()
    {
        return getSelectedIntervention() != null;
    }

    public boolean hasPreviouslySelectedIntervention()
    {
        return getPreviouslySelectedIntervention() != null;
    }

    public boolean isGoalCurrentlySelected(final PatientCarePlanProblemSetGoal goal)
    {
        return _selectedGoal != null && _selectedGoal.equals(goal);
    }

    public boolean isInterventionCurrentlySelected(final PatientCarePlanProblemSetIntervention intervention)
    {
        return _selectedIntervention != null && _selectedIntervention.equals(intervention);
    }

    /**
     * Returns -1 when nothing is selected or the selected goal is no longer in the list, as
     * List.indexOf does.
     */
    int getSelectedGoalPosition()
    {
        return getGoalPosition(getSelectedGoal());
    }

    public int getPreviouslySelectedGoalPosition()
    {
        return getGoalPosition(getPreviouslySelectedGoal());
    }

    /**
     * Requires a previously selected goal, because it searches that goal's intervention list.
     */
    public int getPreviouslySelectedInterventionPosition()
    {
        return getInterventionPosition(getPreviouslySelectedGoal(), getPreviouslySelectedIntervention());
    }

    /**
     * Uses the goals' equals via indexOf and returns -1 when the goal is absent; the problem set's
     * goal list must not be null.
     */
    public int getGoalPosition(final PatientCarePlanProblemSetGoal goalToFind)
    {

        return getProblemSet().getGoals().indexOf(goalToFind);
    }

    public int getInterventionPosition(final PatientCarePlanProblemSetGoal goal,
                                       final PatientCarePlanProblemSetIntervention intervention)
    {
        return goal.getInterventions().indexOf(intervention);
    }

    /**
     * Returns an empty list for a problem not created from a template; otherwise asks the data
     * source for the template problem's goals filtered by this discipline.
     */
    public List<CarePlanGoals> getTemplateCarePlanGoals()
    {
        List<CarePlanGoals> goals = new ArrayList<>();

        if (_problemSet.isFromTemplate())
        {
            goals = _templateCarePlanDataSource.getGoalsByProblem(_problemSet.getItem().getTemplateProblemSetId(),
                    _disciplineID);
        }
        return goals;
    }

    /**
     * Stops at the first goal that returns an error, leaving goals added before it in place and
     * skipping the rest. Example: adding A, B, C where B fails adds A only and returns B's error.
     * Validators are rebuilt even after a failure, and an empty input returns an empty string.
     */
    public String addGoals(List<CarePlanGoals> goalsToAdd)
    {
        String error = "";
        for(CarePlanGoals goal : goalsToAdd)
        {
            error = addGoal(goal);
            if (!Utilities.isNullOrEmpty(error))
            {
                break;
            }

        }
        setupGoalValidators();

        return error;
    }

    /**
     * Throws InvalidParameterException for a null goal or empty text; template goals are added as
     * whole objects, others by their text only.
     */
    private String addGoal(CarePlanGoals newGoal)
    {
        if (newGoal == null)
        {
            throw new InvalidParameterException("newGoal cannot be null");
        }

        if (Utilities.isNullOrEmpty(newGoal.getText()))
        {
            throw new InvalidParameterException("newGoal.getText() cannot be null or empty");
        }

        return CarePlanUtilities.isFromCarePlanTemplate(newGoal)
                ? _problemSet.addGoal(newGoal)
                : _problemSet.addGoal(newGoal.getText());
    }

    /**
     * Order matters: the goal leaves the set and its validator is dropped before selections are
     * cleared, and the final rebuild removes its text from the remaining goals' existing texts.
     */
    public void removeGoal(final PatientCarePlanProblemSetGoal goal)
    {
        _problemSet.removeGoal(goal);
        _goalValidators.remove(goal);   // remove associated validator
        removeGoalFromSelections(goal);
        setupGoalValidators();
    }

    /**
     * Clearing the current goal moves it into the previous field, which is why the previous check
     * comes second and clears it as well; selected or previous interventions belonging to the goal
     * are cleared the same way.
     */
    private void removeGoalFromSelections(PatientCarePlanProblemSetGoal goal)
    {
        // It's possible that the selected goal is the one we're about to delete. If so, clear the selection.
        if (hasSelectedGoal() && getSelectedGoal().equals(goal))
        {
            setSelectedGoal(null);
        }

        if (hasPreviouslySelectedGoal() && getPreviouslySelectedGoal().equals(goal))
        {
            setPreviouslySelectedGoal(null);
        }

        if (hasSelectedIntervention() && goal.getInterventions().contains(getSelectedIntervention()))
        {
            removeInterventionFromSelections(getSelectedIntervention());
        }

        if (hasPreviouslySelectedIntervention() && goal.getInterventions().contains(getPreviouslySelectedIntervention()))
        {
            removeInterventionFromSelections(getPreviouslySelectedIntervention());
        }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from List.get.
     */
    public PatientCarePlanProblemSetGoal getGoal(final int position)
    {
        return _problemSet.getGoals().get(position);
    }

    public PatientCarePlanProblemSetIntervention getIntervention(final int goalPosition, final int interventionPosition)
    {
        return getGoal(goalPosition).getInterventions().get(interventionPosition);
    }

    public PatientCarePlanTextInputValidator getGoalValidator(PatientCarePlanProblemSetGoal goal)
    {
        return _goalValidators.get(goal);
    }

    public PatientCarePlanTextInputValidator getInterventionValidator(PatientCarePlanProblemSetIntervention intervention)
    {
        return _interventionValidators.get(intervention);
    }

    public PatientCarePlanTextInputValidator getInterventionOutcomeValidator(PatientCarePlanProblemSetIntervention intervention)
    {
        return _interventionOutcomeValidators.get(intervention);
    }

    public final String getProblemText()
    {
        return getProblemSet().getText();
    }

    /**
     * Label chosen only by whether the goal has any interventions; null and empty lists both give
     * the no-interventions text.
     */
    public String getInterventionLabelForGoal(final PatientCarePlanProblemSetGoal goal)
    {
        return Utilities.isNullOrEmpty(goal.getInterventions())
                ? ResourceString.patient_careplan_no_interventions.toString()
                : ResourceString.patient_careplan_intervention.toString();
    }

    /**
     * Empty unless the goal came from a template; the lookup needs both the problem's template id
     * and the goal's template goal set id, plus this discipline.
     */
    public List<CarePlanInterventions> getTemplateCarePlanInterventions(PatientCarePlanProblemSetGoal goal)
    {
        List<CarePlanInterventions> interventions = new ArrayList<>();

        if (goal.isFromTemplate())
        {
            interventions = _templateCarePlanDataSource.getInterventionsByProblemAndGoal(getProblemSet().getItem().getTemplateProblemSetId(), goal.getItem().getTemplateGoalSetId(), _disciplineID);
        }
        return interventions;
    }

    /**
     * Removes the intervention, both of its validators and any selection of it, then refreshes the
     * remaining siblings so the deleted text no longer counts as existing.
     */
    public void deleteIntervention(final PatientCarePlanProblemSetGoal goal,
                                   final PatientCarePlanProblemSetIntervention interventionToRemove)
    {
        goal.removeIntervention(interventionToRemove);
        _interventionValidators.remove(interventionToRemove);
        _interventionOutcomeValidators.remove(interventionToRemove);
        removeInterventionFromSelections(interventionToRemove);
        setupInterventionValidators(goal);
    }

    /**
     * Clearing the current intervention moves it into the previous field, so the previous check
     * must follow to clear it too.
     */
    private void removeInterventionFromSelections(PatientCarePlanProblemSetIntervention intervention)
    {
        // It's possible that the selected intervention is the one we're about to delete. If so, clear the selection.
        if (hasSelectedIntervention() && getSelectedIntervention().equals(intervention))
        {
            setSelectedIntervention(null);
        }

        if (hasPreviouslySelectedIntervention() && getPreviouslySelectedIntervention().equals(intervention))
        {
            setPreviouslySelectedIntervention(null);
        }
    }


    /**
     * The text is stored as given, untrimmed, and the transaction type is recomputed from the
     * current one; rebuilding validators lets sibling goals see the new text.
     */
    public void updateGoalText(final PatientCarePlanProblemSetGoal goal, final String newGoalText)
    {
        final PatientCarePlanGoals goalItem = goal.getItem();
        goalItem.setDescription(newGoalText);
        goalItem.setTransType(TransactionType.evalTranstypeForUpdate(goalItem.getTransType()).Code);
        setupGoalValidators();
    }

    /**
     * newInterventionText must not be null because it is trimmed; the stored description is the
     * trimmed text.
     */
    public void updateInterventionText(final PatientCarePlanProblemSetGoal goal,
                                       final PatientCarePlanProblemSetIntervention interventionToUpdate,
                                       final String newInterventionText)
    {
        PatientCarePlanInterventions intervItem = interventionToUpdate.getItem();
        intervItem.setDescription(newInterventionText.trim());
        intervItem.setTransType(TransactionType.evalTranstypeForUpdate(intervItem.getTransType()).Code);
        setupInterventionValidators(goal);
    }

    /**
     * Edits the cached documentation, not the item's saved list; responseText must not be null
     * since it is trimmed first. Example: with wasProvided yes and text "ok ", response becomes
     * "ok" and the yes cache holds "ok ".
     */
    public void updateInterventionResponseText(final PatientCarePlanProblemSetIntervention intervention, final String responseText)
    {
        PatientCarePlanInterventionsDocumentation documentation = getOrCreateCachedInterventionDocumentation(intervention);
        documentation.setResponse(responseText.trim());
        updateInterventionResponseCache(documentation, responseText);
        intervention.setCacheInterventionDocumentation(documentation);
    }

    /**
     * Keeps one remembered response per answer, so switching between yes and no later can restore
     * the text typed for each; empty text stores a null response.
     */
    private void updateInterventionResponseCache(PatientCarePlanInterventionsDocumentation documentation, final String responseText)
    {
        documentation.setResponse(Utilities.isNullOrEmpty(responseText) ? null : responseText.trim());

        if (Utilities.toBoolean(documentation.getWasProvided()))
        {
            documentation.setResponseCacheForYes(responseText);
        }
        else
        {
            documentation.setResponseCacheForNo(responseText);
        }
    }

    /**
     * Stores the flag as a database flag character and recomputes the transaction type; validators
     * for the goal are refreshed afterwards.
     */
    public void updateInterventionWoundRelated(final PatientCarePlanProblemSetGoal goal,
                                               final PatientCarePlanProblemSetIntervention interventionToUpdate,
                                               final boolean isWoundRelated)
    {
        PatientCarePlanInterventions intervItem = interventionToUpdate.getItem();
        intervItem.setWoundRelated(Utilities.boolean2DBFlagChar(isWoundRelated));
        intervItem.setTransType(TransactionType.evalTranstypeForUpdate(intervItem.getTransType()).Code);
        setupInterventionValidators(goal);
    }

    /**
     * After the flag changes, the response is replaced by the text remembered for the new answer.
     * Example: yes cache "given", no cache "refused"; unchecking yes sets the response to
     * "refused".
     */
    public void updateInterventionWasProvided(final PatientCarePlanProblemSetIntervention intervention, final boolean yesChecked)
    {
        PatientCarePlanInterventionsDocumentation documentation = getOrCreateCachedInterventionDocumentation(intervention);
        documentation.setWasProvided(Utilities.boolean2DBFlagChar(yesChecked));

        // Restore the response cached for the newly chosen answer
        updateInterventionResponseCache(documentation,
                (Utilities.toBoolean(documentation.getWasProvided())) ?
                        documentation.getResponseCacheForYes() : documentation.getResponseCacheForNo());
        intervention.setCacheInterventionDocumentation(documentation);
    }

    /**
     * Prefers the cached copy so repeated edits accumulate; a freshly built document is not cached
     * until the caller stores it.
     */
    private PatientCarePlanInterventionsDocumentation getOrCreateCachedInterventionDocumentation(PatientCarePlanProblemSetIntervention intervention)
    {
        PatientCarePlanInterventionsDocumentation documentation = intervention.getCachedInterventionDocumentation();

        return (documentation == null) ? getOrCreateInterventionDocumentation(intervention) : documentation;
    }

    /**
     * Only the first saved documentation entry is used, and it is cloned so edits stay off the
     * item until setInterventionDocumentation; with none saved, a new entry is built from the
     * agent, visit, discipline and intervention ids with an Add transaction type.
     */
    private PatientCarePlanInterventionsDocumentation getOrCreateInterventionDocumentation(PatientCarePlanProblemSetIntervention intervention)
    {
        PatientCarePlanInterventionsDocumentation interventionDocumentation;

        if (!Utilities.isNullOrEmpty(intervention.getItem().getInterventionDocumentations()))
        {
            interventionDocumentation = (PatientCarePlanInterventionsDocumentation) intervention.getItem().getInterventionDocumentations().get(0).clone();
            prepareInterventionDocumentationResponse(interventionDocumentation);
        }
        else
        {
            interventionDocumentation = new PatientCarePlanInterventionsDocumentation(
                                    _pcState.Agent.getAgentID(),
                                    _pcState.Visit.getCsvID(),
                                    _disciplineID,
                                    intervention.getPointCareID(),
                                    TransactionType.Add.Code);
        }

        return interventionDocumentation;
    }

    /**
     * Seeds the yes or no cache slot from the stored response so the answer's text is available
     * when toggling.
     */
    private void prepareInterventionDocumentationResponse(PatientCarePlanInterventionsDocumentation interventionDocumentation)
    {
        if (Utilities.toBoolean(interventionDocumentation.getWasProvided()))
        {
            interventionDocumentation.setResponseCacheForYes(interventionDocumentation.getResponse());
        }
        else
        {
            interventionDocumentation.setResponseCacheForNo(interventionDocumentation.getResponse());
        }
    }

    /**
     * Unlike getOrCreateCachedInterventionDocumentation, this returns the saved first entry
     * itself, not a clone, and seeds its cache slot in place; null when there is neither a cache
     * nor saved documentation.
     */
    public PatientCarePlanInterventionsDocumentation getInterventionDocumentation(final PatientCarePlanProblemSetIntervention intervention)
    {
        PatientCarePlanInterventionsDocumentation documentation = intervention.getCachedInterventionDocumentation();

        if (documentation == null && !Utilities.isNullOrEmpty(intervention.getItem().getInterventionDocumentations()))
        {
            documentation = intervention.getItem().getInterventionDocumentations().get(0);
            prepareInterventionDocumentationResponse(documentation);
        }

        return documentation;
    }

    /**
     * Reads the cache slot for the current answer rather than the response field; null
     * documentation gives null.
     */
    public String getInterventionDocumentationResponse(final PatientCarePlanInterventionsDocumentation documentation)
    {
        if (documentation == null)
        {
            return null;
        }

        return (Utilities.toBoolean(documentation.getWasProvided())) ?
                documentation.getResponseCacheForYes() : documentation.getResponseCacheForNo();
    }

    /**
     * True when either a cached edit or saved documentation exists.
     */
    public boolean interventionHasDocumentation(final PatientCarePlanProblemSetIntervention intervention)
    {
        return getInterventionDocumentation(intervention) != null;
    }

    /**
     * Drops pending edits only; saved documentation on the item stays. The outcome validator must
     * exist, which holds for interventions set up through addOrUpdateInterventionValidator.
     */
    public void clearInterventionDocumentation(final PatientCarePlanProblemSetIntervention intervention)
    {
        intervention.setCacheInterventionDocumentation(null);
        getInterventionOutcomeValidator(intervention).clearError();  // clear out any errors because it's just been removed.
    }

    public boolean hasInterventionStatus(PatientCarePlanProblemSetIntervention intervention)
    {
        // A null status means none has been set yet.
        return intervention.getItem().getStatus() != null;
    }

    public boolean interventionStatusInProgress(final PatientCarePlanProblemSetIntervention intervention)
    {
        return intervention.getItem().getStatus() == PatientCarePlanStatus.InProgress.ID;
    }

    /**
     * Writes the status id and recomputes the transaction type from the current one.
     */
    public void setInterventionStatus(PatientCarePlanProblemSetIntervention intervention,
                                      PatientCarePlanStatus statusType)
    {
        PatientCarePlanInterventions intervItem = intervention.getItem();
        intervItem.setStatus(statusType.ID);
        intervItem.setTransType(TransactionType.evalTranstypeForUpdate(intervItem.getTransType()).Code);
    }

    /**
     * Replaces the item's whole documentation list with a single clone of the cache, then clears
     * the cache; does nothing when no edit is cached.
     */
    public void setInterventionDocumentation(final PatientCarePlanProblemSetIntervention intervention)
    {
        // Only tweak this intervention documentation db item if there's been a change applied to the documentation cache.
        if (intervention.getCachedInterventionDocumentation() != null) // if the cache has been set, then there've been changes
        {
            List<PatientCarePlanInterventionsDocumentation> tempList = new ArrayList<>();
            tempList.add((PatientCarePlanInterventionsDocumentation)intervention.getCachedInterventionDocumentation().clone());

            intervention.getItem().setInterventionDocumentations(tempList);
            intervention.setCacheInterventionDocumentation(null);   // clear this as its no longer needed
        }
    }

    /**
     * True when the goal has no unresolved interventions and lacks a usable documentation entry:
     * none, one marked deleted, or one with an empty status reason.
     */
    public boolean goalRequiresDocumentation(PatientCarePlanProblemSetGoal selectedGoal)
    {
        final PatientCarePlanGoals goalItem = selectedGoal.getItem();

        return !selectedGoal.hasUnresolvedInterventions()
                && (goalItem.getGoalDocumentation() == null
                    || goalItem.getGoalDocumentation().getLWState() == LWBase.LWStates.DELETED
                    || Utilities.isNullOrEmpty(selectedGoal.getItem().getGoalDocumentation().getStatusReason()));
    }

    /**
     * A null documentation gets a new entry with an Add transaction type; an existing one is
     * returned as is unless marked deleted.
     */
    private PatientCarePlanGoalsDocumentation getOrCreateGoalDocumentation(PatientCarePlanGoals goal)
    {
        PatientCarePlanGoalsDocumentation documentation = goal.getGoalDocumentation();

        if (documentation == null)
        {
            documentation = new PatientCarePlanGoalsDocumentation(_pcState.Agent.getAgentID(),
                                                                  _pcState.Visit.getCsvID(),
                                                                  goal.getPointCareGoalId(),
                                                                  TransactionType.Add.Code);
        }
        else if (documentation.getLWState() == LWBase.LWStates.DELETED)
        {
            // marked deleted but not saved yet: its row takes the new reason
            documentation.setLWStateForced(LWBase.LWStates.CHANGED);
        }

        return documentation;
    }

    /**
     * Stores the reason on the goal's documentation, attaches it, marks the goal Resolved and
     * recomputes its transaction type; a later updateGoalStatuses can still move it back to in
     * progress.
     */
    public void resolveGoal(final PatientCarePlanProblemSetGoal goal, final String statusReason)
    {
        final PatientCarePlanGoals carePlanGoal = goal.getItem();
        final PatientCarePlanGoalsDocumentation documentation = getOrCreateGoalDocumentation(carePlanGoal);
        documentation.setStatusReason(statusReason);
        carePlanGoal.setGoalDocumentation(documentation);
        carePlanGoal.setStatus(PatientCarePlanStatus.Resolved.ID);
        carePlanGoal.setTransType(TransactionType.evalTranstypeForUpdate(carePlanGoal.getTransType()).Code);
    }

    /**
     * updateProblemStatus reads goal state through hasUnresolvedGoals, so goal statuses must
     * already be final.
     */
    public void updateStatuses()
    {
        updateGoalStatuses();
        updateProblemStatus(); // should only be called after the goals have been updated
    }

    /**
     * Resolved needs at least one goal and none unresolved. Example: zero goals sets in progress;
     * otherwise in progress is written only when the status differs.
     */
    private void updateProblemStatus()
    {
        // Check to see if there are Goals for this problem
        if (!_problemSet.getGoals().isEmpty() && !_problemSet.hasUnresolvedGoals())
        {
            _problemSet.getItem().setStatus(PatientCarePlanStatus.Resolved.ID);
        }
        else if (_problemSet.getItem().getStatus() != PatientCarePlanStatus.InProgress.ID)
        {
            // no goals or some unresolved, so mark problem as In progress
            _problemSet.getItem().setStatus(PatientCarePlanStatus.InProgress.ID);
        }
    }

    /**
     * A goal becomes Resolved only with at least one intervention, none unresolved, and
     * documentation; a goal already in progress keeps its documentation, while one leaving another
     * status loses it.
     */
    private void updateGoalStatuses()
    {
        for (PatientCarePlanProblemSetGoal problem : _problemSet.getGoals())
        {
            final PatientCarePlanGoals item = problem.getItem();
            // As long as the goal has no unresolved descendents, then consider the item as "Resolved"
            if (!problem.getInterventions().isEmpty() && !problem.hasUnresolvedInterventions()
                    && item.getGoalDocumentation() != null)
            {
                // All descendents have a status of Resolved and the goal has documentation.
                item.setStatus(PatientCarePlanStatus.Resolved.ID);
            }
            else if (item.getStatus() != PatientCarePlanStatus.InProgress.ID)
            {
                item.setStatus(PatientCarePlanStatus.InProgress.ID);
                if(item.getGoalDocumentation() != null)
                {
                    removeGoalDocumentation(item);
                }
            }
        }
    }

    /**
     * Documentation never saved (NEW) is simply detached; saved documentation is marked DELETED so
     * getOrCreateGoalDocumentation can still revive it. The goal's documentation must be non-null.
     */
    private void removeGoalDocumentation(final PatientCarePlanGoals goal)
    {
        if (goal.getGoalDocumentation().getLWState() == LWBase.LWStates.NEW)
        {
            goal.setGoalDocumentation(null);
        }
        else
        {
            goal.getGoalDocumentation().setLWState(LWBase.LWStates.DELETED);
        }
    }

    /**
     * Stops at the first failing intervention; those added before it remain, and an empty list
     * returns an empty string.
     */
    public String addInterventions(PatientCarePlanProblemSetGoal goal, List<CarePlanInterventions> interventionsToAdd)
    {
        String error = "";

        for(CarePlanInterventions intervention : interventionsToAdd)
        {
            error = addIntervention(goal, intervention, _disciplineID);
            if ( !Utilities.isNullOrEmpty(error))
            {
                break;
            }
        }
        return error;
    }

    /**
     * A null template intervention adds nothing and returns an empty string; validators are
     * refreshed only when there was no error.
     */
    private String addIntervention(PatientCarePlanProblemSetGoal goal,
                                   CarePlanInterventions templateIntervention,
                                   Integer disciplineId)
    {
        String errorMsg = "";

        if(templateIntervention != null)
        {
            errorMsg = goal.addIntervention(templateIntervention,disciplineId);
        }

        if(Utilities.isNullOrEmpty(errorMsg))
        {
            setupInterventionValidators(goal);
        }

        return errorMsg;
    }

    /**
     * The goal appends its messages to errorStrs and is given every goal for comparison; when any
     * message exists the caller's text validator is rerun on the goal's text. Messages are joined
     * with newlines.
     */
    public String validate(boolean removeEmpty, PatientCarePlanProblemSetGoal problemGoal, PatientCarePlanTextInputValidator goalTextValidator)
    {
        ArrayList<String> errorStrs = new ArrayList<>();
        problemGoal.isValid(removeEmpty,
                _goalValidators.get(problemGoal),
                _interventionValidators,
                _interventionOutcomeValidators,
                errorStrs,
                _problemSet.getGoals());

        if (!Utilities.isNullOrEmpty(errorStrs))
        {
            goalTextValidator.validate(problemGoal.getText());
        }

        return Utilities.join(errorStrs,"\n");
    }

    /**
     * Returns an empty list when there are no goals; otherwise gathers every goal's messages into
     * one list using the shared validator maps.
     */
    public List<String> validate(boolean removeEmpty)
    {
        if (Utilities.isNullOrEmpty(_problemSet.getGoals()))
        {
            return new ArrayList<>();
        }

        ArrayList<String> errorStrings = new ArrayList<>();

        for(PatientCarePlanProblemSetGoal goal : _problemSet.getGoals())
        {
            goal.isValid(removeEmpty,
                    _goalValidators.get(goal),
                    _interventionValidators,
                    _interventionOutcomeValidators,
                    errorStrings,
                    _problemSet.getGoals());
        }

        return errorStrings;
    }

    /**
     * Clears dirty state on every goal, each goal's interventions, then the problem set; each
     * goal's intervention list must be non-null.
     */
    public void resetDirtyFlags()
    {
        if (Utilities.isNullOrEmpty(_problemSet.getGoals()))
        {
            return;
        }
        for (PatientCarePlanProblemSetGoal goal: _problemSet.getGoals())
        {
            goal.resetDirty();

            for (PatientCarePlanProblemSetIntervention intervention: goal.getInterventions())
            {
                intervention.resetDirty();
            }
        }
        _problemSet.setDirty(false);
    }

    /**
     * Dirty state is read from the problem set only.
     */
    public boolean isDirty()
    {
        return getProblemSet().isDirty();
    }

    public boolean isNavigateForward()
    {
        return isNavigateForward;
    }

    public void setNavigateForward(boolean isNavigateForward)
    {
        this.isNavigateForward = isNavigateForward;
    }

    /**
     * New means the problem set's synced flag is not true.
     */
    public boolean isNewProblem()
    {
        return !Utilities.toBoolean(getProblemSet().getSynced());
    }

    /**
     * Sets and returns the flag. Valid when nothing is selected or the selected intervention has
     * no documentation response; otherwise valid only if its isValid against the selected goal's
     * interventions returns no message. Example: response "done" and isValid returning an empty
     * string gives true. A selected goal is required in that case.
     */
    public boolean setSelectedInterventionIsValid()
    {
        final PatientCarePlanProblemSetIntervention intervention = getSelectedIntervention();

        if (intervention == null) { return mSelectedInterventionIsValid = true; }

        if (!(mSelectedInterventionIsValid = interventionHasNoDocumentationResponse(intervention)))
        {
            mSelectedInterventionIsValid =
                    Utilities.isNullOrEmpty(getSelectedIntervention().isValid(getSelectedGoal().getInterventions()));
        }

        return mSelectedInterventionIsValid;
    }

    /**
     * Checks the cached documentation first and, only if that is empty, the first saved entry;
     * both are read through their yes/no cache slots, which
     * prepareInterventionDocumentationResponse fills for saved entries.
     */
    private boolean interventionHasNoDocumentationResponse(final PatientCarePlanProblemSetIntervention intervention)
    {
        boolean responseIsEmpty =
                Utilities.isNullOrEmpty(getInterventionDocumentationResponse(
                                intervention.getCachedInterventionDocumentation()));

        if (responseIsEmpty
                && !Utilities.isNullOrEmpty(intervention.getItem().getInterventionDocumentations()))
            responseIsEmpty =
                    Utilities.isNullOrEmpty(getInterventionDocumentationResponse(
                            intervention.getItem().getInterventionDocumentations().get(0)));

        return responseIsEmpty;
    }

    /**
     * Returns the stored result without recomputing it.
     */
    public boolean isSelectedInterventionValid()
    {
        return mSelectedInterventionIsValid;
    }

    // Cards are enabled if there's no selected goal, 'that' goal is currently selected, or the selected intervention is valid.
    public boolean isCardEnabled(PatientCarePlanProblemSetGoal goal)
    {
        // The flag is whatever setSelectedInterventionIsValid last computed, so that must run
        // after selection or documentation changes for this to be current.
        return !hasSelectedGoal() || isGoalCurrentlySelected(goal) || mSelectedInterventionIsValid;
    }

    // Cards are enabled if there's no selected intervention, 'that' intervention is currently selected, or the selected intervention is valid.
    public boolean isCardEnabled(PatientCarePlanProblemSetIntervention intervention)
    {
        return  !hasSelectedIntervention() || isInterventionCurrentlySelected(intervention) || mSelectedInterventionIsValid;
    }

    // Overflow menu available inside of a visit only if the Intervention has no ID and has never been synced = "is strictly local".
    public boolean isInterventionCardOverflowMenuAvailableInsideVisit(PatientCarePlanInterventions patientCarePlanIntervention)
    {
        return  (patientCarePlanIntervention.getInterventionId() == null) &&
                (!Utilities.toBoolean(patientCarePlanIntervention.getSynced()));
    }
}
