/*
 * Renders the patient list as an expandable list whose groups are either an OASIS alert header or
 * a day of visits, and a group whose date is null is shown as overdue visits. getGroupView and
 * getChildView pick a layout from the type of the group or child object, inflate or recycle the
 * row, and pass it to a binding method that fills its widgets. Because rows are recycled, the
 * binding methods set the visibility of the optional widgets on both branches. The first parent
 * passed to getGroupView is kept so onGroupExpanded can collapse the other groups and keep one
 * group open at a time.
 */
package com.zenlano.android.pc.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc.framework.PCUtilities;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HBaseExpandableListAdapter;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.PatientListPresenter;
import com.zenlano.pc.business.presenters.chips.ChipAlert;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.OasisEditsJoinOasisEditResponses;
import com.zenlano.pc.interfaces.lw.Patients1;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

public class PatientExpandableListAdapter extends HBaseExpandableListAdapter
{
    /**
     * Row background colors in ARGB with partial alpha, so the list background shows through the
     * tint.
     */
    private static final int GREEN = 0x3033FF00;
	private static final int RED = 0x3FFF302F;
	/**
	 * Its alpha byte is zero, so rows given this color get a fully transparent background.
	 */
	private static final int BLACK = 0x00FFF700;

    /**
     * Visit types for which reminder icons may show; HashSet.contains matches the patient's visit
     * type exactly and case-sensitively.
     */
    private static final HashSet<String> rollingCalendarVisitType = new HashSet<>(Arrays.asList(
            "RECERT",
            "SUBSEQUENT",
            "AIDE",
            "DISCHARGE",
            "RECERT THERAPY ADD-ON",
            "RECERT ADD-ON",
            "DISCIPLINE-ONLY DISCHARGE"));
	
	/**
	 * Captured from the first getGroupView parent; until then onGroupExpanded only runs the base
	 * behavior.
	 */
	private ExpandableListView _lv = null;

	public PatientExpandableListAdapter()
	{

	}

    /**
     * Fills a day group header with the date as month/day, a label and background chosen from the
     * date, and the patient count in parentheses. A null date marks the overdue bucket, shown red
     * as "Overdue Visits"; today's date is green and "Today"; any other date shows its short
     * weekday on the transparent color. For example a group of 4 patients shows "(4)".
     */
    private void setPatientGroupData(final View row, final PatientListPresenter.DayInfo info)
	{
		final TextView date = (TextView)findViewById(row, R.id.parentrow2_date);
		final TextView day  = (TextView)findViewById(row, R.id.parentrow2_day);
		final TextView count= (TextView)findViewById(row, R.id.parentrow2_number);
		
		// A null date leaves the date text empty instead of formatting it.
		date.setText(info.getDate()==null?"":HDateTime.DateFormat_MD.format(info.getDate()));
		
		final HDateTime now = new HDateTime();
		String dayStr;
		if(displayDates(info))
		{
			dayStr = "Overdue Visits";
			row.setBackgroundColor(RED);
		}
		else
		{
			// Year, month and day are compared separately, so the time of day of either value does
			// not affect the match.
			if(info.getDate().getYear() == now.getYear() && info.getDate().getMonth() == now.getMonth() && info.getDate().getDate() == now.getDate())
			{
				row.setBackgroundColor(GREEN);
				dayStr = "Today";
			}
			else
			{
				dayStr = info.getDate().getDayOfWeekShort();
				row.setBackgroundColor(BLACK);
			}
		}
		
		day.setText(dayStr);
		count.setText("(" + String.valueOf(info.getListPatients().size()) + ")");
	}
	
	/**
	 * Hides the alert group row entirely when there are no OASIS edits, otherwise shows it in red
	 * with its title and count; the row is set back to VISIBLE because a recycled row may have
	 * been hidden.
	 */
	private void setAlertGroupData(final View row, final PatientListPresenter.OasisEditInfo info)
	{
        if (info.getListSize() == 0)
        {
            row.setVisibility(View.GONE);
        }
        else
        {
            final TextView visitAlertTitle = (TextView)findViewById(row, R.id.parentrow_alerttitle);
            final TextView visitAlertNumber = (TextView)findViewById(row, R.id.parentrow_alertnumber);

            row.setVisibility(View.VISIBLE);
            visitAlertTitle.setText("OASIS Alerts");
            row.setBackgroundColor(RED);
            visitAlertNumber.setText("(" + String.valueOf(info.getListSize()) + ")");
        }
	}

	/**
	 * Binds one OASIS edit row: a checked box only when completed equals 1, with any other value
	 * showing an empty box, the name as "Last, First", the service code, and the visit date as
	 * month/day/year.
	 */
	private void setChildOasisEditData(final View row, final OasisEditsJoinOasisEditResponses oedr)
	{
        final ImageView icon = (ImageView)findViewById(row, R.id.oasisalert_icon);
        final TextView name = (TextView)findViewById(row, R.id.oasisalert_name);
        final TextView visitType = (TextView)findViewById(row, R.id.oasisalert_visittype);
        final TextView visitDate = (TextView)findViewById(row, R.id.oasisalert_visitdate);

        if (oedr.getCompleted() == 1)
        {
            icon.setImageResource(R.drawable.checkbox_checked);
        }
        else
        {
            icon.setImageResource(R.drawable.checkbox_empty);
        }

        name.setText(oedr.getPatientLName() + ", " + oedr.getPatientFName());
        visitType.setText(oedr.getServiceCode());
        visitDate.setText(HDateTime.DateFormat_MDY.format(oedr.getVisitDate()));
	}

    /**
     * Binds one visit row. Each optional widget gets a visibility on both branches because the row
     * may be a recycled view that showed another patient's icons. The caller must already have set
     * the date widget's visibility, since the date text is only written when that widget is
     * visible.
     */
    private void setChildPatientData(View row, Patients1 p)
	{
		final ImageView icon = (ImageView)findViewById(row, R.id.icon11_icon);
		final VisitStatus visitStatus = VisitStatus.getVisitStatus(p.getVisitStatus());
        icon.setImageResource(PCUtilities.getVisitStatusIconResIDForLists(_view, visitStatus));

		final TextView servToken = (TextView)findViewById(row, R.id.icon11_svc);
        servToken.setText(p.getSvcCode());

        // Only the first chip alert's text is shown, and any further alerts are not displayed.
        final Chip chip = (Chip)findViewById(row, R.id.chip_rolling_calendar);
        if (p.getChipAlerts().size() > 0)
        {
            chip.setText(p.getChipAlerts().get(0).chipText);
            chip.setVisibility(View.VISIBLE);
        }
        else
        {
            chip.setVisibility(View.GONE);
        }

		if(p.HasVisitAlert)
		{
            ImageView alertView = (ImageView)findViewById(row, R.id.visitrow_alerticon);
            alertView.setVisibility(View.VISIBLE);
			// The alert icon image is resolved through the host view from a resource key.
			alertView.setImageResource(_view.getImageResourceID(1060));
		}
		else
			((ImageView)findViewById(row, R.id.visitrow_alerticon)).setVisibility(View.GONE);
		
		if (p.HasPatientProgramAlert)
			((ImageView)findViewById(row, R.id.visitrow_patientProgramAlert)).setVisibility(View.VISIBLE);
		else
			((ImageView)findViewById(row, R.id.visitrow_patientProgramAlert)).setVisibility(View.GONE);

        if (p.HasPharmacyAlert)
            findViewById(row, R.id.visitrow_pharmacyAlert).setVisibility(View.VISIBLE);
        else
            findViewById(row, R.id.visitrow_pharmacyAlert).setVisibility(View.GONE);

		if(p.getHasHazardousDrugsWarning())
			findViewById(row, R.id.visitrow_biohazard).setVisibility(View.VISIBLE);
		else
			findViewById(row, R.id.visitrow_biohazard).setVisibility(View.GONE);

        final TextView therapyVisitNumber = (TextView)findViewById(row, R.id.ctlTherapyVisitNumber);
        final TextView therapyReassessAlert = (TextView)findViewById(row, R.id.ctlTherapyReassessWarning);

        // Both therapy widgets start hidden so a recycled row never keeps text from an earlier
        // patient; showTherapyReassessmentItems only turns them on.
        therapyVisitNumber.setVisibility(View.GONE);
        therapyReassessAlert.setVisibility(View.GONE);

        // Either global setting enables the per-patient therapy checks; with both off the therapy
        // widgets stay hidden.
        if (Settings.ENABLETHERAPYREASSESSMENT.getValueAsBoolean() || Settings.ENABLETHERAPYREASSESSMENT2015.getValueAsBoolean())
        {
            showTherapyReassessmentItems(row,  p, therapyVisitNumber, therapyReassessAlert);
        }

		final TextView name = (TextView)findViewById(row, R.id.icon11_name);		
		// Builds "First Last" or, with a middle initial, "First M. Last"; a branch code is then
		// appended after " - ", so first A, initial B, last C and branch X read "A B. C - X".
		if(Utilities.isNullOrEmpty(p.getMi()))
			name.setText(p.getFirstName() + " " + p.getLastName());
		else
			name.setText(p.getFirstName() + " " + p.getMi() + ". " + p.getLastName());

		if(!Utilities.isNullOrEmpty(p.getbranchcode()))
            name.setText(name.getText() + " - " + p.getbranchcode());
		
        // Process the notification icons only if the requirements are met
        if (isValidVisitToDisplayVisitReminder(p))
        {
            // Process the notification icons for patient and caregiver
            processPatientNotificationIcons(p,row);
            processCaregiverNotificationIcons(p,row);
        }
        else
        {
            // When reminders do not apply, both icons are hidden explicitly so a recycled row does
            // not keep icons from a visit that qualified.
            final ImageView icon1 = (ImageView) findViewById(row, R.id.rolling_calendar_icon);
            final ImageView icon2 = (ImageView) findViewById(row, R.id.rolling_calendar_icon2);
            icon1.setVisibility(View.GONE);
            icon2.setVisibility(View.GONE);
        }

        final TextView date = (TextView)findViewById(row, R.id.icon11_date);
		// getChildPatientView sets this visibility before binding; an INVISIBLE date keeps
		// whatever text it had but still reserves its layout space.
		if(date.getVisibility() == View.VISIBLE)
			date.setText(HDateTime.DateFormat_MD.format(p.getVisitDate()));

        final TextView start = (TextView)findViewById(row, R.id.icon11_start);
        final TextView end = (TextView)findViewById(row, R.id.icon11_end);
                
        // Only show the start/end times when landscape mode is currently enabled
        if (UIUtilities.isPortraitOrientation(_context))
        {
            start.setVisibility(View.GONE);
            end.setVisibility(View.GONE);
        }
        else
        {
            start.setVisibility(View.VISIBLE);
            end.setVisibility(View.VISIBLE);

            // A missing start or end time clears the text so a recycled row does not show an
            // earlier visit's time.
            final HDateTime startTime = p.getstarttime();
            if (startTime != null)
            {
                start.setText(HDateTime.TimeFormat_HM.format(startTime));
            }
            else
            {
                start.setText("");
            }

            final HDateTime endTime = p.getendtime();
            if (endTime != null)
            {
                end.setText(HDateTime.TimeFormat_HM.format(endTime));
            }
            else
            {
                end.setText("");
            }
        }
    }

    /**
     * Patient reminder icon: the confirmed icon when opted in and confirmed, the sent icon when
     * opted in with a notification sent but no confirmation, and hidden otherwise. Confirmation
     * takes priority over the sent flag.
     */
    private void processPatientNotificationIcons(Patients1 p, View row)
    {
        final ImageView icon = (ImageView)findViewById(row, R.id.rolling_calendar_icon);

        // Is this patient opted in ?
        if (p.getIsPatientOptIn())
        {
            // If the patient confirmed the visit, show the confirmed icon
            if (p.getConfirmation())
            {
                setImgResource(icon, R.drawable.chat_confirmed);
            }
            else
            {
                if (p.getNotificationSent())
                {
                    setImgResource(icon, R.drawable.chat_sent);
                }
                else
                {
                    icon.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the same three-way choice as the patient icon on the second icon, driven by the
     * primary caregiver's opt-in, confirmation and sent flags.
     */
    private void processCaregiverNotificationIcons(Patients1 p, View row)
    {
        final ImageView icon = (ImageView)findViewById(row, R.id.rolling_calendar_icon2);

        // Is primary caregiver opted in ?
        if (p.getIsPrimaryCaregiverOptIn())
        {
            if (p.getCaregiverConfirmation())
            {
                setImgResource(icon,R.drawable.caregiver_confirmed);
            }
            else
            {
                if (p.getCaregiverNotificationSent())
                {
                    setImgResource(icon,R.drawable.caregiver_sent);
                }
                else
                {
                    icon.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the image and forces the view visible, since the same recycled icon may have been
     * hidden by an earlier binding.
     */
    private void setImgResource(ImageView view, int resId)
    {
        view.setImageResource(resId);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the therapy widgets in priority order. A 2015 30-day reassessment shows only the
     * orange alert. Otherwise a patient with 2015 reassessment enabled shows nothing. Otherwise,
     * with 2011 enabled, the visit number shows when above zero and the alert shows for the 13th,
     * 19th or 30-day reassessment. For example visit number 13 shows "Therapy VN 13".
     */
    private void showTherapyReassessmentItems (View row, Patients1 p, TextView therapyVisitNumber, TextView therapyReassessAlert)
    {
        if (p.Is30DayTherapyReassess2015)
        {
            therapyReassessAlert.setVisibility(View.VISIBLE);
            // Opaque dark orange, the same color used for 2011 alerts other than single
            // discipline.
            therapyReassessAlert.setTextColor(0xFFFF8C00);
            therapyReassessAlert.setText(p.TherapyReassessAlertText);
            return;
        }

        if (Utilities.toBoolean(p.getEnableTherapyReassessment2015()))
        {
            // If version 2 of therapy reassessment is enabled, always return
            // so that version 1 therapy reassessment related items are not displayed
            return;
        }

        if (Utilities.toBoolean(p.getEnableTherapyReassessment2011()))
        {
            if (p.getTherapyVisitNumber() > 0)
            {
                therapyVisitNumber.setVisibility(View.VISIBLE);
                therapyVisitNumber.setText(String.format("Therapy VN %d", p.getTherapyVisitNumber()));
            }

            if (p.Is13thTherapyReassess || p.Is19thTherapyReassess || p.Is30DayTherapyReassess)
            {
                therapyReassessAlert.setVisibility(View.VISIBLE);
                // The null or empty check comes first so contains is never called on a null alert
                // text.
                if (!Utilities.isNullOrEmpty(p.TherapyReassessAlertText) && p.TherapyReassessAlertText.contains("Visit - Single Discipline"))
                {
                    // Single discipline alerts are displayed in blue
                    therapyReassessAlert.setTextColor(Color.BLUE);
                }
                else
                {
                    therapyReassessAlert.setTextColor(0xFFFF8C00);
                }
                therapyReassessAlert.setText(p.TherapyReassessAlertText);
            }
        }
    }

	/**
	 * Under the shared lock, defers to the base class while loading is not allowed; otherwise
	 * picks the OASIS alert row or the patient row by the child's runtime type.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent)
	{
        synchronized (_lock)
        {
            if (!_adapterCanLoad)
                return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

            View view = null;
            Object child = getChild(groupPosition, childPosition);

            if (child instanceof OasisEditsJoinOasisEditResponses)
            {
                view = getChildAlertView(convertView, (OasisEditsJoinOasisEditResponses) child);
            }
            else if ((child instanceof Patients1))
            {
                view = getChildPatientView(convertView, (Patients1) child, groupPosition);
            }

            return view;
        }
	}

    /**
     * Sets the date's visibility before binding because setChildPatientData writes the date only
     * when it is visible. Dates show only in the overdue group, whose visits fall on different
     * days; in a dated group the date is INVISIBLE.
     */
    private View getChildPatientView(View convertView, Patients1 pat, int groupPosition)
    {
        final View view = inflateOrRecycleRow(convertView, R.layout.patientlist_childrow);

        final TextView date = (TextView)view.findViewById(R.id.icon11_date);
        if (displayDates(getGroup(groupPosition)))
            date.setVisibility(View.VISIBLE);
        else
            date.setVisibility(View.INVISIBLE);

        setChildPatientData(view, pat);

        return view;
    }

    private View getChildAlertView(View convertView, OasisEditsJoinOasisEditResponses oedr)
    {
        final View view = inflateOrRecycleRow(convertView, R.layout.patientlist_childrowoasisalerts);
        setChildOasisEditData(view, oedr);

        return view;
    }

	/**
	 * True only for an Info whose date is null, which is how the overdue group is recognized for
	 * both its header label and the per-visit dates.
	 */
	private boolean displayDates(final Object obj)
	{
		return obj instanceof PatientListPresenter.Info && ((PatientListPresenter.Info)obj).getDate() == null; 
	}

    /**
     * Reminder icons apply only when all four conditions hold: the visit is today or tomorrow, the
     * service line is "HOME HEALTH" ignoring case, the visit type is in the set above, and branch
     * reminders are enabled. For example a RECERT home health visit tomorrow at an enabled branch
     * qualifies, while the same visit in two days does not.
     */
    private boolean isValidVisitToDisplayVisitReminder(Patients1 p)
    {
        final HDateTime now = new HDateTime();
        final boolean isToday = p.getVisitDate().isSameDayAs(now);
        final boolean isTomorrow = p.getVisitDate().isSameDayAs(now.add(Calendar.DAY_OF_MONTH,1));
        final boolean isHomeHealth = p.getServicelineDesc().equalsIgnoreCase("HOME HEALTH");
        final boolean isBranchOptedIn = p.getIsBranchVisitRemindersEnabled();

        final boolean isVisitRCSV = rollingCalendarVisitType.contains(p.getVisitType());

        // Confirming that we are processing a patient either for today/tomorrow
        // AND the visit is for "Home Health"
        // AND the visit type matches the set of enabled visit type
        // AND the branch for this visit is opted in for getting the notifications
        return (isToday || isTomorrow) && isHomeHealth && isVisitRCSV && isBranchOptedIn;
    }

	/**
	 * Under the shared lock, records the parent list the first time for onGroupExpanded, then uses
	 * the alert group layout for OasisEditInfo and the day layout for any other group, which is
	 * cast to DayInfo.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent)
	{
        synchronized (_lock)
        {
            if (!_adapterCanLoad)
                return super.getGroupView(groupPosition, isExpanded, convertView, parent);

            if (_lv == null)
                _lv = (ExpandableListView) parent;

            final Object obj = getGroup(groupPosition);
            View view;
            if (obj instanceof PatientListPresenter.OasisEditInfo)
            {
                final PatientListPresenter.OasisEditInfo info = (PatientListPresenter.OasisEditInfo) obj;
                view = inflateOrRecycleRow(convertView, R.layout.patientlist_grouprowoasisalerts);
                setAlertGroupData(view, info);
            }
            else
            {
                view = inflateOrRecycleRow(convertView, R.layout.patientlist_grouprow);
                setPatientGroupData(view, (PatientListPresenter.DayInfo) obj);
            }
            return view;
        }
	}
	
    /**
     * Keeps one group open at a time: after the base call it collapses every other group, selects
     * the expanded one and plays a slide-in animation on the whole list.
     */
    @Override
    public void onGroupExpanded (int groupPosition)
    {
        super.onGroupExpanded(groupPosition);
        if (_lv == null)
            return;
        
        int count = getGroupCount();
        for(int i = 0; i < count ;i++)
        {
            if(i != groupPosition)
            	_lv.collapseGroup(i);
        }
        _lv.setSelectedGroup(groupPosition);
        
        final Animation slide = AnimationUtils.loadAnimation(_lv.getContext(), R.anim.slide_in_up);
        _lv.startAnimation(slide);
    }
}
