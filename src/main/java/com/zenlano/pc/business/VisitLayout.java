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

public final class VisitLayout
{
	private VisitLayout()
	{
	}
	
	private static IDatabase _db = null;
	
	/**
	 * Lazily caches the application database on first call; every later call returns the same
	 * instance.
	 */
	public static IDatabase getDB()
	{
		if (_db == null)
		{
			try
			{
				_db = BusinessApplication.getApplication().getDatabase();
			}
			catch (IOException e)
			{
				// The IOException is rethrown unchecked, so callers of getDB need no throws
				// clause.
				throw new RuntimeException(e);
			}
		}
		
		return _db;
	}
	
	/**
	 * Reads _db directly rather than through getDB, so getDB must have run at least once before
	 * this is called.
	 */
	private static boolean isServiceCodeEnabledForMedSetup(PCState pcstate)
	{
		return new ServiceCodesQuery(_db).isServiceCodeEnabledForMedSetup(pcstate.Visit.getServiceCode());
	}
	
	private static boolean isBranchEnabledForMedSetup(String branchCode)
	{
		return new BranchesQuery(_db).isBranchEnabledForMedSetup(branchCode);
	}

	public static final class VisitComponent
	{
		public final VisitItem VisitItem;
		
		private VisitComponent(VisitGroup group, VisitItem visitItem, boolean required)
		{
			this.Group = group;
			this.VisitItem = visitItem;
			this.Required = required;
		}
		
		public final VisitGroup Group;
		
		/// <summary>
		/// If the icon should be drawn as a required icon.
		/// </summary>
		public boolean Required;
		
		public void setRequired(boolean isRequired)
		{
			this.Required = isRequired;
		}
	}
	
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
		// Throws when the visit's service code ID has no ServiceCodes row.
		ArrayList<VisitUnexpectedEventItem> list = new ArrayList<VisitUnexpectedEventItem>(8);
		ServiceCodes codes = new ServiceCodesQuery(getDB()).loadByServiceCodeID(pcstate.Visit.getServiceCodeID());
		if(codes == null) {
			throw new RuntimeException("Unknown service code: " + pcstate.Visit.getServiceCodeID());
		}
		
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
		
		// None is put at index 0 only when at least one real event qualifies. With no valid events
		// the list stays empty.
		if (!list.isEmpty())
		{
			list.add(0, VisitUnexpectedEventItem.None);
		}

		return list;
	}
	
	public enum VisitUnexpectedEventItem
	{
		None("<<none>>", 0), ResumptionOfCare("Resumption of Care", 1), FollowUpSCIC("Follow Up/SCIC", 2), TransferToInPatientFacility("Transfer to Inpatient Facility", 3), DeathInHome("Death in Home", 4),
				Subsequent("Subsequent", 5);
		
		public String getDescription()
		{
			return Description;
		}
		
		public final int ID;
		public final   String Description;
		
		private VisitUnexpectedEventItem(String description, int id)
		{
			ID = id;
			Description = description;
		}
	}
	
	public enum VisitGroup
	{
		VISIT("Visit"), PRN("PRN"), HISTORY("History");
		
		public final String groupName;
		
		private VisitGroup(String currentGroupName)
		{
			this.groupName = currentGroupName;
		}
	}

	private static final boolean NOT_REQUIRED = false;

	private static final boolean REQUIRED = true;
	
	public static boolean hasItem(PCState pcstate, VisitItem item)
	{
		return hasItem(pcstate, getVisitActions(pcstate), item);
	}
	
	/**
	 * Only the first component matching the item is checked. An item absent from the layout yields
	 * false. Because availability is evaluated here, the Entitlement check may clear that
	 * component's Required flag as a side effect.
	 */
	public static boolean hasItem(PCState pcstate, VisitComponent[] vc, VisitItem item)
	{
		boolean result = false;
		
		for (VisitComponent component : vc)
		{
			if (component.VisitItem == item)
			{
				result = isItemAvailable(pcstate, component);
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns null when the item is not in the list.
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
	 * Items without a case here are always available.
	 */
	private static boolean isItemAvailable(PCState pcstate, VisitComponent item)
	{
		boolean b = true;
		switch (item.VisitItem)
		{
		case CarePlan:
			b = Settings.CAREPLAN_ENABLED.getValueAsBoolean();
			break;
		case PatientCenteredCarePlan:
			b = pcstate.isVisitTransitionedFromPathwaysToCarePlan();
			break;
		case DeathAtHomeInfo:
			b = hospiceDeathFormIsAvailable(getDB(), pcstate);
			break;
		// Availability depends only on the entitlement setting. The funding-source check only
		// clears Required when there is no primary funding source or the first one is not
		// Medicare.
		case Entitlement:
			boolean entitlementAvailable = !Settings.DISABLEENTITLEMENTFORMONSOCRECERT.getValueAsBoolean();
			if (entitlementAvailable)
			{
				List<FundingSource> list = new FundingSourceQuery(getDB()).loadPrimaryFundingSource(pcstate.Episode.getEpiID());
				b = !(list.size() == 0 || list.get(0).gettype().intValue() != WorkflowType.MEDICARE.ID);
				if (!b)
				{
					item.Required = NOT_REQUIRED;
				}
			}
			b = entitlementAvailable;
			break;
		case Mileage:
			b = Settings.PAYROLLCOLLECTMILEAGE.getValueAsBoolean() || Settings.COLLECTDRIVETIMES.getValueAsBoolean();
			break;
		case CLIALabs:
			b = CLIALabsHelper.cliaLabsAreAvailable(pcstate, getDB());
			break;
		case ClaimCodes:
			b = (new ClaimCodesHelper(getDB(), pcstate)).hasPossibleClaimCodes();
			break;
		case TherapyAssessPlan:
			b = TherapyAssessPlanHelper.therapyAssessPlanFormsExistForThisVisit(getDB(), pcstate);
			break;
		case SignatureForms:
			b = signatureFormsAreEnabled(getDB(), pcstate);
			break;
		case PRNAllotment:
			// Uses _db directly, so it depends on getDB having already initialised it.
			b = new PRNAllotmentModel(pcstate, new PRNAllotmentDataSource(new PresenterDataSource(_db, BusinessApplication.getApplication()), pcstate.Episode.getEpiID(), pcstate.Visit.getCsvID(), null)).isPRNAllotmentFeatureEnabled();
			break;
		case HospiceInpatientEncounters:
			b=pcstate.Visit.getEnableHospiceInpatientEncounters();
			break;
		case IntegumentaryCommandCenter:
			b = IntegumentaryCommandCenterNewPresenter.accessIsAvailableToNewICC(getDB(), pcstate);
			break;
		case Pathways:
			b = !pcstate.isVisitTransitionedFromPathwaysToCarePlan();;
			break;
		case InterventionsAndGoals:
		case PlanOfCareReview:
			b = !pcstate.isVisitTransitionedFromPathwaysToCarePlan();
			break;
		case SuppliesNew:
			b = Settings.ENABLE_MVVM_SUPPLIES.getValueAsBoolean();
			break;
		case SupplyOrders:
		case Supplies:
			b = !Settings.ENABLE_MVVM_SUPPLIES.getValueAsBoolean();
			break;
		case Wounds:
			b = !IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(getDB(), pcstate);
			break;
		case MedKits:
			b = Settings.ENABLE_MED_KITS.getValueAsBoolean();
		default:
			break;
		}
		return b;
	}
	
	/**
	 * Four gates apply in order, each skipped once an earlier one fails. First, the episode's
	 * service line must be home health, hospice or private duty with its matching setting on.
	 * Second, the visit's service code must have electronic forms. Third, forms must exist for the
	 * service line and branch. Fourth, the visit status check below applies.
	 */
	private static boolean signatureFormsAreEnabled(IDatabase db, PCState pcstate)
	{
		boolean returnValue = false;
		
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
		
		if (returnValue)
		{
			ServiceCodes serviceCode = new ServiceCodesQuery(db).loadByServiceCodeID(pcstate.Visit.getServiceCodeID());
			returnValue = Utilities.toBoolean(serviceCode.getHasElectronicForms());
		}
		
		if (returnValue)
		{
			returnValue = new ElectronicFormsQuery(db).formsExistFor(pcstate.Episode.getServiceLineTypeID(), pcstate.Episode.getBranchCode());
		}
		
		// When this setting is on, incomplete and late visits lose the forms. Paused visits lose
		// them only if dated before the start of today, so a paused visit dated today or later
		// keeps them.
		if (returnValue && Settings.DISABLE_ELECTRONIC_SIGNATURE_FORMS_FOR_INCOMPLETE_AND_LATE_VISITS.getValueAsBoolean())
		{
			HDateTime today = (new HDateTime()).setTimePartZero(); // Start of today
			
			if ((pcstate.Visit.getVisitStatus().Code == VisitStatus.Incomplete.Code)
					|| (pcstate.Visit.getVisitStatus().Code == VisitStatus.Late.Code)
					|| (pcstate.Visit.getVisitStatus().Code == VisitStatus.Paused.Code &&
					pcstate.Visit.getVisitDate().before(today))) // Can be paused for future visit (so really incomplete)
			{
				returnValue = false;
			}
		}
		
		return returnValue;
	}
	
	private static boolean hospiceDeathFormIsAvailable(IDatabase db, PCState pcstate)
	{
		ServiceCodes serviceCode = new ServiceCodesQuery(db).loadByServiceCodeID(pcstate.Visit.getServiceCodeID());
		return Utilities.toBoolean(serviceCode.getHasHospiceDeathForm());
	}
	
	/**
	 * An alternate service code is not offered if it is null or equal to the visit's own code.
	 * Otherwise it must also be joined to the episode's service line.
	 */
	private static boolean isValidUnexpectedEvent(PCState pcstate, Integer altSvcCodeID)
	{
		if(altSvcCodeID == null || altSvcCodeID.equals(pcstate.Visit.getServiceCodeID()))
			return false;
		return new ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery(_db).findByServiceCodeIDAndServiceLineID(
						altSvcCodeID, pcstate.Episode.getServiceLineID()) != null;
	}	
	
	/**
	 * A null group keeps components from every group. Order matters: filtering and required setup
	 * run first, then MedSetup removal, then the two inserts. The inserted PatientGoals and
	 * AgencyMedAdmin entries are never passed through isItemAvailable or setupRequiredComponent.
	 */
	public static ArrayList<VisitComponent> getVisitActions(PCState pcstate, VisitGroup group)
	{
		
		VisitComponent[] all = getVisitActions(pcstate);
		
		ArrayList<VisitComponent> list = new ArrayList<VisitComponent>();
		
		for (int i = 0; i < all.length; i++)
		{
			VisitComponent vc = all[i];
			if ((group == null || vc.Group == group) && isItemAvailable(pcstate, vc))
			{
				setupRequiredComponent(pcstate, vc);
				list.add(vc);
			}
		}
		
		checkMedSetupVisitActionShouldBePresent(pcstate, group, list);
		addPatientGoalsVisitAction(pcstate,group,list);
		addAgencyAdministeredMedsVisitAction(pcstate,group,list);
		return list;
	}
	
	/**
	 * MedSetup survives only for a non-null, non-PRN group when med setup is enabled.
	 */
	private static void checkMedSetupVisitActionShouldBePresent(
			PCState pcstate,
			VisitGroup group, 
			ArrayList<VisitComponent> resultList)
	{
		// trump, remove med setup if no group is specified
		if(group == null  ||  group.groupName.equals(VisitLayout.VisitGroup.PRN.toString())  ||  ! isMedSetupEnabled(pcstate))
		{
			// Scans from the end and removes just the last MedSetup entry.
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
	 * All four conditions must hold. The two query checks run first and the settings check last.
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
		
		// Required when goal comments are required or goal editing is allowed.
		if(group == VisitLayout.VisitGroup.VISIT  &&  pcstate.Visit.getAllowPatientGoalComments()) 
		{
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

		if(group == VisitLayout.VisitGroup.VISIT  &&  pcstate.Visit.getAgencyMedAdmin())
		{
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
		// Inserts before Pathways, or after InterventionsAndGoals or Assessment, whichever of the
		// three comes first. With none present it appends. Example: [Vitals, Assessment, Wounds]
		// gives 2.
		int index;
		for(index = 0; index < visitItems.size(); index ++ )
		{
			if (visitItems.get(index).VisitItem == VisitItem.Pathways)
			{
				break;
			}
			if (visitItems.get(index).VisitItem == VisitItem.InterventionsAndGoals)
			{
				index++;
				break;
			}
			if (visitItems.get(index).VisitItem == VisitItem.Assessment)
			{
				index++;
				break;
			}
		}
		return index;
	}

	/** specifies visit action after which agency administered meds should be added
	 *
	 * */
	private static int getAgencyAdministeredMedsInsertIndex(ArrayList<VisitComponent> visitItems)
	{
		// Inserts after Supplies or before CarePlan, whichever comes first, else appends. Example:
		// [Vitals, CarePlan] gives 1.
		int index;
		for(index = 0; index < visitItems.size(); index ++ )
		{
			if (visitItems.get(index).VisitItem == VisitItem.Supplies)
			{
				index++;
				break;
			}
			if (visitItems.get(index).VisitItem == VisitItem.CarePlan)
			{
				break;
			}
		}
		return index;
	}

	/**
	 * Only VISIT-group components are touched. Procedures may be marked required, and
	 * AgencyMedAdmin always is.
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
	 * Only ever sets Required to true, never clears it. It becomes true when the episode has
	 * procedure ICD codes for its ICD version.
	 */
	private static void setupProcedureRequired(PCState pcstate, VisitComponent item)
	{
		if (!Utilities.isNullOrEmpty(new PatientDiagnosisQuery(_db).loadClientICDCodesByEpiid(pcstate.Episode.getEpiID(), pcstate.Episode.getICDVersion(), ICDTypes.PROCEDURE)))
		{
			item.Required = REQUIRED;
		}		
	}
}
