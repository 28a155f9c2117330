/*
 * Checks a visit's patient calendar before the visit is accepted, returning true to let the user
 * go on and false to send them back. validate picks a path from the service line, visit format and
 * funding. Add-on visits outside hospice only check the new order's calendar flag, and
 * non-Medicare episodes pass. Other Medicare visits run the therapy checks, while SOC/recert
 * Medicare visits run schedule rules, add-on discipline coverage, skilled and aide ranges, therapy
 * levels and billable counts, in that order. Subclasses supply the counts and rules through the
 * abstract methods, and accepted exceptions are written into the shared note map.
 */
package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IBaseView.IconType;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.CalendarScheduleRules;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.VisitTriggers;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.constants.NoteTypeEnum;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.interfaces.VisitItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public abstract class ClientCalendarValidation
{
  /**
   * Header of the add-on error box; each uncovered discipline code is appended after it on its own
   * line.
   */
  protected final String MESSAGE_MUSTSCHEDULEADDON = "Based on Locator 21 orders selected, you must schedule Add On visits for the following disciplines:";
  /**
   * Appended to both the skilled and the aide out-of-range prompts, so Yes means keeping the
   * schedule as entered.
   */
  protected final String MESSAGE_OUTOFRANGEPOSTFIX = "Do you wish to keep your visits as you have entered them? (View schedule help for more details)";
  /**
   * Used by validateAddonCalendar, where answering Yes (go back) makes validation fail.
   */
  protected final String MESSAGE_ORDERCALENDARWARNING = "A problem statement was answered indicating that more visits are needed, but the New Order for this visit does not have Calendar checked.\n" +
                                                        "Do you want to go back and add Calendar to the new order?";
  protected final String GOBACK = " Do you want to go back?";


  /**
   * Button order for every Yes/No prompt here; answers are compared against BUTTON_YES_ID or
   * BUTTON_NO_ID by identity.
   */
  protected final ResourceString[] BUTTONS_YESNO_TEXT = new ResourceString[] {ResourceString.ACTION_YES, ResourceString.ACTION_NO };

  protected final ResourceString BUTTON_YES_ID = ResourceString.ACTION_YES;
  protected final ResourceString BUTTON_NO_ID = ResourceString.ACTION_NO;

  final PCState        _pcstate;
  /**
   * Not final because setNewPresenterAndView can swap it; getView reads it on each call, so
   * prompts go to the current presenter's view.
   */
  IBasePresenter       _presenter;
  final IDatabase      _db;
  /**
   * Exception notes keyed by note type; a later put for the same key replaces the earlier text, so
   * the therapy high-justification note overwrites a skilled range note.
   */
  final Map<NoteTypeEnum, String> _triggeredExceptions;


  public ClientCalendarValidation(final IBasePresenter presenter,
                                  final IDatabase db,
                                  final PCState pcstate,
                                  final Map<NoteTypeEnum, String> triggeredExceptions)
  {
    _pcstate = pcstate;
    _presenter = presenter;
    _db = db;



    // With a null argument the notes go into a map owned by this object, so the puts below never
    // hit a null map.
    if (triggeredExceptions != null)
      _triggeredExceptions = triggeredExceptions;
    else
      _triggeredExceptions = new HashMap<NoteTypeEnum, String>();
  }

  /**
   * Resolved on every call rather than cached, which keeps dialogs on the presenter set most
   * recently.
   */
  IBaseView getView()
  {
    return _presenter.getView();
  }

  void setNewPresenterAndView(final IBasePresenter presenter)
  {
    _presenter = presenter;
  }


  protected boolean isPrimaryFundingMedicare()
  {
    return _pcstate.Episode.getPrimaryFundingTypeId() == WorkflowType.MEDICARE.ID;
  }

  /**
   * Returns false as soon as a check fails or the user chooses to go back; the early returns
   * inside the range prompts skip the therapy and billable checks entirely.
   */
  public boolean validate()
  {
    boolean valid = false;
    final HDate soe = _pcstate.Episode.getSOE();
    final HDate eoe = _pcstate.Episode.getEOE();

    // Hospice add-on visits do not take this branch and fall through to the funding checks below.
    if (_pcstate.Episode.getServiceLineTypeID() != ServiceLineType.Hospice.ID &&
        _pcstate.Visit.getVisitFormat().isAddOnVisitFormat())
    {
      // add-on visit outside hospice: only the new order's calendar is checked
      valid = validateAddonCalendar();
    }
    else
    {
      if (!CalendarHelper.isPrimaryFundingMedicare(_pcstate))
      {
        valid = true;
      }
      else if (!CalendarHelper.visitIsSOCOrRecertAndPrimaryFsIsMedicare(_pcstate))
      {
        // Medicare but not SOC/recert: only the therapy checks apply, with no schedule rules or
        // billable count.
        valid = checkTherapyNeedValidations();
      }
      else
      {
        // Calculate the add-on disciplines needed, and verify that each add-on
        // discipline has at least 1 visit scheduled.

        final CalendarScheduleRules calendarScheduler = getCalendarScheduleRules();
        // The rules must be calculated before the add-on disciplines and the min/max values below
        // are read; on failure the error box has already been shown.
        if (!doCalendarScheduleRules(calendarScheduler))
        {
          valid = false;
        }
        else
        {
          // Starts false, so an unsuccessful add-on calculation skips the loop and shows the error
          // header with an empty discipline list.
          boolean addOnDisciplinesValid = false;
          int countOfDisciplinesHaveVisitScheduled = 0;
          final Map<String, Integer> scheduledAddOnVisitCountByDisciplineMap = new HashMap<String, Integer>();

          if (calendarScheduler.isAddOnCalculationSuccessful())
          {
            for (String disciplinecode : calendarScheduler.getAddOnDisciplines())
            {
              // Get the number of scheduled visits for each add-on discipline
              final int countVisitsPerDiscipline = countAddOnVisitsByDiscipline(disciplinecode, soe, eoe);

              scheduledAddOnVisitCountByDisciplineMap.put(disciplinecode, countVisitsPerDiscipline);

              if (countVisitsPerDiscipline > 0)
              {
                //We have a visit scheduled for this discipline
                countOfDisciplinesHaveVisitScheduled++;
              }
              else
              {
                Logger.info("CalendarValidation", "Addon Discipline not scheduled: " + disciplinecode);
              }
            }
            // Example: disciplines PT and OT with counts 2 and 0 give 1 against a size of 2, so
            // validation fails and OT is listed; an empty discipline list gives 0 == 0 and passes.
            if (countOfDisciplinesHaveVisitScheduled == calendarScheduler.getAddOnDisciplines().size())
            {
              // We must have at least one visit scheduled per discipline needed
              addOnDisciplinesValid = true;
            }
            else
            {
              addOnDisciplinesValid = false;
            }
          }

          if (!addOnDisciplinesValid)
          {
            // Error message: You must schedule visits for the following disciplines...
            final StringBuilder msg = new StringBuilder();
            msg.append(MESSAGE_MUSTSCHEDULEADDON);
            // HashMap iteration order is unspecified, so the listed disciplines can appear in any
            // order.
            for (Entry<String, Integer> error : scheduledAddOnVisitCountByDisciplineMap.entrySet())
            {
              // Only disciplines with no scheduled add-on visit are listed.
              if (error.getValue() <= 0)
              {
                msg.append("\n  -  " + error.getKey());
              }
            }
            getView().showMessageBox(msg.toString(), IconType.ERROR);
            valid = false;
          }
          else
          {
            // Validate minimum and maximum visits plotted!

            int numOfSkilledVisits = -1;
            // The -1 values stay only on the hospice path, where both flags are forced true, so
            // they are never shown.
            int numOfUnskilledVisits = -1;
            boolean numOfSkilledVisitsIsValid;
            boolean numOfUnskilledVisitsIsValid;

            if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID)
            {
              numOfSkilledVisitsIsValid = true;  // skip skilled validation for Hospice
              numOfUnskilledVisitsIsValid = true;  // skip unskilled validation for Hospice
            }
            else
            {
              // HHA visits count as unskilled; skilled visits are counted for the current visit's
              // own discipline, excluding medication treatments.
              numOfUnskilledVisits = countVisitsByDiscipline(DisciplineCodes.HHA.Code, soe, eoe);
              Logger.info("CalendarValidation", "numOfUnskilledVisits - " + numOfUnskilledVisits);
              numOfSkilledVisits = countVisitsByDisciplineMinusMedTreatments(_pcstate.Visit.getDisciplineCode(), soe, eoe);
              Logger.info("CalendarValidation", "numOfSkilledVisits - " + numOfSkilledVisits);

              // Unlimited minimum means no range check at all, so the maximum is not consulted
              // either.
              if (calendarScheduler.getSeverityMinVisits() == CalendarScheduleRules.VISIT_NUMBER_UNLIMITED)
              {
                // Always valid
                numOfSkilledVisitsIsValid = true;
              }
              else if (calendarScheduler.getSeverityMinVisits() == Integer.MAX_VALUE)
              {
                // Integer.MAX_VALUE is treated as a failed calculation and the check passes
                // instead of blocking the user.
                Logger.error("Calendar", "SeverityMinVisits == INVALID! Something has gone wrong!");
                numOfSkilledVisitsIsValid = true; // something broke, just allow this validation to pass
              }
              else
                if (numOfSkilledVisits >= calendarScheduler.getSeverityMinVisits()
                        && numOfSkilledVisits <= calendarScheduler.getSeverityMaxVisits())
                {
                  numOfSkilledVisitsIsValid = true;
                }
                else
                {
                  numOfSkilledVisitsIsValid = false;
                }

              // The functional range has no unlimited case; only the MAX_VALUE marker bypasses it.
              if (calendarScheduler.getFunctionalMinVisits() == Integer.MAX_VALUE)
              {
                Logger.error("Calendar", "FunctionalMinVisits == INVALID! Something has gone wrong!");
                numOfUnskilledVisitsIsValid = true; // something broke, just allow this validation to pass
              }
              else if (numOfUnskilledVisits >= calendarScheduler.getFunctionalMinVisits()
                        && numOfUnskilledVisits <= calendarScheduler.getFunctionalMaxVisits())
              {
                numOfUnskilledVisitsIsValid = true;
              }
              else
              {
                numOfUnskilledVisitsIsValid = false;
              }
            }

            if (!numOfSkilledVisitsIsValid)
            {
              // Yes keeps the schedule and records an exception note; No makes validate return
              // false immediately.
              String msg = String.format("There are %d scheduled SKILLED visits. This is outside the recommended range of %d to %d.\t",
                                         numOfSkilledVisits,
                                         calendarScheduler.getSeverityMinVisits(),
                                         calendarScheduler.getSeverityMaxVisits() );
              msg += MESSAGE_OUTOFRANGEPOSTFIX;
              if (BUTTON_YES_ID == getView().showMessageBox(msg, BUTTONS_YESNO_TEXT, IconType.QUESTION))
              {
                // %3.2f prints the average severity with two decimals, for example 2.5 becomes
                // 2.50.
                final String initialtext =
                  String.format("The number of skilled visits scheduled for %s was %d. Based on an average severity level of %3.2f, and a total number of interventions of %d, the recommended number of visits is %d to %d.  Reason for discrepancy:",
                                _pcstate.Visit.getDisciplineCode(),
                                numOfSkilledVisits,
                                calendarScheduler.getAvgSeverityLevel(),
                                calendarScheduler.getDistinctInterventionsCount(),
                                calendarScheduler.getSeverityMinVisits(),
                                calendarScheduler.getSeverityMaxVisits() );
                // Starts the skilled exception note; the text ends with a prompt for the reason.
                _triggeredExceptions.put(NoteTypeEnum.SCHEDULE_EXCEPTION_SKILLED, initialtext);
              }
              else
              {
                return false;
              }
            }
            if (!numOfUnskilledVisitsIsValid)
            {
              // Same flow as the skilled prompt, using the functional range instead of the
              // severity range.
              final String msg = String.format("There are %d scheduled AIDE visits. This is outside the recommended range of %d to %d.  ",
                                               numOfUnskilledVisits,
                                               calendarScheduler.getFunctionalMinVisits(),
                                               calendarScheduler.getFunctionalMaxVisits() ) +
                                               MESSAGE_OUTOFRANGEPOSTFIX;

              if (BUTTON_YES_ID == getView().showMessageBox(msg, BUTTONS_YESNO_TEXT, IconType.QUESTION))
              {
                final String initialtext =
                  String.format("The number of aide visits scheduled was %d. Based on a total functional level of %d, the recommended number of visits is %d to %d.",
                                numOfUnskilledVisits,
                                calendarScheduler.getFunctionalScore(),
                                calendarScheduler.getFunctionalMinVisits(),
                                calendarScheduler.getFunctionalMaxVisits() );
                _triggeredExceptions.put(NoteTypeEnum.SCHEDULE_EXCEPTION_NON_SKILLED, initialtext);
              }
              else
              {
                return false;
              }
            }

            // Reached only when both ranges passed or were accepted; the therapy checks run before
            // the billable count, and either can still fail.
            if (!checkTherapyNeedValidations())
              valid = false;
            else
              if (!checkHasEnoughBillableVisitsValidations())
                valid = false;
              else
                valid = true;
          }
        }
      }
    }

    return valid;
  }

  /**
   * Runs every rule calculation and shows the scheduler's own error text on failure.
   */
  protected boolean doCalendarScheduleRules(final CalendarScheduleRules calendarScheduler)
  {
    boolean valid;
    if (!calendarScheduler.calculateAllRules())
    {
      getView().showMessageBox(calendarScheduler.getErrorMessage(), IconType.ERROR);
      valid = false;
    }
    else
    {
      valid = true;
    }
    return valid;
  }

  /**
   * Applies only when the additional-visits trigger is set and the new order lacks Calendar; Yes
   * (go back) returns false and No returns true.
   */
  private boolean validateAddonCalendar()
  {
    if (VisitTriggers.ADDITIONALVISITS.getValueAsBoolean(_pcstate))
    {
      final boolean isCalendarChecked = hasNewOrdersCalendar();

      if (!isCalendarChecked)
      {
        return (BUTTON_NO_ID ==
                  getView().showMessageBox(MESSAGE_ORDERCALENDARWARNING,
                                           BUTTONS_YESNO_TEXT, IconType.QUESTION));
      }
    }
    return true;
  }

  /**
   * Returns true to continue, false to go back; it may record a skilled exception note when the
   * user keeps a high therapy count.
   */
  private boolean checkTherapyNeedValidations()
  {
    if (!CalendarHelper.isPrimaryFundingMedicare(_pcstate))
    {
      return true;
    }

    // Visits whose layout has neither the calendar editor nor an order are not checked.
    if (!VisitLayout.hasItem(_pcstate, VisitItem.PatientCalendarEdit) &&
        !VisitLayout.hasItem(_pcstate, VisitItem.Order))
    {
      return true;
    }

    // The trigger value is compared to "NA" ignoring case, and any other value counts as therapy
    // need assigned; the value must be non-null.
    final boolean therapyNeededIsAssigned = VisitTriggers.THERAPYNEED.getValue(_pcstate).compareToIgnoreCase("NA") != 0;

    int ptCount = 0;
    int otCount = 0;
    int stCount = 0;
    // Without new or modified calendar records the therapy total stays 0, so only the assigned
    // need or M0826Count can trigger the checks below.
    if (hasNewOrModifiedRecordsInPatientCalendar())
    {
      otCount = countVisitsByDisciplineMinusMedTreatments(DisciplineCodes.OT.Code, _pcstate.Episode.getSOE(), _pcstate.Episode.getEOE());
      stCount = countVisitsByDisciplineMinusMedTreatments(DisciplineCodes.ST.Code, _pcstate.Episode.getSOE(), _pcstate.Episode.getEOE());
      ptCount = countVisitsByDisciplineMinusMedTreatments(DisciplineCodes.PT.Code, _pcstate.Episode.getSOE(), _pcstate.Episode.getEOE());
      Logger.info("CalendarValidation", "otCount - " + otCount);
      Logger.info("CalendarValidation", "stCount - " + stCount);
      Logger.info("CalendarValidation", "ptCount - " + ptCount);
    }
    else
    {
      Logger.info("CalendarValidation", "No new or modified records in patient calendar.");
    }
    final int total = otCount + stCount + ptCount;

    // A value above zero enables the therapy add-on count and the add-on warning below.
    final int M0826Count = (new FormAnswersQuery(_db)).getAnswerIDForQuestion(_pcstate.Visit.getCsvID(), 1000001, null);

    int therapyAddOnCount = 0;

    if (M0826Count > 0)
    {
      therapyAddOnCount = countTherapyAddOnvisits(_pcstate.Episode.getSOE(), _pcstate.Episode.getEOE());
    }

    if (total > 0 || therapyNeededIsAssigned || M0826Count > 0)
    {

      // Only PT, OT and ST visits get the level checks; other disciplines only get the add-on
      // warning.
      if (_pcstate.Visit.getDisciplineCode().compareToIgnoreCase(DisciplineCodes.PT.Code) == 0 ||
          _pcstate.Visit.getDisciplineCode().compareToIgnoreCase(DisciplineCodes.OT.Code) == 0 ||
          _pcstate.Visit.getDisciplineCode().compareToIgnoreCase(DisciplineCodes.ST.Code) == 0)
      {

        // Level i covers totals from LEVELSTARTS[i] up to LEVELSTARTS[i+1] - 1, so the four levels
        // are 1-5, 6-9, 10-13 and 14-19.
        final int[] LEVELSTARTS = new int[5];
        LEVELSTARTS[0] = 1;
        LEVELSTARTS[1] = 6;
        LEVELSTARTS[2] = 10;
        LEVELSTARTS[3] = 14;
        LEVELSTARTS[4] = 20;

        final ArrayList<Integer> warningThreshold = new ArrayList<Integer>(4);

        // Each threshold is the next level's start minus a configured distance; for example a
        // level-1 setting of 2 gives threshold 4, so totals 4 and 5 warn.
        warningThreshold.add(0,LEVELSTARTS[1] - Settings.LEVEL1WARNINGVALUEFORTHERAPYVISITS.getValueAsInt());
        warningThreshold.add(1,LEVELSTARTS[2] - Settings.LEVEL2WARNINGVALUEFORTHERAPYVISITS.getValueAsInt());
        warningThreshold.add(2,LEVELSTARTS[3] - Settings.LEVEL3WARNINGVALUEFORTHERAPYVISITS.getValueAsInt());
        warningThreshold.add(3,LEVELSTARTS[4] - Settings.LEVEL4WARNINGVALUEFORTHERAPYVISITS.getValueAsInt());

        // Errors
        final int therapyHighJustificationRequired = Settings.THERAPYVISITSHIGHJUSTIFICATIONREQUIRED.getValueAsInt();
        // Strictly greater: a total equal to the setting falls through to the level warnings. No
        // keeps the visits and records the note; Yes returns false.
        if (total > therapyHighJustificationRequired)
        {
          final String warningMsg = String.format("Warning: There are %d therapy visits requested. Justification is required for therapy visits greater than %d. Do you want to go back?",
                                        total, therapyHighJustificationRequired);

          if (BUTTON_NO_ID == getView().showMessageBox(warningMsg, BUTTONS_YESNO_TEXT, IconType.QUESTION))
          {
            _triggeredExceptions.put(NoteTypeEnum.SCHEDULE_EXCEPTION_SKILLED, warningMsg);
            return true;
          }
          else
          {
            return false;
          }
        }

        // Warn when the total is within the configured distance of the next level
        for(int i=3; i>=0; i--) // note backwards. important
        {
          // The level ranges do not overlap, so at most one i matches. Example: total 12 with a
          // level-3 setting of 2 gives threshold 12 in range 10-13, so the prompt says the next
          // level begins at 14. Totals of 0 or 20 and above match no level.
          if (total >= LEVELSTARTS[i] && total < LEVELSTARTS[i+1] && total >= warningThreshold.get(i))
          {
            // Warning: Show alert, returns true if NO
            final String msg = String.format("There are %d therapy visits. The next level begins at %d. Are further edits needed?",
                                             total, LEVELSTARTS[i+1]);
            // Yes (further edits needed) returns false; No returns true.
            return (BUTTON_NO_ID == getView().showMessageBox(msg, BUTTONS_YESNO_TEXT, IconType.QUESTION));
          }
        }
      }
      else
        if (M0826Count > 0 && therapyAddOnCount == 0)
        {
          // Reached only for non-therapy disciplines when M0826Count is positive and no therapy
          // add-on visit exists.
          return (BUTTON_NO_ID == getView().showMessageBox("Warning: M0826 indicated that therapy visits should be present, but no therapy add-on visit is scheduled. Do you want to go back?",
                  BUTTONS_YESNO_TEXT, IconType.QUESTION));
        }
    }

    return true;
  }

  /**
   * Applies only to home health, Medicare-primary episodes on a SOC/recert visit format; all
   * others pass.
   */
  private boolean checkHasEnoughBillableVisitsValidations()
  {
    if (_pcstate.Episode.getServiceLineTypeID() != ServiceLineType.HomeHealth.ID ||
        _pcstate.Episode.getPrimaryFundingTypeId() != WorkflowType.MEDICARE.ID ||
        !_pcstate.Visit.getVisitFormat().isHomeHealthSOCRecertFormat())
    {
      return true;
    }
    final int billableVisitCount =
      countBillableVisits(_pcstate.Episode.getSOE(),
                          _pcstate.Episode.getEOE());

    // More than 5 billable visits passes. At 5 or fewer, Yes (add visits) returns false and any
    // other answer returns true.
    final boolean res = (billableVisitCount > 5);
    if (!res)
    {
      return (BUTTON_YES_ID !=
              getView().showMessageBox("The number of currently plotted billable visits may result in a LUPA status at EOE.  Do you want to add additional visits?",
                                        BUTTONS_YESNO_TEXT, IconType.QUESTION));
    }

    return res;
  }


  /**
   * The result decides whether the missing-Calendar warning is shown for add-on visits.
   */
  protected abstract boolean hasNewOrdersCalendar();

  /**
   * Called only when M0826Count is positive; zero triggers the add-on warning for non-therapy
   * disciplines.
   */
  protected abstract int countTherapyAddOnvisits(HDate soe, HDate eoe);

  /**
   * Must return a scheduler that calculateAllRules can run on; it is called once per SOC/recert
   * validation.
   */
  protected abstract CalendarScheduleRules getCalendarScheduleRules();

  /**
   * A count above zero marks the add-on discipline as covered.
   */
  protected abstract int countAddOnVisitsByDiscipline(String discipline, HDate soe, HDate eoe);

  /**
   * Used with the HHA code to get the aide count checked against the functional range.
   */
  protected abstract int countVisitsByDiscipline(String discipline, HDate soe, HDate eoe);

  /**
   * Used for the skilled range and for the PT, OT and ST therapy totals.
   */
  protected abstract int countVisitsByDisciplineMinusMedTreatments(String discipline, HDate soe, HDate eoe);

  /**
   * Gates the therapy counts; false leaves the therapy total at 0.
   */
  protected abstract boolean hasNewOrModifiedRecordsInPatientCalendar();

  /**
   * The result is compared against 5 in the billable visit check.
   */
  protected abstract int countBillableVisits(HDate soe, HDate eoe);
}
