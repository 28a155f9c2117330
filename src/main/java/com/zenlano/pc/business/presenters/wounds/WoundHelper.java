/*
 * Loads an episode's wounds into WoundSummaryItem entries and answers lookups on anatomical
 * locations, wound types, reasons and assessment sets. Each lookup list is read from the database
 * on first use and then kept for the helper's life; reload rebuilds only the summary. Presenters
 * use it to number and describe wounds, to save reason changes, and to decide whether a wound's
 * visit documentation is complete from its not assessed reason, its first answer set checked
 * against the set's first-level questions, its orders and its care provided. PCState supplies the
 * episode, and in a visit the visit ID and date.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.AnatomicalLocationsQuery;
import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.android.pc.db.query.WoundGroupBranchingQuery;
import com.zenlano.android.pc.db.query.WoundGroupsQuery;
import com.zenlano.android.pc.db.query.WoundQuestionsQuery;
import com.zenlano.android.pc.db.query.WoundReasonsQuery;
import com.zenlano.android.pc.db.query.WoundTypesQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.interfaces.lw.WoundGroupBranching;
import com.zenlano.pc.interfaces.lw.WoundGroups;
import com.zenlano.pc.interfaces.lw.WoundQuestions;
import com.zenlano.pc.interfaces.lw.wounds.AnatomicalLocations;
import com.zenlano.pc.interfaces.lw.wounds.IWound;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWoundImages;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasonTypes;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasons;
import com.zenlano.pc.interfaces.lw.wounds.WoundTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The episode's wounds (integumentary command center) with their assessments, and the wound
 * lookups (locations, types, reasons, assessment sets). Built and reloaded inside the caller's
 * transaction.
 */
public class WoundHelper
{
    private final IDatabase _db;
    private final PCState _pcstate;
    /**
     * Replaced, not changed, by reload, so a list taken from getSummary earlier keeps the old
     * items.
     */
    private List<WoundSummaryItem> _summaryList = new ArrayList<WoundSummaryItem>();
    /**
     * Lookup caches, null until first used; reload does not clear them.
     */
    private List<AnatomicalLocations> _locations;
    private List<WoundTypes> _woundTypes;
    private List<WoundReasons> _woundReasons;
    private List<WoundGroups> _woundGroups;
    private List<WoundQuestions> _summaryQuestions;

    public WoundHelper(IDatabase db, PCState pcstate)
    {
        _db = db;
        _pcstate = pcstate;
        // Builds the summary at once, so PCState must already hold the episode.
        reload();
    }

    /**
     * Reads the episode's wounds again: one a wound, the current visit's row of it when there is
     * one, otherwise its latest row.
     */
    public void reload()
    {
        // Keyed by wound ID; the LinkedHashMap keeps each wound in the order of its first row.
        Map<Integer, PatientICCWounds> byWound = new LinkedHashMap<Integer, PatientICCWounds>();
        // Outside a visit csvid is null and each later row of a wound replaces the earlier one. In
        // a visit a row of the visit, once kept, is not replaced: rows from visits 10, 12 and 14
        // with 12 current keep visit 12's row.
        Integer csvid = _pcstate.isInVisit() ? _pcstate.Visit.getCsvID() : null;
        for (PatientICCWounds wound : new PatientICCWoundsQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID()))
        {
            PatientICCWounds known = byWound.get(wound.getWoundID());
            if (known == null || csvid == null || !csvid.equals(known.getcsvid()))
                byWound.put(wound.getWoundID(), wound);
        }
        _summaryList = new ArrayList<WoundSummaryItem>();
        // Each item gets this helper for its own lookups.
        for (PatientICCWounds wound : byWound.values())
            _summaryList.add(new WoundSummaryItem(_db, _pcstate, this, wound));
    }

    public List<WoundSummaryItem> getSummary() { return _summaryList; }

    /**
     * A linear search by wound ID; null when the wound is not in the summary.
     */
    public WoundSummaryItem getSummary(int woundID)
    {
        for (WoundSummaryItem item : _summaryList)
        {
            if (item.getWound().getWoundID() == woundID)
                return item;
        }
        return null;
    }

    public PatientICCWounds getWoundByID(Integer woundID)
    {
        WoundSummaryItem item = (woundID == null) ? null : getSummary(woundID);
        return (item == null) ? null : item.getWound();
    }

    /**
     * Returns the summary's wound objects themselves; with activeOnly false inactive wounds are
     * included.
     */
    public List<IWound> getWounds(boolean activeOnly)
    {
        List<IWound> wounds = new ArrayList<IWound>();
        for (WoundSummaryItem item : _summaryList)
        {
            if (!activeOnly || item.getWound().isWoundActive())
                wounds.add(item.getWound());
        }
        return wounds;
    }

    public boolean hasWounds() { return !_summaryList.isEmpty(); }

    public boolean hasActiveWounds() { return !getWounds(true).isEmpty(); }

    /**
     * Some wound is inactive when the full count exceeds the active count.
     */
    public boolean hasInactiveWounds() { return getWounds(false).size() > getWounds(true).size(); }

    // --- Locations ---

    private List<AnatomicalLocations> getLocations()
    {
        if (_locations == null)
            _locations = new AnatomicalLocationsQuery(_db).loadAll();
        return _locations;
    }

    public AnatomicalLocations getAnatomicalLocation(Integer locationID)
    {
        if (locationID == null)
            return null;
        for (AnatomicalLocations location : getLocations())
        {
            if (locationID.equals(location.getLocationID()))
                return location;
        }
        return null;
    }

    /** The location whose hierarchy is just that top-level part (a body view). */
    public AnatomicalLocations getAnatomicalLocationByHierarchy(Integer topLevel)
    {
        // Matches a hierarchy of exactly [topLevel], with or without an image.
        List<Integer> hierarchy = new ArrayList<Integer>();
        hierarchy.add(topLevel);
        return getLocationOfHierarchy(hierarchy, false);
    }

    /**
     * The picture that shows the location closest: the location itself or its nearest parent
     * with an image.
     */
    public AnatomicalLocations getAnatomicalLocationDetailImage(Integer locationID)
    {
        AnatomicalLocations location = getAnatomicalLocation(locationID);
        if (location == null)
            return null;
        List<Integer> hierarchy = location.getHierarchyList();
        // Tries the full hierarchy, then each shorter prefix, and returns the first location with
        // an image; for [4, 2, 8] it tries [4, 2, 8], [4, 2], then [4].
        for (int size = hierarchy.size(); size > 0; size--)
        {
            AnatomicalLocations parent = getLocationOfHierarchy(hierarchy.subList(0, size), true);
            if (parent != null)
                return parent;
        }
        // Reached when no prefix matched a location with an image, as when the hierarchy is empty
        // and the loop never ran.
        return Utilities.isNullOrEmpty(location.getImageName()) ? null : location;
    }

    private AnatomicalLocations getLocationOfHierarchy(List<Integer> hierarchy, boolean withImage)
    {
        for (AnatomicalLocations location : getLocations())
        {
            // Exact list equality, so [4, 2] does not match [4, 2, 8].
            if (location.getHierarchyList().equals(hierarchy) && (!withImage || !Utilities.isNullOrEmpty(location.getImageName())))
                return location;
        }
        return null;
    }

    // --- Types and reasons ---

    public WoundTypes getWoundType(IWound wound)
    {
        // The wound must not be null.
        return getWoundType(wound.getWoundTypeID());
    }

    public WoundTypes getWoundType(Integer woundTypeID)
    {
        if (woundTypeID == null)
            return null;
        // Loaded once with inactive types too, so wounds of a retired type still find it.
        if (_woundTypes == null)
            _woundTypes = new WoundTypesQuery(_db).loadAll();
        for (WoundTypes type : _woundTypes)
        {
            if (woundTypeID.equals(type.getID()))
                return type;
        }
        return null;
    }

    /** The history's wound type in short, or its free text. */
    public String getWoundTypeShortDescription(WoundHistories wh)
    {
        WoundTypes type = getWoundType(wh.getWoundTypeID());
        // Free text wins over the type; without a type the result is the free text or "".
        if (type == null || !Utilities.isNullOrEmpty(wh.getWoundTypeOther()))
            return wh.getWoundTypeOther() == null ? "" : wh.getWoundTypeOther();
        // The short description is preferred, the full one used when it is null.
        return type.getShortDescription() != null ? type.getShortDescription() : type.getDescription();
    }

    private List<WoundReasons> getAllWoundReasons()
    {
        if (_woundReasons == null)
            _woundReasons = new WoundReasonsQuery(_db).loadAll();
        return _woundReasons;
    }

    /** A new list of the reasons of that type, the active ones only when asked. */
    public List<WoundReasons> getWoundReasons(WoundReasonTypes type, boolean activeOnly)
    {
        // A new list on each call, so callers may change it without touching the cache.
        List<WoundReasons> result = new ArrayList<WoundReasons>();
        for (WoundReasons reason : getAllWoundReasons())
        {
            if (type.isType(reason.getWoundReasonType()) && (!activeOnly || Utilities.toBoolean(reason.getActive())))
                result.add(reason);
        }
        return result;
    }

    public WoundReasons getWoundReasons(int reasonID)
    {
        for (WoundReasons reason : getAllWoundReasons())
        {
            // Reasons without an ID are skipped before unboxing for the comparison.
            if (reason.getReasonID() != null && reason.getReasonID() == reasonID)
                return reason;
        }
        return null;
    }

    /** The reason is one of that type (among the active reasons only when asked). */
    public boolean isWoundReasonType(Integer reasonID, WoundReasonTypes type, boolean activeOnly)
    {
        if (reasonID == null)
            return false;
        // Searches the same filtered list getWoundReasons builds, so inactive reasons fail when
        // activeOnly is set.
        for (WoundReasons reason : getWoundReasons(type, activeOnly))
        {
            if (reasonID.equals(reason.getReasonID()))
                return true;
        }
        return false;
    }

    /** Records why the wound changed (added, inactivated, restaged ...) and saves the wound. */
    public void setWoundReason(PatientICCWounds wound, WoundReasons reason)
    {
        // The wound object is changed, then saved in its own transaction.
        wound.setWoundReasonID(reason.getReasonID());
        _db.beginTransaction();
        PatientICCWoundsQuery.saveLW(_db, wound);
        _db.commitTransaction();
    }

    // --- Assessment sets and questions ---

    public WoundGroups getWoundGroup(Integer groupID)
    {
        if (groupID == null)
            return null;
        for (WoundGroups group : getWoundGroups())
        {
            if (groupID.equals(group.getGroupID()))
                return group;
        }
        return null;
    }

    private List<WoundGroups> getWoundGroups()
    {
        if (_woundGroups == null)
            _woundGroups = new WoundGroupsQuery(_db).loadAll();
        return _woundGroups;
    }

    /** The latest assessment set in effect on the visit's day (today outside a visit). */
    public WoundGroups getCurrentWoundGroup()
    {
        // Outside a visit, or without a visit date, today is used.
        HDateTime date = (_pcstate.isInVisit() && _pcstate.Visit.getVisitDate() != null) ? _pcstate.Visit.getVisitDate() : new HDateTime();
        WoundGroups current = null;
        for (WoundGroups group : getWoundGroups())
        {
            // A set has started when it has no start or starts on or before the day; it has ended
            // only when its end is before that day, so a set ending on the visit day still
            // applies. The last set in effect in load order wins.
            boolean started = group.getEffectiveFrom() == null || group.getEffectiveFrom().isSameDayOrBefore(date);
            boolean ended = group.getEffectiveTo() != null && group.getEffectiveTo().before(date) && !group.getEffectiveTo().isSameDayAs(date);
            if (started && !ended)
                current = group;
        }
        return current;
    }

    /** The questions the summary table shows, of the current assessment set. */
    public List<WoundQuestions> getSummaryQuestions()
    {
        // Built once; a later change of the current set is not picked up.
        if (_summaryQuestions == null)
        {
            _summaryQuestions = new ArrayList<WoundQuestions>();
            WoundGroups group = getCurrentWoundGroup();
            if (group != null)
            {
                // Only questions marked summary visible are kept.
                for (WoundQuestions question : new WoundQuestionsQuery(_db).loadQuestions(group.getGroupID()))
                {
                    if (Utilities.toBoolean(question.getsummaryvisible()))
                        _summaryQuestions.add(question);
                }
            }
        }
        return _summaryQuestions;
    }

    // --- Descriptions ---

    /** "#1 Sacrum - Pressure Ulcer Stage II": number, location and type of the wound. */
    public String getWoundDescription(IWound wound)
    {
        return getWoundDescription(wound, null, false);
    }

    public String getWoundDescription(QuestionAndAnswerSet set)
    {
        // Empty when the set has no wound.
        if (set.getWound() == null)
            return "";
        return getWoundDescription(set.getWound(), set.getWoundHistories(), false);
    }

    /**
     * The wound's description with the history's type when one is given; with the history's date
     * when withDate.
     */
    public String getWoundDescription(IWound wound, WoundHistories history, boolean withDate)
    {
        // Example: number 1, location "Sacrum" and type "Pressure Ulcer Stage II" give "#1 Sacrum
        // - Pressure Ulcer Stage II"; parts that are missing are left out.
        StringBuilder sb = new StringBuilder("#").append(wound.getWoundNumber());
        AnatomicalLocations location = getAnatomicalLocation(wound.getAnatomicalLocation());
        if (location != null && location.getDescription() != null)
            sb.append(' ').append(location.getDescription());

        // The history's type and free text are used together only when the history has a type ID;
        // otherwise both come from the wound.
        Integer typeID = (history != null && history.getWoundTypeID() != null) ? history.getWoundTypeID() : wound.getWoundTypeID();
        String other = (history != null && history.getWoundTypeID() != null) ? history.getWoundTypeOther() : wound.getWoundTypeOther();
        WoundTypes type = getWoundType(typeID);
        // Free text wins over the type's description.
        String typeText = !Utilities.isNullOrEmpty(other) ? other : (type != null ? type.getDescription() : null);
        if (!Utilities.isNullOrEmpty(typeText))
            sb.append(" - ").append(typeText);
        // The date is appended in parentheses only when asked for and the history has one.
        if (withDate && history != null && history.getDateAssessed() != null)
            sb.append(" (").append(HDateTime.DateFormat_MDY.format(history.getDateAssessed())).append(')');
        return sb.toString();
    }

    // --- Documentation of the visit ---

    /** An active wound is documented when its assessment, orders and care provided are. */
    public boolean isDocumentationComplete(IWound wound)
    {
        return isCompleteAssessment(wound) && isCompleteOrders(wound) && isCompleteWoundCareProvided(wound);
    }

    /** Assessed, or a reason why it was not. */
    public boolean isCompleteAssessment(IWound wound)
    {
        // The wound must be a PatientICCWounds; any other IWound makes this cast throw.
        PatientICCWounds pw = (PatientICCWounds) wound;
        return pw.getNotAssessedReasonID() != null || isCompleteAssessmentQuestionsAndAnswers(wound);
    }

    /**
     * The visit has an answer to each first-level question of the wound's assessment set (any
     * answer when the set has none).
     */
    public boolean isCompleteAssessmentQuestionsAndAnswers(IWound wound)
    {
        // Outside a visit, or for a wound not in the summary, the assessment is never complete.
        WoundSummaryItem item = getSummary(wound.getWoundID());
        if (item == null || !_pcstate.isInVisit())
            return false;
        List<QuestionAndAnswerSet> sets = item.getQuestionAndAnswerSetsWithAllQuestions(null, true);
        if (sets.isEmpty())
            return false;
        // Only the first set returned is checked.
        QuestionAndAnswerSet set = sets.get(0);
        Integer groupID = ((PatientICCWounds) wound).getGroupID();
        // Without an assessment set, any answer set counts as complete.
        if (groupID == null)
            return true;
        for (WoundGroupBranching branch : new WoundGroupBranchingQuery(_db).loadAllForGroup(groupID))
        {
            // Branching rows with no branching answer are taken as first-level questions, and each
            // needs an answer in the set; rows without a question ID are skipped.
            if (branch.getBranchingAnswer() == null && branch.getQuestionID() != null && set.getQuestionAndAnswer(branch.getQuestionID()) == null)
                return false;
        }
        return true;
    }

    /** An order of the visit, or the existing order kept unchanged. */
    public boolean isCompleteOrders(IWound wound)
    {
        PatientICCWounds pw = (PatientICCWounds) wound;
        // Complete with a current order, or with the no order change flag set.
        return pw.hasOrderCurrent() || Utilities.toBoolean(pw.getNoOrderChange());
    }

    /** The care provided is written, or why it was not provided. */
    public boolean isCompleteWoundCareProvided(IWound wound)
    {
        PatientICCWounds pw = (PatientICCWounds) wound;
        // Written care provided text and a care not provided reason each count.
        return !Utilities.isNullOrEmpty(pw.getCareProvidedText()) || pw.getCareNotProvidedReasonID() != null;
    }

    /** Wound photos are on, for active wounds. */
    public boolean shouldShowWoundImageAction(IWound wound)
    {
        // Needs both the wound image setting on and the wound active.
        return Settings.WOUND_IMAGE_ENABLED.getValueAsBoolean() && wound.isWoundActive();
    }

    /** A photo of the wound was taken in this visit. */
    public boolean isWoundImageComplete(IWound wound, List<PatientICCWoundImages> images)
    {
        // Without images, or outside a visit, nothing can have been taken in this visit.
        if (images == null || !_pcstate.isInVisit())
            return false;
        for (PatientICCWoundImages image : images)
        {
            // The image must match both this wound and the current visit; rows with a null wound
            // or visit ID are skipped.
            if (image.get_WoundID() != null && image.get_WoundID() == wound.getWoundID()
                    && image.get_CsvID() != null && image.get_CsvID() == _pcstate.Visit.getCsvID())
                return true;
        }
        return false;
    }
}
