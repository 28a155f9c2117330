/*
 * Wraps one goal row together with the interventions under it, and tracks additions, removals and
 * documentation changes until a save. addIntervention builds a NEW, in-progress intervention row.
 * removeIntervention flags an intervention for deletion and keeps saved ones in a deleted list
 * until resetDirty clears it. isValid collects messages into a shared list from several sources:
 * the goal validator, a duplicate check across the sibling goals, the per-intervention validators
 * and each intervention's own check. Equality and hashing go by the PointCare goal id, which lets
 * the wrappers act as keys in the validator maps.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.IText;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoalsDocumentation;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wrapper for {@link PatientCarePlanGoals} with the interventions mapped to the goal. Two wrappers
 * are equal when they wrap the same goal (the same PointCare goal id), so a copy stands for its
 * source as a map key.
 */
public class PatientCarePlanProblemSetGoal implements IText
{
    /**
     * The wrapped row; setText and setGoalDocumentation write straight through to it.
     */
    private final PatientCarePlanGoals _goal;
    private final List<PatientCarePlanProblemSetIntervention> _interventions = new ArrayList<>();
    /**
     * Removed interventions whose row was not NEW; resetDirty clears the list, and the
     * package-private getter exposes it.
     */
    private final List<PatientCarePlanProblemSetIntervention> _deletedInterventions = new ArrayList<>();
    private final boolean _isFromTemplate;
    /**
     * Raised by setGoalDocumentation, addIntervention and removeIntervention; the copy constructor
     * carries it over.
     */
    private boolean _isDirty = false;

    /**
     * Copy constructor: the goal and its interventions are cloned.
     */
    public PatientCarePlanProblemSetGoal(final PatientCarePlanProblemSetGoal goal)
    {
        // The row is cloned so edits to the copy do not reach the source row;
        // _deletedInterventions is not copied, so the source's pending deletions stay with the
        // source.
        _goal = (PatientCarePlanGoals) goal.getItem().clone();
        _interventions.addAll(CarePlanUtilities.copyInterventions(goal.getInterventions()));
        _isFromTemplate = goal.isFromTemplate();
        _isDirty = goal._isDirty;
    }

    public PatientCarePlanProblemSetGoal(final PatientCarePlanGoals goal, final List<PatientCarePlanProblemSetIntervention> interventions)
    {
        _goal = goal;
        if (interventions != null)
        {
            _interventions.addAll(interventions);
        }
        // Fixed at construction from the template goal set id.
        _isFromTemplate = goal.getTemplateGoalSetId() != null;
    }

    @Override
    public Integer getID()
    {
        return _goal.getGoalId();
    }

    @Override
    public String getText()
    {
        // A null description reads as "", so callers can trim and compare the text without a null
        // check.
        return _goal.getDescription() == null ? "" : _goal.getDescription();
    }

    @Override
    public void setText(final String text)
    {
        _goal.setDescription(text);
    }

    @Override
    public String getPointCareID()
    {
        // getPointCareGoalId may still return null, and equals and hashCode use that raw value
        // rather than this "".
        return getPointCareGoalId() == null ? "" : getPointCareGoalId();
    }

    public String getPointCareGoalId()
    {
        return _goal.getPointCareGoalId();
    }

    public PatientCarePlanGoals getItem()
    {
        return _goal;
    }

    public Character getSynced()
    {
        return _goal.getSynced();
    }

    public boolean isFromTemplate()
    {
        return _isFromTemplate;
    }

    public List<PatientCarePlanProblemSetIntervention> getInterventions()
    {
        return _interventions;
    }

    List<PatientCarePlanProblemSetIntervention> getDeletedInterventions()
    {
        return _deletedInterventions;
    }

    public PatientCarePlanGoalsDocumentation getGoalDocumentation()
    {
        return _goal.getGoalDocumentation();
    }

    public void setGoalDocumentation(final PatientCarePlanGoalsDocumentation documentation)
    {
        _goal.setGoalDocumentation(documentation);
        // Marks the wrapper dirty even when the same documentation object is set again.
        _isDirty = true;
    }

    /**
     * Adds a new intervention for the discipline, from the template when the item has a template
     * id and by its text otherwise. Returns an error message, empty when it was added.
     */
    public String addIntervention(final CarePlanInterventions templateIntervention, final Integer disciplineId)
    {
        // The template text must be non-null; the duplicate check runs before anything is built,
        // so a duplicate leaves the list and the flag unchanged.
        if (CarePlanUtilities.exists(templateIntervention.getText().trim(), _interventions))
        {
            return String.format(ResourceString.patient_careplan_validation_text_duplicate.toString(), CarePlanItemType.Intervention.Type);
        }

        // Taken from the template only when isFromCarePlanTemplate agrees and the id is not -1;
        // otherwise the intervention has no template id or set id.
        boolean fromTemplate = CarePlanUtilities.isFromCarePlanTemplate(templateIntervention)
                && templateIntervention.getID() != -1;
        // A null discipline gives an empty list; otherwise the single id is copied into an
        // ArrayList, because Collections.singletonList on its own cannot be modified.
        List<Integer> disciplines = disciplineId == null
                ? new ArrayList<Integer>() : new ArrayList<>(Collections.singletonList(disciplineId));
        PatientCarePlanInterventions intervention = new PatientCarePlanInterventions(null,
                fromTemplate ? templateIntervention.getID() : null,
                UUID.randomUUID().toString(),
                null,
                templateIntervention.getText().trim(),
                null,
                TransactionType.Add.Code,
                fromTemplate ? templateIntervention.getSetid() : null,
                disciplines,
                PatientCarePlanStatus.InProgress.ID,
                templateIntervention.getWoundRelated(),
                null);
        // The NEW state lets removeIntervention skip the deleted list for this intervention.
        intervention.setLWState(LWBase.LWStates.NEW);
        _interventions.add(new PatientCarePlanProblemSetIntervention(intervention));
        _isDirty = true;
        return "";
    }

    /**
     * The intervention leaves the goal; one that was saved before is kept for deletion on save.
     */
    public void removeIntervention(final PatientCarePlanProblemSetIntervention intervention)
    {
        // Does nothing when the intervention is not in the list; setDeletion is called on every
        // intervention removed, including NEW ones.
        if (_interventions.remove(intervention))
        {
            intervention.setDeletion();
            if (intervention.getItem().getLWState() != LWBase.LWStates.NEW)
            {
                _deletedInterventions.add(intervention);
            }
            _isDirty = true;
        }
    }

    public boolean hasUnresolvedInterventions()
    {
        for (PatientCarePlanProblemSetIntervention intervention : _interventions)
        {
            // Any status other than Resolved counts as unresolved; an empty list gives false.
            if (intervention.getStatus() != PatientCarePlanStatus.Resolved)
            {
                return true;
            }
        }
        return false;
    }

    public boolean isDirty()
    {
        // The attached documentation's own dirty state counts, and a null documentation is
        // skipped.
        if (_isDirty || _goal.isDirty()
                || (_goal.getGoalDocumentation() != null && _goal.getGoalDocumentation().isDirty()))
        {
            return true;
        }
        for (PatientCarePlanProblemSetIntervention intervention : _interventions)
        {
            if (intervention.isDirty())
            {
                return true;
            }
        }
        return false;
    }

    void resetDirty()
    {
        // Clears only this wrapper and its goal row and documentation; the interventions' own
        // states are left as they are.
        _isDirty = false;
        _deletedInterventions.clear();
        _goal.setLWState(LWBase.LWStates.UNCHANGED);
        if (_goal.getGoalDocumentation() != null)
        {
            _goal.getGoalDocumentation().setLWState(LWBase.LWStates.UNCHANGED);
        }
    }

    /**
     * Checks the goal text and each intervention's text, outcome and duplicates, adding each message
     * found to errors. With removeEmpty, interventions left without text are removed first.
     *
     * @return true when nothing was found
     */
    public boolean isValid(final boolean removeEmpty,
                           final PatientCarePlanTextInputValidator goalValidator,
                           final Map<PatientCarePlanProblemSetIntervention, PatientCarePlanTextInputValidator> interventionValidators,
                           final Map<PatientCarePlanProblemSetIntervention, PatientCarePlanTextInputValidator> interventionOutcomeValidators,
                           final List<String> errors,
                           final List<PatientCarePlanProblemSetGoal> goals)
    {
        // errors is shared across calls, so the result compares sizes; for example, if errors
        // holds 2 messages and this call adds 1, the size becomes 3, which differs from 2, and
        // false is returned.
        int errorCount = errors.size();

        if (removeEmpty)
        {
            // Iterates over a copy because removeIntervention changes _interventions; each
            // intervention's getText must not be null.
            for (PatientCarePlanProblemSetIntervention intervention : new ArrayList<>(_interventions))
            {
                if (Utilities.isNullOrEmpty(intervention.getText().trim()))
                {
                    removeIntervention(intervention);
                }
            }
        }

        // A goal validator failure takes precedence, so the duplicate check against the sibling
        // goals runs only when the validator passes or is absent.
        if (goalValidator != null && !goalValidator.validate(getText()))
        {
            errors.add(goalValidator.getValidationError());
        }
        else if (goals != null && CarePlanUtilities.getDuplicates(goals).contains(this))
        {
            errors.add(String.format(ResourceString.patient_careplan_validation_text_duplicate.toString(), CarePlanItemType.Goal.Type));
        }

        for (PatientCarePlanProblemSetIntervention intervention : _interventions)
        {
            // Validators are looked up with the intervention's equals and hashCode; an
            // intervention with no entry skips this check.
            PatientCarePlanTextInputValidator validator = interventionValidators == null ? null : interventionValidators.get(intervention);
            if (validator != null && !validator.validate(intervention.getText()))
            {
                errors.add(validator.getValidationError());
                // continue keeps it to at most one message per intervention: a text error hides
                // the outcome and intervention checks.
                continue;
            }
            PatientCarePlanTextInputValidator outcomeValidator = interventionOutcomeValidators == null ? null : interventionOutcomeValidators.get(intervention);
            // The outcome is checked only when cached documentation exists.
            if (outcomeValidator != null && intervention.getCachedInterventionDocumentation() != null
                    && !outcomeValidator.validate(intervention.getCachedInterventionDocumentation().getResponse()))
            {
                errors.add(outcomeValidator.getValidationError());
                continue;
            }
            // The intervention's own check also receives the sibling list.
            String error = intervention.isValid(_interventions);
            if (!Utilities.isNullOrEmpty(error))
            {
                errors.add(error);
            }
        }
        return errors.size() == errorCount;
    }

    @Override
    public boolean equals(final Object other)
    {
        if (this == other)
        {
            return true;
        }
        // With a null PointCare id, only the identical object is equal.
        if (!(other instanceof PatientCarePlanProblemSetGoal) || getPointCareGoalId() == null)
        {
            return false;
        }
        return getPointCareGoalId().equals(((PatientCarePlanProblemSetGoal) other).getPointCareGoalId());
    }

    @Override
    public int hashCode()
    {
        // Falls back to the identity hash when the id is null, which agrees with equals.
        return getPointCareGoalId() == null ? System.identityHashCode(this) : getPointCareGoalId().hashCode();
    }
}
