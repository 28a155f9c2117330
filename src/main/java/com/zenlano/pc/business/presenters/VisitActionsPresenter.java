/*
 * Builds and drives the visit's checklist screen. onCreated gathers the visit layout's components
 * from every group into a static list, the rows read that list, and each row's status is worked
 * out on demand from the stored task completion and the component's Required flag. A click picks
 * how the item's screen opens. startItem hands the item to the child presenter, and startForResult
 * records it in _savedItem so that childFinished can mark it done; other items start a view
 * directly. The wound item builds the editor's collaborators from the episode and the feature
 * manager and hands them to a launch service, and every path back ends in refreshList, which
 * restarts the list adapter.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.SwiftIntegrationModelFactory;
import com.zenlano.pc.business.careplan.CarePlanModelFactory;
import com.zenlano.pc.business.careplan.PatientCarePlanModel;
import com.zenlano.pc.business.careplan.PatientCarePlanPresenter;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSourceFactory;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsDataSourceFactory;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingDataModel;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingListPresenter;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingModel;
import com.zenlano.pc.business.patientmedsunderstanding.PatientMedUnderstandingDataSourceFactory;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.business.presenters.medications.MedicationsListPresenter;
import com.zenlano.pc.business.presenters.demographics.DemographicsMenuPresenter;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.calendar.ClientCalendarPresenter;
import com.zenlano.pc.business.presenters.diagnoses.DiagnosesListPresenter;
import com.zenlano.pc.business.presenters.diagnoses.ProceduresListPresenter;
import com.zenlano.pc.business.presenters.reports.VaccinationHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.WoundHistoryReportPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyPresenter;
import com.zenlano.pc.business.presenters.supplies.SupplyRequisitionListPresenter;
import com.zenlano.pc.business.presenters.visit.CarePlanPresenter;
import com.zenlano.pc.business.services.orders.NewOrderPresenter;
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.VitalSignsUtil;
import com.zenlano.pc.business.presenters.wounds.IICCStatusStateManager;
import com.zenlano.pc.business.presenters.wounds.IntegumentaryCommandCenterNewPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
import com.zenlano.pc.business.presenters.wounds.WoundWATReportPresenter;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.IWoundDocumentEditorErrorHandler;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.IWoundDocumentEditorLaunchService;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.IWoundDocumentEditorProvider;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.IWoundDocumentEditorValidator;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.SwiftWoundDocumentEditorErrorHandler;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.WoundDocumentEditorLaunchServiceFactory;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.WoundDocumentEditorProviderFactory;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.WoundDocumentEditorValidatorFactory;
import com.zenlano.pc.business.presenters.wounds.woundDocumentEditors.WoundOrderLoaderFactory;
import com.zenlano.pc.business.formrunner.InterventionsAndGoalsPresenter;
import com.zenlano.pc.constants.PatientCarePlanViewMode;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.VisitType;
import com.zenlano.pc.interfaces.ISettableVisitItem;
import com.zenlano.pc.interfaces.IServiceLineEntity;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.IVisitItemPresenter;
import com.zenlano.pc.interfaces.IVisitTypeEntity;
import com.zenlano.pc.interfaces.IWoundOrderLoader;
import com.zenlano.pc.interfaces.IWoundOrderMappableParentEntity;
import com.zenlano.pc.interfaces.IWoundOrderParentEntity;
import com.zenlano.pc.interfaces.IWoundRelatedOrder;
import com.zenlano.pc.interfaces.VisitItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The visit's checklist: the items of the visit's format that are available, each shown as done
 * or still required. The integumentary command center item opens the wound document editor of
 * the visit (the app's own, or the external wound app when that is on for the visit). The
 * checklist of the visit shown last is kept for the item screens, which mark items required.
 */
public class VisitActionsPresenter extends PCBasePresenter implements ISettableVisitItem, IICCStatusStateManager
{
    /**
     * View ids: LIST_VIEW is the checklist, ITEM_VIEW the row layout, and ITEM_NAME and
     * ITEM_STATUS the row's two text fields that getListItemData fills.
     */
    public static final int LIST_VIEW = 1;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_NAME = 11;
    public static final int ITEM_STATUS = 12;

    /** An Android activity's RESULT_OK, which the external wound app returns when it is done. */
    private static final int EXTERNAL_APP_RESULT_OK = -1;

    /**
     * Static, so every instance shares it and it outlives the presenter. onCreated replaces it
     * with a new list, and getCheckListItems hands out that same list, so a Required flag set
     * through it shows in these rows at the next refresh.
     */
    private static List<VisitLayout.VisitComponent> sCheckListItems = new ArrayList<VisitLayout.VisitComponent>();

    /**
     * Decides for each visit whether the wound item opens the external wound app; it is also
     * passed to each NewOrderPresenter built here.
     */
    private final ISwiftFeatureManager _swiftFeatureManager;
    /**
     * Only stored and returned here; nothing in this class reads it to choose a screen.
     */
    private VisitItem _visitItem;
    /** The item whose screen reports only its result: a Save (or a visit item presenter's completion) marks it done. */
    private VisitItem _savedItem;

    /**
     * The feature manager is kept for the presenter's whole life; pcstate goes to the base class
     * and is read here as _pcstate.
     */
    public VisitActionsPresenter(PCState pcstate, ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcstate);
        _swiftFeatureManager = swiftFeatureManager;
    }

    /** The checklist of the visit shown last. */
    public static List<VisitLayout.VisitComponent> getCheckListItems()
    {
        // The live list is returned, not a copy, so a caller that changes it changes what every
        // instance shows.
        return sCheckListItems;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        // the visit's items, then the PRN and the history items, as the layout groups them
        sCheckListItems = new ArrayList<VisitLayout.VisitComponent>();
        // VisitGroup.values() yields the groups in declaration order, so the rows appear group by
        // group. A visit whose layout gives no items leaves an empty list and a row count of zero.
        for (VisitLayout.VisitGroup group : VisitLayout.VisitGroup.values())
            sCheckListItems.addAll(VisitLayout.getVisitActions(_pcstate, group));
    }

    @Override
    public void setDefaultTitle()
    {
        // The title is only the patient's name; nothing about the visit appears in it.
        _view.setTitle(_pcstate.Patient.getPatientName());
    }

    /** The item the visit shows now (the last one opened). */
    @Override
    public void setVisitItem(VisitItem visitItem)
    {
        // Replaces the previous item without checking that it is on the checklist.
        _visitItem = visitItem;
    }

    public VisitItem getVisitItem()
    {
        return _visitItem;
    }

    /** The integumentary command center is done (true) or still to do (false, then required). */
    @Override
    public void markICC(boolean complete)
    {
        // The completion is stored under the item's description before the row is touched, so the
        // refresh below already reads the new state.
        VisitTools.markTaskComplete(_db, _pcstate, VisitItem.IntegumentaryCommandCenter.Description, complete);
        VisitLayout.VisitComponent item = VisitLayout.getItem(sCheckListItems, VisitItem.IntegumentaryCommandCenter);
        // item is null when the layout did not put the center on this visit's checklist; then only
        // the stored task changes. A completion leaves Required as it was, but the row still reads
        // "Done" because getListItemData checks completion first.
        if (item != null && !complete)
            item.setRequired(true);
        refreshList();
    }

    private void refreshList()
    {
        // Stopping and restarting the adapter makes the view ask again for the count and every
        // row, so status changes made on other screens show up.
        _view.stopAdapter(LIST_VIEW);
        _view.startAdapter(LIST_VIEW);
    }

    @Override
    public int getListItemCount(int listID)
    {
        // listID is ignored because the screen has a single list.
        return sCheckListItems.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Guards a stale position. For example, a view still holding six rows after onCreated
        // rebuilt the list with five asks for position 5 and gets null.
        if (position >= sCheckListItems.size())
            return null;
        VisitLayout.VisitComponent item = sCheckListItems.get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_NAME, item.VisitItem.Description);
        // Completion wins over the flag: a done item reads "Done" even if it was flagged required.
        // An undone item reads "Required" only when flagged; otherwise its status is blank.
        lh.setText(ITEM_STATUS, VisitTools.isTaskCompleted(_pcstate, item.VisitItem) ? "Done" : item.Required ? "Required" : "");
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // Out-of-range clicks are ignored, matching the null row that getListItemData returns for
        // them.
        if (position >= sCheckListItems.size())
            return;
        VisitItem item = sCheckListItems.get(position).VisitItem;
        // Each case decides how completion gets recorded. startItem leaves it to the child
        // presenter, and startForResult leaves it to childFinished through _savedItem. The cases
        // that call startView directly without setting _savedItem (Diagnoses, Procedures, CLIA
        // labs, care plan, wound history) mark nothing through childFinished.
        switch (item)
        {
            case IntegumentaryCommandCenter:
                launchWoundDocumentEditor();
                break;
            case InterventionsAndGoals:
                startItem(item, new InterventionsAndGoalsPresenter(_pcstate));
                break;
            case Demographics:
                startItem(item, new DemographicsMenuPresenter(_pcstate));
                break;
            case VitalSigns:
                // Vital signs open through the utility's own launcher, which gets the database,
                // the state and the view; this presenter records no completion for them.
                new VitalSignsUtil().launchNewUIModuleFromVSLegacyPresenters(_db, _pcstate, _view);
                break;
            case MedKits:
            case MedSetup:
            case SuppliesNew:
                // the newer screens read the visit from the current state; each marks its item itself
                PCState.setCurrentPCState(_pcstate);
                // The view type follows the item: MedKits and MedSetup get their own screens, and
                // SuppliesNew, the remaining case, gets the supply main screen. onResumed
                // refreshes the rows on return.
                _view.startMVVMView(item == VisitItem.MedKits ? MVVMViewType.MED_KITS
                        : item == VisitItem.MedSetup ? MVVMViewType.MED_SETUP : MVVMViewType.SUPPLY_MAIN, -1, null);
                break;
            case Order:
            case RocOrder:
                // canStartOrder is checked before any screen opens. When it fails the user sees
                // only a notification, nothing starts, and the item stays as it was.
                NewOrderPresenter order = new NewOrderPresenter(_pcstate, _swiftFeatureManager);
                if (order.canStartOrder())
                    startItem(item, order);
                else
                    _view.showNotification(ResourceString.Order_NoNDPS.toString());
                break;
            case Supplies:
            case SuppliesUsed:
                startItem(item, new SupplyPresenter(_pcstate));
                break;
            case SupplyOrders:
                // The requisition list is built with false as its second argument; the item is
                // marked through childFinished only when the list finishes with a Save.
                startForResult(item, new SupplyRequisitionListPresenter(_pcstate, false));
                break;
            case Diagnoses:
                _view.startView(item.ViewType, new DiagnosesListPresenter(_pcstate));
                break;
            case Procedures:
                _view.startView(item.ViewType, new ProceduresListPresenter(_pcstate));
                break;
            case PatientCalendarEdit:
                startForResult(item, new ClientCalendarPresenter(_pcstate));
                break;
            case CLIALabs:
                _view.startView(item.ViewType, new CLIALabsListPresenter(_pcstate));
                break;
            case CarePlan:
                _view.startView(item.ViewType, new CarePlanPresenter(_pcstate));
                break;
            case Meds:
                // the patient's medications, as the new order lists them (no order here)
                startForResult(item, new MedicationsListPresenter(_pcstate, medicationsHelper(), null));
                break;
            case MedsUnderstanding:
                startForResult(item, new MedUnderstandingListPresenter(_pcstate, medicationsHelper()));
                break;
            case PatientCenteredCarePlan:
                // the care plan that the client menu updates, here for this visit's discipline
                PatientCarePlanModel carePlan = CarePlanModelFactory.insideVisitModel(_pcstate, getDataSource());
                if (carePlan.isLocked())
                    _view.showMessageBox(ResourceString.PATIENT_CAREPLAN_IN_PROGRESS_TITLE.toString(),
                            ResourceString.PATIENT_CAREPLAN_IN_PROGRESS_MESSAGE_VISIT_ACTION.toString(),
                            new String[] { ResourceString.ACTION_OK.toString() }, IBaseView.IconType.NONE);
                else
                    startForResult(item, new PatientCarePlanPresenter(_pcstate, carePlan, PatientCarePlanViewMode.InVist,
                            SwiftIntegrationModelFactory.Companion.CreateInstance(_db, _pcstate.Episode, _pcstate.Episode, _pcstate.Visit)));
                break;
            case Vaccinations:
                // the vaccination history report, done once it has been shown
                _savedItem = item;
                // A fixed view type is opened here instead of the item's own ViewType, while
                // _savedItem waits for childFinished.
                _view.startView(ViewTypes.VaccinationHistoryReport, new VaccinationHistoryReportPresenter(_pcstate));
                break;
            case WoundHistory:
                // the client menu's wound history: the assessment tool's report with the new center
                if (IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(_db, _pcstate))
                    _view.startView(ViewTypes.WoundWATReport, new WoundWATReportPresenter(_pcstate));
                else
                    _view.startView(item.ViewType, new WoundHistoryReportPresenter(_pcstate));
                break;
            default:
                // no screen in the program documents the item
                _view.showMessageBox(item.Description + " is documented from its own screen.");
                break;
        }
    }

    /** Opens the item's screen for the presenter that documents it; its save marks the item done. */
    private void startItem(VisitItem item, PCVisitItemBasePresenter presenter)
    {
        // The item is set before the view starts, so the presenter knows what it documents when
        // its screen opens. _savedItem is left alone and the marking is left to the presenter.
        presenter.setVisitItem(item);
        _view.startView(item.ViewType, presenter);
    }

    /** Opens the item's screen, which marks nothing itself: its Save marks the item done. */
    private void startForResult(VisitItem item, BasePresenter presenter)
    {
        // Recorded before the view starts. Only one item can be pending, so a second call before
        // childFinished replaces the first.
        _savedItem = item;
        _view.startView(item.ViewType, presenter);
    }

    /** The medications helper, built as Interventions/Goals builds it for the medication understanding. */
    private MedicationsHelper medicationsHelper()
    {
        // The understanding model reads through the same data source as the helper and takes the
        // date-time that getCurrentDateTimeForHIUBranch returns for the episode.
        MedUnderstandingModel understanding = new MedUnderstandingModel(new MedUnderstandingDataModel(
                PatientMedUnderstandingDataSourceFactory.getInstance(getDataSource(), _pcstate), _pcstate.Episode.getCurrentDateTimeForHIUBranch()));
        // Each call builds a fresh helper with its own data sources; the hazardous-drugs model is
        // scoped to the patient's ID, and the med kits source to the database, the application and
        // the state.
        return new MedicationsHelper(_pcstate, _db, null, null, FDBMedicationDataSourceFactory.getInstance(getDataSource(), _pcstate),
                PatientMedsDataSourceFactory.getInstance(getDataSource(), _pcstate), understanding,
                new HazardousDrugsModel(new HazardousDrugsDataSource(getDataSource(), _pcstate.Patient.getPatientID())),
                new PatientMedKitsDataSource(getDataSource().getDB(), getApplication(), _pcstate));
    }

    /**
     * Opens the visit's wound document editor. With no wound yet the user is asked first whether
     * there are wounds; "no wounds" completes the item without an editor.
     */
    public void launchWoundDocumentEditor()
    {
        // Read once, so every collaborator below agrees on whether the external wound app is used
        // for this visit.
        boolean swift = _swiftFeatureManager.isSwiftIntegrationActivatedForCurrentVisit();
        // The WoundHelper is constructed inside one transaction, which is committed before any
        // editor is chosen.
        _db.beginTransaction();
        WoundHelper helper = new WoundHelper(_db, _pcstate);
        _db.commitTransaction();

        // Held in a final local, so the order lambdas below query the episode ID taken at this
        // launch.
        final int epiid = _pcstate.Episode.getEpiID();
        // Worked out each time it is asked: a hospice SOC format reports VisitType.HospiceSOC's
        // description instead of its own, a null format reports an empty string, and any other
        // format reports its Description.
        IVisitTypeEntity visitType = () -> _pcstate.Visit.getVisitFormat() == VisitFormat.HOSPICE_SOC ? VisitType.HospiceSOC.Description
                : _pcstate.Visit.getVisitFormat() == null ? "" : _pcstate.Visit.getVisitFormat().Description;
        IServiceLineEntity serviceLine = () -> _pcstate.Episode.getServiceLineTypeID();
        // Each call runs a new query and copies the episode's wound-related orders into a fresh
        // ArrayList.
        IWoundOrderLoader episodeOrders = () -> new ArrayList<IWoundRelatedOrder>(new NewOrdersQuery(_db).getWoundRelatedOrdersForEpisode(epiid));
        IWoundOrderParentEntity orderParent = () -> new NewOrdersQuery(_db).getHasWoundRelatedOrderForEpisode(epiid);
        // requireMapping is ignored, so the mappable parent answers exactly as orderParent does.
        IWoundOrderMappableParentEntity mappableOrderParent = requireMapping -> new NewOrdersQuery(_db).getHasWoundRelatedOrderForEpisode(epiid);

        // The same callback goes to both the provider and the launch; any result code other than
        // these two leaves the item as it is.
        IBaseView.IActivityCallback callback = (resultCode, response) -> {
            // The external wound app reports back, as an Android activity does (RESULT_OK) or with
            // the legacy Save: a finished documentation completes the item.
            if (resultCode == EXTERNAL_APP_RESULT_OK || resultCode == BasePresenter.ResultCodes.Save.Code)
                markICC(true);
        };
        IWoundOrderLoader orderLoader = WoundOrderLoaderFactory.Companion.createInstance(_pcstate.Patient.getPatientID(), swift, visitType, serviceLine, episodeOrders, _db);
        IWoundDocumentEditorProvider provider = WoundDocumentEditorProviderFactory.createInstance(_swiftFeatureManager, _pcstate, _view, helper, orderLoader, callback);
        IWoundDocumentEditorValidator validator = WoundDocumentEditorValidatorFactory.createInstance(swift, visitType, serviceLine, _view, orderParent, mappableOrderParent);
        // Without the external app there is no error handler, and null is passed on to launch.
        IWoundDocumentEditorErrorHandler errorHandler = swift ? new SwiftWoundDocumentEditorErrorHandler(_view) : null;
        // Completion in the external app is required only when that app is on and the new center's
        // access check requires it.
        boolean swiftCompletionRequired = swift && IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(_db, _pcstate);
        // hasWounds is read once here, so wounds added later count only at the next launch.
        IWoundDocumentEditorLaunchService launcher = WoundDocumentEditorLaunchServiceFactory.createInstance(_view, swift, helper.hasWounds(),
                swiftCompletionRequired, this, this, orderParent);

        BasePresenter editor = launcher.launch(provider, errorHandler, validator, callback);
        if (editor != null)
        {
            // Only editors of the visit-item base type are told their item; any other editor opens
            // without it.
            if (editor instanceof PCVisitItemBasePresenter)
                ((PCVisitItemBasePresenter) editor).setVisitItem(VisitItem.IntegumentaryCommandCenter);
            _view.startView(ViewTypes.WoundDocument, editor);
        }
        else
            Logger.info(logTag(), "no wound document editor opened in the app");
        // Refreshes on every path, so a completion recorded during the launch shows at once.
        refreshList();
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // Presenters of IVisitItemPresenter report their own completion; any other child counts as
        // done only when it finished with the Save result code. Nothing is marked when no item is
        // pending.
        if (_savedItem != null && (child instanceof IVisitItemPresenter ? ((IVisitItemPresenter) child).isVisitItemComplete()
                : child.getResultCode() == BasePresenter.ResultCodes.Save.Code))
            VisitTools.markTaskComplete(_db, _pcstate, _savedItem.Description, true);
        // Cleared after every child, whether or not it completed, so a later child cannot mark
        // this item.
        _savedItem = null;
        refreshList();
    }

    /** Back from a screen of the newer UI, which marked its item itself. */
    @Override
    public void onResumed()
    {
        // Restarting the adapter is the only update: the rows reread the completion those screens
        // stored.
        refreshList();
    }
}
