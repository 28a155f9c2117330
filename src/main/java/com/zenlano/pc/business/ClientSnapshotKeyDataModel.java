package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.ClientWorkersJoinAgentsQuery;
import com.zenlano.android.pc.db.query.PatientAdvanceDirectivesQuery;
import com.zenlano.android.pc.db.query.PatientAllergiesJoinAllergiesQuery;
import com.zenlano.android.pc.db.query.PatientRiskModelQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.patientmeds.PatientMedsBaseDataSource;
import com.zenlano.pc.business.presenters.diagnoses.DiagnosisReportHelper;
import com.zenlano.pc.business.presenters.reports.AllergiesReportHelper;
import com.zenlano.pc.business.presenters.reports.DemographicsReportHelper;
import com.zenlano.pc.business.presenters.reports.DemographicsReportPresenter;
import com.zenlano.pc.business.presenters.reports.FacilityProtocolsReportPresenter;
import com.zenlano.pc.business.presenters.reports.MedicationsReportHelper;
import com.zenlano.pc.business.presenters.reports.PatientGoalsReportPresenter;
import com.zenlano.pc.business.presenters.reports.PhysicianProtocolsReportPresenter;
import com.zenlano.pc.business.presenters.reports.PointCareVisitAlertPresenter;
import com.zenlano.pc.business.presenters.reports.ReportHelper;
import com.zenlano.pc.business.presenters.reports.VitalSignAlertsHistoryReportHelper;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.interfaces.lw.ClientWorkersJoinAgents;
import com.zenlano.pc.interfaces.lw.PatientAdvanceDirectives;
import com.zenlano.pc.interfaces.lw.PatientAllergiesJoinAllergies;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinMedFinRespJoinRoutes;
import com.zenlano.pc.interfaces.lw.PatientRiskModel;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClientSnapshotKeyDataModel implements Comparator<ClientWorkersJoinAgents>
{
	private static final String TR_CLASS_SELECTABLE = "<TR class='selectable'><TD>";
	private static final String CLOSE_TD_TR = "</TD></TR>";
	private static final String OPEN_TR_TD = "<TR><TD>";
	private static final String TR_TD_COLSPAN_TWO = "<TR><TD colspan='2'>";
	private static final String TD_CLASS_INFO_CLOSE_TD = "<TD class='info'>%s</TD>";
	private static final String CLOSE_TD_OPEN_TD = "</TD><TD>";
	private static final String CLOSE_TABLE = "</TABLE>";
	
	public static final String LINK_VIEWINTERVGOAL = "interventionsandgoals";
	public static final String LINK_VIEWCALENDAR = "calendar";
	public static final String LINK_VIEWPHYSICIANS = "physicians";	
	public static final String LINK_VIEWVITALSIGNALERTS = "vitalsignalerts";
	public static final String LINK_VIEWQIEVENTS = "qievents";
	public static final String LINK_VIEWCASEMANAGER = "casemanager";
	public static final String LINK_VIEWRELATEDFACILITIES="relatedfacilities";
	public static final String LINK_VIEWFACILITYPROTOCOLS="facilityprotocols";
	public static final String LINK_VIEWPATIENTPROGRAM = "patientprogram";
	public static final String LINK_VIEWNARRATIVENOTES = "narrativenotes";
	public static final String LINK_VIEWVISITALERTS = "visitalerts";
	public static final String LINK_CONTACTS = "contacts";
	public static final String LINK_VIEWORDERHISTORY = "orderhistory";
	public static final String LINK_VIEWADVANCEDIRECTIVES = "advancedirectives";
	public static final String LINK_VIEWPHYSICIANPROTOCOLS = "physicianprotocols";
	
	private final PCState _pcstate;
	private final IDatabase _db;
	private final ISystemAPI _system;
	private DemographicsReportHelper _demographicsReportHelper = null;
	private PointCareVisitAlertPresenter _visitAlertPresenter;
	private List<PatientAdvanceDirectives> _advancedDirectives = null;
	private List<ClientWorkersJoinAgents> _clientCareTeamWorkers = null;
	
	private DiagnosisReportHelper _diagnosisReportHelper;
	private String _keyDataHtmlContent = "";
	private FacilityProtocolsReportPresenter _facilityprotocolsPresenter;
	private PatientGoalsReportPresenter _patientGoalsReportPresenter;
	private ClientSnapshotModel _model;
	private PatientMedsBaseDataSource _patientMedsDataSource;
	private VitalSignAlertsHistoryReportHelper _vitalSignsHelper;
	
	/**
	 * pcstate, db and systemApi are checked here. model and patientMedsDataSource must also be
	 * non-null, because initialize() builds the whole key-data page during construction and reads
	 * both of them.
	 */
	public ClientSnapshotKeyDataModel(PCState pcstate, IDatabase db,
									  ISystemAPI systemApi,
									  ClientSnapshotModel model,
									  PatientMedsBaseDataSource patientMedsDataSource)
	{
		if ( pcstate == null) throw new InvalidParameterException("pcstate cannot be null");
		if ( db == null) throw new InvalidParameterException("db cannot be null");
		if ( systemApi == null) throw new InvalidParameterException("systemApi cannot be null");
		
		this._pcstate = pcstate;
		this._db = db;
		this._system = systemApi;
		this._model = model;
		this._patientMedsDataSource = patientMedsDataSource;
		initialize();
	}
	
	/**
	 * The order matters. _diagnosisReportHelper must exist before getKeyDataHtmlContent() runs,
	 * because the page body calls buildDiagnosisHistoryReport() on it.
	 */
	private void initialize() {
		_diagnosisReportHelper = new DiagnosisReportHelper(_db, _pcstate.Episode.getEpiID(), _pcstate.Episode.getICDVersion().ID, _pcstate.Episode.getServiceLineTypeID());
		_keyDataHtmlContent = getKeyDataHtmlContent();
	}

	
	
	private List<PatientMedsJoinMedFinRespJoinRoutes> loadPatientMedications()
	{
		return _patientMedsDataSource.loadActivePatientMedsOrderByMedName(_pcstate.Episode.getCurrentDateTimeForHIUBranch());
	}

	/**
	 * Returns an empty string, so the section is omitted, during an SOC visit or when the episode
	 * has no risk model rows.
	 */
	private String getRiskModelScore(){
		StringBuilder builder = new StringBuilder();
		// The SOC check applies only while in a visit. Outside a visit, scores are always loaded.
		if(_pcstate.isInVisit() && _pcstate.Visit.getVisitFormat().isSOCVisitFormat())
			return "";
		
		List<PatientRiskModel> list = new PatientRiskModelQuery(_db).loadByPatientRiskModel(_pcstate.Episode.getEpiID());
		if(!list.isEmpty()){
			builder.append(TR_TD_COLSPAN_TWO);
			builder.append(ReportHelper.buildSectionTitle("Risk Model Scores"));
			builder.append("<TABLE width='100%'>");
			for(PatientRiskModel item : list){
				builder.append(buildRiskModelRow(item));
			}
			builder.append(CLOSE_TABLE);
			builder.append(CLOSE_TD_TR);
		}
		return builder.toString();
	}
	
	/**
	 * Builds one line in the form "date visitType - scoringModel - scoringLevel". An item with a
	 * null visit date yields an empty string and is dropped from the table.
	 */
	private String buildRiskModelRow(PatientRiskModel item) {

		
		StringBuilder visitHistoryRow = new StringBuilder();
		HDate visitdate = item.getVisitdate();
		if(visitdate == null){
			return "";
		}
		
		// Every field is passed through htmlSafe before it goes into the page.
		String dateString = Utilities.htmlSafe(HDateTime.DateFormat_MDYYYY.format(visitdate) + " ");
		String visitType = Utilities.htmlSafe(item.getVisitType()) + " - ";
		String scoringModel = Utilities.htmlSafe(item.getScoringModel()) + " - ";
		String scoringLevel = Utilities.htmlSafe(item.getScoringLevel());
		
		visitHistoryRow.append(OPEN_TR_TD)	
			.append(dateString)
			.append(visitType)
			.append(scoringModel)
			.append(scoringLevel)
			.append(CLOSE_TD_TR);
		
		return visitHistoryRow.toString();
	}
	
	private List<PatientAllergiesJoinAllergies> loadPatientAllergies()
	{
		return new PatientAllergiesJoinAllergiesQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
	}
	
	/**
	 * Returns the page built once in the constructor. Later changes to the episode, meds or
	 * allergies do not show until a new instance is created.
	 */
	public String getHtmlPageContent() {
      return _keyDataHtmlContent;
	}

	private String getPatientReligion() {
		 return getDemographicsReportHelper().getPatientReligionForAuxiliaryReporting();
	}
	
	private String getKeyDataHtmlContent(){
	 	StringBuilder builder = new StringBuilder();
	 		 	
	 	// getDemographics() opens a DIV that stays open through the table. The closing DIV at the
	 	// end of this method matches it.
	 	builder.append(getDemographics());	 	
	 		 	
	 	builder.append("<TABLE width='100%'> ");
	 	builder.append(getHighRiskSection());
		
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Vital Sign Alerts")).append(buildVitalsignAlertsHtmlReport(false)).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Visit Alerts")).append(buildVisitAlertReport()).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Facility Protocols")).append(buildFacilityReport()).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Physician Protocols")).append(buildPhysicianReport()).append("</TD></TR>");
		
		builder.append(getRiskModelScore());		
		// The Patient Goals section appears only for Home Health episodes. Other service lines
		// skip it entirely.
		if(_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID)
			builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Patient Goals")).append(buildPatientGoalsReport()).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(_diagnosisReportHelper.buildDiagnosisHistoryReport()).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Medications"));

		// The hazardous drugs model shares the same meds data source as the medication list, keyed
		// by the current patient ID.
		HazardousDrugsModel hazardousDrugsModel = new HazardousDrugsModel(new HazardousDrugsDataSource(_patientMedsDataSource, _pcstate.Patient.getPatientID()));
		builder.append(MedicationsReportHelper.buildMedicationsReport("Medications", loadPatientMedications(), hazardousDrugsModel)).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle("Allergies")).append(AllergiesReportHelper.buildAllergiesReport("Allergies", loadPatientAllergies())).append("</TD></TR>");
		builder.append("<TR><TD colspan='2'>").append(ReportHelper.buildSectionTitle(ResourceString.personal_editor_religion_title_text.toString())).append(getPatientReligion()).append("</TD></TR>");
		// The link rows alternate between the selectable class and a plain row, two links per row.
		// Each href is one of the public LINK_ constants, so renaming a constant changes the
		// target emitted here.
		builder.append(TR_CLASS_SELECTABLE).append(String.format("<a href='%s'>Order History</a>",LINK_VIEWORDERHISTORY)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'>Advance Directives</a>",LINK_VIEWADVANCEDIRECTIVES)).append("</TD></TR>");
		builder.append(OPEN_TR_TD).append(String.format("<a href='%s'>Case Manager/Care Team</a>",LINK_VIEWCASEMANAGER)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'>Interventions & Goals History</a>",LINK_VIEWINTERVGOAL)).append("</TD></TR>");
		builder.append(TR_CLASS_SELECTABLE).append(String.format("<a href='%s'>QI Events</a>",LINK_VIEWQIEVENTS)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'>Narrative Notes</a>",LINK_VIEWNARRATIVENOTES)).append("</TD></TR>");
		builder.append(OPEN_TR_TD).append(String.format("<a href='%s'>Physicians</a>",LINK_VIEWPHYSICIANS)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'>Calendar</a>",LINK_VIEWCALENDAR)).append(CLOSE_TD_TR);
		builder.append(TR_CLASS_SELECTABLE).append(String.format("<a href='%s'>Vital Sign Alerts</a>",LINK_VIEWVITALSIGNALERTS)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'><font color = 'blue'>Patient Program</font></a>",LINK_VIEWPATIENTPROGRAM)).append(CLOSE_TD_TR);
		builder.append(OPEN_TR_TD).append(String.format("<a href='%s'><font color = 'red'>Visit Alerts</font></a>",LINK_VIEWVISITALERTS)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'><font color = 'red'>Facility Protocols</font></a>",LINK_VIEWFACILITYPROTOCOLS)).append(CLOSE_TD_TR);
		builder.append(TR_CLASS_SELECTABLE).append(String.format("<a href='%s'>Contacts</a>",LINK_CONTACTS)).append(CLOSE_TD_OPEN_TD).append(String.format("<a href='%s'><font color = 'red'>Physician Protocols</font></a>",LINK_VIEWPHYSICIANPROTOCOLS)).append(CLOSE_TD_TR);
		// The last row has a single link and an empty second cell.
		builder.append(OPEN_TR_TD).append(String.format("<a href='%s'>Related Facilities</a>",LINK_VIEWRELATEDFACILITIES)).append(CLOSE_TD_OPEN_TD).append(CLOSE_TD_TR);
		

		builder.append("</TABLE>");
		builder.append("</DIV>");
	
		return builder.toString();
	}
	
	
	/**
	 * Builds the centered patient header. Null name, phone, address, city, state or zip parts
	 * become empty strings, so the output keeps its separators.
	 */
	private String getDemographics() {


		/*
		 * Start of demographics information
		 */
		StringBuilder contentDemographics = new StringBuilder();


		//DOB code begins
		HDateTime dob = _pcstate.Patient.getDateOfBirth();
		String dobStr = dob == null ? "" : HDateTime.DateFormat_MDYYYY.format(_pcstate.Patient.getDateOfBirth());
		// The age is computed from the formatted DOB string, not from the date object. A null DOB
		// shows nothing after "DOB: ".
		String dobAge = _pcstate.Patient.getDateOfBirth() == null ? "" : dobStr + " (" + DemographicsReportPresenter.calculateAge(dobStr) + ")" ;
		//DOB code ends

		String telephone = _pcstate.Patient.getHomePhone() == null ? "" : _pcstate.Patient.getHomePhone();

		String addressString = _pcstate.Patient.getAddress() == null ? "" : _pcstate.Patient.getAddress();
		String cityState = _pcstate.Patient.getCity() == null ? "" : _pcstate.Patient.getCity();
		String state = _pcstate.Patient.getState() == null ? "" : _pcstate.Patient.getState();
		// With all three parts present, this gives a line like "Austin, TX 78701". With all of
		// them null, only the comma and spaces remain.
		String zip= _pcstate.Patient.getZip() == null ? "" : _pcstate.Patient.getZip();

		//combine strings to make up the bottom line
		cityState = cityState + ", " + state + " " + zip;

		String fName = _pcstate.Patient.getfirstName() == null ? "" : _pcstate.Patient.getfirstName();
		String mInitial = _pcstate.Patient.getmiddleInitial() == null ? "" : _pcstate.Patient.getmiddleInitial();
		String lName = _pcstate.Patient.getlastName() == null ? "" : _pcstate.Patient.getlastName();
 		// getGender() has no null guard, unlike the other fields here.
 		String gender = _pcstate.Patient.getGender().toString();
	

		// An empty middle initial leaves two spaces between the first and last names.
		String patientName = fName + " " + mInitial + " " + lName;

		contentDemographics.append("<DIV>");
		contentDemographics.append("<P style='text-align:center;'>");
		
		contentDemographics.append(Utilities.htmlSafe(patientName) + "<br>");
		contentDemographics.append(Utilities.htmlSafe(addressString) + "<br>");
		contentDemographics.append(Utilities.htmlSafe(cityState) + "<br>");
		contentDemographics.append("<br/>");
		contentDemographics.append("Phone: " + Utilities.htmlSafe(telephone) + "<br>");
		contentDemographics.append("DOB: " + dobAge + "<br>");
		contentDemographics.append("Gender: ");
		contentDemographics.append(gender);
		contentDemographics.append("<br>");
		contentDemographics.append("<br>");
		
		appendDates(contentDemographics);

		contentDemographics.append("</P>");

		//end of demographics information
		return contentDemographics.toString();
	}

	/**
	 * Benefit period and SOC/SOE/EOE dates are shown unless the visit format is SOC. A null visit
	 * format counts as not SOC. Unlike getRiskModelScore, this does not check isInVisit().
	 */
	private void appendDates(StringBuilder contentDemographics) {

		if (_pcstate.Visit.getVisitFormat() == null || !_pcstate.Visit.getVisitFormat().isSOCVisitFormat())
		{

			// getbenefitPeriod() is converted with toString(), so it must be non-null whenever
			// this block runs.
			String benefitPeriod = _pcstate.Episode.getDemographics().getbenefitPeriod().toString();
			// Each missing episode date prints as an empty value after its label.
			String socDate = _pcstate.Episode.getSOCDate() == null ? "" : HDateTime.DateFormat_MDYYYY.format(_pcstate.Episode.getSOCDate());
			String soeDate = _pcstate.Episode.getSOE() == null ? "" : HDateTime.DateFormat_MDYYYY.format(_pcstate.Episode.getSOE());
			String eoeDate = _pcstate.Episode.getEOE() == null ? "" : HDateTime.DateFormat_MDYYYY.format(_pcstate.Episode.getEOE());

			contentDemographics.append("Benefit Period: ");
			contentDemographics.append(benefitPeriod);
			contentDemographics.append("<br>");
			contentDemographics.append("SOC: ");
			contentDemographics.append(socDate);
			contentDemographics.append("<br>");
			contentDemographics.append("SOE: ");
			contentDemographics.append(soeDate);
			contentDemographics.append("&nbsp;&nbsp;");
			contentDemographics.append("EOE: ");
			contentDemographics.append(eoeDate);
			contentDemographics.append("<br>");
		}

	}
	
	
	private String getHighRiskDesc() {
		return _pcstate.Episode.getDemographics().getHighRiskDesc().toString();
	}

	/**
	 * When there is no high-risk description, the section is omitted entirely rather than shown
	 * with an empty title.
	 */
	private String getHighRiskSection(){
		return hasHighRiskDesc() ? ReportHelper.buildSectionTitle(getHighRiskDesc()) : "" ;		
 	}
	
	private boolean hasHighRiskDesc() {		
		return !Utilities.isNullOrEmpty(_pcstate.Episode.getDemographics().getHighRiskDesc()); // null or empty
	}

	/**
	 * Advance directives are loaded from the database on the first call only. Later calls reuse
	 * the cached list.
	 */
	public String buildAdvancedDirectivesHtmlReport(){
		if(_advancedDirectives == null)
			_advancedDirectives = new PatientAdvanceDirectivesQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
		
		StringBuilder finalHtmlReport = new StringBuilder();
		finalHtmlReport.append("<html>");
		finalHtmlReport.append("<head></head>");
		finalHtmlReport.append("<body>");
		finalHtmlReport.append(HtmlPage.buildPageTitle(_pcstate.Patient.getPatientName(), "Advanced Directives"));
		finalHtmlReport.append(getDemographicsReportHelper().buildDemographicsAdvDirectivesReport(_advancedDirectives, false));			
		finalHtmlReport.append("</body>");
		finalHtmlReport.append("</html>");
		
		return finalHtmlReport.toString();
	}

	/**
	 * The helper is created lazily and shared by the religion lookup and the advance-directives
	 * report.
	 */
	private DemographicsReportHelper getDemographicsReportHelper() {
		if(_demographicsReportHelper == null)
			_demographicsReportHelper = new DemographicsReportHelper(_db, _pcstate, _system);
		return _demographicsReportHelper;
	}

	public CoordinationNotesReportModel getCoordinationNotesReportModelForNarrativeNoteType()
	{
		return new CoordinationNotesReportModel(_pcstate, _db, CoordinationNoteDataModel.CoordinationNoteFilterTypesEnum.MostRecentNarrativeNoteTypeForEachVisitTypes, "Narrative Notes",false);
	}

	/**
	 * doTableHeader is passed straight to the helper. The key-data page uses false. The helper is
	 * created once and reused across calls.
	 */
	public String buildVitalsignAlertsHtmlReport(boolean doTableHeader) {
		if ( _vitalSignsHelper == null) {
			_vitalSignsHelper = new VitalSignAlertsHistoryReportHelper(_db, _pcstate);
		}
		return _vitalSignsHelper.getVitalSignAlertsReport(doTableHeader);
	}

	public String buildVisitAlertReport(){
		if(_visitAlertPresenter == null){
			_visitAlertPresenter = new	PointCareVisitAlertPresenter(_pcstate);		
		}
		// The presenter is cached, but a new inner HTML page object is created from it on each
		// call.
		return _visitAlertPresenter.new PointCareVisitAlertHtmlPage().buildVisitAlertReport(false);
	}	

	public String buildFacilityReport(){
		if(_facilityprotocolsPresenter == null){
			// The required-to-be-viewed flag is read from _model only when the presenter is first
			// created. Later calls reuse that value.
			_facilityprotocolsPresenter = new FacilityProtocolsReportPresenter(_pcstate,_model.isRequiredToBeViewed(VisitAlerts.AlertTypes.FacilityProtocol),true, null);
		}
		return _facilityprotocolsPresenter.new FacilityProtocolDetailsHtmlPage().buildAllFacilityProtocols(false);
	}	

	public String buildPatientGoalsReport(){
		if(_patientGoalsReportPresenter == null){
			_patientGoalsReportPresenter = new PatientGoalsReportPresenter(_pcstate,false);
		}
		// NOGOALSELECTED is passed so that all goals are listed rather than one selected goal.
		return _patientGoalsReportPresenter.new PatientGoalsDetailsHtmlPage(PatientGoalsReportPresenter.NOGOALSELECTED,true).buildAllPatientGoals();
	}	
	
	public String buildPhysicianReport()
	{
		// Unlike the other section builders, this one creates a new page object on every call. The
		// empty string and -1 arguments are passed as they stand.
		return new PhysicianProtocolsReportPresenter.PhysicianProtocolDetailsHtmlPage(_db, _pcstate, "", false, -1).buildAllPhysicianProtocols(false);
	}	
	
	
	public String buildClientCareTeamWorkersHtmlReport(){
		if(_clientCareTeamWorkers == null){
			// The list is loaded and sorted only on the first call and reused afterwards. Because
			// sorting reads the hospice flag at compare time, the order reflects the service line
			// at that first call.
			_clientCareTeamWorkers = new ClientWorkersJoinAgentsQuery(_db).loadByClientWorkersJoinAgentsEpiid(_pcstate.Episode.getEpiID());
			Collections.sort(_clientCareTeamWorkers, this);
		}
		
		StringBuilder finalHtmlReport = new StringBuilder();
		finalHtmlReport.append("<html>");
		finalHtmlReport.append("<head></head>");
		finalHtmlReport.append("<body>");
		finalHtmlReport.append(HtmlPage.buildPageTitle(_pcstate.Patient.getPatientName(), "Case Manager/Care Team"));
		
		// A null or empty list produces the "No ... found" message instead of a table.
		if(!Utilities.isNullOrEmpty(_clientCareTeamWorkers)){
			finalHtmlReport.append("<TABLE style='width:100%;' cellpadding='1' cellspacing='0'>");
			
			finalHtmlReport.append("<TR>");
			finalHtmlReport.append("<TD class='infotitleStrong' width='50%'>Care Team</TD>");
			
			finalHtmlReport.append("<TD class='infotitleStrong'>Last Visit</TD>");
			finalHtmlReport.append("<TD class='infotitleStrong'>Next Visit</TD>");
			finalHtmlReport.append("</TR>");
			
			int rowIndex = 0;
			for(ClientWorkersJoinAgents item : _clientCareTeamWorkers){
				// rowIndex % 2 alternates the row class. The first worker gets row0, the second
				// row1, the third row0 again.
				finalHtmlReport.append(String.format("<TR class='row%d'/>", rowIndex % 2));
				 
				// The CASE MGR label is added only for case managers. The other values pass
				// through htmlSafeNA, except the signature title, which uses htmlSafe.
				String workerInfo = String.format("%s%s %s<br><span class='infotitle'>CELL PHONE:</span> %s<br><span class='infotitle'>EMAIL:</span> %s", 
							(item.getIsCaseManager() ? "<span class='infotitle'>CASE MGR:</span> " : ""),
							Utilities.htmlSafeNA(item.getFullName()),
							Utilities.htmlSafe(item.getsignaturetitle()),
							Utilities.htmlSafeNA(Utilities.formatPhoneNumber(item.getCellPhone())), 
							Utilities.htmlSafeNA(item.getEmail()));
					
				finalHtmlReport.append(String.format(TD_CLASS_INFO_CLOSE_TD, workerInfo));
				
				finalHtmlReport.append(String.format(TD_CLASS_INFO_CLOSE_TD,  HDateTime.DateFormat_MDY.format(item.getlastCompletedVisitDate())));
				finalHtmlReport.append(String.format(TD_CLASS_INFO_CLOSE_TD, HDateTime.DateFormat_MDY.format(item.getNextScheduledVisitDate())));
				
				finalHtmlReport.append("</TR>");
				rowIndex += 1;
			}
			
			finalHtmlReport.append("</TABLE>");
		}
		else {
			finalHtmlReport.append(String.format("<I>No %s information found for this patient</I>", "Case Manager/Care Team"));
		}
		finalHtmlReport.append("</body>");
		finalHtmlReport.append("</html>");
		
		return finalHtmlReport.toString();
	}

	/**
	 * Collections.sort passes this instance as the comparator. Each comparison picks its ordering
	 * from the episode's service line: hospice episodes use compareHospice, all others use
	 * compareNonHospice.
	 */
	@Override
	public int compare(ClientWorkersJoinAgents entityOne,
			ClientWorkersJoinAgents entityTwo) {
		
		return _pcstate.Episode.isHospiceServiceLine() ? compareHospice(entityOne, entityTwo) : compareNonHospice(entityOne, entityTwo);
	}	
	
	/**
	 * Hospice Care Team sorting:
	 * a) Disciplines are sorted in the order of 'SN, MSW, CH, HHA, PT, OT'
	 * b) Case managers go before other workers
	 * c) Workers with a completed visit go first, later completed visit date first
	 * d) Workers with a scheduled visit go first, later scheduled visit date first
	 */
	private int compareHospice(ClientWorkersJoinAgents entityOne,
			ClientWorkersJoinAgents entityTwo) {
		
		// Each discipline step returns only when exactly one side matches. Two workers of the same
		// discipline fall through to the next rule. Disciplines not listed tie with each other and
		// sort after every listed one. Matching ignores case, and getdiscipline() must not return
		// null. For example, PT, an unlisted code, SN and MSW sort as SN, MSW, PT, then the
		// unlisted code.
		String entityOneDiscipline = entityOne.getdiscipline();
		String entityTwoDiscipline = entityTwo.getdiscipline();
		
		//a) SN goes before not SN	
		//if entityOne is SN and entityTwo is Not SN
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.SN.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.SN.Code))
			return -1;		
		if (!entityOne.getdiscipline().equalsIgnoreCase(DisciplineCodes.SN.Code) && entityTwo.getdiscipline().equalsIgnoreCase(DisciplineCodes.SN.Code))
			return 1;
		
		//b) MSW goes before not MSW
		//if entityOne is MSW and entityTwo is not MSW
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.MSW.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.MSW.Code))
			return -1;
		//if entityTwo is MSW and entityOne is not MSW
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.MSW.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.MSW.Code))
			return 1;
		
		//c) CH goes before not CH
		//if entityOne is CH and entityTwo is not CH
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.CH.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.CH.Code))
			return -1;
		//if entityTwo is CH and entityOne is not CH
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.CH.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.CH.Code))
			return 1;
		
		//d) HHA goes before not HHA
		//if entityOne is HHA and entityTwo is not HHA
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code))
			return -1;
		//if entityTwo is HHA and entityOne is not HHA
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code))
			return 1;
		
		//e) PT goes before not PT
		//if entityOne is PT and entityTwo is not PT
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code))
			return -1;
		//if entityTwo is PT and entityOne is not PT
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code))
			return 1;
		
		//f) OT goes before not OT
		//if entityOne is OT and entityTwo is not OT
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code))
			return -1;
		//if entityTwo is OT and entityOne is not OT
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code))
			return 1;

		
		//g) Case Managers are sorted first in hospice
		//if entityOne is a case manager and entityTwo is not a case manager
		if (entityOne.getIsCaseManager() && !entityTwo.getIsCaseManager())
			return -1;
		//if entityTwo is a case manager and entityOne is not a case manager
		if (!entityOne.getIsCaseManager() && entityTwo.getIsCaseManager())
			return 1;
			
	
		//h) anyone with a last completed visit goes in front of those who have had no completed visits
		if (entityOne.getlastCompletedVisitDate() == null && entityTwo.getlastCompletedVisitDate() != null )
			return 1;
		if (entityOne.getlastCompletedVisitDate() != null && entityTwo.getlastCompletedVisitDate() == null )
			return -1;
		
		
		//i) do comparisons if both have completed a visit - later visit goes first
		if(entityOne.getlastCompletedVisitDate() != null && entityTwo.getlastCompletedVisitDate() != null)
		{
			//if entityTwo has earlier completed visit date and entityOne has later completed visit date
			if (entityOne.getlastCompletedVisitDate().compareTo(entityTwo.getlastCompletedVisitDate()) > 0 )
				return -1;
			//if entityTwo has later completed visit date and entityOne has earlier completed visit date
			if (entityOne.getlastCompletedVisitDate().compareTo(entityTwo.getlastCompletedVisitDate()) < 0 )
				return 1;
		}
		
		//j) anyone with a future visit goes in front of those who have not had a future visit scheduled
		if (entityOne.getNextScheduledVisitDate() == null && entityTwo.getNextScheduledVisitDate() != null )
			return 1;
		if (entityOne.getNextScheduledVisitDate() != null && entityTwo.getNextScheduledVisitDate() == null )
			return -1;
		
		//k) do comparisons if both have a scheduled future visit - later visit goes first
		if(entityOne.getNextScheduledVisitDate() != null && entityTwo.getNextScheduledVisitDate() != null )
		{
			//if entityOne has later future visit and entityTwo has earlier future visit
			if (entityOne.getNextScheduledVisitDate().compareTo(entityTwo.getNextScheduledVisitDate()) > 0 )
				return -1;
			//if entityOne has earlier future visit and entityTwo has later future visit
			if (entityOne.getNextScheduledVisitDate().compareTo(entityTwo.getNextScheduledVisitDate()) < 0 )
				return 1;
		}

		// Returning 0 when every rule ties lets Collections.sort, which is stable, keep those
		// workers in the order the query returned them.
		return 0;
	}

	/**
	 * NonHospice Care Team sorting:
	 * a) Disciplines are sorted in the order of 'SN, PT, OT, ST, HHA'
	 * b) Workers with a completed visit go first, later completed visit date first
	 * c) Workers with a scheduled visit go first, later scheduled visit date first
	 */
	private int compareNonHospice(ClientWorkersJoinAgents entityOne,
			ClientWorkersJoinAgents entityTwo) {
		
		// Same scheme as compareHospice, but with its own discipline order. MSW and CH are not
		// ranked here, so they tie with other unlisted codes after HHA. The case-manager flag
		// plays no part in this ordering.
		String entityOneDiscipline = entityOne.getdiscipline();
		String entityTwoDiscipline = entityTwo.getdiscipline();
		
		//a) SN goes before not SN	
		//if entityOne is SN and entityTwo is Not SN
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.SN.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.SN.Code) )
			return -1;
		if (!entityOne.getdiscipline().equalsIgnoreCase(DisciplineCodes.SN.Code) && entityTwo.getdiscipline().equalsIgnoreCase(DisciplineCodes.SN.Code))
			return 1;
		
		//b) PT goes before not PT
		//if entityOne is PT and entityTwo is not PT
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code) )
			return -1;
		//if entityTwo is PT and entityOne is not PT
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.PT.Code))
			return 1;
		
		//c) OT goes before not OT
		//if entityOne is OT and entityTwo is not OT
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code) )
			return -1;
		//if entityTwo is OT and entityOne is not OT
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.OT.Code))
			return 1;
		
		
		//d) ST goes before not ST
		//if entityOne is ST and entityTwo is not ST
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.ST.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.ST.Code) )
			return -1;
		//if entityTwo is ST and entityOne is not ST
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.ST.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.ST.Code))
			return 1;
		
		
		//e) HHA goes before not HHA
		//if entityOne is HHA and entityTwo is not HHA
		if (entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code) && !entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code) )
			return -1;
		//if entityTwo is HHA and entityOne is not HHA
		if (!entityOneDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code) && entityTwoDiscipline.equalsIgnoreCase(DisciplineCodes.HHA.Code))
			return 1;
		

		//f) anyone with a last completed visit goes in front of those who have had no completed visits
		if (entityOne.getlastCompletedVisitDate() == null && entityTwo.getlastCompletedVisitDate() != null )
			return 1;
		if (entityOne.getlastCompletedVisitDate() != null && entityTwo.getlastCompletedVisitDate() == null )
			return -1;
		
		
		//g) do comparisons if both have completed a visit - later visit goes first
		if(entityOne.getlastCompletedVisitDate() != null && entityTwo.getlastCompletedVisitDate() != null)
		{
			//if entityOne has later completed visit date and entityTwo has earlier completed visit date
			if (entityOne.getlastCompletedVisitDate().compareTo(entityTwo.getlastCompletedVisitDate()) > 0 )
				return -1;
			//if entityOne has earlier completed visit date and entityTwo has later completed visit date
			if (entityOne.getlastCompletedVisitDate().compareTo(entityTwo.getlastCompletedVisitDate()) < 0 )
				return 1;
		}
		
		//h) anyone with a future visit goes in front of those who have not had a future visit scheduled
		if (entityOne.getNextScheduledVisitDate() == null && entityTwo.getNextScheduledVisitDate() != null )
			return 1;
		if (entityOne.getNextScheduledVisitDate() != null && entityTwo.getNextScheduledVisitDate() == null )
			return -1;
		
		//i) do comparisons if both have a scheduled future visit - later visit goes first
		if(entityOne.getNextScheduledVisitDate() != null && entityTwo.getNextScheduledVisitDate() != null )
		{
			//if entityOne has later future visit and entityTwo has earlier future visit
			if (entityOne.getNextScheduledVisitDate().compareTo(entityTwo.getNextScheduledVisitDate()) > 0 )
				return -1;
			//if entityOne has earlier future visit and entityTwo has later future visit
			if (entityOne.getNextScheduledVisitDate().compareTo(entityTwo.getNextScheduledVisitDate()) < 0 )
				return 1;
		}

		// As in compareHospice, a full tie keeps the query order.
		return 0;
	}
	
}
