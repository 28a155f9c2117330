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
import com.zenlano.pc.business.presenters.demographics.DemographicsMenuPresenter;
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.VitalSignsUtil;
import com.zenlano.pc.business.presenters.wounds.IICCStatusStateManager;
import com.zenlano.pc.business.presenters.wounds.IntegumentaryCommandCenterNewPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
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
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.VisitType;
import com.zenlano.pc.interfaces.ISettableVisitItem;
import com.zenlano.pc.interfaces.IServiceLineEntity;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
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
    public static final int LIST_VIEW = 1;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_NAME = 11;
    public static final int ITEM_STATUS = 12;

    private static List<VisitLayout.VisitComponent> sCheckListItems = new ArrayList<VisitLayout.VisitComponent>();

    private final ISwiftFeatureManager _swiftFeatureManager;
    private VisitItem _visitItem;

    public VisitActionsPresenter(PCState pcstate, ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcstate);
        _swiftFeatureManager = swiftFeatureManager;
    }

    /** The checklist of the visit shown last. */
    public static List<VisitLayout.VisitComponent> getCheckListItems()
    {
        return sCheckListItems;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        // the visit's items, then the PRN and the history items, as the layout groups them
        sCheckListItems = new ArrayList<VisitLayout.VisitComponent>();
        for (VisitLayout.VisitGroup group : VisitLayout.VisitGroup.values())
            sCheckListItems.addAll(VisitLayout.getVisitActions(_pcstate, group));
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_pcstate.Patient.getPatientName());
    }

    /** The item the visit shows now (the last one opened). */
    @Override
    public void setVisitItem(VisitItem visitItem)
    {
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
        VisitTools.markTaskComplete(_db, _pcstate, VisitItem.IntegumentaryCommandCenter.Description, complete);
        VisitLayout.VisitComponent item = VisitLayout.getItem(sCheckListItems, VisitItem.IntegumentaryCommandCenter);
        if (item != null && !complete)
            item.setRequired(true);
        refreshList();
    }

    private void refreshList()
    {
        _view.stopAdapter(LIST_VIEW);
        _view.startAdapter(LIST_VIEW);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return sCheckListItems.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        if (position >= sCheckListItems.size())
            return null;
        VisitLayout.VisitComponent item = sCheckListItems.get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_NAME, item.VisitItem.Description);
        lh.setText(ITEM_STATUS, VisitTools.isTaskCompleted(_pcstate, item.VisitItem) ? "Done" : item.Required ? "Required" : "");
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= sCheckListItems.size())
            return;
        VisitItem item = sCheckListItems.get(position).VisitItem;
        if (item == VisitItem.IntegumentaryCommandCenter)
            launchWoundDocumentEditor();
        else if (item == VisitItem.InterventionsAndGoals)
        {
            InterventionsAndGoalsPresenter interventionsAndGoals = new InterventionsAndGoalsPresenter(_pcstate);
            interventionsAndGoals.setVisitItem(item);
            _view.startView(item.ViewType, interventionsAndGoals);
        }
        else if (item == VisitItem.Demographics)
            startItem(item, new DemographicsMenuPresenter(_pcstate));
        else if (item == VisitItem.VitalSigns)
            new VitalSignsUtil().launchNewUIModuleFromVSLegacyPresenters(_db, _pcstate, _view);
        else if (item == VisitItem.MedKits || item == VisitItem.MedSetup)
        {
            // the newer screens read the visit from the current state; each marks its item itself
            PCState.setCurrentPCState(_pcstate);
            _view.startMVVMView(item == VisitItem.MedKits ? MVVMViewType.MED_KITS : MVVMViewType.MED_SETUP, -1, null);
        }
        else
            _view.showMessageBox(item.Description + " is documented from its own screen.");
    }

    /** Opens the item's screen for the presenter that documents it; its save marks the item done. */
    private void startItem(VisitItem item, PCVisitItemBasePresenter presenter)
    {
        presenter.setVisitItem(item);
        _view.startView(item.ViewType, presenter);
    }

    /**
     * Opens the visit's wound document editor. With no wound yet the user is asked first whether
     * there are wounds; "no wounds" completes the item without an editor.
     */
    public void launchWoundDocumentEditor()
    {
        boolean swift = _swiftFeatureManager.isSwiftIntegrationActivatedForCurrentVisit();
        _db.beginTransaction();
        WoundHelper helper = new WoundHelper(_db, _pcstate);
        _db.commitTransaction();

        final int epiid = _pcstate.Episode.getEpiID();
        IVisitTypeEntity visitType = () -> _pcstate.Visit.getVisitFormat() == VisitFormat.HOSPICE_SOC ? VisitType.HospiceSOC.Description
                : _pcstate.Visit.getVisitFormat() == null ? "" : _pcstate.Visit.getVisitFormat().Description;
        IServiceLineEntity serviceLine = () -> _pcstate.Episode.getServiceLineTypeID();
        IWoundOrderLoader episodeOrders = () -> new ArrayList<IWoundRelatedOrder>(new NewOrdersQuery(_db).getWoundRelatedOrdersForEpisode(epiid));
        IWoundOrderParentEntity orderParent = () -> new NewOrdersQuery(_db).getHasWoundRelatedOrderForEpisode(epiid);
        IWoundOrderMappableParentEntity mappableOrderParent = requireMapping -> new NewOrdersQuery(_db).getHasWoundRelatedOrderForEpisode(epiid);

        IBaseView.IActivityCallback callback = (resultCode, response) -> {
            // The external wound app reports back: a finished documentation completes the item.
            if (resultCode == BasePresenter.ResultCodes.Save.Code)
                markICC(true);
        };
        IWoundOrderLoader orderLoader = WoundOrderLoaderFactory.Companion.createInstance(_pcstate.Patient.getPatientID(), swift, visitType, serviceLine, episodeOrders, _db);
        IWoundDocumentEditorProvider provider = WoundDocumentEditorProviderFactory.createInstance(_swiftFeatureManager, _pcstate, _view, helper, orderLoader, callback);
        IWoundDocumentEditorValidator validator = WoundDocumentEditorValidatorFactory.createInstance(swift, visitType, serviceLine, _view, orderParent, mappableOrderParent);
        IWoundDocumentEditorErrorHandler errorHandler = swift ? new SwiftWoundDocumentEditorErrorHandler(_view) : null;
        boolean swiftCompletionRequired = swift && IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(_db, _pcstate);
        IWoundDocumentEditorLaunchService launcher = WoundDocumentEditorLaunchServiceFactory.createInstance(_view, swift, helper.hasWounds(),
                swiftCompletionRequired, this, this, orderParent);

        BasePresenter editor = launcher.launch(provider, errorHandler, validator, callback);
        if (editor != null)
        {
            if (editor instanceof PCVisitItemBasePresenter)
                ((PCVisitItemBasePresenter) editor).setVisitItem(VisitItem.IntegumentaryCommandCenter);
            _view.startView(ViewTypes.WoundDocument, editor);
        }
        else
            Logger.info(logTag(), "no wound document editor opened in the app");
        refreshList();
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        refreshList();
    }

    /** Back from a screen of the newer UI, which marked its item itself. */
    @Override
    public void onResumed()
    {
        refreshList();
    }
}
