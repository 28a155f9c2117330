/*
 * Holds one care plan problem row with the goals shown under it, and records which saved goals
 * must be deleted at the next save. addGoal builds a new goal row in the NEW state. removeGoal
 * takes a goal off the problem and empties its interventions. A goal that was saved before is
 * marked DELETED and moved to the deleted list, while a goal that was never saved simply
 * disappears. isDirty combines a local flag, the problem row's own state, the pending deletions
 * and each goal's state. setDirty(false) clears the pending deletions and marks the problem row
 * UNCHANGED, so any deletion not yet written when it is called is lost.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.IText;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Wrapper for {@link PatientCarePlanProblems} with the goals mapped to the problem (each with its
 * interventions), the goals removed since the last save, and the error shown on the problem row.
 */
public class PatientCarePlanProblemSet implements IText
{
    /**
     * The wrapped row; getID, getText, setText and getPointCareID all delegate to it, so setText
     * edits the row itself.
     */
    private final PatientCarePlanProblems _problem;
    private final List<PatientCarePlanProblemSetGoal> _goals = new ArrayList<>();
    /**
     * Removed goals whose row was not NEW, each marked DELETED; they stay here until
     * setDirty(false) clears the list, and the package-private getter exposes them.
     */
    private final List<PatientCarePlanProblemSetGoal> _deletedGoals = new ArrayList<>();
    /**
     * Fixed at construction from the template problem set id; later changes to the row do not
     * update it.
     */
    private final boolean _isFromTemplate;
    /**
     * Set only by addGoal and removeGoal; it is one of several sources that isDirty checks.
     */
    private boolean _isDirty = false;
    /**
     * Message for the problem row; validateProblemOnly stores null rather than an empty string
     * when there is no error.
     */
    private String _error;

    public PatientCarePlanProblemSet(final PatientCarePlanProblems problem, final List<PatientCarePlanProblemSetGoal> goals)
    {
        _problem = problem;
        // A null list gives a problem with no goals.
        if (goals != null)
        {
            _goals.addAll(goals);
        }
        _isFromTemplate = problem.getTemplateProblemSetId() != null;
    }

    @Override
    public Integer getID()
    {
        return _problem.getProblemId();
    }

    @Override
    public String getText()
    {
        return _problem.getText();
    }

    @Override
    public void setText(final String text)
    {
        _problem.setText(text);
    }

    @Override
    public String getPointCareID()
    {
        return _problem.getPointCareID();
    }

    public PatientCarePlanProblems getItem()
    {
        return _problem;
    }

    public Character getSynced()
    {
        return _problem.getSynced();
    }

    public boolean isFromTemplate()
    {
        return _isFromTemplate;
    }

    public List<PatientCarePlanProblemSetGoal> getGoals()
    {
        // The live list: adding or removing through it directly skips the dirty flag and the
        // deletion tracking that addGoal and removeGoal perform.
        return _goals;
    }

    List<PatientCarePlanProblemSetGoal> getDeletedGoals()
    {
        return _deletedGoals;
    }

    public String getError()
    {
        return _error;
    }

    public void setError(final String error)
    {
        _error = error;
    }

    /**
     * Adds a goal of the problem's template. Returns an error message, empty when it was added.
     */
    public String addGoal(final CarePlanGoals templateGoal)
    {
        // A template goal counts as one only when its id is neither null nor -1; with id -1 it is
        // added like typed text, with no goal id and no set id.
        boolean fromTemplate = templateGoal.getID() != null && templateGoal.getID() != -1;
        return addGoal(templateGoal.getText(), fromTemplate ? templateGoal.getID() : null,
                fromTemplate ? templateGoal.getSetid() : null);
    }

    /**
     * Adds a goal typed by the user. Returns an error message, empty when it was added.
     */
    public String addGoal(final String text)
    {
        return addGoal(text, null, null);
    }

    private String addGoal(final String text, final Integer goalId, final Integer templateGoalSetId)
    {
        // The text must not be null, since trim is called on it; only goals still in the list are
        // compared, so the text of a removed goal can be added again.
        if (CarePlanUtilities.exists(text.trim(), _goals))
        {
            return String.format(ResourceString.patient_careplan_validation_text_duplicate.toString(), CarePlanItemType.Goal.Type);
        }
        // The new row has no row id, the template goal id or null, a random UUID string, the
        // trimmed text, the Add transaction code, the template set id or null, and the InProgress
        // status.
        PatientCarePlanGoals goal = new PatientCarePlanGoals(null, goalId, UUID.randomUUID().toString(), null,
                text.trim(), null, TransactionType.Add.Code, templateGoalSetId, null,
                PatientCarePlanStatus.InProgress.ID);
        // The NEW state lets removeGoal drop this goal without recording a deletion.
        goal.setLWState(LWBase.LWStates.NEW);
        _goals.add(new PatientCarePlanProblemSetGoal(goal, null));
        _isDirty = true;
        return "";
    }

    /**
     * The goal leaves the problem with its interventions; a goal saved before is kept for deletion on
     * save.
     */
    public void removeGoal(final PatientCarePlanProblemSetGoal goal)
    {
        // indexOf relies on the goal's equals, which matches by PointCare goal id, so passing a
        // copy of a goal removes the original wrapper.
        int index = _goals.indexOf(goal);
        if (index < 0)
        {
            return;
        }
        PatientCarePlanProblemSetGoal removed = _goals.remove(index);
        // Iterates over a copy because removeIntervention removes from the goal's live list;
        // iterating that list directly would throw ConcurrentModificationException.
        for (PatientCarePlanProblemSetIntervention intervention : new ArrayList<>(removed.getInterventions()))
        {
            removed.removeIntervention(intervention);
        }
        if (removed.getItem().getLWState() != LWBase.LWStates.NEW)
        {
            removed.getItem().setLWState(LWBase.LWStates.DELETED);
            _deletedGoals.add(removed);
        }
        _isDirty = true;
    }

    public boolean hasUnresolvedGoals()
    {
        for (PatientCarePlanProblemSetGoal goal : _goals)
        {
            // A null status, or any status other than Resolved, counts as unresolved; an empty
            // goal list gives false.
            if (goal.getItem().getStatus() == null || goal.getItem().getStatus() != PatientCarePlanStatus.Resolved.ID)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The problem's own checks, without its goals: minimum length and asterisk.
     */
    public String validateProblemOnly()
    {
        // The asterisk check runs only after the length check passes, so a text that is too short
        // reports only its length.
        String error = "";
        if (!CarePlanUtilities.itemDescriptionHasMinimumRequiredLength(CarePlanItemType.Problem, this))
        {
            error = String.format(ResourceString.patient_careplan_validation_min_text_length.toString(),
                    CarePlanItemType.Problem.Type, CarePlanItemType.Problem.MinCharactersLength);
        }
        else if (CarePlanUtilities.asteriskDetected(CarePlanItemType.Problem, this))
        {
            error = ResourceString.PATIENT_CAREPLAN_VALIDATION_REPLACE_ASTERISK_FULL.toString();
        }
        // An empty result is stored as null, so a null getError means the row has no error, while
        // the caller still receives "".
        setError(Utilities.isNullOrEmpty(error) ? null : error);
        return error;
    }

    public boolean isDirty()
    {
        // Pending goal deletions keep the problem dirty even after the local flag has been
        // cleared.
        if (_isDirty || _problem.isDirty() || !_deletedGoals.isEmpty())
        {
            return true;
        }
        for (PatientCarePlanProblemSetGoal goal : _goals)
        {
            if (goal.isDirty())
            {
                return true;
            }
        }
        return false;
    }

    public void setDirty(final boolean dirty)
    {
        // setDirty(true) only raises the flag; goal flags are never touched here, so isDirty can
        // still return true through a dirty goal.
        _isDirty = dirty;
        if (!dirty)
        {
            _deletedGoals.clear();
            _problem.setLWState(LWBase.LWStates.UNCHANGED);
        }
    }
}
