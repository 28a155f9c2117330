/*
 * Drives the screen for writing one clinical order, either from a visit or from a client menu
 * outside a visit. View events become changes on a cached order object, while rules, validation
 * and persistence go to a NewOrderEngine built in the constructor. The constructor loads the order
 * and its care-plan interventions. onCreated fills the controls once and takes table save points,
 * then the button, check, drop-down and date handlers update the cached order and refresh the
 * reason buttons. Child screens report back through childFinished, which reloads the reason flags.
 * save validates, then writes the order and changed interventions in one transaction and closes;
 * discard may roll back a brand-new order.
 */
package com.zenlano.pc.business.services.orders;

import com.zenlano.android.pc.datasource.NewOrderDataSource;
import com.zenlano.android.pc.datasource.PRNAllotmentDataSource;
import com.zenlano.android.pc.datasource.PatientCarePlanDataSource;
import com.zenlano.android.pc.datasource.PatientPOCOrdersGoalsDataSource;
import com.zenlano.android.pc.datasource.PatientPharmacyActionDataSource;
import com.zenlano.android.pc.datasource.PharmacyAnswersDataSource;
import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.android.pc.db.query.PatientMedsQuery;
import com.zenlano.android.pc.db.query.PatientPRNAllotmentQuery;
import com.zenlano.android.pc.db.query.PatientSuppliesQuery;
import com.zenlano.android.pc.db.query.RestoreTableQuery;
import com.zenlano.android.pc.db.query.SavePointTableDataHandler;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.BusinessRuleException;
import com.zenlano.core.Address;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientPOCOrdersGoalsModel;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.careplan.CarePlanItemType;
import com.zenlano.pc.business.careplan.CarePlanModelFactory;
import com.zenlano.pc.business.careplan.HospiceCarePlanEditing;
import com.zenlano.pc.business.careplan.PatientCarePlanDataConverter;
import com.zenlano.pc.business.careplan.PatientCarePlanMultiSelectPickerModel;
import com.zenlano.pc.business.careplan.PatientCarePlanMultiSelectPickerPresenter;
import com.zenlano.pc.business.careplan.PatientCarePlanProblemSetIntervention;
import com.zenlano.pc.business.formrunner.FormRunnerResult;
import com.zenlano.pc.business.formrunner.NDPOrderFormRunnerPresenter;
import com.zenlano.pc.business.neworders.PhysicianListEpisodePresenter;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSource;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSourceFactory;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsBaseDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsDataSourceFactory;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingDataModel;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingModel;
import com.zenlano.pc.business.patientmedsunderstanding.PatientMedUnderstandingBaseDataSource;
import com.zenlano.pc.business.patientmedsunderstanding.PatientMedUnderstandingDataSourceFactory;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.business.presenters.PhysicianSearchPresenter;
import com.zenlano.pc.business.presenters.calendar.ClientCalendarPresenter;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.business.presenters.medications.MedicationsListPresenter;
import com.zenlano.pc.business.presenters.medications.PharmacyActionAnswerModel;
import com.zenlano.pc.business.presenters.supplies.SupplyPresenter;
import com.zenlano.pc.business.presenters.visit.LevelOfCarePresenter;
import com.zenlano.pc.business.presenters.vitalsignsparameters.VitalSignsParametersPresenter;
import com.zenlano.pc.business.prnallotment.PRNAllotmentListPresenter;
import com.zenlano.pc.business.prnallotment.PRNAllotmentModel;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.constants.PCConstants;
import com.zenlano.pc.constants.Pharmacy;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.INewOrdersQuery;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.OrderTypes;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientPathways;
import com.zenlano.pc.interfaces.lw.Physician;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Presenter for creating and editing a new order, either inside a visit
 * or outside a visit.
 */
public class NewOrderPresenter extends PCVisitItemBasePresenter implements IValidateOrder
{
    /*
    * Control IDs of the elements in the View.
    */
    public final static int ORDER_HEADER = 1;
    /**
     * These IDs serve as case labels in the switch statements below, so any two used in the same
     * switch must differ or the class will not compile. The numbering has gaps: the verbal-order
     * controls sit at 30 to 34, save and discard at 40 and 41, and the template label and mapping
     * button at 50 and 51.
     */
    public final static int SEND_TO_PHYSICIANS_LABEL = 2;
    public final static int SEARCH_SEND_TO_PHYSICIANS_BUTTON = 3;
    public final static int SEND_PHYSICIAN_ADDRESS_LABEL = 4;
    public final static int COPY_TO_PHYSICIANS_LABEL = 5;
    public final static int SEARCH_COPY_TO_PHYSICIANS_BUTTON = 6;
    public final static int LABEL_COPY_PHYSICIAN_ADDRESS = 7;
    public final static int SEND_ORDER_TO_PHYSICIAN_CHECK = 8;
    public final static int ORDER_READ_BACK_TO_PHYSICIAN_SPINNER = 9;
    public static final int ORDER_DATE_LABEL = 10;
    public static final int ORDER_TIME_BUTTON = 11;
    public static final int ORDER_TYPE_SPINNER = 12;
    public static final int ABN_DELIVERED_SPINNER = 13;
    public static final int WOUND_CARE_ORDER = 14;
    public static final int FIXED_INSTRUCTIONS_BOX = 15;
    public static final int TEMPLATE_INSTRUCTIONS_BUTTON = 16;
    public static final int TEMPLATE_EDIT_NDPS_BUTTON = 17;
    public static final int MEDICATIONS_BUTTON = 18;
    public static final int CALENDAR_BUTTON = 19;
    public static final int SUPPLY_BUTTON = 20;
    public static final int VITAL_SIGN_PARAMETERS_BUTTON = 21;
    public static final int LEVEL_OF_CARE_BUTTON = 22;
    public static final int PRN_ALLOTMENT_BUTTON = 23;
    public static final int SEND_TO_FACILITY_CHECKBOX = 24;
    public static final int SEND_TO_FACILITY = 25;

    public static final int SAVE_BUTTON = 40;
    public static final int DISCARD_BUTTON = 41;
    public static final int CAREPLAN_INTERVENTION_MAPPING_BUTTON = 51;

    public static final int TEMPLATE_INSTRUCTIONS_LABEL = 50;

    /**
     * Created in loadCarePlanDataSource and reused by save to write the intervention cache back.
     */
    private PatientCarePlanDataSource _patientCarePlanDataSource;

    /**
     * Filled once in onCreated from the engine's available types. onOrderTypeSelectionChange and
     * setOrderTypeSelection read it, so they assume onCreated has already run.
     */
    protected List<OrderTypes> _orderTypes;

    public final static int VERBAL_ORDER = 31;
    public final static int VERBAL_ORDER_LABEL = 30;
    public final static int VERBAL_ORDER_DATE = 33;
    public final static int VERBAL_ORDER_DATE_LABEL = 32;
    public final static int VERBAL_ORDER_TIME = 34;

    /**
     * Guards the one-time setup in onCreated. A later onCreated call on the same presenter skips
     * the drop-downs and the table save points, and only redoes the facility checkbox and the text
     * length limit.
     */
    protected boolean _newOrdersInitialized = false;

    /**
     * _inSendToSearch records which physician search was opened last: true for send-to, false for
     * copy-to. setChildFinishedPhysician reads it to choose the field and then resets it.
     * _forceWoundOrder is set by defaultOrderTypeForWound and makes onCreated offer only YES for
     * wound care.
     */
    boolean _inSendToSearch = false;
    boolean _forceWoundOrder = false;

    /**
     * Both lists are filled by loadCarePlanDataSource. The first holds every care-plan
     * intervention of the patient; the second holds those whose order GUID matches this order. The
     * picker result edits items of the first list in place and replaces the second list outright.
     */
    private List<PatientCarePlanInterventions> _patientInterventionCache;
    private List<PatientCarePlanInterventions> _patientInterventionCacheMappedToOrder;

    /**
     * The order object taken from the wrapper that the engine also receives; validation and save
     * work on it. _woundCareOptions keeps the texts shown in the wound-care drop-down so later
     * index lookups use the same list.
     */
    protected NewOrders _cachedNewOrder;
    private List<String> _woundCareOptions;
    private PatientPOCOrdersGoalsModel _modelPatientPOCOrdersGoals;

    /**
     * Holds the order rules. Besides calling its methods, this presenter reads its mNewOrderModel,
     * _newOrder and _query fields and writes its _canHave fields directly.
     */
    protected final NewOrderEngine _newOrdersEngine;
    private ISwiftFeatureManager _swiftFeatureManager;

    // This is the constructor that will be used from within a visit.
    public NewOrderPresenter(final PCState pcstate, final ISwiftFeatureManager _swiftFeatureManager)
    {
        super(pcstate);
        // Stops the in-visit path early, since the csvID read next comes from pcstate.Visit.
        if (!pcstate.isInVisit())
            throw new RuntimeException("This constructor must be used inside a visit, for outside a visit call the NewOrderPresenter constructor that takes in the LW");

        int csvID = pcstate.Visit.getCsvID();
        NewOrdersQuery newOrdersQuery = new NewOrdersQuery(_db, csvID);
        // The order is looked up by the visit's csvID and then wrapped. From here on the wrapper's
        // object, not lw itself, is the cached order.
        NewOrders lw = newOrdersQuery.loadByCsvid(csvID);


        NewOrderWrapper neworderWrapper = new NewOrderWrapper(pcstate, newOrdersQuery, lw);
        _cachedNewOrder = neworderWrapper.getLW();

        // _cachedNewOrder must be set before this line: its order ID scopes the PRN allotment data
        // source here and the POC orders and goals model just below, and loadCarePlanDataSource
        // later reads its GUID.
        PRNAllotmentDataSource prnAllotmentDataSource = new PRNAllotmentDataSource(getDataSource(),_pcstate.Episode.getEpiID(), _pcstate.Visit.getCsvID(), _cachedNewOrder.getorderid());
        PRNAllotmentModel prnAllotmentModel = new PRNAllotmentModel(pcstate, prnAllotmentDataSource);
        final NewOrderModel newOrderModel = new NewOrderModel(new NewOrderDataSource(getDataSource()));

        _modelPatientPOCOrdersGoals = new PatientPOCOrdersGoalsModel(new PatientPOCOrdersGoalsDataSource(getDataSource()),_pcstate,_cachedNewOrder.getorderid());

        // Visit_Item_Orders marks this engine as serving the in-visit path; the other constructor
        // passes Client_Menu_Outside_Visit instead. The engine receives the same wrapper, PRN
        // model and goals model built above.
        _newOrdersEngine =
                new NewOrderEngine(
                        newOrdersQuery,
                        neworderWrapper,
                        BusinessApplication.getApplication().getSettings(),
                        pcstate,
                        NewOrderEngine.OrderCalledFromEnum.Visit_Item_Orders,
                        prnAllotmentModel,
                        _modelPatientPOCOrdersGoals,
                        newOrderModel);
        this._swiftFeatureManager = _swiftFeatureManager;

        // Runs last because it reads the order GUID from the cached order.
        loadCarePlanDataSource();
    }

    // This is the constructor that will be used outside a visit, with an existing order.
    public NewOrderPresenter(final PCState pcstate, final NewOrders lw, final NewOrderModel newOrderModel, final ISwiftFeatureManager _swiftFeatureManager)
    {
        super(pcstate);

        // No visit record is loaded here, so the query gets -1 as its csvID, and the caller
        // supplies the order and the order model.
        NewOrdersQuery newOrdersQuery = new NewOrdersQuery(_db, -1);

        NewOrderWrapper neworderWrapper = new NewOrderWrapper(pcstate, newOrdersQuery, lw);
        _cachedNewOrder = neworderWrapper.getLW();

        // The visit's csvID is still read from pcstate here, so pcstate.Visit must be non-null
        // even on this outside-visit path.
        PRNAllotmentDataSource prnAllotmentDataSource = new PRNAllotmentDataSource(getDataSource(), pcstate.Episode.getEpiID(), pcstate.Visit.getCsvID(), _cachedNewOrder.getorderid());
        PRNAllotmentModel prnAllotmentModel = new PRNAllotmentModel(pcstate, prnAllotmentDataSource);

        _modelPatientPOCOrdersGoals = new PatientPOCOrdersGoalsModel(new PatientPOCOrdersGoalsDataSource(getDataSource()),_pcstate,_cachedNewOrder.getorderid());

        _newOrdersEngine =
                new NewOrderEngine(
                        newOrdersQuery,
                        neworderWrapper,
                        BusinessApplication.getApplication().getSettings(),
                        pcstate,
                        NewOrderEngine.OrderCalledFromEnum.Client_Menu_Outside_Visit,
                        prnAllotmentModel,
                        _modelPatientPOCOrdersGoals,
                        newOrderModel);
        this._swiftFeatureManager = _swiftFeatureManager;

        loadCarePlanDataSource();
    }

    /**
     * Reads both intervention lists once per presenter: every intervention of the patient, and the
     * subset filtered by this order's GUID. Later changes made elsewhere are not picked up until a
     * new presenter is built.
     */
    private void loadCarePlanDataSource() {
        _patientCarePlanDataSource = new PatientCarePlanDataSource(_db, BusinessApplication.getApplication());
        _patientInterventionCache = _patientCarePlanDataSource.loadPatientCarePlanInterventions(_pcstate.Patient.getPatientID());
        _patientInterventionCacheMappedToOrder = _patientCarePlanDataSource.loadPatientCarePlanInterventions(_pcstate.Patient.getPatientID(), _cachedNewOrder.getOrderGUID());
    }

    /**
     * Marks the order as wound care and takes the first of PO, then HPO, that the engine offers.
     * If neither is offered, the type stays as it was and the verbal order is not reinitialised.
     * _forceWoundOrder is read only in onCreated's first pass, so this must run before the view is
     * created if the drop-down is to show YES alone.
     */
    public void defaultOrderTypeForWound()
    {
        setIsWoundCareOrder(true);

        OrderType orderType = getOrderTypeSelectedForWound(new OrderType[]{OrderType.PO, OrderType.HPO});

        if (orderType != null)
        {
            _cachedNewOrder.setOrderTypeID(orderType.ID);
            // The engine initialises the verbal-order fields only after the new type ID is in
            // place.
            _newOrdersEngine.initializeVerbalOrder();
        }
    }

    /**
     * Besides storing the Y or N flag, this sets _forceWoundOrder to true even when isWound is
     * false.
     */
    private void setIsWoundCareOrder(boolean isWound)
    {
        _cachedNewOrder.setWoundCareOrder(isWound ? 'Y' : 'N');
        _forceWoundOrder = true;
    }

    /**
     * The outer loop walks the wanted types, so their order sets the preference, not the order of
     * the engine's list. Example: wanted {PO, HPO} with only HPO available returns HPO; with both
     * available it returns PO; with neither it returns null.
     */
    private OrderType getOrderTypeSelectedForWound(OrderType[] wantedTypesArray)
    {
        List<OrderTypes> listofAvailable = _newOrdersEngine.getListOfAvailableOrderTypes();
        for (OrderType wantedOrderType : wantedTypesArray)
        {
            for (OrderTypes availableOrderType : listofAvailable)
            {
                if (wantedOrderType.ID == availableOrderType.getTypeID())
                    return wantedOrderType;
            }
        }

        return null;
    }

    /**
     * Matches a stored value against display texts, ignoring case, and returns the first matching
     * index or -1. "Y" also matches "YES" and "N" also matches "NO". Example with [YES, NO, NA]:
     * "y" gives 0, "N" gives 1, "na" gives 2, "maybe" gives -1, and null gives -1 before the list
     * is read. The list itself must not be null.
     */
    public static int findIndexOfStGringInList(String value, List<String> list)
    {
        int index = 0;
        if (value == null) return -1;
        for (String itemValue : list)
        {
            if ((value.compareToIgnoreCase("Y") == 0) && (itemValue.compareToIgnoreCase("YES") == 0))
                return index;
            if ((value.compareToIgnoreCase("N") == 0) && (itemValue.compareToIgnoreCase("NO") == 0))
                return index;
            // Do a straight string compare.
            if (value.compareToIgnoreCase(itemValue) == 0)
                return index;
            ++index;
        }
        return -1;
    }


    /**
     * The engine check runs first; the visit transition check is consulted only when the engine
     * refuses.
     */
    public boolean canStartOrder()
    {
        //either can start order (due to qualifications etc) or the visit has been transitioned
        //from pathways to care plan
        return (_newOrdersEngine.canStartOrder() || _pcstate.isVisitTransitionedFromPathwaysToCarePlan());
    }

    /**
     * Delegates to the engine, whose order comes from the same wrapper that supplied
     * _cachedNewOrder.
     */
    public NewOrders getLW()
    {
        return _newOrdersEngine.getLW();
    }


    /*
     * Fills in the View from the order data when the presenter is created.
     */
    @Override
    public void onCreated(final IBaseView view)
    {
        super.onCreated(view);
        int selectedIndex = -1;
        int currentIndex = 0;

        if (!_newOrdersInitialized)
        {
            // Init Order types dropdown.
            _newOrdersInitialized = true;
            // Builds the visible texts in the engine's order and remembers the index of the type
            // already on the order. If the order has no type, or a type that is not offered,
            // selectedIndex stays -1 and nothing is selected. Example: types [PO, AO, EMPRN] with
            // the order on AO gives index 1.
            _orderTypes = _newOrdersEngine.getListOfAvailableOrderTypes();
            List<String> orderTypeDescriptions = new ArrayList<String>();
            for (OrderTypes orderTypeHash : _orderTypes)
            {
                if (orderTypeHash.getTypeID().equals(_cachedNewOrder.getOrderTypeID()))
                    selectedIndex = currentIndex;
                orderTypeDescriptions.add(orderTypeHash.getDescription());
                currentIndex++;
            }

            _view.setDropDownListItems(ORDER_TYPE_SPINNER, orderTypeDescriptions, selectedIndex, true);

            // Send to physician address.
            _view.setText(SEND_PHYSICIAN_ADDRESS_LABEL, _newOrdersEngine.getSendToPhysicianAddress());

            // Additional Copy To Physician Address.
            _view.setText(COPY_TO_PHYSICIANS_LABEL, _newOrdersEngine.getCopyToPhysicianAddress());

            // Order Readback to physician.
            String readToPhysicianAnswer = _cachedNewOrder.getreadtophysician();
            List<String> yesNoNAList = new ArrayList<String>();

            // The same three texts serve both the read-back and the ABN drop-downs. Stored answers
            // are looked up in them by the engine's helper, and an index of -1 leaves the
            // drop-down without a selection.
            yesNoNAList.addAll(Arrays.asList("YES", "NO", "NA"));
            selectedIndex = NewOrderEngine.findIndexOfStringInList(readToPhysicianAnswer, yesNoNAList);
            _cachedNewOrder.setreadtophysician(readToPhysicianAnswer);
            _view.setCheckButton(SEND_ORDER_TO_PHYSICIAN_CHECK, _cachedNewOrder.getSendToPhysician() == 'Y');
            _view.setDropDownListItems(ORDER_READ_BACK_TO_PHYSICIAN_SPINNER, yesNoNAList, selectedIndex, true);

            // Completion of ABN
            selectedIndex = NewOrderEngine.findIndexOfStringInList(_newOrdersEngine.getABNAnswer(), yesNoNAList);
            _view.setDropDownListItems(ABN_DELIVERED_SPINNER, yesNoNAList, selectedIndex, true);

            // Wound care
            List<String> woundCareOrderAnswers = new ArrayList<String>();

            // A forced wound order offers only YES and uses 'Y' without asking the engine.
            // Otherwise the engine's answer is both shown and written back onto the cached order.
            final char woundCareAnswer;
            if (_forceWoundOrder)
            {
                woundCareOrderAnswers.addAll(Arrays.asList("YES"));
                woundCareAnswer = 'Y';
            }
            else
            {
                woundCareOrderAnswers.addAll(Arrays.asList("YES", "NO"));
                woundCareAnswer = _newOrdersEngine.getWoundCareOrder();
                _cachedNewOrder.setWoundCareOrder(woundCareAnswer);
            }

            // The char is turned into a one-letter string, such as "Y", before it is matched
            // against the texts.
            selectedIndex = NewOrderEngine.findIndexOfStringInList(String.valueOf(woundCareAnswer), woundCareOrderAnswers);
            _view.setDropDownListItems(WOUND_CARE_ORDER, woundCareOrderAnswers, selectedIndex, true);
            _woundCareOptions = woundCareOrderAnswers;

            // Setup date/time fields.
            String orderDate = _newOrdersEngine.getOrderDate();
            // The date is shown inside a label and the time on a button. The cached order then
            // receives the engine's combined date-time, so a save made without editing the time
            // still carries a value.
            String orderTime = _newOrdersEngine.getOrderTime();
            _view.setText(ORDER_DATE_LABEL, "Order Date " + orderDate);
            _view.setText(ORDER_TIME_BUTTON, orderTime);
            _cachedNewOrder.setOrderDate(_newOrdersEngine.getOrderDateTime());

            // activateReasons gives each reason button its Add or Edit text from the engine's
            // flags, and configureCarePlanMappingButton does the same for interventions.
            setVisibleInstructionControl();

            setVerbalOrderControls();

            //refresh button text (edit vs add)
            activateReasons();
            configureCarePlanMappingButton();

            try
            {
                // The save points are taken inside one transaction and committed together. An
                // IOException rolls all of them back and is rethrown unchecked, which ends
                // onCreated before the facility settings below run.
                _db.beginTransaction();

                // One save-point handler collects every snapshot in this pass. Vital sign
                // parameters are then saved for the episode with no condition, unlike the three
                // tables checked below.
                SavePointTableDataHandler savePoint = new SavePointTableDataHandler(_db);

                // Create save points for VitalSignParameters, PatientMeds, PatientPRNAllotment and PatientSupplies
                RestoreTableQuery.saveTableEpiid(_db, "VitalSignParameters", _pcstate.Episode.getEpiID(), savePoint);

                final PatientMedsQuery patientMedsQuery = new PatientMedsQuery(_db);
                // Patient meds are keyed by patient, not by episode. The snapshot is skipped when
                // orphaned meds exist or a restore point for this patient and table already
                // exists, which leaves any earlier snapshot in place.
                if (!patientMedsQuery.hasOrphanedPatientMeds(_pcstate.Patient.getPatientID()) && !RestoreTableQuery.restorePointExistsForPatientAndTable(_db, "PatientMeds", _pcstate.Patient.getPatientID()))
                {
                    RestoreTableQuery.saveTablePatientID(_db, "PatientMeds", _pcstate.Patient.getPatientID(), savePoint);
                }

                PatientPRNAllotmentQuery patientPrnAllotmentQuery = new PatientPRNAllotmentQuery(_db);
                if (!patientPrnAllotmentQuery.hasOrphanedPRNAllotment(_pcstate.Episode.getEpiID()) && !RestoreTableQuery.restorePointExistsForEpisodeAndTable(_db, "PatientPRNAllotment", _pcstate.Episode.getEpiID()))
                {
                    // Both PRN allotment tables are saved under the same condition, so the header
                    // and detail snapshots stay in step.
                    RestoreTableQuery.saveTableEpiid(_db, "PatientPRNAllotment", _pcstate.Episode.getEpiID(), savePoint);
                    RestoreTableQuery.saveTableEpiid(_db, "PatientPRNAllotmentDetails", _pcstate.Episode.getEpiID(), savePoint);
                }

                createPatientSuppliesSnapshot(savePoint);

                _db.commitTransaction();
            }
            catch (IOException e)
            {
                _db.rollbackTransaction();
                throw new RuntimeException(e);
            }
        }

        // The facility checkbox is shown only for hospice episodes; for other episodes the order's
        // facility flag is not touched.
        if (!_pcstate.Episode.isHospiceServiceLine())
        {
            _view.setVisible(SEND_TO_FACILITY, IBaseView.VisibilityType.GONE);
        }
        else
        {
            _view.setVisible(SEND_TO_FACILITY, IBaseView.VisibilityType.VISIBLE);
            // The checkbox defaults to the agency setting, and a non-null stored flag overrides
            // it. The flag is written back only when it is empty, so a saved answer is never
            // replaced here. Example: a stored flag that reads as false shows unchecked whatever
            // the setting; an empty flag shows the setting and stores it.
            boolean sendOrdersToFacility = Settings.DEFAULTTOSENDORDERTOFACILITY.getValueAsBoolean();

            if (_cachedNewOrder.getSendToFacility() != null)
                sendOrdersToFacility = Utilities.toBoolean(_cachedNewOrder.getSendToFacility());

            _view.setCheckButton(SEND_TO_FACILITY_CHECKBOX, sendOrdersToFacility);

            if (Utilities.isNullOrEmpty(_cachedNewOrder.getSendToFacility()))
                _cachedNewOrder.setSendToFacility(Utilities.boolean2DBFlagChar(sendOrdersToFacility));
        }

        // Runs on every onCreated call, not only the first one.
        _view.setMaxLength(FIXED_INSTRUCTIONS_BOX, 7900);
    }

    /**
     * Follows the same rule as the PRN allotments: episode supplies are snapshotted only when none
     * are orphaned and no restore point exists yet. The IOException propagates so the caller's
     * transaction can roll back.
     */
    private void createPatientSuppliesSnapshot(SavePointTableDataHandler savePoint) throws IOException
    {
        if (!new PatientSuppliesQuery(_db).hasOrphanedSupplies(_pcstate.Episode.getEpiID()) && !RestoreTableQuery.restorePointExistsForEpisodeAndTable(_db, "PatientSupplies", _pcstate.Episode.getEpiID()))
        {
            RestoreTableQuery.saveTableEpiid(_db, "PatientSupplies", _pcstate.Episode.getEpiID(), savePoint);
        }
    }

    /**
     * Picks one of four layouts from the order type and the engine's template use, and the first
     * matching branch wins. A POC update order therefore shows the template buttons even when the
     * visit has moved to care plan. Only the free-text branch touches the text, and it reads the
     * view's current text, so the view must already exist.
     */
    private void setVisibleInstructionControl()
    {
        if ((_cachedNewOrder.getOrderTypeID() != null) && OrderType.isPOCUpdateOrderType(_cachedNewOrder.getOrderTypeID()))
        {
            _view.setVisible(FIXED_INSTRUCTIONS_BOX, IBaseView.VisibilityType.GONE);
            _view.setVisible(TEMPLATE_INSTRUCTIONS_BUTTON, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(TEMPLATE_EDIT_NDPS_BUTTON, IBaseView.VisibilityType.VISIBLE);
        }

        else if (_newOrdersEngine.usesTemplate() && _pcstate.isVisitTransitionedFromPathwaysToCarePlan())
        {
            // A template order in a visit moved to care plan hides every instruction control, the
            // label included, so no instructions can be entered on this screen.
            _view.setVisible(FIXED_INSTRUCTIONS_BOX, IBaseView.VisibilityType.GONE);
            _view.setVisible(TEMPLATE_INSTRUCTIONS_BUTTON, IBaseView.VisibilityType.GONE);
            _view.setVisible(TEMPLATE_EDIT_NDPS_BUTTON, IBaseView.VisibilityType.GONE);
            _view.setVisible(TEMPLATE_INSTRUCTIONS_LABEL, IBaseView.VisibilityType.GONE);
        }
        else if (_newOrdersEngine.usesTemplate())
        {
            // Other template orders can view their instructions but cannot rerun the problem
            // statements.
            _view.setVisible(FIXED_INSTRUCTIONS_BOX, IBaseView.VisibilityType.GONE);
            _view.setVisible(TEMPLATE_INSTRUCTIONS_BUTTON, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(TEMPLATE_EDIT_NDPS_BUTTON, IBaseView.VisibilityType.GONE);
        }
        else
        {
            _view.setVisible(TEMPLATE_INSTRUCTIONS_BUTTON, IBaseView.VisibilityType.GONE);
            _view.setVisible(TEMPLATE_EDIT_NDPS_BUTTON, IBaseView.VisibilityType.GONE);
            _view.setVisible(FIXED_INSTRUCTIONS_BOX, IBaseView.VisibilityType.VISIBLE);

            // Text that differs from the engine's default, ignoring case, counts as user-entered
            // and is replaced only if the user picks overwrite. Empty text, or text equal to the
            // default, is simply set to the default with no prompt. Example: a box already holding
            // the default is rewritten with the same words.
            String orderText = getOrderText();
            String defaultText = _newOrdersEngine.getFixedText();
            if (!Utilities.isNullOrEmpty(orderText) && !orderText.equalsIgnoreCase(defaultText))
            {
                ResourceString[] options = new ResourceString[]{ResourceString.NewOrders_Overwrite_Instructions, ResourceString.NewOrders_Do_Not_Overwrite_Instructions};
                ResourceString selectedOption = _view.showMessageBox(ResourceString.NewOrders_Overwrite_Instructions_Prompt.toString(), options, IBaseView.IconType.WARNING);

                if (ResourceString.NewOrders_Overwrite_Instructions == selectedOption)
                {
                    _view.setText(FIXED_INSTRUCTIONS_BOX, defaultText);
                }
            }
            else
            {
                _view.setText(FIXED_INSTRUCTIONS_BOX, defaultText);
            }
        }
    }

    private void setVerbalOrderControls()
    {
        // When verbal orders apply, the checkbox shows the stored flag and the date and time
        // fields follow it. Otherwise all five verbal controls are hidden, and the stored data is
        // left as it is.
        if (_newOrdersEngine.isVerbalOrderAvailable())
        {
            _view.setCheckButton(VERBAL_ORDER, Utilities.toBoolean(_cachedNewOrder.getVerbalOrder()));
            _view.setVisible(VERBAL_ORDER_LABEL, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(VERBAL_ORDER, IBaseView.VisibilityType.VISIBLE);

            setVerbalOrderDateControls();
        }
        else
        {
            _view.setVisible(VERBAL_ORDER_LABEL, IBaseView.VisibilityType.GONE);
            _view.setVisible(VERBAL_ORDER, IBaseView.VisibilityType.GONE);
            _view.setVisible(VERBAL_ORDER_DATE_LABEL, IBaseView.VisibilityType.GONE);
            _view.setVisible(VERBAL_ORDER_DATE, IBaseView.VisibilityType.GONE);
            _view.setVisible(VERBAL_ORDER_TIME, IBaseView.VisibilityType.GONE);
        }
    }

    private void setVerbalOrderDateControls()
    {
        setVerbalOrderDateText();
        setVerbalOrderDateVisibility();
    }

    /**
     * A null date or time shows a select-date or select-time prompt in place of a value.
     */
    private void setVerbalOrderDateText()
    {
        if (_cachedNewOrder.getVerbalOrderDate() == null)
        {
            _view.setText(VERBAL_ORDER_DATE, ResourceString.ACTION_SELECTDATE.toString());
        }
        else
        {
            _view.setDateTime(VERBAL_ORDER_DATE, _cachedNewOrder.getVerbalOrderDate());
        }

        if (_cachedNewOrder.getVerbalOrderTime() == null)
        {
            _view.setText(VERBAL_ORDER_TIME, ResourceString.ACTION_SELECTTIME.toString());
        }
        else
        {
            _view.setDateTime(VERBAL_ORDER_TIME, _cachedNewOrder.getVerbalOrderTime());
        }
    }

    /**
     * The date, the time and their label appear only while the stored verbal flag reads as true.
     */
    private void setVerbalOrderDateVisibility()
    {
        if (Utilities.toBoolean(_cachedNewOrder.getVerbalOrder()))
        {
            _view.setVisible(VERBAL_ORDER_DATE_LABEL, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(VERBAL_ORDER_DATE, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(VERBAL_ORDER_TIME, IBaseView.VisibilityType.VISIBLE);
        }
        else
        {
            _view.setVisible(VERBAL_ORDER_DATE_LABEL, IBaseView.VisibilityType.GONE);
            _view.setVisible(VERBAL_ORDER_DATE, IBaseView.VisibilityType.GONE);
            _view.setVisible(VERBAL_ORDER_TIME, IBaseView.VisibilityType.GONE);
        }
    }

    /**
     * Sets one reason button. When the order cannot have the reason, the engine's
     * ReasonThatReasonIsNotAvailable value picks a disabled but visible explanation such as
     * "Calendar is available inside a visit"; any other value hides the button. When it can, the
     * text is Add or Edit plus the name, depending on whether data exists. Such a button is
     * enabled only if canEnterReasons finds no errors. Example: meds allowed, none entered and a
     * valid order give an enabled "Add Medications".
     */
    private void setReason(final int buttonId, boolean canHavereason, boolean hasReason, String reasonActionName, NewOrderEngine.ReasonThatReasonIsNotAvailable reasonThatReasonIsNotAvailable)
    {
        if (!canHavereason)
        {
            if (reasonThatReasonIsNotAvailable == NewOrderEngine.ReasonThatReasonIsNotAvailable.Available_Inside_Visit)
            {
                _view.setText(buttonId, reasonActionName + " is available inside a visit");
                _view.setEnabled(buttonId, false);
                _view.setVisible(buttonId, IBaseView.VisibilityType.VISIBLE);
            }
            else if (reasonThatReasonIsNotAvailable == NewOrderEngine.ReasonThatReasonIsNotAvailable.Entered_Outside_Visit)
            {
                _view.setText(buttonId, reasonActionName + " is entered outside a visit");
                _view.setEnabled(buttonId, false);
                _view.setVisible(buttonId, IBaseView.VisibilityType.VISIBLE);
            }
            else if (reasonThatReasonIsNotAvailable == NewOrderEngine.ReasonThatReasonIsNotAvailable.Entered_Outside_This_Order)
            {
                // With MVVM supplies on, supplies entered outside this order show their own
                // disabled message in place of the generic text.
                if (!_newOrdersEngine.mNewOrderModel.isMVVMSuppliesEnabled())
                {
                    _view.setText(buttonId, reasonActionName + " is entered outside this order");
                    _view.setEnabled(buttonId, false);
                    _view.setVisible(buttonId, IBaseView.VisibilityType.VISIBLE);
                }
                else
                {
                    setMVVMSupplyReason(buttonId);
                }
            }
            else
            {
                _view.setVisible(buttonId, IBaseView.VisibilityType.GONE);
            }
        }
        else
        {
            if (hasReason)
            {
                _view.setText(buttonId, "Edit " + reasonActionName);
            }
            else
            {
                _view.setText(buttonId, "Add " + reasonActionName);
            }
            _view.setEnabled(buttonId, canEnterReasons());
            _view.setVisible(buttonId, IBaseView.VisibilityType.VISIBLE);
        }
    }

    /**
     * The button is shown only when the Swift integration is active for this visit and the visit
     * has moved from pathways to care plan. Its text is set in either case.
     */
    private void configureCarePlanMappingButton() {
        _view.setVisible(CAREPLAN_INTERVENTION_MAPPING_BUTTON,
                (canMapInterventions())
                        ? IBaseView.VisibilityType.VISIBLE
                        : IBaseView.VisibilityType.GONE
        );

        setCarePlanMappingButtonText();
    }

    private boolean canMapInterventions() {
        return (_swiftFeatureManager.isSwiftIntegrationActivatedForCurrentVisit() &&
                _pcstate.isVisitTransitionedFromPathwaysToCarePlan());
    }

    /**
     * Edit is used once at least one intervention is mapped to this order. The text follows the
     * mapped list, which setChildFinishedMappedInterventions replaces after a save in the picker.
     */
    private void setCarePlanMappingButtonText() {
        boolean editMode = (_patientInterventionCacheMappedToOrder.size() > 0);
        String title = (editMode ? "Edit " : "Add ") + "Interventions";
        _view.setText(CAREPLAN_INTERVENTION_MAPPING_BUTTON, title);
    }

    private void setMVVMSupplyReason(final int buttonId)
    {
        _view.setText(buttonId, ResourceString.NewOrders_MVVMSuppliesNotAllowed.toString());
        _view.setEnabled(buttonId, false);
        _view.setVisible(buttonId, IBaseView.VisibilityType.VISIBLE);
    }

    /**
     * Runs the engine's validation in the reason-availability mode, with this presenter supplying
     * the order fields. Any returned error, whatever its key, disables each reason button that
     * setReason would otherwise enable.
     */
    private boolean canEnterReasons()
    {
        Map<Integer,Object> originalValidationErrors = _newOrdersEngine.validateOrder(this, NewOrderEngine.OrderValidationType.ReasonsAvailablility);
        return (originalValidationErrors.size() == 0);
    }

    /**
     * The PRN allotment button is set only when that feature is on; when it is off, the button
     * keeps whatever state the view gave it. Level of care is the only check that receives the
     * cached order.
     */
    private void activateReasons()
    {
        setReason(CALENDAR_BUTTON, _newOrdersEngine.canHaveCalendar(), _newOrdersEngine.hasCalendar(), "Calendar", _newOrdersEngine.availableCalendar());
        if(_newOrdersEngine.isPRNAllotmentFeatureEnabled()){
            setReason(PRN_ALLOTMENT_BUTTON, _newOrdersEngine.canHavePRNAllotment(), _newOrdersEngine.hasPRNAllotment(), ResourceString.NewOrders_AddPRNAllotment.toString(), _newOrdersEngine.availablePRNAllotment());
        }
        setReason(MEDICATIONS_BUTTON, _newOrdersEngine.canHaveMedication(), _newOrdersEngine.hasMeds(), "Medications", _newOrdersEngine.availableMed());
        setReason(LEVEL_OF_CARE_BUTTON, _newOrdersEngine.canHaveLevelOfCare(_cachedNewOrder), _newOrdersEngine.hasLevelOfCare(), "Level of Care", _newOrdersEngine.availableLOC());
        setReason(SUPPLY_BUTTON, _newOrdersEngine.canHaveSupplies(), _newOrdersEngine.hasSupplies(), "Supplies", _newOrdersEngine.availableSupplies());
        setReason(VITAL_SIGN_PARAMETERS_BUTTON, _newOrdersEngine.canHaveVitalSignParameters(), _newOrdersEngine.hasVitalSignParameters(), "Vital Sign Parameters", _newOrdersEngine.availableVSP());
    }

    /**
     * Disables all six reason buttons, PRN allotment included, without changing their text or
     * visibility.
     */
    private void deactivateReasons()
    {
        _view.setEnabled(CALENDAR_BUTTON, false);
        _view.setEnabled(PRN_ALLOTMENT_BUTTON, false);
        _view.setEnabled(MEDICATIONS_BUTTON, false);
        _view.setEnabled(LEVEL_OF_CARE_BUTTON, false);
        _view.setEnabled(SUPPLY_BUTTON, false);
        _view.setEnabled(VITAL_SIGN_PARAMETERS_BUTTON, false);
    }

    /**
     * Handles a new order-type pick in steps. It maps the description to an ID and ignores unknown
     * or unchanged picks. Then it resets the engine's reasons, confirms and clears data as the old
     * and new types require, stores the ID, and refreshes the instructions and verbal fields. A
     * cancelled prompt restores the old selection through setOrderTypeSelection and returns before
     * the ID changes.
     */
    private void onOrderTypeSelectionChange(final String orderTypeDescription)
    {
        // Find the ordertypeID that corresponds to the description.
        int orderType = -1;
        // Descriptions are expected to be unique in _orderTypes, since the first match wins.
        for (OrderTypes orderTypeHash : _orderTypes)
        {
            if (orderTypeHash.getDescription().equals(orderTypeDescription))
            {
                orderType = orderTypeHash.getTypeID();
                break;
            }
        }

        // Do nothing if invalid ordertypeID found
        if (orderType == -1) return;

        // If this ordertype is already selected then return with no action.
        if ((_cachedNewOrder.getOrderTypeID() != null) && (orderType == _cachedNewOrder.getOrderTypeID()))
            return;

        // Reset reason info if existing data exists.
        _newOrdersEngine.resetReasons();

        // Check for POC update order type.
        final int POC_ORDER_TYPE_ID_HH = OrderType.POCUPDATE_HH.ID;
        final int POC_ORDER_TYPE_ID_HOSPICE = OrderType.POCUPDATE_HOSPICE.ID;
        // Both the home-health and the hospice POC update types count as an NDP order, and such an
        // order ends by opening the problem-statement form.
        boolean ndpOrder = ((orderType == POC_ORDER_TYPE_ID_HH) || (orderType == POC_ORDER_TYPE_ID_HOSPICE));

        if (ndpOrder)
        {
            // POC Update order type selected.

            // Warn using modal box about effect of selecting this order type.
            ResourceString myResourceString = _view.showMessageBox(
                    ResourceString.NewOrders_ConfirmWhenSelectPOCUpdateOrderType.toString(),
                    new ResourceString[]{ResourceString.ACTION_UPDATEPOC, ResourceString.ACTION_CANCEL},
                    IBaseView.IconType.WARNING);
            // Any answer other than update POC, including a dismissed box, counts as cancel.
            if (ResourceString.ACTION_UPDATEPOC != myResourceString)
            {
                // User cancelled order type change.
                setOrderTypeSelection(_cachedNewOrder.getOrderTypeID());
                return;
            }

            // If the previous order type is not POCUPDATE then this is a new order so clear any order details.
            if ((_cachedNewOrder.getOrderTypeID() == null) || (!OrderType.isPOCUpdateOrderType(_cachedNewOrder.getOrderTypeID())))
                _newOrdersEngine.clearOrderDetail();
        }
        else
        {
            // Non-POC update order type selected.

            // Check if POC update order type previously selected and if so, check that
            // it is ok to delete it.
            if ((_cachedNewOrder.getOrderTypeID() != null) && (OrderType.isPOCUpdateOrderType(_cachedNewOrder.getOrderTypeID())))
            {
                // Previous order type was POC update order type.
                // If the POC update form was completed then warn using modal box about effect of
                // selecting another order type.
                if (NDPOrderFormRunnerPresenter.isFormCompleted(_db, _pcstate.Visit.getCsvID(), _cachedNewOrder.getorderid()))
                {
                    // Order details exist so warn user and get confirmation
                    // to clear order details.
                    ResourceString myResourceString = _view.showMessageBox(
                            ResourceString.NewOrders_ConfirmDeletionOfPOCUpdateOrder.toString(),
                            new ResourceString[]{ResourceString.ACTION_DELETEPOC, ResourceString.ACTION_CANCEL},
                            IBaseView.IconType.WARNING);
                    // Declining keeps the old POC type selected. Accepting, or having no completed
                    // form, goes on to clearNDPOrder(false), which clears the POC data and leaves
                    // the drop-down on the new pick.
                    if (ResourceString.ACTION_DELETEPOC != myResourceString)
                    {
                        // User cancelled order type change.
                        setOrderTypeSelection(_cachedNewOrder.getOrderTypeID());
                        return;
                    }
                }

                // Ok to proceed so clear any order details.
                clearNDPOrder(false);
            }
            else if ((_cachedNewOrder.getOrderTypeID() != null) && (_newOrdersEngine.orderTypeHasDefaultText(orderType)))
            {
                // If the order type has changed from what it was and the new selected order type has
                // default text, then show a modal warning about effect of changing order type.
                ResourceString myResourceString = _view.showMessageBox(
                        String.format(ResourceString.NewOrders_OrderTypeChangeWillResetOrder.toString(), orderTypeDescription),
                        new ResourceString[]{ResourceString.ACTION_CHANGE, ResourceString.ACTION_CANCEL},
                        IBaseView.IconType.WARNING);
                // A change between two regular types asks for confirmation only when the new type
                // has default text, and the prompt warns that the order will be reset. A first
                // pick on an order with no type yet asks nothing.
                if (ResourceString.ACTION_CHANGE != myResourceString)
                {
                    // User cancelled order type change.
                    setOrderTypeSelection(_cachedNewOrder.getOrderTypeID());
                    return;
                }

                // Ok to proceed so clear any order details.
                _newOrdersEngine.clearOrderDetail();

                // Data created for the order is undone. Inside a visit the engine rolls the new
                // order back; outside a visit the query cleans up by agent, visit and patient. The
                // reason flags are then reloaded for the order ID.
                if (_pcstate.isInVisit())
                    _newOrdersEngine.rollbackNewOrder();
                else
                    _newOrdersEngine._query.cleanupFromErrorsOutsideVisit(
                            _cachedNewOrder,
                            _pcstate.Agent.getAgentID(),
                            _pcstate.Visit.getCsvID(),
                            _pcstate.Patient.getPatientID());

                // Init new reason flags after clear order detail.
                _newOrdersEngine.updateReasons(_cachedNewOrder.getorderid());
            }
        }

        // Cache Emergent PRN order type.
        if ((orderType == OrderType.EMPRN.ID) || (orderType == OrderType.HEPRN.ID))
        {
            // Emergent PRN orders have no meds, supplies, vital sign parameters or PRN allotment.
            _newOrdersEngine._canHaveMeds = false;
            // For EMPRN and HEPRN, these engine fields, with _canHaveMeds just above, are set to
            // false directly rather than through an engine method.
            _newOrdersEngine._canHaveSupplies = false;
            _newOrdersEngine._canHaveVitalSignParameters = false;
            _newOrdersEngine._canHavePRNAllotment = false;
        }

        // Set cached orderType ID.
        _cachedNewOrder.setOrderTypeID(orderType);

        // Set visible flag on instruction control.
        setVisibleInstructionControl();

        // Runs after the new ID is stored and the instruction layout is redrawn. On every accepted
        // change the verbal flag becomes 'Y' when verbal orders are available and null otherwise,
        // the date and time are cleared, and an NDP order then opens its form.
        clearVerbalOrderData();

        // Prompt for Treatment info in order to create POC update orders.
        if (ndpOrder)
            startNDPEdit();
    }

    /**
     * Opens the problem-statement form for the client's current pathway. A missing pathway, a form
     * ID not above zero, or a runner that cannot start shows a message and clears the POC order
     * together with the drop-down. An incomplete saved form only warns before the form opens. The
     * finally block closes the progress indicator on every one of these paths.
     */
    private void startNDPEdit()
    {
        PatientPathways pathway = _newOrdersEngine.getCurrentNDPFormIDForClient();
        if ((pathway == null) || (Utilities.isNullReturnZero(pathway.getFormID()) <= 0))
        {
            _view.showMessageBox("Problem statements have not been established for " + _pcstate.Visit.getDisciplineCode());
            clearNDPOrder();
            return;
        }

        try
        {
            // Load NDP data and start the form runner.
            _view.startWorkInProgress("Please Wait","Loading Data");
            List<Integer> ndpvisibilityfilter = new ArrayList<>(1);
            ndpvisibilityfilter.add(pathway.getFormID());

            // The engine's earlier NDP result, if any, is passed as a clone, so the form works on
            // a separate object. The engine receives saved answers back through
            // refreshOrderDetailsFromNDPs.
            NDPOrderFormRunnerPresenter presenter =
                    new NDPOrderFormRunnerPresenter(_pcstate,
                            "Pathways",
                            pathway,
                            ndpvisibilityfilter,
                            _cachedNewOrder.getorderid(),
                            (_newOrdersEngine.getNDPResult() == null) ? null : _newOrdersEngine.getNDPResult().clone());

            if (!presenter.canStartNDPOrderFormRunner())
            {
                _view.showMessageBox(presenter.getErrorMessage(),IBaseView.IconType.ERROR);
                clearNDPOrder();
                return;
            }
            else if(presenter.formLoadedIsIncomplete())
                _view.showMessageBox("PointCare has detected that not all problem statements have been answered. You will be directed to answer all problem statements that have not been previously addressed.",IBaseView.IconType.WARNING);


            _view.startView(ViewTypes.FormRunner, presenter);
        }
        finally
        {
            _view.finishWorkInProgress();
        }
    }

    /**
     * Stores the given ID on the order and rebuilds the drop-down with that type selected. A null
     * ID, or one not in _orderTypes such as the -1 used by clearNDPOrder, leaves nothing selected,
     * but the ID is still stored.
     */
    private void setOrderTypeSelection(final Integer orderTypeID)
    {
        _cachedNewOrder.setOrderTypeID(orderTypeID);
        List<String> orderTypeDescriptions = new ArrayList<String>();
        int selectedIndex = -1; // no selection.
        int currentIndex = 0;

        for (OrderTypes orderTypeObject : _orderTypes)
        {
            if (orderTypeID != null)
            {
                if (orderTypeObject.getTypeID().equals(orderTypeID))
                    selectedIndex = currentIndex;
            }
            orderTypeDescriptions.add(orderTypeObject.getDescription());
            currentIndex++;
        }
        _view.setDropDownListItems(ORDER_TYPE_SPINNER, orderTypeDescriptions, selectedIndex, true);
    }

    /**
     * On save, the engine rebuilds the order details from the pathway's answers. On any other
     * result, the POC order is kept if the engine's current NDP result counts as complete, or if a
     * completed form exists in the database for this visit and order. Only when both checks fail
     * is an error shown and the order cleared. The instruction layout is refreshed in every case.
     */
    private void onClosingNDPOrderFormRunnerPresenter(final NDPOrderFormRunnerPresenter presenter, final int resultCode)
    {
        if(resultCode==BasePresenter.ResultCodes.Save.Code)
        {
            _newOrdersEngine.refreshOrderDetailsFromNDPs(presenter.getPathway().getPathwayID(),presenter.getResult());
        }
        else
        {
            //Either cancel was invoked or we are doing a fresh new form; if the form was not
            //completed and not saved to the data store, the POC update order is cleared

            boolean ndpsAllNAs = FormRunnerResult.isComplete(_newOrdersEngine.getNDPResult());//we only need the fresh answers

            boolean formExistsInDataStore = false;

            if(!ndpsAllNAs)//short-cut to avoid dissecting the data again and again
            {
                formExistsInDataStore = NDPOrderFormRunnerPresenter.isFormCompleted(_db, _pcstate.Visit.getCsvID(), _cachedNewOrder.getorderid());
            }

            if(!ndpsAllNAs && !formExistsInDataStore)
            {
                _view.showMessageBox(ResourceString.NewOrders_NoNDPChangesToCreatePOCOrder.toString(), IBaseView.IconType.ERROR);
                clearNDPOrder();
            }
        }
        setVisibleInstructionControl();
    }

    private void clearNDPOrder()
    {
        clearNDPOrder(true);
    }

    /**
     * cleardropdown false is used when the user has already picked a new type, so only the
     * engine's POC data is cleared. True also resets the stored type to -1.
     */
    private void clearNDPOrder(boolean cleardropdown)
    {
        if (cleardropdown)
            setOrderTypeSelection(-1);
        _newOrdersEngine.clearPlanOfCareUpdateOrder();
        setVisibleInstructionControl();
    }

    private void clearVerbalOrderData()
    {
        clearVerbalOrder();
        clearVerbalOrderDate();

        setVerbalOrderControls();
    }

    /**
     * The flag defaults to 'Y' when verbal orders are available and is null otherwise.
     */
    private void clearVerbalOrder()
    {
        if (_newOrdersEngine.isVerbalOrderAvailable())
        {
            _cachedNewOrder.setVerbalOrder('Y');
        }
        else
        {
            _cachedNewOrder.setVerbalOrder(null);
        }
    }

    private void clearVerbalOrderDate()
    {
        _cachedNewOrder.setVerbalOrderDate(null);
        _cachedNewOrder.setVerbalOrderTime(null);
    }

    //callback operations from the validation
    @Override
    public Integer getSendtoPhysicianInformation()
    {
        return _cachedNewOrder.getSendToID();
    }

    @Override
    public Integer getOrderType()
    {
        return _cachedNewOrder.getOrderTypeID();
    }

    @Override
    public Boolean getWoundCareOrder()
    {
        return Utilities.toBoolean(_cachedNewOrder.getWoundCareOrder());
    }

    @Override
    public Boolean getSendOrderToPhysician()
    {
        return Utilities.toBoolean(_cachedNewOrder.getSendToPhysician());
    }

    @Override
    public String getOrderText()
    {
        // Unlike the other callbacks, the text is read live from the view's box rather than from
        // the cached order, so it reflects unsaved typing and requires the view.
        return _view.getEditText(FIXED_INSTRUCTIONS_BOX);
    }

    @Override
    public boolean getHasCalendar()
    {
        return Utilities.toBoolean(_cachedNewOrder.getCalendar());
    }

    @Override
    public boolean getIsVerbalOrder()
    {
        return Utilities.toBoolean(_cachedNewOrder.getVerbalOrder());
    }

    @Override
    public HDateTime getVerbalOrderDate()
    {
        return _cachedNewOrder.getVerbalOrderDate();
    }

    @Override
    public HDateTime getVerbalOrderTime()
    {
        return _cachedNewOrder.getVerbalOrderTime();
    }

    /**
     * Handles a button pressed on the View.
     *
     * @param controlID - the control ID of the button that was pressed
     *
     * @return false for save, discard and re-running the problem statements, otherwise true
     */
    @Override
    public boolean onButtonPressed(int controlID)
    {
        // Save, discard and the NDP rerun return false at once, whether the rerun was confirmed or
        // cancelled. Every other control reaches the refresh at the end, which updates the reason
        // buttons and the mapping button and returns true.
        switch (controlID)
        {
            case SAVE_BUTTON:
                save();
                return false;
            case DISCARD_BUTTON:
                discard();
                return false;

            case SEARCH_SEND_TO_PHYSICIANS_BUTTON:
            {
                // Search for send to physician
                // First check to see if there are physicians on the patient's episode.
                PhysicianListEpisodePresenter presenter = new PhysicianListEpisodePresenter(_pcstate);
                // Episode physicians are offered first; the general search opens only when the
                // episode has none. The flag set after startView tells childFinished that this
                // pick is the send-to physician.
                if (presenter.hasEpisodePhysicians())
                { // show episode physicians.
                    _view.startView(ViewTypes.PhysicianListEpisode, presenter);
                }
                else
                {
                    // No physicians on episode,
                    PhysicianSearchPresenter physicianSearchPresenter = new PhysicianSearchPresenter(_pcstate);
                    _view.startView(ViewTypes.PhysicianSearch, physicianSearchPresenter);
                }
                _inSendToSearch = true;
                break;
            }
            case SEARCH_COPY_TO_PHYSICIANS_BUTTON:
            {
                PhysicianListEpisodePresenter presenter = new PhysicianListEpisodePresenter(_pcstate);
                if (presenter.hasEpisodePhysicians())
                { // Show episode physicians.
                    _view.startView(ViewTypes.PhysicianListEpisode, presenter);
                }
                else
                {
                    // No physicians on episode,
                    PhysicianSearchPresenter physicianSearchPresenter = new PhysicianSearchPresenter(_pcstate);
                    _view.startView(ViewTypes.PhysicianSearch,physicianSearchPresenter);
                }
                // Same search as above, but the cleared flag routes the result to the copy-to
                // field.
                _inSendToSearch = false;
                break;
            }

            case CAREPLAN_INTERVENTION_MAPPING_BUTTON:
                // Both caches are converted for the picker: the interventions mapped to this order
                // and all of the patient's interventions. The picker's saved selection comes back
                // through childFinished into setChildFinishedMappedInterventions.
                List<PatientCarePlanProblemSetIntervention> arrayList =
                        PatientCarePlanDataConverter.convertFromDBInterventions(_patientInterventionCache);

                List<PatientCarePlanProblemSetIntervention> arrayListMappedToOrder =
                        PatientCarePlanDataConverter.convertFromDBInterventions(_patientInterventionCacheMappedToOrder);

                PatientCarePlanMultiSelectPickerModel<PatientCarePlanProblemSetIntervention> model =
                        new PatientCarePlanMultiSelectPickerModel<PatientCarePlanProblemSetIntervention>(
                                CarePlanItemType.Intervention,
                                arrayListMappedToOrder,
                                arrayList,
                                null,
                                false,
                                null,
                                null,
                                null,
                                false,
                                false);

                _view.startView(
                        ViewTypes.PatientCarePlanMultiSelectPicker,
                        new PatientCarePlanMultiSelectPickerPresenter<PatientCarePlanProblemSetIntervention>(
                                _pcstate,
                                model,
                                false,
                                true));
                break;

            // No action of its own here: VERBAL_ORDER falls through to the shared break, and its
            // changes arrive through onCheckedChanged.
            case VERBAL_ORDER:


            case ORDER_DATE_LABEL:
            case ORDER_HEADER:
            case ORDER_READ_BACK_TO_PHYSICIAN_SPINNER:
            case SEND_ORDER_TO_PHYSICIAN_CHECK:
            case WOUND_CARE_ORDER:
            case FIXED_INSTRUCTIONS_BOX:
                break;
            case ABN_DELIVERED_SPINNER:
                break;
            case TEMPLATE_INSTRUCTIONS_BUTTON:
                onViewInstructionButton();
                break;
            case ORDER_TIME_BUTTON:
                break;
            case ORDER_TYPE_SPINNER:
                break;
            // Returns false whether or not the user continued, so the reason buttons are not
            // refreshed on this path.
            case TEMPLATE_EDIT_NDPS_BUTTON:
            {
                // Ask the user for confirmation if they really meant to do this
                // as they will lose any Orders and Goals done inside the template;
                ResourceString myResourceString = _view.showMessageBox(
                        "Running problem statements again will erase all previously entered order and goal text. Do you want to continue?",
                        new ResourceString[]{ResourceString.ACTION_CONTINUE, ResourceString.ACTION_CANCEL},
                        IBaseView.IconType.WARNING);
                if (ResourceString.ACTION_CONTINUE == myResourceString)
                {
                    startNDPEdit();
                }
                return false;
            }
            case MEDICATIONS_BUTTON:
            {
                // Builds the medication screen's dependencies from the shared data source:
                // pharmacy answers for the patient and episode, drug data, the patient's meds,
                // understanding and kit sources, and hazardous drugs. NewOrderInfo ties the
                // medications to this order's ID, type and date.
                PatientPharmacyActionDataSource patientPharmacyActionDataSource = new PatientPharmacyActionDataSource(getDataSource());
                PharmacyAnswersDataSource pharmacyAnswersDataSource = new PharmacyAnswersDataSource(getDataSource());

                PharmacyActionAnswerModel pharmacyActionAnswerModel = new PharmacyActionAnswerModel(patientPharmacyActionDataSource, pharmacyAnswersDataSource, this._pcstate.Patient.getPatientID(), this._pcstate.Episode.getEpiID(), Pharmacy.Exactcare, this._pcstate.isInVisit(), this._pcstate.Visit, "", new HDateTime());
                //now create the helper and the view

                FDBMedicationDataSource fdbDS = FDBMedicationDataSourceFactory.getInstance(getDataSource(), _pcstate, true);
                PatientMedsBaseDataSource meds = PatientMedsDataSourceFactory.getInstance(getDataSource(), _pcstate);
                PatientMedUnderstandingBaseDataSource patunds = PatientMedUnderstandingDataSourceFactory.getInstance(getDataSource(), _pcstate);

                PatientMedKitsDataSource patMedKitsDS = new PatientMedKitsDataSource(getDataSource().getDB(),getApplication(), _pcstate);

                // Init medication understanding and hazardous drugs models.
                MedUnderstandingDataModel medUndDataModel = new MedUnderstandingDataModel(patunds, _pcstate.Episode.getCurrentDateTimeForHIUBranch());
                MedUnderstandingModel medUndModel = new MedUnderstandingModel(medUndDataModel);

                HazardousDrugsModel hazardousDrugsModel = new HazardousDrugsModel(new HazardousDrugsDataSource(
                        getDataSource(),
                        _pcstate.Patient.getPatientID()));
                
                NewOrderInfo newOrderInfo = new NewOrderInfo(_cachedNewOrder.getorderid(),
                		OrderType.getOrderTypeByID(_cachedNewOrder.getOrderTypeID()),
                        _cachedNewOrder.getOrderDate());

                MedicationsHelper medicationsHelper = new MedicationsHelper(
                        _pcstate,
                        _db,
                        newOrderInfo,
                        pharmacyActionAnswerModel.getPatientPharmacyAction(),
                        fdbDS,
                        meds,
                        medUndModel,
                        hazardousDrugsModel,
                        patMedKitsDS);

                // The list also receives the send-to physician ID from the engine's order.
                MedicationsListPresenter presenter = new MedicationsListPresenter(_pcstate,medicationsHelper, _newOrdersEngine.getLW().getSendToID());

                _view.startView(ViewTypes.Medications, presenter);
                break;
            }

            case CALENDAR_BUTTON:
            {
                // The calendar presenter can refuse to open by throwing BusinessRuleException. Its
                // message is then shown as a notification instead of a screen; the PRN allotment
                // case below follows the same pattern.
                try
                {
                    ClientCalendarPresenter clientCalendarPresenter = new ClientCalendarPresenter(
                            _pcstate,
                            _cachedNewOrder,
                            _newOrdersEngine);

                    _view.startView(ViewTypes.ClientCalendar, clientCalendarPresenter);
                }
                catch (BusinessRuleException ex)
                {
                    _view.showNotification(ex.getMessage());
                }
            }

            break;

            case PRN_ALLOTMENT_BUTTON:
            {
                try
                {
                    PRNAllotmentListPresenter prnAllotmentListPresenter = new PRNAllotmentListPresenter(
                            _pcstate,
                            _cachedNewOrder,
                            _newOrdersEngine);

                    _view.startView(ViewTypes.PRNAllotmentList, prnAllotmentListPresenter);
                }
                catch (BusinessRuleException ex)
                {
                    _view.showNotification(ex.getMessage());
                }
            }

            break;
            
            case SUPPLY_BUTTON:
                // The MVVM supply screen is used when its setting is on; otherwise the older
                // presenter receives the order ID directly. The vital sign parameters case below
                // chooses between its screens the same way.
                if (Settings.ENABLE_MVVM_SUPPLIES.getValueAsBoolean())
                {
                    startNewSupplyMainActivity();
                }
                else
                {
                    SupplyPresenter supplyPresenter = new SupplyPresenter(_pcstate);
                    supplyPresenter.setOrderID(_cachedNewOrder.getorderid());
                    _view.startView(ViewTypes.Supply, supplyPresenter);
                }
                break;

            case VITAL_SIGN_PARAMETERS_BUTTON:
                if (Settings.ENABLE_MVVM_VITAL_SIGNS.getValueAsBoolean())
                {
                    startNewParametersActivity();
                }
                else
                {
                    VitalSignsParametersPresenter vitalSignsParametersPresenter = new VitalSignsParametersPresenter(_pcstate);
                    vitalSignsParametersPresenter.setOrderID(_cachedNewOrder.getorderid());
                    _view.startView(ViewTypes.VitalSignsParameters, vitalSignsParametersPresenter);
                }

                break;

            case LEVEL_OF_CARE_BUTTON:
                LevelOfCarePresenter levelOfCarePresenter = new LevelOfCarePresenter(
                        _pcstate,
                        _cachedNewOrder.getorderid());

                // Level of care is edited in its own presenter, keyed by the order ID.
                _view.startView(ViewTypes.LevelOfCare, levelOfCarePresenter);
                break;

            default:
                break;
        }
        activateReasons();
        configureCarePlanMappingButton();
        return true;
    }

    /**
     * Both MVVM starters pass the same request code twice, once as the start code and once in the
     * properties, with the order ID stored under "NewOrderId".
     */
    private void startNewSupplyMainActivity()
    {
        // Make sure PCState is set before starting the MVVM activity.
        PCState.setCurrentPCState(_pcstate);
        Map<String, Object> properties = new HashMap<>();
        properties.put("requestCode", PCConstants.NEW_ORDER_WORKFLOW_REQUEST);
        properties.put("NewOrderId", _cachedNewOrder.getorderid());
        _view.startMVVMView(MVVMViewType.SUPPLY_MAIN, PCConstants.NEW_ORDER_WORKFLOW_REQUEST, properties);
    }
    
    private void startNewParametersActivity()
    {
        PCState.setCurrentPCState(_pcstate);
        Map<String, Object> properties = new HashMap<>();
        properties.put("requestCode", PCConstants.NEW_ORDER_WORKFLOW_REQUEST);
        properties.put("NewOrderId", _cachedNewOrder.getorderid());
        _view.startMVVMView(MVVMViewType.VITAL_SIGNS_PARAMETERS, PCConstants.NEW_ORDER_WORKFLOW_REQUEST, properties);
    }

    /**
     * Needs an order type and at least one detail from the engine. With no details, only POC
     * update orders show an error and are cleared; other types return silently. getDetails is
     * called without future data and without an open transaction.
     */
    private void onViewInstructionButton()
    {
        // Make sure an order type has been selected.
        if (_cachedNewOrder.getOrderTypeID() == null)
        {
            _view.showMessageBox(ResourceString.NewOrders_NoOrderTypeSelected.toString(),
                    IBaseView.IconType.INFO);
            return;
        }

        NewOrderDetailWrapper[] treatments = getDetails(false,false);

        // Without any details don't display the dialog and exit from the function.
        if (treatments.length == 0)
        {
            if (OrderType.isPOCUpdateOrderType(_cachedNewOrder.getOrderTypeID()))
            {
                _view.showMessageBox(ResourceString.NewOrders_NoTreatmentCodes.toString(), IBaseView.IconType.ERROR);
                clearNDPOrder();
            }
            return;
        }

        // The progress indicator covers only the construction of the template presenter, which
        // receives this presenter, the order ID and the goals model. It closes before the template
        // view starts.
        _view.startWorkInProgress("Loading Details", "Please wait.");
        NewOrderTemplatePresenter templatePresenter = new NewOrderTemplatePresenter(
                _pcstate,
                this,
                _cachedNewOrder.getorderid(),
                _modelPatientPOCOrdersGoals);

        _view.finishWorkInProgress();
        _view.startView(ViewTypes.TemplateOrders, templatePresenter);
    }


    @Override
    public void onMenuSetup()
    {
        // The medical records menu item is added only inside a visit.
        if (_pcstate.isInVisit())
            _view.setupMenuItem(0, 1200, 1200, ResourceString.MED_RECORDS_COMMAND.toString(), 3002);
    }


    @Override
    public boolean onTextEditChanged(int controlID, String newValue)
    {
        // Fires for any text control, since controlID is not checked: an empty value disables all
        // reason buttons, and any other text recomputes them.
        if (newValue.length() == 0)
        {
            deactivateReasons();
            return true;
        }
        else
        {
            activateReasons();
            return true;
        }
    }

    @Override
    public boolean onCheckedChanged(int controlID, boolean checked)
    {
        switch (controlID)
        {
            // Each checkbox writes its Y or N DB flag to the order. Unchecking the verbal order
            // also clears its date and time before the date controls are redrawn.
            case SEND_ORDER_TO_PHYSICIAN_CHECK:
                _cachedNewOrder.setSendToPhysician((Utilities.boolean2DBFlagChar(checked)));
                break;
            case VERBAL_ORDER:
                _cachedNewOrder.setVerbalOrder((Utilities.boolean2DBFlagChar(checked)));
                if (!checked)
                {
                    clearVerbalOrderDate();
                }
                setVerbalOrderDateControls();
                break;
            case SEND_TO_FACILITY_CHECKBOX:
                _cachedNewOrder.setSendToFacility(Utilities.boolean2DBFlagChar(checked));
                break;
        }
        activateReasons();
        return true;
    }

    @Override
    public void onDropDownItemSelected(int position, int controlID, String newSelectedValue, long newSelectedIndex)
    {
        // A position of -1 means nothing is selected, so no field changes and the reason buttons
        // are not refreshed.
        if (position == -1) return; // Ignore invalid index.
        switch (controlID)
        {
            case ORDER_TYPE_SPINNER:
                onOrderTypeSelectionChange(newSelectedValue);
                break;
            case ORDER_READ_BACK_TO_PHYSICIAN_SPINNER:
                // Read-back and ABN store the shown text itself, such as "YES" or "NA". Wound care
                // becomes 'Y' only for "YES" in any letter case and 'N' for anything else.
                _cachedNewOrder.setreadtophysician(newSelectedValue);
                break;
            case ABN_DELIVERED_SPINNER:

                _cachedNewOrder.setabnAnswer(newSelectedValue);
                break;
            case WOUND_CARE_ORDER:
                final char woundCareAnswer = newSelectedValue.compareToIgnoreCase("YES") == 0 ? 'Y' : 'N';
                _cachedNewOrder.setWoundCareOrder(woundCareAnswer);
                break;
        }
        activateReasons();
    }


    @Override
    public boolean onDateTimePressed(final int controlID, boolean isTime)
    {
        switch (controlID)
        {
            case ORDER_TIME_BUTTON:
                // Only the time part of the order is editable here; a date press on this control
                // does nothing.
                if (!isTime) return true;
                // Process only for time.
                HDateTime orderTime = null;

                try
                {
                    // A stored time that cannot be parsed opens the picker with no preset.
                    orderTime = HDateTime.TimeFormat_HM_AMPM.parse(_newOrdersEngine.getOrderTime());
                }
                catch (ParseException x)
                {
                    orderTime = null;
                }

                final HDateTime newOrderTime = _view.pickTime( orderTime, null, null);

                if (newOrderTime != null)
                {
                    // Combine the picked time with the current date.
                    final HDate orderDate = HDate.getCurrentDate();
                    // The picked time is placed on today's date, not on the order's earlier date.
                    // Example: an order dated yesterday, with 2:30 PM picked today, is stored as
                    // today at 2:30 PM.
                    final HDateTime orderDateTime = newOrderTime.setDatePart(orderDate.getYear(), orderDate.getMonth(), orderDate.getDayOfMonth());
                    _cachedNewOrder.setOrderDate(orderDateTime);
                    _view.setText(ORDER_TIME_BUTTON, HDateTime.TimeFormat_HM_AMPM.format(orderDateTime));
                }
                activateReasons();
                return true;
            case VERBAL_ORDER_DATE:
                // The picker receives the current date-time as its last argument. A null result
                // leaves the stored date as it was.
                HDateTime verbalOrderDateTime = _view.pickDate(_cachedNewOrder.getVerbalOrderDate(), null, new HDateTime());
                if (verbalOrderDateTime != null)
                {
                    _cachedNewOrder.setVerbalOrderDate(verbalOrderDateTime);
                    _view.setDateTime(VERBAL_ORDER_DATE, verbalOrderDateTime);
                }

                return true;
            case VERBAL_ORDER_TIME:
                HDateTime verbalOrderTime = _view.pickTime(_cachedNewOrder.getVerbalOrderTime(), null, null);
                if (verbalOrderTime != null)
                {
                    _cachedNewOrder.setVerbalOrderTime(verbalOrderTime);
                    _view.setDateTime(VERBAL_ORDER_TIME, verbalOrderTime);
                }

                return true;
            default:
                // Any other control is handled by the base presenter.
                return super.onDateTimePressed(controlID, isTime);
        }
    }

    @Override
    public void childFinished(final IBasePresenter childPresenter)
    {
        // Dispatches on the child's type. Physician pickers set send-to or copy-to, and the NDP
        // form updates or clears the POC order. A saved medication list updates the action bar
        // icon, and a saved intervention picker remaps interventions. After any child, the engine
        // reloads the reason flags for the order, and each flag is copied onto the cached order as
        // 1 or 0.
        int childResultCode = childPresenter.getResultCode();
        if (childPresenter instanceof PhysicianSearchPresenter)
        {
            setChildFinishedPhysician((((PhysicianSearchPresenter) childPresenter).getSelectedPhysician()));
        }

        else if (childPresenter instanceof PhysicianListEpisodePresenter)
        {
            setChildFinishedPhysician((((PhysicianListEpisodePresenter) childPresenter).getSelectedPhysician()));
        }

        else if (childPresenter instanceof NDPOrderFormRunnerPresenter)
        {
            onClosingNDPOrderFormRunnerPresenter((NDPOrderFormRunnerPresenter) childPresenter, childPresenter.getResultCode());
        }

        else if (childPresenter instanceof MedicationsListPresenter)
        {
            // The icon ID chosen depends on whether the patient has hazardous drugs after the
            // medications were saved.
            if (childResultCode == ResultCodes.Save.Code)
            {
                //set the action bar icon depending on hazardous drugs
                _view.setActionBarIcon(_pcstate.Patient.hasHazardousDrugs() ? 1084 : 1);
            }
        }

        else if (childPresenter instanceof PatientCarePlanMultiSelectPickerPresenter) {
            if (childResultCode == ResultCodes.Save.Code) {
                setChildFinishedMappedInterventions(((PatientCarePlanMultiSelectPickerPresenter<PatientCarePlanProblemSetIntervention>) childPresenter).getSelectedItems());
                configureCarePlanMappingButton();
            }
        }

        //refresh the cache manually at all times as the save options inside the child ones
        //have already done the necessary updating for appropriate displays
        INewOrdersQuery.OrderReasonFlags originalReasons = _newOrdersEngine.updateReasons(_cachedNewOrder.getorderid());

        _cachedNewOrder.setMeds(originalReasons.Meds ? 1 : 0);
        _cachedNewOrder.setSupplies(originalReasons.Supplies ? 1 : 0);
        _cachedNewOrder.setCalendar(originalReasons.Calendar ? 1 : 0);
        _cachedNewOrder.setVSParms(originalReasons.VSParms ? 1 : 0);
        _cachedNewOrder.setLevelOfCare(originalReasons.LevelOfCare ? 1 : 0);
        _cachedNewOrder.setPRNAllotment(originalReasons.PRNAllotment ? 1 : 0);

        //update the state of the reason buttons
        activateReasons();
    }

    /**
     * Works in two passes. The first builds the new mapped list, plus a table keyed by
     * intervention ID, from the picker's selection; a repeated ID keeps the last item. The second
     * walks every cached patient intervention. A newly selected one gets this order's GUID, an
     * updated transaction type and its description appended, and marks the order as wound care
     * when it is wound related. A deselected one that was on this order loses the GUID and its
     * text.
     */
    private void setChildFinishedMappedInterventions(List<PatientCarePlanProblemSetIntervention> interventionsSelectedInChild) {
        final List<PatientCarePlanInterventions> newInterventionCacheMappedToOrder = new ArrayList<PatientCarePlanInterventions>();

        final Hashtable<String, PatientCarePlanInterventions> selectedIds =
                new Hashtable<String, PatientCarePlanInterventions>();

        for (PatientCarePlanProblemSetIntervention intervention : interventionsSelectedInChild) {
            final PatientCarePlanInterventions carePlanIntervention = intervention.getItem();
            newInterventionCacheMappedToOrder.add(carePlanIntervention);
            selectedIds.put(carePlanIntervention.getPointCareInterventionId(), carePlanIntervention);
        }

        for (PatientCarePlanInterventions interventionFromCache : _patientInterventionCache) {
            final Boolean mapityToGuid = selectedIds.containsKey(interventionFromCache.getPointCareInterventionId());
            final String myGuid = _cachedNewOrder.getOrderGUID();
            final String interventionGuid = interventionFromCache.getOrderGuid();

            // Example: X selected with no GUID is mapped and its text added. X selected and
            // already holding this GUID, compared ignoring case, is left alone. X not selected but
            // holding this GUID is unmapped.
            if (mapityToGuid && (interventionGuid == null || !interventionGuid.equalsIgnoreCase(myGuid))) {
                interventionFromCache.setOrderGuid(myGuid);
                // In both branches the transaction type is derived from its current value through
                // evalTranstypeForUpdate.
                interventionFromCache.setTransType(TransactionType.evalTranstypeForUpdate(interventionFromCache.getTransType()).Code);

                appendNewLineToOrderText(interventionFromCache.getDescription());

                //if intervention is wound related, then make sure the order is also wound related
                if (Utilities.toBoolean(interventionFromCache.getWoundRelated()))
                    setWoundCareOrderToYes();
            }
            else if (!mapityToGuid && interventionGuid != null && interventionFromCache.getOrderGuid().equalsIgnoreCase(myGuid)) {
                interventionFromCache.setOrderGuid(null);
                interventionFromCache.setTransType(TransactionType.evalTranstypeForUpdate(interventionFromCache.getTransType()).Code);

                removeLineFromOrderText(interventionFromCache.getDescription());
            }
        }
        // The mapped list is replaced rather than edited, so the button text reflects exactly the
        // picker's selection.
        _patientInterventionCacheMappedToOrder = newInterventionCacheMappedToOrder;
    }

    /**
     * Adds the text after a blank line when the box already holds non-blank text, otherwise with
     * no separator. Example: "Check wound" plus "Turn patient" gives "Check wound\n\nTurn
     * patient"; "  " plus "Turn patient" gives "  Turn patient".
     */
    private void appendNewLineToOrderText(final String severalLinesOfText) {

        //skip if bad data
        if (severalLinesOfText == null) return;

        String existingText = getOrderText();
        String postFix = ((existingText != null) && (existingText.trim().length() > 0))
                ? "\n\n"
                : "";

        _view.setText(FIXED_INSTRUCTIONS_BOX, existingText + postFix + severalLinesOfText);
    }

    /**
     * Removes every literal occurrence of the text, together with an optional trailing period and
     * any following whitespace, then trims both ends. Example: removing "Turn patient" from "Check
     * wound\n\nTurn patient.\n" leaves "Check wound". Removing the only text leaves an empty
     * string, which is set as null.
     */
    private void removeLineFromOrderText(final String severalLinesOfText) {
        if (Utilities.isNullOrEmpty(severalLinesOfText)) return;

        String currentText = getOrderText();

        // The text is matched literally, followed by an optional period and trailing whitespace.
        String lookForThis = "(" + Pattern.quote(severalLinesOfText) + ")(\\.?)([\\s\\\n]*)";
        String regex = lookForThis;
        String newtext = currentText.replaceAll(regex, "").trim();

        _view.setText(FIXED_INSTRUCTIONS_BOX, newtext.length() == 0 ? null : newtext);
    }

    /**
     * Does nothing if YES is already shown. Otherwise it looks YES up in the stored options and,
     * when found, selects it in the view and stores the true DB flag on the order.
     */
    private void setWoundCareOrderToYes() {
        final String currentWoundCareSelection = _view.getDropDownListSelectedText(WOUND_CARE_ORDER);
        if (currentWoundCareSelection != null && currentWoundCareSelection.equalsIgnoreCase("YES"))
            return;//already set

        int indexofYesWoundCareSelection = NewOrderEngine.findIndexOfStringInList("YES", _woundCareOptions);

        if (indexofYesWoundCareSelection > -1) {
            _view.setDropDownListSetSelection(WOUND_CARE_ORDER, indexofYesWoundCareSelection + 1);
            _cachedNewOrder.setWoundCareOrder(Utilities.boolean2DBFlagChar(true));
        }
    }

    /**
     * A null physician changes nothing. Otherwise the name, street, city, state and zip form the
     * address text, and the send-to flag, reset after use, decides whether the ID goes to send-to
     * or copy-to.
     */
    private void setChildFinishedPhysician(final Physician physician)
    {
        if (physician == null) return;

        Address physicianAddress = new Address(
                physician.getFullNameReversedWithDegree(),
                physician.getAddress(),
                "",
                physician.getCity(),
                physician.getState(),
                physician.getZip(),
                "",
                "");

        if (_inSendToSearch)
        {
            _inSendToSearch = false;
            _cachedNewOrder.setSendToID(physician.getPhysicianID());
            _view.setText(SEND_PHYSICIAN_ADDRESS_LABEL, physicianAddress.getAddressString());
        }
        else
        {
            _cachedNewOrder.setCopyToID(physician.getPhysicianID());
            _view.setText(COPY_TO_PHYSICIANS_LABEL, physicianAddress.getAddressString());
        }
    }

    @Override
    public void onSave()
    {
        save();
    }

    @Override
    protected CancelQueryBehavior getCancelBehavior()
    {
        // The view may close without a prompt only when hasChangedData finds no edits.
        if (hasChangedData())
            return CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY;

        return CancelQueryBehavior.LEAVE;
    }

    /**
     * Steps run in this order: full validation, which lists any errors and keeps the screen open;
     * a reminder, which the user can cancel, for add-on orders with no calendar visit; then one
     * transaction. That transaction saves the order and, when interventions can be mapped and any
     * exist, the changed interventions. Any exception rolls back and is rethrown unchecked, so the
     * steps after the finally block run only after a commit.
     */
    private void save()
    {
        final Map<Integer, Object> errors = _newOrdersEngine.validateOrder(this,NewOrderEngine.OrderValidationType.Save);
        if (errors.size() > 0)
        {
            handleErrorMap(errors);
            return;
        }

        if(hasNoPlottedVisit() && isAddOnOrder())
        {
            final boolean isAddOnWithoutCalendarCancelled = showCalendarReminder();
            if(isAddOnWithoutCalendarCancelled)
            {
                return;
            }
        }

        try
        {
            _view.startWorkInProgress("Please Wait", "Saving Data");
            _db.beginTransaction();
            _newOrdersEngine.saveNewOrder(_cachedNewOrder, this);

            if (canMapInterventions() && _patientInterventionCache.size() > 0) {
                // The care-plan session supplies the patient and admission IDs that the
                // intervention write needs.
                HospiceCarePlanEditing.Session session = CarePlanModelFactory.Companion.getSession(
                        _pcstate,
                        _pcstate.Visit.getCsvID(),
                        _pcstate.Visit.getDisciplineID());

                _patientCarePlanDataSource.saveChangedInterventions(
                        _patientInterventionCache,
                        session.getPatientId(),
                        session.getAdmissionId(),
                        _pcstate.Visit.getCsvID());
            }

            _db.commitTransaction();
        }
        catch (Exception e)
        {
            _db.rollbackTransaction();
            throw new RuntimeException(e);
        }
        finally
        {
            _view.finishWorkInProgress();
        }
        // Need to update visit item frame to handle the SaveOnly case.
        setVisitItemComplete(true);

        // Go back.
        _resultCode = ResultCodes.Save.Code;
        // The visit item is marked complete and the result code set to Save before the view
        // closes.
        _view.close();
    }

    /**
     * Returns true only when the user picks cancel; continue, or any other result, lets the save
     * go on.
     */
    private boolean showCalendarReminder(){
        ResourceString myResourceString = _view.showMessageBox(ResourceString.CALENDAR_REMINDER_TITLE.toString(), ResourceString.CALENDAR_REMINDER_MESSAGE.toString(),
                new ResourceString[]{ResourceString.ACTION_CONTINUE, ResourceString.ACTION_CANCEL},
                IBaseView.IconType.NONE);
        return ResourceString.ACTION_CANCEL == myResourceString;
    }

    private boolean isAddOnOrder()
    {
        // True only for the add-on types AO and HAO.
        return _cachedNewOrder.getOrderTypeID() == OrderType.AO.ID || _cachedNewOrder.getOrderTypeID() == OrderType.HAO.ID;
    }

    private boolean hasNoPlottedVisit()
    {
        // The calendar flag is the 1 or 0 that childFinished copies from the engine's reason
        // flags.
        return _cachedNewOrder.getCalendar() == 0;
    }

    /**
     * With no changes the view closes at once. Otherwise, choosing save marks the visit item
     * incomplete and then saves; a successful save marks it complete again, while a validation
     * failure keeps the screen open. Choosing discard sets Cancel and, for an order not yet in the
     * database, rolls back its related data before closing. Any other answer keeps the screen
     * open.
     */
    private void discard()
    {
        if (!hasChangedData())
        {
            closeView();
            return;
        }

        ResourceString myResourceString = _view.showMessageBox(ResourceString.ConfirmCancel_UnsavedChanges.toString(), ResourceString.ConfirmCancel_LeaveSaveOrStay.toString(),
                new ResourceString[]{ResourceString.ACTION_SAVE, ResourceString.ACTION_DISCARD},
                IBaseView.IconType.QUESTION);

        if (myResourceString == ResourceString.ACTION_SAVE)
        {
            setVisitItemComplete(false);

            onSave();
        }

        else if (myResourceString == ResourceString.ACTION_DISCARD)
        {
            _resultCode = ResultCodes.Cancel.Code;

            if (_newOrdersEngine._newOrder.isBrandNewOrder())
            {
                // If the order was not previously in the database, roll back
                // any related data that was created for it
                _newOrdersEngine.rollbackNewOrder();
            }
            closeView();
        }
    }

    private boolean hasChangedData()
    {
        // An existing order counts as changed by its CHANGED state, and a new order only once it
        // is dirty, so opening and then leaving a fresh, untouched order does not prompt.
        return (_cachedNewOrder.getLWState() == LWBase.LWStates.CHANGED) ||
                ((_cachedNewOrder.getLWState() == LWBase.LWStates.NEW) && _cachedNewOrder.isDirty());
    }

    /**
     * Builds one message from all error keys, each mapped to a resource text on its own line; keys
     * outside 1 to 13 add nothing. The lines follow the map's iteration order and are shown in a
     * single box.
     */
    private void handleErrorMap(final Map<Integer, Object> errors)
    {

        StringBuffer errorString = new StringBuffer();
        for (Map.Entry<Integer, Object> entry : errors.entrySet())
        {
            switch (entry.getKey())
            {
                case 1:
                    errorString.append(ResourceString.Order_Validate_OrderType + "\n");
                    break;
                case 2:
                    errorString.append(ResourceString.Order_Validate_WoundCare + "\n");
                    break;
                case 3:
                    errorString.append(ResourceString.Order_Validate_SendToPhysician + "\n");
                    break;
                case 4:
                    errorString.append(ResourceString.Order_Validate_ViewAllOrders + "\n");
                    break;
                case 5:
                    errorString.append(ResourceString.Order_Validate_TreatAnOrder + "\n");
                    break;
                case 6:
                    errorString.append(ResourceString.Order_Validate_AsteriskOrder + "\n");
                    break;
                case 7:
                    errorString.append(ResourceString.Order_Validate_AsteriskGoal + "\n");
                    break;
                case 8:
                    errorString.append(ResourceString.Order_Validate_OrderText + "\n");
                    break;
                case 9:
                    errorString.append(ResourceString.Order_Validate_SendToPhysician + "\n");
                    break;
                case 10:
                    errorString.append(ResourceString.Order_Validate_EmergentPRN_NoCalendar + "\n");
                    break;
                case 11:
                    errorString.append(ResourceString.Order_Validate_VerbalOrderDate + "\n");
                    break;
                case 12:
                    errorString.append(ResourceString.Order_Validate_VerbalOrderTime + "\n");
                    break;
                case 13:
                    errorString.append(ResourceString.Order_Validate_FutureVerbalOrderDate + "\n");
                    break;

            }
        }
        _view.showMessageBox(errorString.toString());
    }

    @Override
    public NewOrderDetailWrapper[] getDetails(Boolean areFutureInterventionsAndGoalsNeeded, Boolean isTransactionAlreadyOpen)
    {
        // Passes both flags straight through to the engine.
        return _newOrdersEngine.getDetails(areFutureInterventionsAndGoalsNeeded, isTransactionAlreadyOpen);
    }

    @Override
    public Map<Integer, Object> validateTreatment(int orderTypeID, NewOrderDetailWrapper[] details)
    {
        return _newOrdersEngine.validateTreatment(orderTypeID, details);
    }

    @Override
    public void onBackRequested()
    {
        //on back is supposed to be the same as Cancel behavior
        discard();
    }
}
