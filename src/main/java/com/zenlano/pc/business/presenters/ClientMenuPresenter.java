/*
 * Builds and runs a patient menu shown as a two-level expandable list. The History group holds
 * report screens, and a Features group of out-of-visit actions is added only outside a visit. Rows
 * come from the MenuItems enum in declaration order and are filtered by service line, settings,
 * roles and helper checks. Each row carries its enum value as a tag, and onListItemClick switches
 * on that tag to start the matching view and presenter. Outside a visit and outside IDG mode, the
 * build waits: onCreated opens the client picker, and childFinished passes the pick to
 * selectNewClient, which reloads the PCState and rebuilds the list that every adapter callback
 * reads from _lh.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.datasource.AssessCategoriesDataSource;
import com.zenlano.android.pc.datasource.DisciplinesDataSource;
import com.zenlano.android.pc.datasource.bereavement.BereavementRiskAssessmentPatientDataSource;
import com.zenlano.business.ListHolder;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.business.CLIALabsHelper;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.MultiDisciplinesModel;
import com.zenlano.pc.business.NonVisitLayout;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.SwiftIntegrationModelFactory;
import com.zenlano.pc.business.bereavement.BereavementHelper;
import com.zenlano.pc.business.careplan.CarePlanModelFactory;
import com.zenlano.pc.business.careplan.PatientCarePlanModel;
import com.zenlano.pc.business.careplan.PatientCarePlanPresenter;
import com.zenlano.pc.business.formrunner.AssessCategoriesModel;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.presenters.bereavement.BereavementRiskAssessmentListPresenter;
import com.zenlano.pc.business.presenters.idg.IDGListPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitPatientEncounterListPresenter;
import com.zenlano.pc.business.presenters.notes.NotesOtherListPresenter;
import com.zenlano.pc.business.presenters.reports.AideCarePlanReportPresenter;
import com.zenlano.pc.business.presenters.reports.AllergiesReportPresenter;
import com.zenlano.pc.business.presenters.reports.CLIALabReportPresenter;
import com.zenlano.pc.business.presenters.reports.CalendarReportPresenter;
import com.zenlano.pc.business.presenters.reports.ClientSummaryReportPresenter;
import com.zenlano.pc.business.presenters.reports.ClientWorkersReportPresenter;
import com.zenlano.pc.business.presenters.reports.ClinicalInfoReportPresenter;
import com.zenlano.pc.business.presenters.reports.ContactsReportPresenter;
import com.zenlano.pc.business.presenters.reports.CoordinationNotesReportPresenter;
import com.zenlano.pc.business.presenters.reports.DemographicsReportPresenter;
import com.zenlano.pc.business.presenters.reports.EncountersReportPresenter;
import com.zenlano.pc.business.presenters.reports.FaceToFaceEncounterReportPresenter;
import com.zenlano.pc.business.presenters.reports.HHIntAndGoalsReportPresenter;
import com.zenlano.pc.business.presenters.reports.HealthHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.IDGNotesReportPresenter;
import com.zenlano.pc.business.presenters.reports.IntGoalsReportPresenter;
import com.zenlano.pc.business.presenters.reports.MedicationHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.OCSRiskResultsReportPresenter;
import com.zenlano.pc.business.presenters.reports.OrderHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.PatientCarePlanReportPresenter;
import com.zenlano.pc.business.presenters.reports.PatientGoalsReportPresenter;
import com.zenlano.pc.business.presenters.reports.PhysiciansReportPresenter;
import com.zenlano.pc.business.presenters.reports.PressureUlcerStagingHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.ProceduresReportPresenter;
import com.zenlano.pc.business.presenters.reports.SuppliesReportPresenter;
import com.zenlano.pc.business.presenters.reports.TherapyHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.TherapySOAPNotesReportPresenter;
import com.zenlano.pc.business.presenters.reports.VaccinationHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.VisitHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.VisitInfoPresenter;
import com.zenlano.pc.business.presenters.reports.VitalSignParamsReportPresenter;
import com.zenlano.pc.business.presenters.reports.VitalSignsHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.WoundHistoryReportPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionListPresenter;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSummaryReportPresenter2011;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSummaryReportPresenter2015;
import com.zenlano.pc.business.presenters.visit.CarePlanModel;
import com.zenlano.pc.business.presenters.visit.CarePlanPresenter;
import com.zenlano.pc.business.presenters.wounds.IntegumentaryCommandCenterNewPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundDocumentPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundWATReportPresenter;
import com.zenlano.pc.business.services.attachments.AttachmentsPresenter;
import com.zenlano.pc.constants.AdmissionType;
import com.zenlano.pc.constants.PatientCarePlanViewMode;
import com.zenlano.pc.constants.Source;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.IVisitDateEntity;
import com.zenlano.pc.interfaces.NoVisitContext;
import com.zenlano.pc.interfaces.lw.NonVisitPatients;
import com.zenlano.pc.interfaces.lw.Patients1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * put in the enum alphabetically, please!!!
 */
public class ClientMenuPresenter extends PCBasePresenter
{
    /**
     * Service line ids are compared with Episode.getServiceLineTypeID() to filter FaceToFace,
     * HHIntAndGoals, Encounters and QIReporting.
     */
    private static final int HOME_HEALTH_SERVICELINE = 1;
    private static final int HOSPICE_SERVICELINE = 2;
    private static final int PRIVATE_DUTY_SERVICELINE = 3;

	/**
	 * The type decides which group a row can join. EpisodeBased rows can appear in History at any
	 * time, VisitBased rows only while a visit is valid, and OutOfVisit rows only in Features.
	 */
	protected static enum MenuItemType
	{
		EpisodeBased,
		VisitBased,
		OutOfVisit
	}
	
	/**
	 * values() returns constants in declaration order, so that order is the row order within each
	 * group. Two constants share the text "Aide Care Plan": AideCarePlan opens the report in
	 * History, and CarePlan opens the editor in Features.
	 */
	protected static enum MenuItems
	{
		ClientSnapshot("Client Snapshot", MenuItemType.EpisodeBased),
		AideCarePlan("Aide Care Plan", MenuItemType.EpisodeBased),
		Allergies("Allergies", MenuItemType.EpisodeBased),
        Attachments("Attachments", MenuItemType.EpisodeBased),
        /**
         * This label, like VIEW_CARE_PLAN's, comes from a ResourceString and not from a literal.
         */
        BEREAVEMENT_RISK_ASSESSMENT(ResourceString.BEREAVEMENT_RISK_ASSESSMENT_VIEW_RISK_ASSESSMENT.toString(), MenuItemType.EpisodeBased),
		Calendar("Calendar", MenuItemType.EpisodeBased),
		CLIALabHistory("CLIA Lab Hx",MenuItemType.EpisodeBased),
		ClientSummary("Client Summary", MenuItemType.EpisodeBased),
		ClientWorkers("Client Workers", MenuItemType.EpisodeBased),
        ClinicalInfo("Clinical Information", MenuItemType.EpisodeBased),
		Contacts("Contacts", MenuItemType.EpisodeBased),
		CoordNotes("Coordination Notes", MenuItemType.EpisodeBased),
		Demographics("Demographics", MenuItemType.EpisodeBased),
		Diagnoses("Diagnoses", MenuItemType.EpisodeBased),
		FaceToFace("Face-to-Face Encounters", MenuItemType.EpisodeBased),
		HealthHistory("Health History", MenuItemType.EpisodeBased),
        HHIntAndGoals("HH Interventions & Goals", MenuItemType.EpisodeBased),
        HospiceEncounters("Hospice Encounters", MenuItemType.EpisodeBased),
        IDGNotes("IDG Notes", MenuItemType.EpisodeBased),
		IntAndGoals("Interventions & Goals", MenuItemType.VisitBased),
		Medications("Medications", MenuItemType.EpisodeBased),
		OCSRiskResults("OCS Risk Results", MenuItemType.EpisodeBased),
		OrderHistory("Order History", MenuItemType.EpisodeBased),
		OrderSupplies("Supplies/DME", MenuItemType.OutOfVisit),
		PatientGoals("Patient Goals", MenuItemType.EpisodeBased),
		Physicians("Physicians", MenuItemType.EpisodeBased),
		Procedures("Procedures", MenuItemType.EpisodeBased),
		PUStagHistRpt("Pressure Ulcer Staging History", MenuItemType.EpisodeBased),
		SOAPNotes("SOAP Notes", MenuItemType.EpisodeBased),
		Supplies("Supplies", MenuItemType.EpisodeBased),
		TherapyHistory("Therapy History", MenuItemType.EpisodeBased),
		TherapyVisitSummary("Therapy Visit Summary", MenuItemType.EpisodeBased),
		VaccinationHistory("Vaccination History", MenuItemType.EpisodeBased),
		VIEW_CARE_PLAN(ResourceString.PATIENT_CAREPLAN_VIEW_CARE_PLAN.toString(), MenuItemType.EpisodeBased),
		VisitHistory("Visit History", MenuItemType.EpisodeBased),
        VisitInfo("Visit Information", MenuItemType.VisitBased),
		VitalSignsHistory("Vital Signs History", MenuItemType.EpisodeBased),
		VitalSignParam("Vital Sign Parameters", MenuItemType.EpisodeBased),
        WoundHistory("Wound Assessment Tool History", MenuItemType.EpisodeBased),
        WoundSummaryTable("Wound Summary Report", MenuItemType.EpisodeBased),
		
	    /**
	     * Entries from here on are OutOfVisit. populateFeatureMenuCache reads them in this order,
	     * and several are dropped by its own checks.
	     */
	    IDGMeetings("IDG Meetings", MenuItemType.OutOfVisit),
	    PatientCarePlan("Update Care Plan", MenuItemType.OutOfVisit),
        NewOrders("New Orders", MenuItemType.OutOfVisit),
	    CarePlan("Aide Care Plan", MenuItemType.OutOfVisit),
        Notes("Notes", MenuItemType.OutOfVisit),
        CLIALabs("CLIA Labs", MenuItemType.OutOfVisit),
        QIReporting("QI Reporting", MenuItemType.OutOfVisit),
        Encounters("Encounters", MenuItemType.OutOfVisit);

		MenuItems(String display, MenuItemType type)
		{
			Display = display;
			Type = type;
		}
		
		public final String Display;
		public final MenuItemType Type;
	}
	
	/**
	 * Id of the only options-menu item. onOptionsItemSelected matches it to reopen the client
	 * picker.
	 */
	private static final int OPT_MENU_ITEM_SELECTPATIENT = 1;

	/**
	 * Runs with IDG mode off, so outside a visit the menu build waits for the client picker. It
	 * works on a new PCState constructed from the argument.
	 */
	public ClientMenuPresenter(PCState pcstate) throws HRecertDataException
	{
		super(new PCState(pcstate));
        _idg = false;
		
		populatePresenter();
	}

    /**
     * With idg true the menu is built at once even outside a visit, so onCreated never opens the
     * client picker.
     */
    public ClientMenuPresenter(PCState pcstate, boolean idg) throws HRecertDataException
	{
		super(new PCState(pcstate));
		_idg = idg;
		populatePresenter();
	}
	
	/**
	 * Runs during construction, before onCreated, while _view is still unset, which is why
	 * populateMenuCache checks _view before touching the adapter. When the menu is not built here,
	 * _lh stays null until a client is picked.
	 */
	private void populatePresenter()
	{
	    // For Idg - we need to call populateMenuCache - otherwise it will ask if you want to switch episode (which makes no sense in IDG)
	    if (_pcstate.isInVisit() || _idg) 
            this.populateMenuCache();
	    else
	        this._delayedInitialization = true;
	    // Open the Care Plan Checker at construction so edit state can be checked throughout
        _allowEditAidCarePlan = new CarePlanModel(null, _pcstate).workerAllowedToEdit();
	}
	
	/**
	 * Registers the "Select Patient" options item with OPT_MENU_ITEM_SELECTPATIENT as its id; the
	 * last argument is passed to the view as it stands.
	 */
	private void setupMenuItems()
	{
		_view.setupMenuItem(0, OPT_MENU_ITEM_SELECTPATIENT, 0, "Select Patient", 3002);
	}
	
	@Override
	public void onCreated(IBaseView view)
	{
		// The view is usable only after the base class has handled onCreated, so both branches
		// below come after this call.
		super.onCreated(view);
		// The flag is cleared before the picker opens, so a later onCreated expands the list and
		// does not open the picker again.
		if (_delayedInitialization)
		{
			_delayedInitialization = false;
			_view.startView(ViewTypes.ClientMenuClients, new ClientMenuClientsPresenter(_pcstate));
		}
		else
            _view.expandListViewGroup(LIST_VIEW, 0);
	}
	
	@Override
	public void onMenuSetup()
	{
		setupMenuItems();
	}
	
	@Override
	public void setDefaultTitle()
	{
	    // With a valid visit the title reads "Clients - <service code> - <patient name>". With
	    // only a patient it reads "Clients - <patient name>", and otherwise the base default is
	    // used.
	    if (_pcstate.Visit.isValid())
            _view.setTitle("Clients - " + _pcstate.Visit.getServiceCode() + " - " + _pcstate.Patient.getPatientName());
	    else if (_pcstate.Patient.isValid())
            _view.setTitle("Clients - " + _pcstate.Patient.getPatientName());
	    else
	        super.setDefaultTitle();
	}
	
    private void setActionBarIcon()
    {
        // Picks one of two icon ids depending on whether the patient has hazardous drugs.
        // selectNewClient calls it after every pick.
        _view.setActionBarIcon(_pcstate.Patient.hasHazardousDrugs() ? 1084 : 1);
    }
	
	/*
	 * Description:
	 * 	Refreshes the current patient in the current episode
	 */
	private void refreshList()
	{
	    // The adapter stops before the holder is replaced and restarts only once the new one is
	    // complete. Clearing _lh is required because populateMenuCache builds only when _lh is
	    // null.
	    _view.stopAdapter(LIST_VIEW);
	    _lh = null;
        populateMenuCache();
        _view.startAdapter(LIST_VIEW);
        // Group 0 is History, so the reports stay open after each rebuild.
        _view.expandListViewGroup(LIST_VIEW, 0);
	}
	
	/*
	 * Description:
	 * 	Refreshes the current patient in the episode refreshed by episodeID
	 */
	private void refreshListByEpisodeID(Integer episodeID)
	{
	    // The episode reloads first because the history and feature filters read episode fields,
	    // such as the service line and admit type, while the rows are rebuilt.
	    _pcstate.refreshCurrentPatientEpisode(episodeID);
        refreshList();
	}

	/**
	 * A null choice with a valid patient matches neither instanceof branch, so the current episode
	 * stays, the menu is built if it was not yet, the episode is logged again, and the title and
	 * icon are reset. A null choice with no patient
	 * closes the menu.
	 */
	private void selectNewClient(Object obj)
	{
		//if they've cancelled and no patient is set, there is nothing to show.
		if (obj == null && !_pcstate.Patient.isValid())
			_view.close();

		else
		{
			// Stays empty when only the episode changes; the patient branch fills it with the
			// csvid and service code for the log line.
			String debugString = "";
			
			//changing the episode - don't expect anything to change with the patient
			if (obj instanceof NonVisitPatients)
			{
				// A NonVisitPatients pick keeps the patient and reloads only the chosen episode,
				// then rebuilds the list.
				NonVisitPatients newPatient = (NonVisitPatients)obj;
				refreshListByEpisodeID(newPatient.getEpiId());
			}
			
			//changing anything about the patient - watch out!
			else if (obj instanceof Patients1)
			{
				Patients1 newPatient = (Patients1)obj;
				try
				{
					// A Patients1 pick reloads patient, episode and visit from the csvid. On
					// failure the warning is shown, the menu closes and the return skips logging,
					// title and icon.
					_pcstate.refreshPatientEpisodeAndVisit(newPatient.getcsvid());
				}
				catch (HRecertDataException ex)
				{
					//something happened while trying to get the patient - show it, and kick back to the lw
					_view.showMessageBox(ex.getMessage(), IBaseView.IconType.WARNING);
					_view.close();
                    return;
				}
				
				// Rebuilds only after the state reload, so the filters see the new patient's
				// episode.
				refreshList(); //finish changing pcstate's stuff
				
				debugString = ", csvid: " + newPatient.getcsvid() + ", svc: " + newPatient.getSvcCode();
			}
			
			else if (_lh == null)
				refreshList();
			
			// Read after the refresh, so the log names the episode that is now loaded, not the one
			// before.
			String message = "Loading new episode: " + _pcstate.Episode.getEpiID() + debugString;
            // This remembers the episode (and the visit) picked through the client picker so it can
            // be reloaded when the IDG meeting list closes. It stays null until a client is picked,
            // and then the IDG return does no refresh.
            _viewedEpisodeID = _pcstate.Episode.getEpiID();
            // Null when no visit is valid, so childFinished then reloads by episode id alone.
            _viewedVisitID = _pcstate.Visit.isValid() ? _pcstate.Visit.getCsvID() : null;
			
            Logger.info("ClientMenu", message);

            setDefaultTitle();
		    setActionBarIcon();
		}
	}
	
	@Override
	public void childFinished(IBasePresenter child)
	{
		// The base class handles the child before this menu reacts to its result.
		super.childFinished(child);
		
		if (child instanceof ClientMenuClientsPresenter)
		{
			// The selected object is null when the picker was cancelled, and selectNewClient then
			// either keeps the current episode or closes the menu.
			Object newClient = ((ClientMenuClientsPresenter)child).getSelectedObject();
			selectNewClient(newClient);
		}
		else if (child instanceof IDGListPresenter)
        {
            // The visit id comes first because reloading by it restores patient, episode and visit
            // together. If neither id was saved, nothing is reloaded and the list stays as it was.
            if (_viewedVisitID != null)
            {
                _pcstate.refreshPatientEpisodeAndVisit(_viewedVisitID);
                refreshList();
            }
            else if (_viewedEpisodeID != null)
            	refreshListByEpisodeID(_viewedEpisodeID);
        }
	}

	@Override
	public void onListItemClick(int listview, int group, int sub, Object tag)
	{
		try
		{
			//get the tag, this is our menu item - then switch on type
			MenuItems menuItem = (MenuItems)_lh.getChild(group, sub).getReturnTagReference();
			
			switch (menuItem)
			{
				case ClientSnapshot:
					_view.startView(ViewTypes.ClientSnapshot, new ClientSnapshotPresenter(_pcstate));
					break;
				case OrderSupplies:
                    // The setting chooses between the MVVM supplies screen and the older
                    // SupplyRequisitionListPresenter list.
                    if (Settings.ENABLE_MVVM_SUPPLIES.getValueAsBoolean()) {
                        // This will light up supplies.
                        PCState.setCurrentPCState(_pcstate);
                        // go to supplies start page
                        MVVMViewType mvvmViewType = MVVMViewType.SUPPLY_MAIN;
                        // The MVVM path takes no presenter, so the state reaches it only through
                        // the static setCurrentPCState call above. The request code and parameter
                        // map are passed with their field initial values, since nothing in this
                        // class changes them.
                        _view.startMVVMView(mvvmViewType, vitalsignRequestCode, mvvmIntentParams);
                    } else {
                        _view.startView(ViewTypes.OrderSupplies, new SupplyRequisitionListPresenter(_pcstate, false));
                    }

                    break;
                case AideCarePlan:
					_view.startView(ViewTypes.AideCarePlanReport, new AideCarePlanReportPresenter(_pcstate));
					break;
				case Allergies:
					_view.startView(ViewTypes.AllergiesReport, new AllergiesReportPresenter(_pcstate));
					break;
				case Attachments:
                    _view.startView(ViewTypes.Attachments, new AttachmentsPresenter(_pcstate));
                    break;
				case Calendar:
					_view.startView(ViewTypes.CalendarReportGrid, new CalendarReportPresenter(_pcstate));
					break;
				case CLIALabs: //this line only if CLIA labs are turned on in the configuration
					_view.startView(ViewTypes.CLIALabsList, new CLIALabsListPresenter(_pcstate));
					break;
				case CLIALabHistory:
				    _view.startView(ViewTypes.CLIALabHx, new CLIALabReportPresenter(_pcstate));
				    break;
				case ClientSummary:
					_view.startView(ViewTypes.ClientSummaryReport, new ClientSummaryReportPresenter(_pcstate));
					break;			
				case ClientWorkers:
					_view.startView(ViewTypes.ClientWorkersReport, new ClientWorkersReportPresenter(_pcstate));
					break;
                case ClinicalInfo:
                    _view.startView(ViewTypes.ClinicalInfoReport, new ClinicalInfoReportPresenter(_pcstate));
                    break;
				case Contacts:
					_view.startView(ViewTypes.ContactsReport, new ContactsReportPresenter(_pcstate));
					break;
				case CoordNotes:
					_view.startView(ViewTypes.CoordinationNotesReportView, new CoordinationNotesReportPresenter(_pcstate));
					break;
                case Demographics:
					_view.startView(ViewTypes.DemographicsReport, new DemographicsReportPresenter(_pcstate));
					break;
				case Diagnoses:
					// Diagnoses reuses the demographics view type and presenter, passing two extra
					// string arguments.
					_view.startView(ViewTypes.DemographicsReport, new DemographicsReportPresenter(_pcstate, "viewdiagnoses", "Diagnoses"));
					break;
                case Encounters:
                    _view.startView(ViewTypes.NonVisitPatientEncountersList, new NonVisitPatientEncounterListPresenter(_pcstate));
                    break;
    			case FaceToFace:
    				_view.startView(ViewTypes.FaceToFaceHospiceIDG, new FaceToFaceEncounterReportPresenter(_pcstate));
					break;
				case HealthHistory:
					_view.startView(ViewTypes.HealthHistoryReport, new HealthHistoryReportPresenter(_pcstate));
					break;
				case HHIntAndGoals:
					_view.startView(ViewTypes.HHIntGoalsReport, new HHIntAndGoalsReportPresenter(_pcstate));
					break;
                case HospiceEncounters:
                    _view.startView(ViewTypes.HospiceEncountersReport, new EncountersReportPresenter(_pcstate));
                    break;
				case VitalSignsHistory:
					_view.startView(ViewTypes.VitalSignsHistoryReport, new VitalSignsHistoryReportPresenter(_pcstate));
					break;
                case IDGNotes:
					_view.startView(ViewTypes.IDGNotesReport, new IDGNotesReportPresenter(_pcstate));
                    break;
				case IntAndGoals:
				    _view.startView(ViewTypes.IntGoalsReport, new IntGoalsReportPresenter(_pcstate));
					break;
				case Medications:
					_view.startView(ViewTypes.MedicationsReport, new MedicationHistoryReportPresenter(_pcstate));
					break;
				case OCSRiskResults:
				    _view.startView(ViewTypes.OCSRiskReport, new OCSRiskResultsReportPresenter(_pcstate));
					break;
				case OrderHistory:
					_view.startView(ViewTypes.OrderHistoryReport, new OrderHistoryReportPresenter(_pcstate));
					break;
                case PatientGoals:
					_view.startView(ViewTypes.PatientGoalsReport, new PatientGoalsReportPresenter(_pcstate, true));
                    break;
				case Physicians:
					_view.startView(ViewTypes.PhysiciansReport, new PhysiciansReportPresenter(_pcstate));
                    break;
				case Procedures:
					_view.startView(ViewTypes.ProceduresReport, new ProceduresReportPresenter(_pcstate));
					break;
				case PUStagHistRpt:
				    _view.startView(ViewTypes.PressureUlcerStagingHistoryReport, new PressureUlcerStagingHistoryReportPresenter(_pcstate));
					break;
				case SOAPNotes:
					_view.startView(ViewTypes.SoapNotesReport, new TherapySOAPNotesReportPresenter(_pcstate));
					break;
				case Supplies:
					_view.startView(ViewTypes.SuppliesReport, new SuppliesReportPresenter(_pcstate));
					break;
				case TherapyHistory:
                	_view.startView(ViewTypes.TherapyHistoryReport, new TherapyHistoryReportPresenter(_pcstate));   	
                	break;
				case TherapyVisitSummary:
                    // The episode flag picks the 2015 presenter over the 2011 one. Both get a null
                    // second argument and open the same view type.
                    if (_pcstate.Episode.getEnableTherapyReassessmentReminder2015()) {
                        _view.startView(ViewTypes.TherapyReassessmentVisitSummaryReport,
                                new TherapyReassessmentSummaryReportPresenter2015(_pcstate, null));
                    }
                    else {
                        _view.startView(ViewTypes.TherapyReassessmentVisitSummaryReport,
                                new TherapyReassessmentSummaryReportPresenter2011(_pcstate, null));
                    }
        			break;
                case QIReporting:
    			    Source source = Source.OutsideOfVisit;
    			    // The QI actions come from NonVisitLayout's QI_REPORTING format for this
    			    // state, and the source marks the screen as opened outside a visit.
    			    ArrayList<NonVisitLayout.NonVisitComponent> actions = NonVisitLayout.getNonVisitActions(_pcstate, NonVisitLayout.NonVisitFormat.QI_REPORTING );
			        // The hazardous drugs model is scoped to the current patient id and handed to
			        // the QI presenter.
			        HazardousDrugsModel model = new HazardousDrugsModel(new HazardousDrugsDataSource(this.getDataSource(), _pcstate.Patient.getPatientID()));
    			    _view.startView(ViewTypes.QIReporting, new QIReportingPresenter(_pcstate, "PRN", actions, source, model));
    				break;
				case VaccinationHistory:
					_view.startView(ViewTypes.VaccinationHistoryReport, new VaccinationHistoryReportPresenter(_pcstate));
					break;
                case VIEW_CARE_PLAN:
                    // The care plan report needs a model built by the factory from this state and
                    // data source before its presenter can be created.
                    PatientCarePlanModel carePlanModel = CarePlanModelFactory.reportModel(_pcstate, getDataSource());
                    _view.startView(ViewTypes.PATIENT_CARE_PLAN_REPORT, new PatientCarePlanReportPresenter(_pcstate, carePlanModel));
                    break;
                case VisitHistory:
					_view.startView(ViewTypes.VisitHistoryReport, new VisitHistoryReportPresenter(_pcstate));
					break;
                case VisitInfo:
					_view.startView(ViewTypes.VisitInformationReport, new VisitInfoPresenter(_pcstate));
					break;
				case VitalSignParam:
					_view.startView(ViewTypes.VitalSignParametersReport, new VitalSignParamsReportPresenter(_pcstate));
					break;
				case WoundHistory:
				    // The same new-ICC check also decides whether WoundSummaryTable appears in
				    // History. When it passes, wound history opens as the WAT report.
				    if ( IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(_db, _pcstate) ) {
				        _view.startView(ViewTypes.WoundWATReport, new WoundWATReportPresenter(_pcstate));
				    } else {
				        _view.startView(ViewTypes.WoundHistoryReport, new WoundHistoryReportPresenter(_pcstate));
				    }
				    
					break;
				case WoundSummaryTable:
				    // Shares the cached Swift integration model with IDGMeetings, NewOrders and
				    // PatientCarePlan.
				    _view.startView(ViewTypes.WoundDocument, new WoundDocumentPresenter(_pcstate, true, getSwiftIntegrationModel()));
					break;
			
				// Out of Visit entries
                case IDGMeetings:
                    // When this list finishes, childFinished reloads the episode or visit saved by
                    // the last client pick.
                    _view.startView(ViewTypes.IDGMeetingList, new IDGListPresenter(_pcstate, getSwiftIntegrationModel()));
                    break;
                case PatientCarePlan:
                    // Opens a choice of discipline or the care plan editor directly, depending on
                    // how many disciplines qualify.
                    showUpdateCarePlanOrDisciplineSelection();
                    break;
                case NewOrders:
                    _view.startView(ViewTypes.NewOrdersOtherList, new NewOrdersOutsideVisitListPresenter(_pcstate, getSwiftIntegrationModel()));
                    break;
				case CarePlan:
					CarePlanPresenter presenter = new CarePlanPresenter(_pcstate);
					// A null message means editing is allowed. Any other value is shown as is, and
					// the editor does not open.
					String message = presenter.canEditOutsideVisit();
					if (message == null)
					{
						_view.startView(ViewTypes.AideCarePlan, presenter);
					}
					else
					{
						_view.showMessageBox(message);
					}					
					break;
				case Notes:
					_view.startView(ViewTypes.NotesOtherList, new NotesOtherListPresenter(_pcstate));
					break;
                case BEREAVEMENT_RISK_ASSESSMENT:
                    launchBereavementAssmtList();
                    break;
			}
		}
		catch (RuntimeException e)
		{
			Logger.wtf("ClientMenu", e);
			// Any runtime failure while building or starting a screen is logged and shown with a
			// generic message, and the menu stays open.
			_view.showMessageBox("An error occurred while generating this report. Details of the error " +
					"have been automatically logged and submitted to HCHB.");
		}
	}
	
	private void launchBereavementAssmtList() {
	    // The bereavement list needs a category model plus a data source keyed by the patient's
	    // bereavement contact id, patient id and name, combined in a BereavementHelper.
	    try {
            AssessCategoriesDataSource categoriesDs = new AssessCategoriesDataSource(getDataSource());
            AssessCategoriesModel assessCategoriesModel = new AssessCategoriesModel(categoriesDs);
            BereavementRiskAssessmentPatientDataSource dataSource = new BereavementRiskAssessmentPatientDataSource(getDataSource(),
                    _pcstate.Patient.getBereavementContactId(), _pcstate.Patient.getPatientID(), _pcstate.Patient.getPatientName());
            BereavementHelper helper = new BereavementHelper(dataSource, assessCategoriesModel, _pcstate);
            
            // The name shown is the last name, a comma and space, then the first name.
            _view.startView(ViewTypes.BEREAVEMENT_RISK_ASSESSMENT_LIST, new BereavementRiskAssessmentListPresenter(_pcstate, 
                    helper, 0, _pcstate.Patient.getlastName() + ", " + _pcstate.Patient.getfirstName(), assessCategoriesModel));
        } catch (Exception e) {
            // Any exception, checked or not, from building the chain or starting the view ends
            // here with a resource-based error box and a log entry under this class's name.
            _view.showMessageBox(ResourceString.bereavement_assmt_error.toString(), IBaseView.IconType.ERROR);
            Logger.error(getClass().getName(), e);
        }
	}
	
	@Override
	public boolean onOptionsItemSelected(int itemId)
	{
		// Only the select-patient item is handled here. Any other id goes to the base class, whose
		// result is returned.
		switch (itemId)
		{
			case OPT_MENU_ITEM_SELECTPATIENT:
				// The picker's result comes back through childFinished and then selectNewClient.
				_view.startView(ViewTypes.ClientMenuClients, new ClientMenuClientsPresenter(_pcstate));
				return true;
		}
		
		return super.onOptionsItemSelected(itemId);
	}
	
	@Override
	public int getListItemCount(int elementID)
	{
        // Reports zero groups until the menu is built, for example during the deferred start while
        // the picker is open.
        return (_lh != null) ? _lh.size() : 0;
	}

	@Override
	public int getListItemCount(int elementID, int groupPosition)
	{
        // The group-level callbacks below assume _lh is built, since they call it without a null
        // check.
        IListHolder group = _lh.getGroup(groupPosition);
		return (group != null ? group.size() : 0);
	}

	@Override
	public Object getListItemData(int elementID, int groupPosition)
	{
		return _lh.getGroup(groupPosition);
	}

	@Override
	public Object getListItemData(int elementID, int groupPosition,
			int childPosition)
	{
		return _lh.getChild(groupPosition, childPosition);
	}

	private void populateMenuCache()
	{
		// Building only when _lh is null makes repeat calls cheap. refreshList clears _lh to force
		// a rebuild.
		if (_lh == null)
		{
		    // _view is null when this runs from the constructor, so the adapter calls are skipped
		    // there.
		    if (_view != null)
		        _view.stopAdapter(LIST_VIEW); // do we already have an adapter? if so, stop it, clear all our temp vars, and re-add it.
		    
		    // Group 0 is History. Group 1, Features, exists only outside a visit.
		    _lh = new ListHolder(0);
		    
		    //History Grouping
		    ListHolder historyGroup = new ListHolder(GROUP_LAYOUT);
		    historyGroup.setText(GROUP_NAME, "History");
		    populateHistoryMenuCache(historyGroup, CHILD_LAYOUT_HISTORY, CHILD_ITEM_HISTORY);

		    _lh.addGroup(historyGroup);
		    
		    //Features Grouping
		    if(!_pcstate.isInVisit())
		    {
	    	    // Added only when PCState reports no visit. populateFeatureMenuCache can still
	    	    // leave it with no children, and the group is added anyway.
	    	    ListHolder featuresGroup = new ListHolder(GROUP_LAYOUT);
	    	    featuresGroup.setText(GROUP_NAME, "Features");
	    	    populateFeatureMenuCache(featuresGroup, CHILD_LAYOUT_FEATURE, CHILD_ITEM_FEATURE);
	    	    
	    	    _lh.addGroup(featuresGroup);
		    }
		    
		    if (_view != null)
		        _view.startAdapter(LIST_VIEW);
		}
	}

	private void populateHistoryMenuCache(ListHolder lh_group, int childLayout, int childNameID)
	{
	    // Here "in visit" means Visit.isValid(), which is what admits the VisitBased rows, while
	    // populateMenuCache decides the Features group with isInVisit().
	    boolean isInVisit = _pcstate.Visit.isValid();
	    // Computed once before the loop and used for the WoundSummaryTable filter.
	    boolean isNewICCEnabled = IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(_db, _pcstate);
	    
	    // Each constant is skipped when its own helper says it is off. FaceToFace shows only for
	    // hospice, and HHIntAndGoals is hidden for hospice. VIEW_CARE_PLAN needs the
	    // pathways-to-care-plan transition. Bereavement needs a non-empty admit type equal to the
	    // BEREAVEMENT description. && binds tighter than ||, so that last pair forms one clause,
	    // and the empty check comes first so equals is never called on a null admit type.
	    for (MenuItems value : MenuItems.values())
	    {
	        // Check to make sure we show the OCS Risk Results Report and the Attachments report when helper methods say to
	        if (((value == MenuItems.OCSRiskResults && !OCSRiskResultsReportPresenter.OCSIsEnabled(_pcstate))
	                || (value == MenuItems.Attachments && !AttachmentsPresenter.AttachmentsAreEnabled())
	                || (value == MenuItems.WoundSummaryTable && !isNewICCEnabled)
	                || (value == MenuItems.FaceToFace && _pcstate.Episode.getServiceLineTypeID() != HOSPICE_SERVICELINE)
	                || (value == MenuItems.HHIntAndGoals && _pcstate.Episode.getServiceLineTypeID() == HOSPICE_SERVICELINE)
	                || (value == MenuItems.VIEW_CARE_PLAN && !_pcstate.isVisitTransitionedFromPathwaysToCarePlan())
                    || value == MenuItems.BEREAVEMENT_RISK_ASSESSMENT
                        && (Utilities.isNullOrEmpty(_pcstate.Episode.getAdmitType())
                                || !_pcstate.Episode.getAdmitType().equals(AdmissionType.BEREAVEMENT.description)))
	                )
	        {
	            //Skip Value in list
	            continue;
	        }
	
	        // EpisodeBased rows always pass this test, VisitBased rows pass only with a valid
	        // visit, and OutOfVisit rows never enter History.
	        if (value.Type == MenuItemType.EpisodeBased || (isInVisit && value.Type == MenuItemType.VisitBased))
	        {
	            ListHolder item = new ListHolder(childLayout);
	    
	            // Only Client Snapshot is rendered as HTML. Its text is wrapped in a font tag
	            // whose color is the given value formatted with %s.
	            if (value == MenuItems.ClientSnapshot)
	                item.setTextHTML(childNameID, String.format("<FONT COLOR='%s'>%s</FONT>", 34097, value.Display));
	            else
	                item.setText(childNameID, value.Display);
	    
	            lh_group.addChild(item);
	            // The enum constant stored here is what onListItemClick reads back to decide which
	            // screen to open.
	            item.setReturnTagReference(value);
	        }
	    }
	}

	private void populateFeatureMenuCache(ListHolder lh_group, int childLayout, int childNameID)
	{
        // Features rows are listed only when the episode has an SOE and is not read-only.
        // Otherwise the Features group is added with no rows.
        if(_pcstate.Episode.getSOE()!=null && !_pcstate.Episode.isReadOnlyEpisode()){
    		for (MenuItems value : MenuItems.values())
    		{
    			// Only OutOfVisit constants reach the checks below, and CLIALabs is dropped first
    			// when CLIA labs are not available for this state and database.
    			if (value.Type == MenuItemType.OutOfVisit
    					&& !(value == MenuItems.CLIALabs && (!CLIALabsHelper.cliaLabsAreAvailable(_pcstate, _db)))
    					)
    	        {
    			    // Turn off the QI reporting feature as required
    			    if ( value == MenuItems.QIReporting ) {
    			        // Inside this switch, continue moves to the next enum value, while break
    			        // leaves the switch and lets QIReporting run through the later checks.
    			        // Home health and private duty each need their own setting, and hospice
    			        // and any other service line never show the entry.
    			        switch ( _pcstate.Episode.getServiceLineTypeID() ) {
    			        case HOME_HEALTH_SERVICELINE:
    			            if ( !Settings.EnableQIReportingInTheFeaturesSectionOfPointCare_HomeHealth.getValueAsBoolean() ) {
    			                continue;
    			            }
    			            break;
    			        case HOSPICE_SERVICELINE:
    			            continue;
    			        case PRIVATE_DUTY_SERVICELINE:
    			            if ( !Settings.EnableQIReportingInTheFeaturesSectionOfPointcare_PrivateDuty.getValueAsBoolean() ) {
    			                continue;
    			            }
    			            break;
    			        default:
    			            continue;
    			        }
    			    }
					// Encounters shows only for hospice, and only once the configured start date,
					// with its time set to zero, is no longer after the current time. For example,
					// a start date of tomorrow hides it today.
					if (value == MenuItems.Encounters
							&& (HDateTime.valueOf(Settings.EncountersAndQIReportingForAllLevelsOfCareStartDate_Hospice.getValue()).setTimePartZero().after(new HDateTime()) ||
				                _pcstate.Episode.getServiceLineTypeID() != HOSPICE_SERVICELINE))
					{
					    continue;
					}
    			    
    			    // if the worker isn't allowed to edit the aide care plan, skip the ACP menu item
    			    if (value == MenuItems.CarePlan && !_allowEditAidCarePlan)
    			        continue;

    			    // IDG meetings require the agent's IDG role.
    			    if (value == MenuItems.IDGMeetings && !_pcstate.Agent.hasIdgRole())
                        continue;
    
    			    // Update Care Plan is hidden when the factory reports no patient care plan
    			    // data for this patient and the agent's disciplines.
    			    if (value == MenuItems.PatientCarePlan && canNotEditCarePlan())
                        continue;

    			    // Every row that passes all the checks gets the same child layout, plain text
    			    // and its enum value as tag, like the history rows except for the HTML
    			    // snapshot.
    			    ListHolder item = new ListHolder(childLayout);
    				
    				item.setText(childNameID, value.Display);
    				lh_group.addChild(item);
    	            
    				item.setReturnTagReference(value);
    			}
    		}
        }
	}

    /**
     * Builds the out-of-visit model for one discipline. A locked plan shows the in-progress
     * message with an OK button, and an unlocked one opens the editor in OutOfVisit mode.
     */
    private void showUpdateCarePlan(int disciplineId) {
        PatientCarePlanModel carePlanModel = CarePlanModelFactory.outsideVisitModel(_pcstate, getDataSource(), disciplineId);

        if (carePlanModel.isLocked())
        {
            _view.showMessageBox(ResourceString.PATIENT_CAREPLAN_IN_PROGRESS_TITLE.toString(),
                                 String.format(ResourceString.PATIENT_CAREPLAN_IN_PROGRESS_MESSAGE.toString(),
                                               ResourceString.PATIENT_CAREPLAN_IN_PROGRESS_MESSAGE_OUTSIDE_A_VISIT),
                                 new String[] { ResourceString.ACTION_OK.toString() }, IBaseView.IconType.NONE);
            
        }
        else
        {
            _view.startView(ViewTypes.PatientCarePlan, new PatientCarePlanPresenter(_pcstate, carePlanModel, PatientCarePlanViewMode.OutOfVisit,
                    getSwiftIntegrationModel()));
        }
    }

	/**
	 * Built on first call and then reused for the presenter's life, since nothing in this class
	 * clears it. The visit is the date context when it is valid, and a NoVisitContext otherwise;
	 * the episode is passed for two parameters.
	 */
	private SwiftIntegrationModel getSwiftIntegrationModel() {
	    if (mSwiftIntegrationModel == null) {
            IVisitDateEntity visitDateEntity = _pcstate.Visit.isValid() ?
                                                _pcstate.Visit :
                                                new NoVisitContext();
	        mSwiftIntegrationModel =  SwiftIntegrationModelFactory.Companion.CreateInstance(_db, _pcstate.Episode, _pcstate.Episode, visitDateEntity);
	    }
        return mSwiftIntegrationModel;
    }

	// If true, then the Care Plan functionality isn't available and the menu item should be hidden
    private boolean canNotEditCarePlan()
    {        
        // The negation of hasPatientCarePlanData. True hides the Update Care Plan row in
        // populateFeatureMenuCache.
        return !CarePlanModelFactory.flags(getDataSource())
                .hasPatientCarePlanData(_pcstate.Patient.getPatientID(), 
                                        getMultiDisciplinesModel(),
                                        _pcstate);
    }
    
    private List<Integer> getValidDisciplineIdsForPatientInterventions()
    {        
        // Gives the factory the patient id and the ids of the agent's discipline codes, and gets
        // back the discipline ids that qualify for patient interventions.
        return CarePlanModelFactory.flags(getDataSource())
                .getValidDisciplineIdsForPatientInterventions(_pcstate.Patient.getPatientID(), getMultiDisciplinesModel().getDisciplineIdsByDisciplineCodes());
    }

    /**
     * An empty list shows a warning with no active problem set, one id opens the editor for that
     * discipline directly, and two or more ask the worker to pick.
     */
    private void showUpdateCarePlanOrDisciplineSelection()
    {
        List<Integer> disciplineIdList = getValidDisciplineIdsForPatientInterventions();

        if (disciplineIdList.isEmpty())
        {
            _view.showMessageBox(ResourceString.PATIENT_CAREPLAN_OUT_OF_VISIT_EDIT_DISCIPLINE_SELECTION_NO_ACTIVE_PROBLEM_SET_TITLE.toString(),
                                 ResourceString.PATIENT_CAREPLAN_OUT_OF_VISIT_EDIT_DISCIPLINE_SELECTION_NO_ACTIVE_PROBLEM_SET_TEXT.toString(),
                                 new ResourceString[] { ResourceString.ACTION_OK }, IBaseView.IconType.WARNING);
        }
        else if (disciplineIdList.size() > 1)
        {
            MultiDisciplinesModel disciplineModel = getMultiDisciplinesModel();

            List<String> disciplineDescriptions = disciplineModel.getDisciplineDescriptionsByDisciplineIds(disciplineIdList);

            String message = ResourceString.PATIENT_CAREPLAN_OUT_OF_VISIT_EDIT_DISCIPLINE_SELECTION.toString();
            // toArray gives an Object array, so copyOf with String[].class turns it into the
            // String array the choice dialog needs.
            String[] choices = Arrays.copyOf(disciplineDescriptions.toArray(), disciplineDescriptions.size(), String[].class);
            // -1 means no choice is selected in advance.
            int defaultChoice = -1;

            int selectedChoice = _view.selectFromSingleChoiceList(message, choices, defaultChoice);

            // A negative result means no discipline was picked, and nothing opens.
            if (selectedChoice >= 0)
                showUpdateCarePlan(disciplineModel.getDisciplineIdByIndex(selectedChoice));
        }
        else
        {
            // Exactly one discipline qualifies, so no choice dialog is shown.
            showUpdateCarePlan(disciplineIdList.get(0));
        }
    }

    private MultiDisciplinesModel getMultiDisciplinesModel()
    {
        // Built on first use from the agent's discipline codes and reused by canNotEditCarePlan,
        // the discipline lookup and the discipline choice dialog.
        if (mMultiDisciplinesModel == null)
            mMultiDisciplinesModel = new MultiDisciplinesModel(new DisciplinesDataSource(getDataSource()), _pcstate.Agent.getAllDisciplineCodes());

        return mMultiDisciplinesModel;
    }

	/**
	 * Ids shared with the view: the list widget, group layout and name field, and separate child
	 * layouts and text fields for the history and feature rows.
	 */
	public final static int LIST_VIEW     = 1;
	public final static int GROUP_LAYOUT = 10;
	public final static int GROUP_NAME   = 11;		
	public final static int CHILD_LAYOUT_HISTORY = 20;
	public final static int CHILD_ITEM_HISTORY   = 21;	
	public final static int CHILD_LAYOUT_FEATURE = 30;
	public final static int CHILD_ITEM_FEATURE   = 31;
	public final static int EMPTY_MESSAGE = 2;

	/**
	 * The root holder behind every list callback. Null means the menu is not built yet or is being
	 * rebuilt.
	 */
	private ListHolder _lh = null;
	/**
	 * Set when the constructor defers the build; onCreated reads it, clears it and opens the
	 * client picker.
	 */
	private boolean _delayedInitialization = false;
	private boolean _idg;
	/**
	 * Worked out once at construction from CarePlanModel. populateFeatureMenuCache reads it to
	 * decide whether the Aide Care Plan editor row appears.
	 */
	private boolean _allowEditAidCarePlan = false;
	/**
	 * Set by selectNewClient after each pick and read when the IDG meeting list finishes, to
	 * reload what was on screen before it.
	 */
	private Integer _viewedEpisodeID;
	private Integer _viewedVisitID;
	private MultiDisciplinesModel mMultiDisciplinesModel;
	private SwiftIntegrationModel mSwiftIntegrationModel;

	/**
	 * Passed to startMVVMView for the MVVM supplies screen together with mvvmIntentParams.
	 */
	private int vitalsignRequestCode = -1;
	private final Map<String, Object> mvvmIntentParams = new HashMap<String, Object>();
}
