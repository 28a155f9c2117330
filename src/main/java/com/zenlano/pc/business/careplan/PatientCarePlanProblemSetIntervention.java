/*
 * Wraps a PatientCarePlanInterventions row with editing state: a local dirty flag, a deleted flag,
 * a from-template flag, an optional cached documentation row and a provided flag. isDirty combines
 * the local flag with the dirty state of the row and of the cached documentation, and resetDirty
 * clears all three together. setDeletion marks the wrapper deleted but leaves a NEW row in its NEW
 * state. isValid runs its checks in a fixed order and returns the first message, or an empty
 * string when all pass.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.interfaces.ISubText;
import com.zenlano.pc.interfaces.IText;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventionsDocumentation;

import java.util.List;

/**
 * Wrapper for {@link PatientCarePlanInterventions}
 */
public class PatientCarePlanProblemSetIntervention implements IText, ISubText
{
    private PatientCarePlanInterventions _intervention;
    private boolean _isDirty = false;
    private boolean _isDeleted = false;
    /**
     * Set once at construction from whether the row had a template intervention set id; it is not
     * updated later.
     */
    private boolean _isFromTemplate;
    /**
     * When present, its dirty state counts toward isDirty, and an empty response makes isValid
     * fail.
     */
    private PatientCarePlanInterventionsDocumentation _cacheInterventionDoc;
    private boolean _isProvided = false;

    /**
     * Copy constructor
     * @param plan The plan to copy
     */
    public PatientCarePlanProblemSetIntervention(final PatientCarePlanProblemSetIntervention plan)
    {
        // The copy gets its own clone of the row. The cached documentation and the provided flag
        // are not carried over, so they start as null and false.
        _intervention = (PatientCarePlanInterventions) plan.getItem().clone();
        _isDirty = plan.isDirty();
        _isDeleted = plan.isDeleted();
        _isFromTemplate = plan.isFromTemplate();
    }

    public PatientCarePlanProblemSetIntervention(final PatientCarePlanInterventions intervention)
    {
        _intervention = intervention;
        _isFromTemplate = ! (intervention.getTemplateInterventionSetId() == null);
    }

    @Override
    public Integer getID()
    {
        return _intervention.getInterventionId();
    }

    @Override
    public String getText()
    {
        return _intervention.getDescription();
    }

    @Override
    public void setText(final String text)
    {
        _intervention.setDescription(text);
    }

    @Override
    public String getPointCareID()
    {
        return _intervention.getPointCareInterventionId();
    }

    public boolean isDeleted()
    {
        return _isDeleted;
    }

    public boolean isDirty()
    {
        // The cached documentation is consulted only when one has been set.
        return _isDirty || _intervention.isDirty() ||
                (_cacheInterventionDoc != null && _cacheInterventionDoc.isDirty());
    }

    void resetDirty()
    {
        _isDirty = false;
        // The row goes to UNCHANGED whatever its state was before, including NEW or DELETED.
        _intervention.setLWState(LWBase.LWStates.UNCHANGED);
        if (_cacheInterventionDoc != null)
            _cacheInterventionDoc.setLWState(LWBase.LWStates.UNCHANGED);
    }

    private boolean isFromTemplate()
    {
        return this._isFromTemplate;
    }

    public void setDeletion()
    {
        _isDirty = true;
        _isDeleted = true;

        // A row in any state other than NEW becomes DELETED; a NEW row keeps its state while the
        // wrapper still reports deleted and dirty.
        if (_intervention.getLWState() != LWBase.LWStates.NEW)
            _intervention.setLWState(LWBase.LWStates.DELETED);
    }

    /**
     * Checks run in this order: minimum text length, asterisk present, duplicate within
     * currentInterventions, then documented but no outcome. Only the first failure's message is
     * returned.
     */
    public String isValid(List<PatientCarePlanProblemSetIntervention> currentInterventions)
    {
        String errorString = "";

        if (!CarePlanUtilities.itemDescriptionHasMinimumRequiredLength(CarePlanItemType.Intervention, this))
            errorString = String.format(
                    ResourceString.patient_careplan_validation_min_text_length.toString(),
                    CarePlanItemType.Intervention.Type,
                    CarePlanItemType.Intervention.MinCharactersLength);

        else if (CarePlanUtilities.asteriskDetected(CarePlanItemType.Intervention, this))
            errorString = ResourceString.PATIENT_CAREPLAN_VALIDATION_REPLACE_ASTERISK_FULL.toString();

        else if (CarePlanUtilities.getDuplicates(currentInterventions).contains(this))
            errorString = String.format(
                    ResourceString.patient_careplan_validation_text_duplicate.toString(),
                    CarePlanItemType.Intervention.Type);
        //If the intervention has documentation but no outcome has been recorded
        else if(_cacheInterventionDoc != null
                && Utilities.isNullOrEmpty(_cacheInterventionDoc.getResponse()))
            return ResourceString.patient_careplan_outcome_is_missing.toString();

        return errorString;
    }

    public PatientCarePlanInterventionsDocumentation getCachedInterventionDocumentation()
    {
        return _cacheInterventionDoc;
    }

    public void setCacheInterventionDocumentation(PatientCarePlanInterventionsDocumentation cacheDoc)
    {
        _cacheInterventionDoc = cacheDoc;
    }

    public PatientCarePlanInterventions getItem()
    {
        return _intervention;
    }

    public boolean isProvided()
    {
        return _isProvided;
    }

    public void setIsProvided(boolean isProvided)
    {
        this._isProvided = isProvided;
    }

    public PatientCarePlanStatus getStatus()
    {
        // Converts the row's stored status code to the enum through its lookup.
        return PatientCarePlanStatus.getPatientCarePlanStatusByID(_intervention.getStatus());
    }

    @Override
    public String getSubText()
    {
        // Subtext is shown only for wound-related interventions; otherwise null is returned.
        return Utilities.toBoolean(_intervention.getWoundRelated()) ? ResourceString.patient_careplan_intervention_wound_related_subtext.toString() : null;
    }
}
