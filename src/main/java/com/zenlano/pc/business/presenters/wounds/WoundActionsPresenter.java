/*
 * Presents the action screen for one patient wound and routes each button to assessment, orders,
 * wound care provided, photo, edit, delete, record or status-change flows. Each refresh rebuilds
 * the visibility and completion indicators from the wound, the helper and a cached list of photo
 * metadata. Button handlers either change the wound in place or open a child presenter. When a
 * child finishes, childFinished reloads summaries, marks tasks complete or stores photos, then
 * refreshes again. The photo list is loaded and pruned of orphans at construction, and it must be
 * reloaded whenever stored photos change.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.android.pc.db.query.PatientTreatmentCodesQuery;
import com.zenlano.android.pc.db.query.PatientWoundAssessmentDetailsQuery;
import com.zenlano.android.pc.db.query.WoundHistoriesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.WoundImageRepository;
import com.zenlano.pc.business.careplan.CarePlanModelFactory;
import com.zenlano.pc.business.formrunner.FormRunnerSingleton;
import com.zenlano.pc.business.formrunner.WoundRunnerPresenter;
import com.zenlano.pc.business.presenters.CameraPresenter;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.services.orders.NewOrderPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.NewOrders;
import com.zenlano.pc.interfaces.lw.wounds.IWound;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWoundImages;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasonTypes;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasons;
import com.zenlano.pc.interfaces.lw.wounds.WoundTypes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.core.crypto.EncryptedFileHandler;

public class WoundActionsPresenter extends PCBasePresenter
{
    ISwiftFeatureManager _swiftFeatureManager;
    WoundHelper _helper;
    /**
     * The wound that every action works on. Reactivate, inactivate, restage and the reason menus
     * change this object in place, and refreshUI then redraws from its new state.
     */
    public final PatientICCWounds _wound;

    WoundImageRepository woundImageRepository;
    /**
     * A snapshot of this wound's photo metadata. It feeds the image completeness check, the choice
     * between gallery and camera, and the file deletion in deleteWound, so it must be reloaded
     * after anything adds or removes stored photos.
     */
    private List<PatientICCWoundImages> _woundImageList;

    /**
     * Ids of view elements. They are passed to the _view setters and come back through
     * onButtonPressed, so they must match the ids the view uses.
     */
    public static final int WOUND_NAME              = 10;

    public static final int DOCUMENT_BAR            = 20;

    public static final int BTN_ASSESSMENT          = 22;
    public static final int BTN_WOUND_CARE_IMAGE_CHECK= 25;
    public static final int BTN_WOUND_IMAGE         = 24;
    public static final int BTN_WOUND_CARE_PROVIDED = 23;
    public static final int BTN_ORDERS              = 21;
    public static final int BTN_ORDERS_CHECK        = 26;
    public static final int BTN_ASSESSMENT_CHECK    = 27;
    public static final int BTN_WOUND_CARE_PROVIDED_CHECK = 28;
    public static final int BTN_INACTIVATE          = 31;
    public static final int BTN_REACTIVATE          = 32;
    public static final int BTN_RESTAGE             = 33;
    public static final int BTN_EDIT                = 34;
    public static final int BTN_DELETE              = 35;
    public static final int BTN_DETAIL              = 41;
    public static final int BTN_RECORD              = 42;

    /**
     * Options-menu id that onMenuSetup registers and onOptionsItemSelected matches.
     */
    public static final int MENU_VIEW_PREVIOUS_TEMPLATE = 101;

    /**
     * The constructor is package-private. It builds the photo repository over the wound-image
     * storage directory and then loads the photo list. That load must come after
     * woundImageRepository and _wound are assigned.
     */
    WoundActionsPresenter(PCState pcState, WoundHelper helper, PatientICCWounds wound, ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcState);
        _helper = helper;
        _wound = wound;

        // This encrypted file handler uses the same key as the database
        EncryptedFileHandler encryptedFileHandler = new EncryptedFileHandler(getApplication().getUserCredentialCache().getUserDatabaseKey(), getApplication().getGlobalContext());
        String dataDir = _system.Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.WOUNDIMAGES).dataDir;
        this.woundImageRepository = new WoundImageRepository(dataDir, _db, encryptedFileHandler);
        _swiftFeatureManager = swiftFeatureManager;
        initWoundsData();
    }

    /** Initializes all the data needed for wounds */
    private void initWoundsData() {
        // The list is loaded before cleanup because the cleanup checks these entries against the
        // files on disk.
        loadImageList();
        cleanupOrphanedImages();
    }

    /**
     * Cleans up orphaned wound files, deletes wound meta data that has no wound photo.
     * Note: wound meta data is considered an orphan if the wound photo file does not exist
     */
    private void cleanupOrphanedImages() {
        // Number of metadata entries removed because their photo file is gone.
        int count = woundImageRepository.cleanupWoundMetaDataWithOrphanedFiles(_woundImageList);
        boolean invalidateList = (count > 0);
        // Reloads only when something was removed, so the cached list never holds entries the
        // cleanup just deleted.
        if (invalidateList) {
            loadImageList();
        }
    }

    private void loadImageList() {
        // The lookup is keyed on both the episode id and the wound id, so only photos of this
        // wound in its episode are listed.
        _woundImageList = woundImageRepository.loadPatientICCWoundImagesByEpiidAndWoundID(_wound.getepiid(), _wound.getWoundID());
    }

    private void displayWoundImage(final boolean show)
    {
        // The photo button and its indicator appear only when the helper allows the image action
        // and the caller passes true. showOrHideDocumentation passes true only for an active
        // wound.
        if( _helper.shouldShowWoundImageAction(_wound) && show) {
            _view.setVisible(BTN_WOUND_IMAGE, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(BTN_WOUND_CARE_IMAGE_CHECK, IBaseView.VisibilityType.VISIBLE);
        	// The indicator gets one of two image ids, depending on whether the helper judges the
        	// photos complete against the cached list.
        	_view.setImage(BTN_WOUND_CARE_IMAGE_CHECK, (_helper.isWoundImageComplete(_wound, _woundImageList)) ? 1020 : 1021);
        }
        else {
            _view.setVisible(BTN_WOUND_IMAGE, IBaseView.VisibilityType.GONE);
            _view.setVisible(BTN_WOUND_CARE_IMAGE_CHECK, IBaseView.VisibilityType.GONE);
        }
    }

    @Override
	protected void onCreated(IBaseView baseView)
	{
       // First render, run once the view exists, because refreshUI needs _view.
       refreshUI();
	}

    /**
     * Recomputes every label, indicator and button from the current wound state. It runs after
     * each handled button and after each child presenter finishes, so changes made in place to
     * _wound show up here.
     */
    protected void refreshUI()
    {
        _view.setText(WOUND_NAME, _helper.getWoundDescription(_wound));
        // Each section indicator takes one of two image ids, chosen by the helper's completeness
        // test for that section.
        _view.setImage(BTN_ORDERS_CHECK, (_helper.isCompleteOrders(_wound)) ? 1020 : 1021);
        _view.setImage(BTN_ASSESSMENT_CHECK, (_helper.isCompleteAssessment(_wound)) ? 1020 : 1021);
        _view.setImage(BTN_WOUND_CARE_PROVIDED_CHECK, (_helper.isCompleteWoundCareProvided(_wound)) ? 1020 : 1021);

        // If the feature is enabled and the runtime device is compatible with wound image then display it
        if (Settings.WOUND_IMAGE_ENABLED.getValueAsBoolean() && getSystemAPI().Device().isDeviceCompatible(21)) {
            _view.setImage(BTN_WOUND_CARE_IMAGE_CHECK, (_helper.isWoundImageComplete(_wound, _woundImageList)) ? 1020 : 1021);
        }

        // All three status buttons are hidden first so that only the branches below can show them.
        // Without this, a button shown on an earlier refresh could stay visible after the wound's
        // status changed.
        _view.setVisible(BTN_INACTIVATE, IBaseView.VisibilityType.GONE);
        _view.setVisible(BTN_REACTIVATE, IBaseView.VisibilityType.GONE);
        _view.setVisible(BTN_RESTAGE, IBaseView.VisibilityType.GONE);
        if (_wound.isWoundActive())
        {
            _view.setVisible(BTN_INACTIVATE, IBaseView.VisibilityType.VISIBLE);
            WoundTypes wt = _helper.getWoundType(_wound);
            // Restage is offered only for an active ulcer whose type has a non-empty list of
            // restage targets, the same test woundRestage applies before showing its menus.
            if (  (wt != null) && (wt.isUlcer()))
            {
                final WoundDocumentPresenter.DisplayedRestage canDisplay = WoundDocumentPresenter.DisplayedRestage.getRestagedUlcersToDisplay(_wound.getWoundTypeID());
                if ((canDisplay != null) && (canDisplay.CanDisplay != null) && (canDisplay.CanDisplay.length > 0))
                {
                    _view.setVisible(BTN_RESTAGE, IBaseView.VisibilityType.VISIBLE);
                }
            }
        }
        else {
        	_view.setVisible(BTN_REACTIVATE, IBaseView.VisibilityType.VISIBLE);
        }
        // This check runs after the active branch, so for a wound that can still be changed the
        // inactivate button is hidden even when the wound is active, and edit and delete are shown
        // instead.
        if(_wound.canBeChanged())
        {
            _view.setVisible(BTN_EDIT, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(BTN_DELETE, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(BTN_INACTIVATE, IBaseView.VisibilityType.GONE);
        }
        else {
            _view.setVisible(BTN_EDIT, IBaseView.VisibilityType.GONE);
            _view.setVisible(BTN_DELETE, IBaseView.VisibilityType.GONE);
        }

        // Runs last, so its documentation and photo visibility settings override anything set
        // above.
        showOrHideDocumentation();
    }

    // show or hide documentation based on active status of wound
    private void showOrHideDocumentation()
    {
    	// One visibility value drives every documentation control. For example, an inactive wound
    	// hides the bar, the assessment, orders and care-provided buttons with their indicators,
    	// and the photo controls.
    	IBaseView.VisibilityType show 
    		= (_wound.isWoundActive()) 
    		? IBaseView.VisibilityType.VISIBLE
    		: IBaseView.VisibilityType.GONE;
    	
		_view.setVisible(DOCUMENT_BAR, show);

   		_view.setVisible(BTN_ASSESSMENT, show);
   		_view.setVisible(BTN_ASSESSMENT_CHECK, show);
   		
   		_view.setVisible(BTN_ORDERS, show);
        _view.setVisible(BTN_ORDERS_CHECK, show);
        
        _view.setVisible(BTN_WOUND_CARE_PROVIDED, show);
        _view.setVisible(BTN_WOUND_CARE_PROVIDED_CHECK, show);
        
        displayWoundImage(show == IBaseView.VisibilityType.VISIBLE);
    }
    
    @Override
    public boolean onButtonPressed(int btn)
    {

        // Each section button and its check indicator lead to the same action, so tapping either
        // one behaves the same.
        switch(btn)
        {
            case BTN_ASSESSMENT:
                doAssessment(_wound);
                break;

            case BTN_WOUND_IMAGE:
                launchWoundImage();
                break;

            case BTN_WOUND_CARE_PROVIDED:
                woundCareProvided(_wound);
                break;

            case BTN_ORDERS:
                doOrders(_wound);
                break;

            case BTN_ASSESSMENT_CHECK:
                doAssessment(_wound);
                break;

            case BTN_WOUND_CARE_PROVIDED_CHECK:
                woundCareProvided(_wound);
                break;

            case BTN_ORDERS_CHECK:
                doOrders(_wound);
                break;

            case BTN_INACTIVATE:
                woundInactivate(_wound);
                break;

            case BTN_REACTIVATE:
                woundReactivate(this, _helper, _wound);
                break;

            case BTN_RESTAGE:
                woundRestage(_wound);
                break;
            case BTN_EDIT:
                // Opens the edit view for this wound. Changes come back through childFinished,
                // which refreshes the screen.
                WoundAddNewPresenter p = new WoundAddNewPresenter(_pcstate, _helper, _wound);
                _view.startView(ViewTypes.WoundAddNew, p);
                break;
            case BTN_DELETE:
                // Returns without refreshUI because deleteWound may have closed the view. On
                // cancel nothing has changed, so no refresh is needed either.
                deleteWound(_wound, _woundImageList);
                return true;
            case BTN_RECORD:
                WoundRecordReportPresenter rp = new WoundRecordReportPresenter(_pcstate, _helper, _wound);
                _view.startView(ViewTypes.WoundRecordReport, rp);
                break;
            default:
                // Ids this presenter does not handle are reported as unhandled.
                return false;
        }
        // Refreshes after every handled action except delete, since the action may have changed
        // _wound in place.
        refreshUI();
        return true;
    }

    private void launchWoundImage() {
        if (_helper.isWoundImageComplete(_wound, _woundImageList)) { // All photos complete, start the gallery viewer
            WoundImageGalleryPresenter galleryPresenter = new WoundImageGalleryPresenter(_pcstate, _wound, _helper.getWoundDescription(_wound), woundImageRepository);
            _view.startView(ViewTypes.WoundImageReview, galleryPresenter);
        } else { // At least one photo is missing or incomplete, launch camera
        	CameraPresenter cameraPresenter = new CameraPresenter(_pcstate, _helper.getWoundDescription(_wound));
            // The captured photo is stored in childFinished, and only when the camera finishes
            // with a Save result.
            _view.startView(ViewTypes.Camera, cameraPresenter);
        }
    }

    private void deleteWound(PatientICCWounds wound, List<PatientICCWoundImages> photoList)
    {
    	// The confirmation offers cancel and delete. Any other result, including dismissing the
    	// box, leaves the wound untouched.
    	ResourceString[] btns = {ResourceString.ACTION_CANCEL, ResourceString.ACTION_DELETE};
    	ResourceString result = _view.showMessageBox("", "Are you sure you want to delete this wound and all associated documention?", btns, IBaseView.IconType.QUESTION);
    	if(result != ResourceString.ACTION_DELETE)
    		return;

        // The database steps share one transaction: the wound row for this visit, its assessment
        // details and its photo metadata are deleted, then the cached form runner is cleared and
        // the helper reloaded before the commit.
        _db.beginTransaction();
        PatientICCWoundsQuery woundsQuery = new PatientICCWoundsQuery(this._db);
        woundsQuery.deleteWound(_pcstate.Visit.getCsvID(), wound.getWoundID());
        PatientWoundAssessmentDetailsQuery assessmentQuery = new PatientWoundAssessmentDetailsQuery(this._db);
        assessmentQuery.deleteByCsvid(_pcstate.Visit.getCsvID(), wound.getWoundID());
        // delete the wound picture meta data
        this.woundImageRepository.deleteAllWoundPhotoMetaData(wound);
        FormRunnerSingleton.clear();
        _helper.reload();
        _db.commitTransaction();

        // Photo files are deleted only after the commit, using the list passed in, which was
        // captured before the metadata was removed.
        if (photoList != null) {
            this.woundImageRepository.deleteWoundPhotos(photoList);
        }
        // The screen closes because its wound no longer exists.
        _view.close();
    }
    /**
     * When the helper reports the assessment questions complete, the form runner opens directly.
     * Otherwise the user chooses between documenting and recording a not-assessed reason. The
     * checks read _wound and the actions use the parameter, which are the same object when called
     * from onButtonPressed.
     */
    protected void doAssessment(PatientICCWounds wound)
    {
    	
        if (_helper.isCompleteAssessmentQuestionsAndAnswers(_wound)) {
            startWoundRunner(wound);
        } else {
            ResourceString[] buttons = { ResourceString.Wounds_Document, ResourceString.Wounds_Not_Assessed};
            ResourceString selection = _view.showContextMenu("Assessment Actions", buttons);
            if(selection == null)
                return;

            if (selection == ResourceString.Wounds_Document) {
                startWoundRunner(wound);
            }
            else if (selection == ResourceString.Wounds_Not_Assessed) {
                // A not-assessed reason is refused once care-provided text exists, so a wound
                // cannot be both cared for and not assessed.
                if (!Utilities.isNullOrEmpty(_wound.getCareProvidedText())) {
                    _view.showMessageBox("Wound care has been provided. Please document in the Assessment section.");
                    return;
                }
                List<WoundReasons> listOfWoundReasons = _helper.getWoundReasons(WoundReasonTypes.NOT_ASSESSED, true);
                WoundReasons lw = _view.showContextMenu("Wound Not Assessed Reason", listOfWoundReasons);
                if (lw == null) {
                    return;
                }

                // The chosen reason id is stored on the wound and saved in its own transaction.
                // Cancelling the reason menu above saves nothing.
                wound.setNotAssessedReasonID(lw.getReasonID());
                this._db.beginTransaction();
                    PatientICCWoundsQuery.saveLW(_db, wound);
                this._db.commitTransaction();
            }

        }
    }
    
    /**
     * Matches the type description case-sensitively. For example, an ulcer type described
     * "PRESSURE ULCER STAGE IV" returns true, while "stage iv" or a non-ulcer type returns false.
     * A null type or description also returns false.
     */
    private boolean isUlcerStage3Or4(final IWound wound)
    {
        final WoundTypes wt = _helper.getWoundType(wound);
        if (wt == null) return false;
        final String woundName = wt.getDescription();
        if (woundName == null) return false;
        return (wt.isUlcer() && (woundName.contains("STAGE III") || woundName.contains("STAGE IV")));
    }
    
    /**
     * Builds the inactivation reason list, filters it for stage III and IV ulcers, and then
     * applies the chosen reason with the active flag set false.
     */
    private void woundInactivate(IWound wound)
    {
        List<WoundReasons> listOfWoundReasons = _helper.getWoundReasons(WoundReasonTypes.INACTIVATE_WOUND, true);
        // if wound is ulcer stage 3 or 4 remove healed reason from the list
        // it is not a valid reason for inactivating these ulcers
        if (isUlcerStage3Or4(wound))
        {
            // Only the first reason whose description equals "HEALED", ignoring case, is removed.
            // The break also stops the for-each right after the list is changed, so iteration
            // never continues over the modified list.
            for (final WoundReasons wrr : listOfWoundReasons)
            {
                final String description = wrr.getDescription();
                if (description != null)
                {
                    if (description.equalsIgnoreCase("HEALED"))
                    {
                        listOfWoundReasons.remove(wrr);
                        break;
                    }
                }
            }
        }
        selectedWoundAction(wound, "Inactivate Wound Reason", listOfWoundReasons, false);
    }

    /**
     * Re-activates the desired wound.
     */
    public static boolean woundReactivate( IBasePresenter baseView,WoundHelper _helper,  IWound wound)
    {
        List<WoundReasons> listOfWoundReasons = _helper.getWoundReasons(WoundReasonTypes.REACTIVATE_WOUND, true);
        return selectedWoundAction(baseView, _helper, wound, "Reactivate Wound Reason", listOfWoundReasons, true);
    }

    private void selectedWoundAction(IWound wound, String title, List<WoundReasons> listOfWoundReasons, boolean isActive)
    {
        selectedWoundAction(this,_helper,wound,title,listOfWoundReasons,isActive);

    }

    /**
     * Shared by inactivate and reactivate. A null menu choice leaves the wound unchanged.
     * Otherwise the wound is cast to PatientICCWounds, so callers must pass that type. Its active
     * flag is set from isActive, the reason is handed to the helper, and the physician prompt is
     * checked.
     */
    private static boolean selectedWoundAction(IBasePresenter presenter, WoundHelper _helper, IWound wound, String title, List<WoundReasons> listOfWoundReasons, boolean isActive)
    {
        WoundReasons lw = presenter.getView().showContextMenu(title, listOfWoundReasons);
        if(lw == null)
            return false;

        PatientICCWounds pw = (PatientICCWounds)wound;
        pw.setWoundActive(Utilities.boolean2DBFlagChar(isActive));
        _helper.setWoundReason(pw, lw);

        popupNotifyPhysician(presenter.getView(), _helper, wound, lw);

        return true;
    }
    
    /**
     * Restage asks for a reason first and then a new wound type, narrowed from the restage targets
     * for the current type. The chosen type replaces the wound's type, and the wound is forced
     * active.
     */
    private void woundRestage(IWound wound)
    {
        final List<WoundTypes> listOfAllowedWoundTypes = new ArrayList<WoundTypes>();

        WoundDocumentPresenter.DisplayedRestage canDisplay = WoundDocumentPresenter.DisplayedRestage.getRestagedUlcersToDisplay(wound.getWoundTypeID());

        // Same guard that decides in refreshUI whether the restage button is shown.
        if ((canDisplay == null) || (canDisplay.CanDisplay == null) || (canDisplay.CanDisplay.length == 0))
        {
            _view.showMessageBox("This wound cannot be restaged.");
            return;
        }

        // The reason is chosen before the type list is filtered, because an "UNSTAGEABLE" reason
        // removes types further down.
        List<WoundReasons> listOfWoundReasons = _helper.getWoundReasons(WoundReasonTypes.RESTAGE_PRESSURE_ULCER, true);
        WoundReasons lw = _view.showContextMenu("Restage Wound Reason", listOfWoundReasons);
        if(lw == null)
            return;

        // Target ids the helper cannot resolve to a type are skipped.
        for(int i : canDisplay.CanDisplay)
        {
            final WoundTypes wt = _helper.getWoundType(i);
            if (wt != null)
            {
                listOfAllowedWoundTypes.add(wt);
            }
        }
        
        final int currentWoundTypeID = wound.getWoundTypeID();
        
        // if the current wound type is stage 2 or stage 3 make sure we reach a new one,
        // do not list anything less than the initial wound type,
        // unless the new wound type will be not stageable
        if ((currentWoundTypeID == 2) || (currentWoundTypeID == 3))
        {
            int prevWoundTypeID = 0;
            final List<WoundHistories> listOfWoundHistories 
            	= new WoundHistoriesQuery(_db).loadByWoundHistoriesEpiid(_pcstate.Episode.getEpiID(), wound.getWoundID());

            if (!listOfWoundHistories.isEmpty())
            {
            	for (final WoundHistories wh : listOfWoundHistories)
            	{
                    // History rows with no type are ignored. Because of the break, the first
                    // qualifying row in query order wins, not the highest one.
                    if (wh.getWoundTypeID() == null) continue;
                    
            	    if (wh.getWoundTypeID().intValue() > currentWoundTypeID)
            	    {
            	        prevWoundTypeID = wh.getWoundTypeID();
            	        break;
            	    }
            	}
            }
            if (prevWoundTypeID > 0)
            {
                // Iterates over a copy so that removing from listOfAllowedWoundTypes does not
                // disturb the loop.
                final List<WoundTypes> listOfAllowedWoundTypesCopy = new ArrayList<WoundTypes>();
                listOfAllowedWoundTypesCopy.addAll(listOfAllowedWoundTypes);
                for(final WoundTypes wt : listOfAllowedWoundTypesCopy)
                {
                    final int woundTypeID = wt.getID();
                    if ((woundTypeID > 3) && (woundTypeID < prevWoundTypeID))
                    {
                        listOfAllowedWoundTypes.remove(wt);
                    }
                }
            }
        }
        
        //when restaging to unstageable remove any options that should not be available
        if (lw.getDescription().equalsIgnoreCase("UNSTAGEABLE"))
        {
            // The explicit iterator is used so elements can be removed safely during the
            // traversal.
            for (final Iterator<WoundTypes> it = listOfAllowedWoundTypes.iterator(); it.hasNext();) {
                final WoundTypes wt = it.next();
                if (wt.getID() > 3)
                {
                    it.remove();
                }
            }
        }

        WoundTypes selectedWoundTypes = _view.showContextMenu("Select the new wound type", listOfAllowedWoundTypes);
        if(selectedWoundTypes == null)
            return;

        PatientICCWounds pw = (PatientICCWounds)wound;
        // The type is changed before popupNotifyPhysician runs, so the ulcer check there uses the
        // new type.
        pw.setWoundTypeID(selectedWoundTypes.getID());
        pw.setWoundActive(Utilities.boolean2DBFlagChar(true));
        _helper.setWoundReason(pw, lw);
        
        popupNotifyPhysician(wound, lw);
    }
    
    private boolean popupNotifyPhysician(IWound wound, WoundReasons lwSelected)
    {
        return popupNotifyPhysician(_view, _helper, wound, lwSelected);
    }

    /**
     * Shows the prompt only when the wound's type is an ulcer and the chosen reason's notify flag
     * converts to true. It returns whether the prompt was shown.
     */
    private static boolean popupNotifyPhysician(IBaseView view, WoundHelper _helper, IWound wound, WoundReasons lwSelected)
    {
        boolean didNotify = false;
        final WoundTypes wt = _helper.getWoundType(wound);
        if ((wt != null) && (wt.isUlcer()) && (Utilities.toBoolean(lwSelected.getNotifyPhysician())))
        {
            view.showMessageBox("Please notify the physician of this change");
            didNotify = true;
        }
        
        return didNotify;
    }
    
    /**
     * Wound care provided can be documented only after orders are complete. The user then chooses
     * between documenting care and recording a reason care was not provided.
     */
    private void woundCareProvided(final PatientICCWounds wound)
    {
    	if(!_helper.isCompleteOrders(wound))
        {
            _view.showMessageBox("The Orders section must be complete prior to documenting Wound Care Provided.");
            return;
        }

        ResourceString[] buttons = { ResourceString.Wounds_Document, ResourceString.Wounds_Wound_Care_Not_Provided};
        ResourceString selection = _view.showContextMenu("Select Action", buttons);
        if(selection == null)
            return;

        if (selection == ResourceString.Wounds_Document)
        {
            // Only a warning. The care-provided view still opens afterwards.
            if (wound.getNotAssessedReasonID() != null) {
                _view.showMessageBox("If wound care has been provided, please complete the Assessment section");
            }
            WoundCareProvidedPresenter p = new WoundCareProvidedPresenter(_pcstate, wound, _helper.getWoundDescription(wound));
            _view.startView(ViewTypes.WoundCareProvided, p);
        }
        else if(selection == ResourceString.Wounds_Wound_Care_Not_Provided)
        {
            List<WoundReasons> listOfWoundReasons = _helper.getWoundReasons(WoundReasonTypes.CARE_NOT_PROVIDED, true);
            WoundReasons lw = _view.showContextMenu("Care Not Provided Reason", listOfWoundReasons);
            if(lw == null)
                return;

            wound.setCareProvidedText(null); // clear WCP text when marking WCNP
            // Care-not-provided is stored as a reason id and saved immediately. Cancelling the
            // reason menu leaves the wound unchanged.
            wound.setCareNotProvidedReasonID(lw.getReasonID());
            PatientICCWoundsQuery.saveLW(_db, wound);
        }

    }
    

    /**
     * Any exception while building the form runner is logged and reported as a setup error,
     * instead of opening the view.
     */
    private void startWoundRunner(IWound wound)
    {
        final PatientICCWounds ptw = (PatientICCWounds) wound;
        try
        {
            WoundRunnerPresenter wp =  new WoundRunnerPresenter(_pcstate, _helper, ptw, _helper.getWoundDescription(wound));
            _view.startView(ViewTypes.FormRunner, wp);
        }
        catch (Exception ex)
        {
            Logger.error(logTag(), ex);
            _view.showMessageBox("Wound Documentation is not correctly setup for this visit.", IBaseView.IconType.ERROR);
        }
    }

    /**
     * Start-of-care orders need care plan items, taken from pathway treatment codes or from the
     * care plan model, depending on whether the visit moved from pathways to the care plan. In
     * both paths a null result is shown as a retrieval error, and an empty list is shown as
     * nothing selected or documented.
     */
    private void handleSocOrder(IWound wound) {
        List carePlanItems;
        if(!_pcstate.isVisitTransitionedFromPathwaysToCarePlan()) {
            // On the pathways path, the pathways task must be complete before treatment codes are
            // read.
            if (!VisitTools.isTaskCompleted(_pcstate, VisitItem.Pathways)){
                _view.showMessageBox(ResourceString.ICC_NOT_DOCUMENTED_PATHWAYS.toString());
                return;
            }
            PatientTreatmentCodesQuery patientTreatmentCodesQuery = new PatientTreatmentCodesQuery(_db);
            carePlanItems = patientTreatmentCodesQuery.loadByPatientTreatmentCodesCsvidTreated(_pcstate.Visit.getCsvID());
            if (carePlanItems == null) {
                _view.showMessageBox(ResourceString.ICC_FAILED_RETRIEVING_LOCATOR21.toString(), IBaseView.IconType.ERROR);
                return;
            } else if(carePlanItems.isEmpty()) {
                _view.showMessageBox(ResourceString.ICC_NOT_SELECTED_LOCATOR21.toString());
                return;
            }
        } else {
            carePlanItems = CarePlanModelFactory.insideVisitModel(_pcstate, getDataSource()).loadPatientCarePlanInterventions();

            if(carePlanItems == null) {
                _view.showMessageBox(ResourceString.ICC_FAILED_RETRIEVING_LOCATOR21.toString(), IBaseView.IconType.ERROR);
                return;
            } else if (carePlanItems.isEmpty()) {
                _view.showMessageBox(ResourceString.ICC_NOT_DOCUMENTED_PATIENTCAREPLAN.toString());
                return;
            }
        }
        // The loaded items are handed to the orders view, which links them to this wound.
        WoundOrdersLocator21Presenter p = new WoundOrdersLocator21Presenter(_pcstate, (PatientICCWounds)wound, carePlanItems, _helper.getWoundDescription(wound));
        _view.startView(ViewTypes.WoundOrders21, p);
    }

    /**
     * If the wound has an order this visit or historically, the subsequent-order editor opens.
     * Otherwise the historical order list opens.
     */
    private void handleRecertOrder(IWound wound) {
        PatientICCWounds ptw = (PatientICCWounds)wound;
        boolean hasOrder = ptw.hasOrderThisVisitOrHistorically();

        if(hasOrder)
        {
            WoundOrdersSubsequentPresenter p = new WoundOrdersSubsequentPresenter(_pcstate, _helper, (PatientICCWounds)wound, _swiftFeatureManager);
            _view.startView(ViewTypes.WoundOrdersEdit, p);
        }
        else
        {
            WoundOrdersHistoricalListPresenter p = new WoundOrdersHistoricalListPresenter(_pcstate, _helper, (PatientICCWounds)wound, _swiftFeatureManager);
            _view.startView(ViewTypes.WoundOrdersHistoricalList, p);
        }
    }

    /**
     * Start-of-care startup visit formats take the care plan path, and every other format takes
     * the recert path.
     */
    private void doOrders(IWound wound)
    {
        if(_pcstate.Visit.getVisitFormat().isSOCStartupVisitFormat()) {
            handleSocOrder(wound);
        } else {
            handleRecertOrder(wound);
        }
    }

    /**
     * Asks whether to create a new order. When the first button is chosen, it starts the new-order
     * view with the wound order type preselected, or shows a notification when the order cannot be
     * started.
     */
    protected void displayWarningAndStartNewOrders()
    {
        final String enterNewOrders = "Enter New Orders";
        final String msg =  "You have not yet performed a New Order. You may assess the selected wound but must create a New Order that can be linked to this wound.\n" +
                "Would you like to do a New Order now?";
        final String selection = _view.showMessageBox(msg, new String[]{enterNewOrders, ResourceString.ACTION_CANCEL.toString()}, IBaseView.IconType.QUESTION);
        if (selection == enterNewOrders)
        {
            NewOrderPresenter p = new NewOrderPresenter(_pcstate, _swiftFeatureManager);

            // Set the default Order Type for a wound order
            p.defaultOrderTypeForWound();
            if(p.canStartOrder())
                _view.startView(ViewTypes.NewOrders, p);
            else
                _view.showNotification(ResourceString.Order_NoNDPS.toString());
        }
    }

    protected NewOrders getNewOrder()
    {
        // Loads the visit's new order by its csv id. The result can be null, which
        // setNewOrderAsWoundOrder accepts.
        return new NewOrdersQuery(_db, _pcstate.Visit.getCsvID()).loadByCsvid(_pcstate.Visit.getCsvID());
    }

    /**
     * A null order is ignored. The flag is written and saved only when it is missing or false, so
     * an order already marked as a wound care order is not saved again.
     */
    protected void setNewOrderAsWoundOrder(NewOrders order)
    {
        if(order != null)
        {
            if(order.getWoundCareOrder() == null || !Utilities.toBoolean(order.getWoundCareOrder()))
            {
                Logger.info(logTag(), "Setting Wound Care Order on New Order");
                order.setWoundCareOrder(Utilities.boolean2DBFlagChar(true));
                NewOrdersQuery.saveLW(_db, order);
            }
        }
    }

    /**
     *  The child has just completed.
     *  Any save actions that happen as a result should be performed here.
     */
    @Override
    public void childFinished(IBasePresenter child)
    {
        if (child instanceof WoundRunnerPresenter) {
            WoundSummaryItem summaryItem = _helper.getSummary(_wound.getWoundID());
            if (summaryItem != null) {
                summaryItem.loadSummary();
            }
        } else if( child instanceof NewOrderPresenter ) {
            // check if the new order presenter documented an order. If it did, then mark the visit item as complete
            NewOrderPresenter newOrderPresenter = (NewOrderPresenter)child;
            if( newOrderPresenter.isVisitItemComplete()) {
                VisitTools.markTaskComplete(_db, _pcstate, VisitItem.Order.Description, true);
            }
        } else if (child.getResultCode() == BasePresenter.ResultCodes.Save.Code) {
            if (child instanceof CameraPresenter) {
                CameraPresenter cameraPresenter = (CameraPresenter)child;
                if (cameraPresenter.hasResult()) {
                    try {
                        // The photo is stored for this wound, and the list is reloaded so the
                        // completeness indicator and the gallery choice include it. If the save
                        // fails, a message is shown and the cached list stays as it was.
                        woundImageRepository.saveWoundPhoto(_wound, cameraPresenter.getPhotoData());
                        loadImageList();
                    } catch (IOException e) {
                        _view.showMessageBox("Unable to save photo");
                    }
                }
            }
        }

        refreshUI();
    }


    @Override
    public boolean onOptionsItemSelected(int item)
    {
        if (item == MENU_VIEW_PREVIOUS_TEMPLATE) {
            PCTextCopyPresenter presenter = new PCTextCopyPresenter(_pcstate,
                    "Wound Care Provided Template from Previous Episode",
                    _wound.getCareProvidedTemplate());
            presenter.setMessageToBeShownOnDisplay(
                "The previous order template may be copied into the new episode. Please note that " +
                    "this template may no longer apply to the current wound orders. Copy and use with caution."
            );
            _view.startView(ViewTypes.PCTextCopy, presenter);
        }
        return true;
    }

    /**
     *  This will be called before the view creates its menu.  All String menu items MUST be initialized during this call.
     */
    @Override
    public void onMenuSetup()
    {
        // The template item is offered only when the wound has an order from a previous episode, a
        // non-empty care-provided template, and no current order.
        if (_wound.hasOrderHistoricallyForPreviousEpisode() &&
            !Utilities.isNullOrEmpty(_wound.getCareProvidedTemplate()) &&
            !_wound.hasOrderCurrent())
        {

            _view.setupMenuItem(0, MENU_VIEW_PREVIOUS_TEMPLATE, MENU_VIEW_PREVIOUS_TEMPLATE, ResourceString.Wounds_View_Previous_Template.toString(), -1);
        }
    }
}
