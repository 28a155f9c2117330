/*
 * Decides which screens a visit offers and in what order. Each visit format maps to a fixed,
 * ordered array of components, and each component tags one visit item with a VISIT, PRN or HISTORY
 * group and a required flag. getVisitActions(pcstate, group) builds that array afresh and keeps
 * the entries of the requested group that pass isItemAvailable's per-item rules, which draw on
 * settings, episode and visit state, and database queries. It then adjusts required flags, drops
 * MedSetup unless med setup applies, and inserts PatientGoals and AgencyMedAdmin at computed
 * positions. A separate path lists the unexpected events that a visit's service code can switch
 * to. All database work goes through one lazily cached handle, which the public entry points load
 * before any private helper reads it directly.
 */
package com.zenlano.pc.business;
import com.zenlano.android.pc.datasource.PRNAllotmentDataSource;
import com.zenlano.android.pc.datasource.PresenterDataSource;
import com.zenlano.android.pc.db.query.BranchesQuery;
import com.zenlano.android.pc.db.query.ElectronicFormsQuery;
import com.zenlano.android.pc.db.query.FundingSourceQuery;
import com.zenlano.android.pc.db.query.PatientDiagnosisQuery;
import com.zenlano.android.pc.db.query.ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery;
import com.zenlano.android.pc.db.query.ServiceCodesQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.wounds.IntegumentaryCommandCenterNewPresenter;
import com.zenlano.pc.business.prnallotment.PRNAllotmentModel;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.constants.icdcodes.ICDTypes;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.FundingSource;
import com.zenlano.pc.interfaces.lw.ServiceCodes;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.zenlano.pc.constants.VisitFormat;

/**
 * Holds only static members. The single piece of shared state is the cached database handle, so
 * every method here can be called without an instance.
 */
public final class VisitLayout
{
	/**
	 * Private so the class cannot be instantiated; all access goes through the static methods.
	 */
	private VisitLayout()
	{
	}
	
	/**
	 * Database handle shared by every method, null until getDB first succeeds. Several private
	 * helpers read this field directly instead of calling getDB: the two med-setup checks,
	 * isValidUnexpectedEvent, the PRN allotment check and setupProcedureRequired. They depend on
	 * an earlier getDB call. The public paths make that call first: getVisitActions(state, format)
	 * does it through its ICC query, and getVisitUnExpectedEvents does it through its service-code
	 * lookup.
	 */
	private static IDatabase _db = null;
	
	/**
	 * Returns the cached handle and fetches it from the application only on the first call, or
	 * after an earlier fetch failed. Every later call reuses the same instance.
	 */
	public static IDatabase getDB()
	{
		// The null test is what makes the fetch happen once. After a successful assignment, the
		// branch is skipped for the life of the process.
		if (_db == null)
		{
			try
			{
				// If getDatabase throws, the assignment never happens and _db stays null, so the
				// next call to getDB tries the fetch again rather than caching a failure.
				_db = BusinessApplication.getApplication().getDatabase();
			}
			catch (IOException e)
			{
				// The IOException is wrapped so that callers of getDB, and every layout method
				// built on it, need no checked-exception handling. The original exception travels
				// as the cause.
				throw new RuntimeException(e);
			}
		}
		
		// On this path the handle is non-null, because a failed fetch exits through the throw
		// above.
		return _db;
	}
	
	/**
	 * Asks the service-codes table whether the visit's service code allows medication setup. Reads
	 * _db directly, so it relies on a prior getDB call. isMedSetupEnabled reaches it only from
	 * getVisitActions(pcstate, group), which has already built the format array and therefore
	 * called getDB.
	 */
	private static boolean isServiceCodeEnabledForMedSetup(PCState pcstate)
	{
		return new ServiceCodesQuery(_db).isServiceCodeEnabledForMedSetup(pcstate.Visit.getServiceCode());
	}
	
	/**
	 * Same idea as the service-code check, keyed by branch code. Used as the second of the four
	 * conditions in isMedSetupEnabled, and it also reads _db without going through getDB.
	 */
	private static boolean isBranchEnabledForMedSetup(String branchCode)
	{
		return new BranchesQuery(_db).isBranchEnabledForMedSetup(branchCode);
	}

	/**
	 * One entry of a visit layout: which item, under which group, and whether it is drawn as
	 * required. The constructor is private, so entries come only from the arrays in
	 * getVisitActions(state, format) and from getVisitAction. Group and VisitItem never change,
	 * but Required is mutable: isItemAvailable can clear it for Entitlement, and
	 * setupRequiredComponent can set it. A fresh array is built on every call, so these changes
	 * never leak into the next layout.
	 */
	public static final class VisitComponent
	{
		/**
		 * Compared by identity (==) in hasItem, getItem and both insert-index helpers. The same
		 * item can appear twice in one layout under different groups. For example, Allergies is
		 * listed under both VISIT and PRN in the SOC layout.
		 */
		public final VisitItem VisitItem;
		
		/**
		 * Stores all three values as given. No validation is done, so a null group or item would
		 * only fail later, for instance at the switch in isItemAvailable or at item.Group.equals
		 * in setupRequiredComponent.
		 */
		private VisitComponent(VisitGroup group, VisitItem visitItem, boolean required)
		{
			this.Group = group;
			this.VisitItem = visitItem;
			this.Required = required;
		}
		
		/**
		 * Decides which list the entry lands in: getVisitActions(pcstate, group) keeps it only
		 * when the requested group is null or identical to this value.
		 */
		public final VisitGroup Group;
		
		/// <summary>
		/// If the icon should be drawn as a required icon.
		/// </summary>
		public boolean Required;
		
		/**
		 * Used by setupRequiredComponent; isItemAvailable and setupProcedureRequired write the
		 * field directly instead, with the same effect.
		 */
		public void setRequired(boolean isRequired)
		{
			this.Required = isRequired;
		}
	}
	
	/**
	 * Public way to create a component, since the constructor is private. The add-PatientGoals and
	 * add-AgencyMedAdmin steps use it to build entries that are not in any format array.
	 */
	public static VisitComponent getVisitAction(VisitGroup group, VisitItem item, boolean required)
	{
		return new VisitComponent(group, item, required);
	}
	
	/// <summary>
	/// Static method for returning the layout of the visit format of the current visit
	/// </summary>
	/// <param name="pcstate">pcstate info</param>
	/// <returns>Collection of the components comprising that visit format</returns>
	public static VisitComponent[] getVisitActions(PCState pcstate)
	{
		// Uses the visit's own format. For a format the switch does not list, this throws the same
		// RuntimeException as the two-argument overload.
		return getVisitActions(pcstate, pcstate.Visit.getVisitFormat());
	}

	/// <summary>
	/// Returns the description of the unexpected events to be used by the 
	/// ViewModel to display in the unexpected events menu
	/// </summary>
	/// <param name="pcstate">pcstate info</param>
	/// <returns>ArrayList of the unexpected event descriptions</returns>
	public static ArrayList<VisitUnexpectedEventItem> getVisitUnExpectedEvents(PCState pcstate)
	{
		// The initial capacity of 8 is enough, because the list can hold at most six entries: five
		// possible events plus the leading None.
		ArrayList<VisitUnexpectedEventItem> list = new ArrayList<VisitUnexpectedEventItem>(8);
		// The lookup goes through getDB, which also guarantees that _db is loaded before
		// isValidUnexpectedEvent reads it directly below.
		ServiceCodes codes = new ServiceCodesQuery(getDB()).loadByServiceCodeID(pcstate.Visit.getServiceCodeID());
		// A missing service-code row is treated as a hard error rather than as "no events", and
		// the message carries the visit's service code ID.
		if(codes == null) {
			throw new RuntimeException("Unknown service code: " + pcstate.Visit.getServiceCodeID());
		}
		
		// Each alternate service code ID on the row is kept only if it passes
		// isValidUnexpectedEvent. The list order follows these five checks, not the enum IDs.
		// Example: if only the transfer and death codes are valid, the result is None,
		// TransferToInPatientFacility, DeathInHome.
		if(isValidUnexpectedEvent(pcstate, codes.getPHESCID()))
			list.add(VisitUnexpectedEventItem.ResumptionOfCare);
		if(isValidUnexpectedEvent(pcstate, codes.getSCICSCID()))
			list.add(VisitUnexpectedEventItem.FollowUpSCIC);
		if(isValidUnexpectedEvent(pcstate, codes.getTransferSCID()))
			list.add(VisitUnexpectedEventItem.TransferToInPatientFacility);
		if(isValidUnexpectedEvent(pcstate, codes.getDeathSCID()))
			list.add(VisitUnexpectedEventItem.DeathInHome);
		if(isValidUnexpectedEvent(pcstate, codes.getDCSCID()))
			list.add(VisitUnexpectedEventItem.Subsequent);
		
		// None goes in front only when at least one real event qualified. When none qualifies, the
		// empty list comes back as is, never a list holding only None.
		if (!list.isEmpty())
		{
			list.add(0, VisitUnexpectedEventItem.None);
		}

		return list;
	}

    /**
     * Unexpected events offered for a visit, each with a display text and a numeric ID. The IDs 0
     * to 5 match declaration order.
     */
    public enum VisitUnexpectedEventItem
    {
        /**
         * Placeholder entry, inserted at position 0 by getVisitUnExpectedEvents whenever any real
         * event is offered.
         */
        None("<<none>>", 0), 
        ResumptionOfCare("Resumption of Care", 1), 
        FollowUpSCIC("Follow Up/SCIC", 2), 
        TransferToInPatientFacility("Transfer to Inpatient Facility", 3), 
        DeathInHome("Death in Home", 4), 
        Subsequent("Subsequent", 5);
        
        /**
         * The argument order is description first, then ID, which is the reverse of the field
         * declaration order below.
         */
        private VisitUnexpectedEventItem(String value, int id) { this.ID = id; this.Description = value; }
        
        /**
         * Numeric identity of the event, fixed per constant.
         */
        public final int ID;
        /**
         * Text shown for the event; the same value is returned by getDescription.
         */
        public final String Description;
        
        /**
         * Accessor for Description, for callers that prefer a method to the public field.
         */
        public String getDescription() { return this.Description; }
    }

  /**
   * Lists the visit items shown for each visit format and whether each of them is required.
   */
    public enum VisitGroup
    {
        /**
         * Main visit screens. It is the only group that receives PatientGoals and AgencyMedAdmin,
         * and the only one in which MedSetup can survive checkMedSetupVisitActionShouldBePresent.
         */
        VISIT("Visit"), 
        /**
         * Its groupName equals the constant's name, "PRN". checkMedSetupVisitActionShouldBePresent
         * depends on this, because it compares groupName with PRN.toString().
         */
        PRN("PRN"),
        /**
         * Here the display name "History" differs from the constant name HISTORY, so comparing
         * groupName against toString() would not match this group.
         */
        HISTORY("History"),
        ;
        
        VisitGroup(String name)
        {
            // Stores the display name; each constant passes a literal.
            groupName = name;
        }
        
        /**
         * Display name of the group, separate from the enum constant name.
         */
        final public String groupName;
    }

	/**
	 * Value written into Required when Entitlement loses its required mark in isItemAvailable.
	 */
	private static final boolean NOT_REQUIRED = false;

	/**
	 * Value written into Required by setupRequiredComponent and setupProcedureRequired.
	 */
	private static final boolean REQUIRED = true;
	
	/**
	 * Builds a fresh layout for the visit's own format and searches it. Every call therefore also
	 * runs the ICC-required query made while building the array.
	 */
	public static boolean hasItem(PCState pcstate, VisitItem item)
	{
		return hasItem(pcstate, getVisitActions(pcstate), item);
	}
	
	/**
	 * Finds the first entry for the item and reports whether it passes isItemAvailable; the result
	 * is false when the item is absent from the layout. Only the first match counts: in layouts
	 * that list Allergies under both VISIT and PRN, the VISIT entry comes first. Unlike
	 * getVisitActions(pcstate, group), this method skips the required-flag setup, the med-setup
	 * removal and the PatientGoals and AgencyMedAdmin insertions. For those items, the answer
	 * comes only from the array and isItemAvailable.
	 */
	public static boolean hasItem(PCState pcstate, VisitComponent[] vc, VisitItem item)
	{
		boolean result = false;
		
		// Linear scan in array order, which is the order written in the format's case.
		for (VisitComponent component : vc)
		{
			if (component.VisitItem == item)
			{
				// The availability check can change component.Required as a side effect; for
				// example, Entitlement can lose its required flag.
				result = isItemAvailable(pcstate, component);
				// Stops at the first match, so later duplicates of the same item in another group
				// are never checked.
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the first entry for the item, or null when it is absent. No availability check is
	 * made, so it is meant for lists that were already filtered, such as the result of
	 * getVisitActions(pcstate, group).
	 */
	public static VisitComponent getItem(List<VisitComponent> vc, VisitItem item)
	{
		VisitComponent result = null;
		
		for (VisitComponent component : vc)
		{
			if (component.VisitItem == item)
			{
				result = component;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Decides whether a component is shown. It starts at true, so any item without a case here is
	 * always available; Assessment, Demographics, MedSetup and the HISTORY items are examples.
	 * Each case replaces the value with one rule. The Entitlement case also writes to
	 * item.Required.
	 */
	private static boolean isItemAvailable(PCState pcstate, VisitComponent item)
	{
		boolean b = true;
		switch (item.VisitItem)
		{
		// Care plan visibility follows the care-plan setting alone.
		case CarePlan:
			b = Settings.CAREPLAN_ENABLED.getValueAsBoolean();
			break;
		// Shown only once the visit has moved from pathways to the care plan. This is the exact
		// opposite of the Pathways, InterventionsAndGoals and PlanOfCareReview rules below, so a
		// layout listing both sides shows just one of them.
		case PatientCenteredCarePlan:
			b = pcstate.isVisitTransitionedFromPathwaysToCarePlan();
			break;
		// Depends on the service code's hospice death form flag; see hospiceDeathFormIsAvailable.
		case DeathAtHomeInfo:
			b = hospiceDeathFormIsAvailable(getDB(), pcstate);
			break;
		// When the setting does not disable entitlement, the episode's primary funding source is
		// loaded. If there is none, or the first entry is not the Medicare workflow type, the
		// component stays listed but loses its required flag. Visibility itself comes from the
		// setting alone, as the assignment just before the break shows.
		case Entitlement:
			boolean entitlementAvailable = !Settings.DISABLEENTITLEMENTFORMONSOCRECERT.getValueAsBoolean();
			if (entitlementAvailable)
			{
				List<FundingSource> list = new FundingSourceQuery(getDB()).loadPrimaryFundingSource(pcstate.Episode.getEpiID());
				// The expression is true only when the list is non-empty and its first entry's
				// type equals WorkflowType.MEDICARE.ID. For example, an empty list gives !(true ||
				// ...), which is false.
				b = !(list.size() == 0 || list.get(0).gettype().intValue() != WorkflowType.MEDICARE.ID);
				if (!b)
				{
					item.Required = NOT_REQUIRED;
				}
			}
			b = entitlementAvailable;
			break;
		// Mileage is offered if either payroll mileage or drive times are collected; both settings
		// off hides it.
		case Mileage:
			b = Settings.PAYROLLCOLLECTMILEAGE.getValueAsBoolean() || Settings.COLLECTDRIVETIMES.getValueAsBoolean();
			break;
		// Delegates to the CLIA labs helper with the current state and database.
		case CLIALabs:
			b = CLIALabsHelper.cliaLabsAreAvailable(pcstate, getDB());
			break;
		// Shown only when the helper finds at least one claim code that could apply to this visit.
		case ClaimCodes:
			b = (new ClaimCodesHelper(getDB(), pcstate)).hasPossibleClaimCodes();
			break;
		// Shown only when therapy assess-plan forms exist for this visit, according to the helper.
		case TherapyAssessPlan:
			b = TherapyAssessPlanHelper.therapyAssessPlanFormsExistForThisVisit(getDB(), pcstate);
			break;
		// Runs the staged checks in signatureFormsAreEnabled, which can hit the database twice.
		case SignatureForms:
			b = signatureFormsAreEnabled(getDB(), pcstate);
			break;
		// Builds a PRN allotment model over a data source for the episode and the visit's CsvID,
		// then asks whether the feature is enabled. The data source is built from _db directly, so
		// this relies on getDB having run; the path through getVisitActions guarantees that.
		case PRNAllotment:
			b = new PRNAllotmentModel(pcstate, new PRNAllotmentDataSource(new PresenterDataSource(_db, BusinessApplication.getApplication()), pcstate.Episode.getEpiID(), pcstate.Visit.getCsvID(), null)).isPRNAllotmentFeatureEnabled();
			break;
		// Read straight from a flag on the visit record, with no setting or query involved.
		case HospiceInpatientEncounters:
			b=pcstate.Visit.getEnableHospiceInpatientEncounters();
			break;
		// Visibility uses accessIsAvailableToNewICC. The required flag was fixed earlier, when the
		// array was built, by accessIsRequiredToNewICC. The two decisions are independent: an ICC
		// entry can be required yet hidden, or shown but optional.
		case IntegumentaryCommandCenter:
			b = IntegumentaryCommandCenterNewPresenter.accessIsAvailableToNewICC(getDB(), pcstate);
			break;
		// Pathways stays visible until the visit transitions to the care plan.
		case Pathways:
			b = !pcstate.isVisitTransitionedFromPathwaysToCarePlan();;
			break;
		// Both items share the Pathways rule, so they disappear together once the visit has
		// transitioned.
		case InterventionsAndGoals:
		case PlanOfCareReview:
			b = !pcstate.isVisitTransitionedFromPathwaysToCarePlan();
			break;
		// The newer supplies screen is shown only when the MVVM supplies setting is on.
		case SuppliesNew:
			b = Settings.ENABLE_MVVM_SUPPLIES.getValueAsBoolean();
			break;
		// These two share the inverse of the SuppliesNew rule. For any one setting value, a layout
		// shows either SuppliesNew or the older Supplies and SupplyOrders pair, never both.
		case SupplyOrders:
		case Supplies:
			b = !Settings.ENABLE_MVVM_SUPPLIES.getValueAsBoolean();
			break;
		// The older wound screen is hidden once the new ICC is enabled for this episode. Note that
		// this uses a different ICC check from the one that governs IntegumentaryCommandCenter.
		case Wounds:
			b = !IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(getDB(), pcstate);
			break;
		// Shown only when med kits are enabled. Control then runs into the default label, whose
		// break leaves the value unchanged.
		case MedKits:
			b = Settings.ENABLE_MED_KITS.getValueAsBoolean();
		default:
			break;
		}
		// True for any item without a case, and otherwise the value chosen by its case.
		return b;
	}
	
	/**
	 * Signature forms pass only a chain of checks, and each stage runs only if the one before it
	 * succeeded. First, the service line must have its own enabling setting. Next, the service
	 * code must have electronic forms, and forms must exist for the service line and branch. Last,
	 * the visit status must pass the optional incomplete-or-late filter.
	 */
	private static boolean signatureFormsAreEnabled(IDatabase db, PCState pcstate)
	{
		boolean returnValue = false;
		
		// Only home health, hospice and private duty can enable signature forms; any other service
		// line type leaves the result false.
		if (ServiceLineType.HomeHealth.equals(pcstate.Episode.getServiceLineTypeID()))
		{
			if (Settings.ENABLEELECTRONICSIGNATUREFORMSFORHOMEHEALTH.getValueAsBoolean())
			{
				returnValue = true;
			}
		}
		else if (ServiceLineType.Hospice.equals(pcstate.Episode.getServiceLineTypeID()))
		{
			if (Settings.ENABLEELECTRONICSIGNATUREFORMSFORHOSPICE.getValueAsBoolean())
			{
				returnValue = true;
			}
		}
		else if (ServiceLineType.PrivateDuty.equals(pcstate.Episode.getServiceLineTypeID()))
		{
			if (Settings.ENABLEELECTRONICSIGNATUREFORMSFORPRIVATEDUTY.getValueAsBoolean())
			{
				returnValue = true;
			}
		}
		
		// The service code row is loaded only after a setting has allowed forms. The flag is then
		// converted by Utilities.toBoolean.
		if (returnValue)
		{
			ServiceCodes serviceCode = new ServiceCodesQuery(db).loadByServiceCodeID(pcstate.Visit.getServiceCodeID());
			returnValue = Utilities.toBoolean(serviceCode.getHasElectronicForms());
		}
		
		// Asks whether any electronic forms are configured for the episode's service line and
		// branch.
		if (returnValue)
		{
			returnValue = new ElectronicFormsQuery(db).formsExistFor(pcstate.Episode.getServiceLineTypeID(), pcstate.Episode.getBranchCode());
		}
		
		// This status filter applies only when the setting asks for it and the earlier stages
		// passed.
		if (returnValue && Settings.DISABLE_ELECTRONIC_SIGNATURE_FORMS_FOR_INCOMPLETE_AND_LATE_VISITS.getValueAsBoolean())
		{
			// Midnight at the start of the current day, so the date comparison below ignores the
			// time of day.
			HDateTime today = (new HDateTime()).setTimePartZero(); // Start of today
			
			// Incomplete and Late always switch forms off. Paused does so only for a visit dated
			// before today. Example: a paused visit dated yesterday fails, while a paused visit
			// dated today is not before midnight today and keeps forms on.
			if ((pcstate.Visit.getVisitStatus().Code == VisitStatus.Incomplete.Code)
					|| (pcstate.Visit.getVisitStatus().Code == VisitStatus.Late.Code)
					|| (pcstate.Visit.getVisitStatus().Code == VisitStatus.Paused.Code &&
					pcstate.Visit.getVisitDate().before(today))) // Can be paused for future visit (so really incomplete)
			{
				// Forms are turned off for this visit, overriding the earlier stages.
				returnValue = false;
			}
		}
		
		// True only when every stage that ran succeeded.
		return returnValue;
	}
	
	/**
	 * Reads the hospice death form flag from the visit's service code row. A missing row is not
	 * checked here.
	 */
	private static boolean hospiceDeathFormIsAvailable(IDatabase db, PCState pcstate)
	{
		ServiceCodes serviceCode = new ServiceCodesQuery(db).loadByServiceCodeID(pcstate.Visit.getServiceCodeID());
		return Utilities.toBoolean(serviceCode.getHasHospiceDeathForm());
	}
	
	/**
	 * An alternate service code qualifies when it is set, differs from the visit's own service
	 * code, and is linked to the episode's service line. The join query reads _db directly;
	 * getVisitUnExpectedEvents has already called getDB by this point.
	 */
	private static boolean isValidUnexpectedEvent(PCState pcstate, Integer altSvcCodeID)
	{
		// A null ID means no alternate is configured. An ID equal to the visit's own code would
		// only switch the visit to itself, so it is rejected.
		if(altSvcCodeID == null || altSvcCodeID.equals(pcstate.Visit.getServiceCodeID()))
			return false;
		// A non-null row from the join means this code is offered on the episode's service line.
		return new ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery(_db).findByServiceCodeIDAndServiceLineID(
						altSvcCodeID, pcstate.Episode.getServiceLineID()) != null;
	}	
	
	/**
	 * Main entry for a screen's list. A null group means all groups. Entries of the requested
	 * group are kept in array order when isItemAvailable allows them, and the survivors get their
	 * required flags adjusted. After that, med setup is removed when it does not apply, and
	 * PatientGoals and AgencyMedAdmin are inserted. The returned list is new on every call.
	 */
	public static ArrayList<VisitComponent> getVisitActions(PCState pcstate, VisitGroup group)
	{
		
		// Builds a fresh array for the visit's format. This call also loads _db, which the private
		// helpers below read directly.
		VisitComponent[] all = getVisitActions(pcstate);
		
		ArrayList<VisitComponent> list = new ArrayList<VisitComponent>();
		
		for (int i = 0; i < all.length; i++)
		{
			VisitComponent vc = all[i];
			// Short-circuit order matters: availability, with its queries and possible Required
			// change, is evaluated only for entries of the requested group.
			if ((group == null || vc.Group == group) && isItemAvailable(pcstate, vc))
			{
				// Only surviving entries reach the required-flag adjustments, so a hidden
				// Procedures entry never triggers its diagnosis query.
				setupRequiredComponent(pcstate, vc);
				list.add(vc);
			}
		}
		
		// Removal runs before the insertions. The PatientGoals insertion comes before the
		// AgencyMedAdmin one, so the agency meds position is searched in a list that already holds
		// the goals entry and accounts for the shift.
		checkMedSetupVisitActionShouldBePresent(pcstate, group, list);
		addPatientGoalsVisitAction(pcstate,group,list);
		addAgencyAdministeredMedsVisitAction(pcstate,group,list);
		return list;
	}
	
	/**
	 * Keeps MedSetup only in a list for the VISIT group when isMedSetupEnabled holds. For a null
	 * group or PRN it is removed without querying. For HISTORY, isMedSetupEnabled still runs
	 * because of the || order, even though no HISTORY list contains MedSetup.
	 */
	private static void checkMedSetupVisitActionShouldBePresent(
			PCState pcstate,
			VisitGroup group, 
			ArrayList<VisitComponent> resultList)
	{
		// trump, remove med setup if no group is specified
		if(group == null  ||  group.groupName.equals(VisitLayout.VisitGroup.PRN.toString())  ||  ! isMedSetupEnabled(pcstate))
		{
			// Scans from the end and stops after the first removal, so at most one entry goes.
			// This is enough because each array in getVisitActions(state, format) lists MedSetup
			// at most once.
			for(int i = resultList.size()-1; i >= 0; i--)
			{
				if(resultList.get(i).VisitItem == VisitItem.MedSetup)
				{
					resultList.remove(i);
					break;
				}
			}
		}
	}
	
	/**
	 * All four must hold: service code, branch, visit format, and the global setting. With &&
	 * short-circuiting, the two database queries run before the setting is read, so they run even
	 * when the setting is off.
	 */
	private static boolean isMedSetupEnabled(PCState pcState)
	{
		return isServiceCodeEnabledForMedSetup(pcState) && 
				isBranchEnabledForMedSetup((pcState.Episode).getBranchCode()) && 
				(pcState.Visit).getVisitFormat().isVisitFormatAvailableForMedSetup() && 
				Settings.ENABLE_MEDICATION_SETUP.getValueAsBoolean();
	}
	
	/**
	 * adds patient goals visit action in the given list at a position after Assessment visit action 
	 * 
	 * 
	 * */	
	private static void addPatientGoalsVisitAction(PCState pcstate, VisitGroup group, ArrayList<VisitComponent> resultList)
	{
		
		// Goals are added only to the VISIT list, and only when the visit allows patient goal
		// comments. The entry is required when comments are required or goal editing is allowed.
		// It is never part of any format array.
		if(group == VisitLayout.VisitGroup.VISIT  &&  pcstate.Visit.getAllowPatientGoalComments()) 
		{
			// The position comes from getPatientAndGoalsInsertIndex, computed on the list after
			// med-setup removal.
			resultList.add(getPatientAndGoalsInsertIndex(resultList), getVisitAction(VisitLayout.VisitGroup.VISIT, VisitItem.PatientGoals, 
				pcstate.Visit.getRequirePatientGoalComments() || pcstate.Visit.getAllowGoalEdit()));
		}
	}

	/**
	 * adds agency administered meds visit action in the given list at a position after supply and before carePlan visit action
	 *
	 *
	 * */
	private static void addAgencyAdministeredMedsVisitAction(PCState pcstate, VisitGroup group, ArrayList<VisitComponent> resultList)
	{

		// Added only to the VISIT list and only when the visit has agency medication
		// administration. The entry is created with required false and never comes from a format
		// array.
		if(group == VisitLayout.VisitGroup.VISIT  &&  pcstate.Visit.getAgencyMedAdmin())
		{
			// The position is searched after the PatientGoals insertion, if any, so it reflects
			// the current list.
			resultList.add(getAgencyAdministeredMedsInsertIndex(resultList), getVisitAction(VisitLayout.VisitGroup.VISIT, VisitItem.AgencyMedAdmin,
					false));
		}
	}
	
	
	/**
	 * specifies visit action after which patient goal should be added
	 *
	 *
	 * */	
	
	private static int getPatientAndGoalsInsertIndex(ArrayList<VisitComponent> visitItems)
	{
		// The scan stops at the first of three markers. At Pathways the goals go before it; at
		// InterventionsAndGoals or Assessment they go right after it. When none appears, the index
		// ends at the list size, meaning append. Example: in a ROC_OR_FOLLOWUP list where Pathways
		// is kept, Pathways is met before Assessment, so goals go before Pathways. After the
		// transition, both Pathways and InterventionsAndGoals are hidden, so goals follow
		// Assessment.
		int index;
		for(index = 0; index < visitItems.size(); index ++ )
		{
			if (visitItems.get(index).VisitItem == VisitItem.Pathways)
			{
				// Returns the current index unchanged, so the insertion pushes Pathways one slot
				// down.
				break;
			}
			if (visitItems.get(index).VisitItem == VisitItem.InterventionsAndGoals)
			{
				// Incrementing before the break places the insert right after this entry, since
				// the loop's own increment is skipped.
				index++;
				break;
			}
			if (visitItems.get(index).VisitItem == VisitItem.Assessment)
			{
				// Same as the branch above: insert right after Assessment. With SignatureForms,
				// Mileage, Demographics and Entitlement all kept in SOC, Assessment is at 4 and
				// goals land at 5.
				index++;
				break;
			}
		}
		// Equals the list size when no marker was found, which makes add(index, …) append. The
		// same happens for AIDE, which has none of the three markers.
		return index;
	}

	/** specifies visit action after which agency administered meds should be added
	 *
	 * */
	private static int getAgencyAdministeredMedsInsertIndex(ArrayList<VisitComponent> visitItems)
	{
		// Agency meds go after the first Supplies entry, or before the first CarePlan, whichever
		// the scan meets first; otherwise at the end. Supplies is hidden when MVVM supplies are
		// on, so CarePlan usually decides. If CarePlan is also off, the entry is appended.
		// Example: a SUBSEQUENT list has no Supplies, so with the care-plan setting on, the entry
		// goes just before CarePlan.
		int index;
		for(index = 0; index < visitItems.size(); index ++ )
		{
			if (visitItems.get(index).VisitItem == VisitItem.Supplies)
			{
				// Incrementing before the break puts the entry right after Supplies.
				index++;
				break;
			}
			if (visitItems.get(index).VisitItem == VisitItem.CarePlan)
			{
				// Breaking without incrementing puts the entry just before CarePlan.
				break;
			}
		}
		// The list size when neither marker is present, which means append.
		return index;
	}

	/**
	 * Adjusts required flags for VISIT entries only; PRN and HISTORY entries keep the values
	 * written in the arrays. Procedures can become required through a diagnosis query, and
	 * AgencyMedAdmin is always marked required.
	 */
	private static void setupRequiredComponent(PCState pcstate, VisitComponent item)
	{
		if (item.Group.equals(VisitLayout.VisitGroup.VISIT))
		{
			if (item.VisitItem.equals(VisitItem.Procedures))
			{
				setupProcedureRequired(pcstate, item);
			} 
			else if (item.VisitItem.equals(VisitItem.AgencyMedAdmin))
			{
				item.setRequired(REQUIRED);
			}
		}
		
	}
	
	/**
	 * Procedures becomes required when the episode has any procedure ICD codes for its ICD
	 * version. The change is one-way: the flag is only ever set, never cleared, so an entry
	 * arriving as false stays false when the query finds nothing. The query reads _db directly.
	 */
	private static void setupProcedureRequired(PCState pcstate, VisitComponent item)
	{
		if (!Utilities.isNullOrEmpty(new PatientDiagnosisQuery(_db).loadClientICDCodesByEpiid(pcstate.Episode.getEpiID(), pcstate.Episode.getICDVersion().ID, ICDTypes.PROCEDURE)))
		{
			item.Required = REQUIRED;
		}		
	}

    /**
     * Based on the given visit format and whether access to the new ICC is required,
     * return an array of VisitComponents.
     * @return the array of VisitComponent entities
     */
    public static VisitComponent[] getVisitActions(final PCState state, final VisitFormat visitFormat)
    {
        // Computed once per call, before the switch, and used as the required flag of every
        // IntegumentaryCommandCenter entry. The query runs even for formats whose array has no
        // such entry, such as AIDE.
        boolean giveAccessToICC = IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(getDB(), state);

        // Each case returns a new array, so changes to Required never carry over between calls.
        // Switching on a null visitFormat throws NullPointerException before any case or the
        // default is reached.
        switch (visitFormat)
        {
            // Start-of-care layout. SignatureForms is required here, as in HOSPICE_SOC and
            // THERAPY_SOC; in every other layout it is optional or absent. Both Supplies and
            // SuppliesNew are listed, and only one survives the MVVM setting. SupplyOrders is
            // required. The PRN Vaccinations entry is required unless the setting disabling
            // required home-health vaccination history is on. Procedures starts optional and can
            // become required in setupProcedureRequired.
            case SOC:
                // Entitlement appears here marked required, but isItemAvailable clears that mark
                // when the primary funding source is missing or not Medicare.
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, !Settings.DISABLEREQUIREDVACCINATIONHISTORYHH.getValueAsBoolean()),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        };
            // Routine visit layout. It has no Entitlement, Diagnoses, Pathways, Meds or older
            // Supplies entry. Order is optional, and HISTORY adds NDP in front of WoundHistory.
            // Since Pathways is absent, PatientGoals always follows Assessment; AgencyMedAdmin
            // lands before CarePlan when the care plan is enabled, and otherwise at the end of the
            // VISIT list.
            case SUBSEQUENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        };
            // Matches the SOC layout entry for entry in the VISIT group, except that
            // SignatureForms and SupplyOrders are optional. In PRN, Vaccinations is plainly
            // optional, and a DischargeOrder entry sits between Wounds and MedsUnderstanding.
            case STARTUP_RECERT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        };
            // Here Pathways comes before Assessment. While Pathways is shown, PatientGoals is
            // inserted in front of it; once the visit transitions, goals move to just after
            // Assessment. Order is required, there is no Entitlement or Meds, every PRN entry is
            // optional, and HISTORY includes NDP.
            case ROC_OR_FOLLOWUP:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Recertification layout that adds an optional Order after InterventionsAndGoals and
            // moves SuppliesUsed ahead of the VISIT Allergies entry. PRN ends with DischargeOrder
            // and MedsUnderstanding, and HISTORY includes NDP. Because the older Supplies entry
            // precedes CarePlan, AgencyMedAdmin goes right after Supplies whenever the MVVM
            // supplies setting is off.
            case RECERT_BILLABLE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Like the billable recert, but without InterventionsAndGoals and Order, and
            // SuppliesUsed sits back near the end. Without InterventionsAndGoals, PatientGoals is
            // placed by Assessment, or in front of Pathways only if Pathways came first, which it
            // does not here. HISTORY has no NDP.
            case RECERT_NONBILLABLE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Short layout: VitalSigns is optional, and there is no ICC, supplies or care plan
            // entry. PRN lacks Allergies, Vaccinations and Wounds. MedSetup is the last array
            // entry, so if it survives the med-setup check it is the final VISIT item.
            case DEATH_AT_HOME:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Minimal layout with no Mileage, VitalSigns or Order; Demographics and Assessment are
            // the required clinical items. The PRN group keeps Vaccinations but has no Allergies
            // or Wounds. MedSetup again comes last.
            case TIF_WO_ORDER:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Extends the TIF_WO_ORDER layout with required Mileage, optional VitalSigns and a
            // required Order placed after Assessment. The PRN and HISTORY entries are the same as
            // in that layout.
            case TIF_WITH_ORDER:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Same entries, groups, flags and order as the TIF_WO_ORDER layout.
            case DISCHARGE_WO_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Full routine set with a required VitalSigns and an optional Order, but no CarePlan
            // entry. With neither Supplies nor CarePlan present, AgencyMedAdmin is appended at the
            // end of the VISIT list. HISTORY has no NDP.
            case DISCHARGE_WITH_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Add-on layout with Diagnoses, Procedures and Pathways, and a required Order.
            // Pathways comes after Assessment, so PatientGoals lands right after Assessment in
            // every case. Supply screens are limited to SuppliesNew, SupplyOrders and
            // SuppliesUsed, all optional.
            case ADD_ON_SN:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same as the ADD_ON_SN layout except that it has no VitalSigns entry.
            case ADD_ON_OTHER:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same entries, groups, flags and order as the SUBSEQUENT layout.
            case SUBSEQUENT_WO_UNEXPECTED_EVENTS:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Aide layout built around a required CarePlanTasks entry. With no Assessment,
            // Pathways or InterventionsAndGoals, PatientGoals is appended to the end of the VISIT
            // list. There is no PRN group at all, so a PRN request returns an empty list.
            case AIDE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlanTasks, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // The SUBSEQUENT layout without InterventionsAndGoals. PatientGoals still follows
            // Assessment.
            case SUBSEQUENT_WO_INT_GOALS:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Like the billable recert, but with a required RocOrder where that layout has Order,
            // and with SuppliesUsed back after SupplyOrders. PRN includes DischargeOrder and
            // HISTORY includes NDP. RocOrder has no case in isItemAvailable, so it is always kept.
            case ROC_RECERT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.RocOrder, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Very short layout: SignatureForms, Assessment, ICC, ClaimCodes and CLIALabs in the
            // VISIT group, plus the usual optional PRN set and MedSetup last. There are no HISTORY
            // entries, so a HISTORY request returns an empty list.
            case MEDICAL_TREATMENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Assessment layout without Entitlement, Diagnoses, Pathways or Order. The ICC entry
            // comes before InterventionsAndGoals, and PatientGoals lands right after Assessment.
            // PRN Allergies is required.
            case INITIAL_ASSESSMENT_NO485:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Smallest format: six VISIT entries and no PRN or HISTORY group. Mileage is optional
            // here. With Supplies and CarePlan absent, AgencyMedAdmin is appended at the end.
            case COMPLIMENTARY_EVAL:
                return new VisitComponent[]
                    {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Waiver assessment layout with optional VitalSigns and Order. There are no supply
            // screens, care plan or Diagnoses. The full optional PRN set is present, and MedSetup
            // is the last entry.
            case WAIVER_ASSESSMENT_NO485:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order,false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false)
                    };
            // Demographics is optional, while VitalSigns, Diagnoses and Order are required. There
            // is no Pathways or InterventionsAndGoals, so PatientGoals follows Assessment.
            // SupplyOrders is listed before SuppliesUsed and SuppliesNew.
            case WAIVER_ROC:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Hospice start-of-care layout with SignatureForms required. Pathways and
            // PatientCenteredCarePlan are listed side by side, and their opposite availability
            // rules mean only one of them shows for a given visit. HospiceInpatientEncounters
            // depends on the visit's own flag.
            case HOSPICE_SOC:
                {
                	// Assessment precedes Pathways, so PatientGoals always goes right after
                	// Assessment. SupplyOrders is required, as in SOC and THERAPY_SOC.
                	return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
                }
            // Hospice routine layout. PatientCenteredCarePlan appears once the visit has
            // transitioned, whereas PlanOfCareReview and InterventionsAndGoals appear only before
            // that. PRN adds DischargeOrder and DeathAtHomeInfo, and the latter shows only when
            // the service code has the hospice death form flag.
            case HOSPICE_SUBSEQUENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same as the DEATH_AT_HOME layout, except that Demographics is optional here. Note
            // that this layout has no DeathAtHomeInfo entry.
            case HOSPICE_DEATH_AT_HOME:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // No SignatureForms or Mileage, and Demographics is optional. PRN adds DeathAtHomeInfo
            // after MedsUnderstanding, and MedSetup is the last entry.
            case HOSPICE_DISCHARGE_WO_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Hospice discharge layout with no CarePlan or HospiceInpatientEncounters entry.
            // AgencyMedAdmin therefore goes to the end of the VISIT list. PRN ends with
            // DeathAtHomeInfo, and HISTORY has no NDP.
            case HOSPICE_DISCHARGE_WITH_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Hospice add-on layout with a required Order, and with Pathways and
            // PatientCenteredCarePlan back to back. HISTORY holds NDP and MedClassifications but
            // no WoundHistory. Assessment precedes Pathways, so PatientGoals follows Assessment.
            case HOSPICE_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Hospice aide layout: like AIDE, but CarePlanTasks sits after SuppliesUsed and
            // MedSetup, and a HospiceInpatientEncounters entry is added. There is no PRN group.
            case HOSPICE_AIDE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlanTasks, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Minimal layout with no ClaimCodes, ICC or PRN entries. Only SignatureForms,
            // Assessment, CLIALabs, two HISTORY items and MedSetup are listed.
            case HOSPICE_MEDICAL_TREATMENT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                     };
            // Mileage is listed before SignatureForms here. The one PRN entry is DeathAtHomeInfo,
            // there is no ClaimCodes entry, and the HISTORY group is empty.
            case HOSPICE_BEREAVEMENT:
                return new VisitComponent[]
                   {
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
					   	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
						new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Same entries, groups, flags and order as the HOSPICE_SUBSEQUENT layout.
            case HOSPICE_CONTINUOUS_CARE_EVAL:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Adds a required BereavementCarePlan after Assessment. Otherwise it resembles the
            // bereavement layout, but with SignatureForms first. The only PRN entry is
            // DeathAtHomeInfo, and there is no ClaimCodes entry.
            case HOSPICE_BEREAVEMENT_ASSESSMENT:
                    return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT, VisitItem.BereavementCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // The HOSPICE_SUBSEQUENT layout without PatientCenteredCarePlan and
            // InterventionsAndGoals, so PlanOfCareReview remains the only care-planning entry and
            // it hides after the transition. PatientGoals follows Assessment.
            case HOSPICE_SUBSEQUENT_WO_INT_GOALS:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Recert add-on layout: like ADD_ON_SN, but Demographics and VitalSigns are optional
            // and VitalSigns moves after Pathways. Order is required.
            case RECERT_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // The RECERT_ADDON layout plus a required TherapyGoalsAll after InterventionsAndGoals
            // and a required TherapyAssessPlan after CarePlan. TherapyAssessPlan shows only when
            // its helper finds forms for the visit.
            case RECERT_THERAPY_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Phone layout without SignatureForms or VitalSigns, and with Mileage optional. Apart
            // from those entries it matches the HOSPICE_SUBSEQUENT layout.
            case HOSPICE_SUBSEQUENT_PHONE:
                return new VisitComponent[]
                    {
                       	new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
						new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Initiation layout with optional Mileage, Demographics and VitalSigns, and no
            // ClaimCodes entry. PatientGoals follows Assessment, because the ICC entry sits
            // between Assessment and InterventionsAndGoals.
            case HOSPICE_INITIATION:
                return new VisitComponent[] {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Same as the HOSPICE_SUBSEQUENT layout, except that it has no
            // HospiceInpatientEncounters entry.
            case HOSPICE_SUBSEQUENT_AIDE_CARE_PLAN:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
						new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Physician visit layout: no SignatureForms or ClaimCodes, with Assessment the only
            // required item. With no Supplies or CarePlan entry, AgencyMedAdmin is appended,
            // though MedSetup comes last in the array.
            case HOSPICE_PHYSICIAN_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Same entries, groups, flags and order as the HOSPICE_PHYSICIAN_VISIT layout.
            case HOSPICE_NURSE_PRACTITIONER_VISIT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DischargeOrder, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Assessment is listed but not required here, unlike most layouts. There is no
            // SignatureForms, ClaimCodes or InterventionsAndGoals entry, and no PRN Vaccinations
            // entry. The only HISTORY item is MedClassifications. Diagnoses, Pathways and
            // PatientCenteredCarePlan are required.
            case HOSPICE_TRANSITION:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY,VisitItem.MedClassifications, false)
                    };
            // Home health initiation layout: optional Mileage, Demographics and VitalSigns, and no
            // ClaimCodes or supply screens. AgencyMedAdmin goes before CarePlan when that entry is
            // shown.
            case HOMEHEALTH_INITIATION:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Same entries, groups, flags and order as the ADD_ON_OTHER layout.
            case HOMEHEALTH_INITIATION_ADDON:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // The AIDE layout with an optional SuppliesNew entry added after CarePlanTasks;
            // SuppliesNew shows only with the MVVM supplies setting on. There is no PRN group.
            case HOMEHEALTH_INITIATION_AIDE:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlanTasks, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Therapy start of care. SignatureForms and SupplyOrders are required, as in SOC, and
            // the PRN Vaccinations requirement follows the same setting. VitalSigns comes before
            // Assessment, and TherapyGoalsAll and TherapyAssessPlan are added; both are required,
            // and the latter shows only when forms exist.
            case THERAPY_SOC:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, !Settings.DISABLEREQUIREDVACCINATIONHISTORYHH.getValueAsBoolean()),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                    };
            // Therapy add-on layout with Diagnoses, Pathways, required TherapyGoalsAll and Order.
            // TherapyAssessPlan sits between CarePlan and ClaimCodes, which does not affect where
            // AgencyMedAdmin goes.
            case THERAPY_ADDON:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Therapy routine layout with TherapyGoalsActive, where other therapy layouts use
            // TherapyGoalsAll. VitalSigns is required and Order is optional. There is no Pathways,
            // so PatientGoals follows Assessment.
            case THERAPY_SUBSEQUENT:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // The THERAPY_SUBSEQUENT layout with VitalSigns optional and TherapyGoalsAll in place
            // of TherapyGoalsActive.
            case THERAPY_SUPERVISORY:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Therapy recertification with Entitlement and the full supply and medication set. Its
            // PRN group has no MedsUnderstanding and carries no "PRN tabs" marker, though its
            // entries still sit under the PRN group. PRN Allergies is required.
            case THERAPY_RECERT_TRANSITION:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
						new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
                // Same entries, groups, flags and order as the THERAPY_ADDON layout, although the
                // case label is indented one step further than its neighbours.
                case THERAPY_ROC_OR_FOLLOWUP:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals ,true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Same as THERAPY_RECERT_TRANSITION, except that PRN also lists MedsUnderstanding
            // after Wounds.
            case THERAPY_RECERT:
                return new VisitComponent[]
                    {
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll , true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, true),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Therapy discharge with TherapyGoalsActive and no CarePlan entry. AgencyMedAdmin is
            // therefore appended at the end of the VISIT list. HISTORY has no NDP.
            case THERAPY_DISCHARGE:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Therapy ROC recert with Entitlement and a required Order. Allergies is optional in
            // both the VISIT and PRN groups, and PRN has no MedsUnderstanding. HISTORY includes
            // NDP.
            case THERAPY_ROC_RECERT:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Entitlement, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT, VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Meds, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Supplies, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareDev, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCalendarEdit, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.PRNAllotment, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
            // Therapy routine layout with no supply screens at all: there is no Supplies,
            // SuppliesNew, SupplyOrders or SuppliesUsed entry. VitalSigns is optional.
            // AgencyMedAdmin goes before CarePlan when it is shown.
            case THERAPY_SUBSEQUENT_NO_SUPPLIES:
                return new VisitComponent[]
                    {
                     	new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan,true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                        new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                        //PRN tabs
                        new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                        new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                        new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                        new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     };
                
            // Hospice therapy routine layout. PlanOfCareReview sits after TherapyAssessPlan
            // instead of near Assessment. PRN ends with DeathAtHomeInfo but has no DischargeOrder.
            // PatientCenteredCarePlan and InterventionsAndGoals swap visibility at the transition,
            // as in the other hospice layouts.
            case HOSPICE_THERAPY_SUBSEQUENT:
                return new VisitComponent[]
                   {
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsActive, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Order, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.PlanOfCareReview, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                       //PRN tabs
                       new VisitComponent(VisitGroup.PRN, VisitItem.Allergies, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.Vaccinations, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.PatientOccurrence, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.Complaint, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.InfectionControl, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.MedErrors, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.Wounds, false),
                       new VisitComponent(VisitGroup.PRN, VisitItem.MedsUnderstanding, false),
                       new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo,false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                   };
                
            // Home health therapy add-on with optional Demographics and VitalSigns and a required
            // Order. It matches RECERT_THERAPY_ADDON except that VitalSigns sits before Assessment
            // instead of after Pathways.
            case HOMEHEALTH_INITIATION_THERAPY_ADDON:
                return new VisitComponent[]
                  {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Diagnoses, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Procedures, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyGoalsAll, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.IntegumentaryCommandCenter, giveAccessToICC),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesUsed, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.TherapyAssessPlan, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CLIALabs, false),
                     //PRN tabs
                     new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                  };
            // Reduced routine layout with no ICC, CLIALabs, Order or supply screens. PRN stops at
            // Wounds, with no MedsUnderstanding, HISTORY has only MedClassifications, and MedSetup
            // is listed last.
            case RAPID_SUBSEQUENT:
                return new VisitComponent[]
                   {
                           new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                           //PRN tabs
                           new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                           new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                           new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                           new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                        };
                
            // Like RAPID_SUBSEQUENT, but ClaimCodes is replaced by HospiceInpatientEncounters and
            // PRN gains DeathAtHomeInfo. With no ClaimCodes entry in the array, that item never
            // appears for this format.
            case HOSPICE_RAPID_SUBSEQUENT:
                return new VisitComponent[]
               {
                       new VisitComponent(VisitGroup.VISIT,VisitItem.SignatureForms, false),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, true),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.VitalSigns, true),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                         new VisitComponent(VisitGroup.VISIT,VisitItem.HospiceInpatientEncounters, false),
                       //PRN tabs
                      new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                      new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                       new VisitComponent(VisitGroup.PRN,VisitItem.DeathAtHomeInfo,false),
                       new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                       new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                    };
            // Shortest hospice layout with care planning: Assessment is optional, and Pathways,
            // PatientCenteredCarePlan and Order are required. PRN has five entries, and MedSetup
            // closes the array.
            case HOSPICE_TRANSITION_ADDON:
                return new VisitComponent[]
                  {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Mileage, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Pathways, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.PatientCenteredCarePlan, true),
					 new VisitComponent(VisitGroup.VISIT,VisitItem.Order, true),
                     //PRN tabs
                     new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Vaccinations, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                  };
            // Phone layout with no Mileage, SignatureForms or VitalSigns, and Demographics
            // optional. PRN has no Vaccinations. AgencyMedAdmin goes before CarePlan when that
            // entry is shown, since the older Supplies entry is absent.
            case HOMEHEALTH_PHONE:
                return new VisitComponent[]
                   {
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Demographics, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Assessment, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.InterventionsAndGoals, true),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.Order,false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SuppliesNew, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.SupplyOrders, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.MedSetup, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.CarePlan, false),
                     new VisitComponent(VisitGroup.VISIT,VisitItem.ClaimCodes, true),
                     //PRN tabs
                     new VisitComponent(VisitGroup.PRN,VisitItem.Allergies, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.PatientOccurrence, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Complaint, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.InfectionControl, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedErrors, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.Wounds, false),
                     new VisitComponent(VisitGroup.PRN,VisitItem.MedsUnderstanding, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.NDP, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.WoundHistory, false),
                     new VisitComponent(VisitGroup.HISTORY, VisitItem.MedClassifications, false),
                  };
            // Any format without its own case ends here, and the error message includes the
            // format's Code.
            default:
                throw new RuntimeException("Unknown VisitFormat: " + visitFormat.Code);
        }
    }
}
