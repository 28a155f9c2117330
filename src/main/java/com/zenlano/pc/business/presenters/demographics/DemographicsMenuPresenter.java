/*
 * Builds and runs the demographics menu for the current visit. The constructor picks a
 * face-to-face helper from the episode's service line and then fills the shared menu list in a
 * fixed order; the list callbacks read that list by row position. A tap opens a read-only report
 * for the row, and a long press offers View, or View and Edit, and starts the matching editor
 * presenter. The Save button and the back action both run validate, which first checks required
 * sections on SOC and recert visits and then warns about missing contacts, directions or
 * facilities.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.ContactsJoinClientContactTypesQuery;
import com.zenlano.android.pc.db.query.PatientAdvanceDirectivesQuery;
import com.zenlano.android.pc.db.query.PatientEmergencyPrepQuery;
import com.zenlano.android.pc.db.query.RelatedFacilitiesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.facetoface.FaceToFaceHomeHealthHelper;
import com.zenlano.pc.business.facetoface.FaceToFaceHospiceHelper;
import com.zenlano.pc.business.presenters.FaceToFaceEncounterHomeHealthPresenter;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.business.presenters.diagnoses.DiagnosesListPresenter;
import com.zenlano.pc.business.presenters.diagnoses.ProceduresListPresenter;
import com.zenlano.pc.business.presenters.notes.NotesListPresenter;
import com.zenlano.pc.business.presenters.reports.ContactsReportPresenter;
import com.zenlano.pc.business.presenters.reports.CoordinationNotesReportPresenter;
import com.zenlano.pc.business.presenters.reports.DemographicsReportPresenter;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.interfaces.lw.Demographics;

import java.util.ArrayList;
import java.util.List;

public class DemographicsMenuPresenter extends PCVisitItemBasePresenter
{

    /**
     * Button ids. Only SAVE and CANCEL are handled, in onButtonPressed; any other id goes to the
     * base class.
     */
    public final static int DEMO_MENU_SAVE = 10;
    public final static int DEMO_MENU_CANCEL = 11;
    public final static int DEMO_MENU_LIST = 12;
    /**
     * Row layout and field ids for ListHolder; getListItemData builds every row with ITEM_NO_EDIT
     * and puts the label in ITEM_DESCRIPTION.
     */
    public final static int DEMO_MENU_ITEM = 13;
    public final static int DEMO_MENU_ITEM_NO_EDIT = 14;
    public final static int DEMO_MENU_ITEM_DESCRIPTION = 15;
    public final static int DEMO_MENU_ITEM_BUTTON = 16;

    /**
     * Report keys that onView compares with an item's ReportLink. The Contacts and CoordNotes
     * constants carry these exact values, so they open their own report presenters instead of the
     * generic demographics report.
     */
    public final static String DEMO_REPORT_CONTACTS = "Contacts";
    public final static String DEMO_REPORT_COORDNOTES = "CoordNotes";

    /**
     * Static, so every instance shares one list. Each constructor clears and refills it, so all
     * position lookups use the layout of the most recently built presenter.
     */
    private final static List<DemographicsItem> _menuItems = new ArrayList<DemographicsMenuPresenter.DemographicsItem>();
    /**
     * Both flags stay false unless the service line is home health or hospice; the face-to-face
     * row is then left out and validate skips its check.
     */
    private boolean _isFaceToFaceEnabled = false;
    private boolean _isFaceToFaceReadOnly = false;
    /**
     * At most one helper is set, chosen by service line, and the other stays null; childFinished
     * and validate test for null before using the home health helper.
     */
    private FaceToFaceHomeHealthHelper _f2fHomeHealth;
    private FaceToFaceHospiceHelper _f2fHospice;

    public DemographicsMenuPresenter(final PCState pcstate)
    {
        super(pcstate);

        // Home health takes both the enabled and read-only flags from its helper, so the
        // face-to-face row can be editable.
        if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID) {
            _f2fHomeHealth = new FaceToFaceHomeHealthHelper(_pcstate, _db);
            _isFaceToFaceEnabled = _f2fHomeHealth._isEnabled;
            _isFaceToFaceReadOnly = _f2fHomeHealth._isReadOnly;
        }
        else if(_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID) {
            // Hospice is always read-only here, so it gets the FaceToFaceNoEdit row and its
            // face-to-face data is never part of validation.
            _f2fHospice = new FaceToFaceHospiceHelper(_pcstate, _db);
            _isFaceToFaceEnabled = _f2fHospice._isEnabled;
            _isFaceToFaceReadOnly = true;
        }

        // Must come after the face-to-face flags are set, because createMenuItems reads them to
        // choose the row.
        createMenuItems();
    }

    /**
     * When the home health face-to-face editor or a demographics report closes, the helper reloads
     * its data, so the next isValid check and the next editor see current values. The hospice
     * helper is not reloaded.
     */
    @Override
    public void childFinished(final IBasePresenter child)
    {
        super.childFinished(child);
        
        if((child instanceof FaceToFaceEncounterHomeHealthPresenter) ||
           (child instanceof DemographicsReportPresenter))
        {
            if(_f2fHomeHealth != null)
                _f2fHomeHealth.getData(true);
        }
    }

    /**
     * Fills the menu in display order. There are 16 rows, or 17 when face-to-face is enabled; for
     * example, an enabled hospice episode puts FaceToFaceNoEdit at index 8, just after the Episode
     * row.
     */
    private void createMenuItems()
    {
        // Without the clear, each new presenter would append a second copy of every row to the
        // shared static list.
        _menuItems.clear();

        _menuItems.add(DemographicsItem.Address);
        _menuItems.add(DemographicsItem.AdvDirective);
        _menuItems.add(DemographicsItem.Contacts);
        _menuItems.add(DemographicsItem.CoordNotes);
        _menuItems.add(DemographicsItem.Diagnoses);
        _menuItems.add(DemographicsItem.Directions);
        _menuItems.add(DemographicsItem.EmergPrep);

        // Episode items are editable only for Medicare home health episodes
        if (hasEpisodeEdit())
        {
            _menuItems.add(DemographicsItem.Episode);
        }
        else
        {
            _menuItems.add(DemographicsItem.EpisodeNoEdit);
        }

        if (_isFaceToFaceEnabled)
        {
            if(_isFaceToFaceReadOnly) {
                _menuItems.add(DemographicsItem.FaceToFaceNoEdit);
            }
            else {
                _menuItems.add(DemographicsItem.FaceToFace);
            }
        }

        _menuItems.add(DemographicsItem.Facilities);
        _menuItems.add(DemographicsItem.InpatientEvts);
        _menuItems.add(DemographicsItem.MedRelCode);
        _menuItems.add(DemographicsItem.PayorSource);
        _menuItems.add(DemographicsItem.Personal);
        _menuItems.add(DemographicsItem.Physicians);
        _menuItems.add(DemographicsItem.Procedures);
        _menuItems.add(DemographicsItem.ExpandAll);
    }

    /**
     * True only when the primary funding type is Medicare and the service line is home health; any
     * other combination gives the read-only Episode row.
     */
    private boolean hasEpisodeEdit()
    {
        // Funding should be Medicare and HH service line
        boolean isMedicare = false;
        if (_pcstate.Episode.getPrimaryFundingTypeId() == WorkflowType.MEDICARE.ID)
            isMedicare = true;

        boolean isHomeHealth = false;
        if (_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID)
            isHomeHealth = true;

        return isMedicare && isHomeHealth;
    }

    @Override
    public int getListItemCount(final int listView)
    {
        return _menuItems.size();
    }

    /**
     * Every row gets the same no-edit layout whatever its Editable flag; only the label is set,
     * and a null label becomes an empty string. The position must lie within the shared list, or
     * get throws.
     */
    @Override
    public Object getListItemData(final int listView, final int position)
    {
        final ListHolder lh = new ListHolder(DEMO_MENU_ITEM_NO_EDIT);
        final DemographicsItem item = _menuItems.get(position);

        lh.setText(DEMO_MENU_ITEM_DESCRIPTION, item.Description == null ? "" : item.Description);
        lh.setSelectableInMultiSelectMode(true);

        return lh;
    }

    @Override
    public void onCreated(final IBaseView baseView)
    {
        super.onCreated(baseView);
    }

    /**
     * The silent validate returns false on any required-field error and also on any warning, so
     * going back with warnings gives Cancel. The Save button lets the user accept those warnings
     * instead. The result code is set before the base class handles the back request.
     */
    @Override
    public void onBackRequested()
    {
        // Validate silently to decide the result code
        _resultCode = validate(true) ? BasePresenter.ResultCodes.Save.Code : BasePresenter.ResultCodes.Cancel.Code;
        super.onBackRequested();
    }

    @Override
    public boolean onButtonPressed(final int id)
    {
        boolean result;

        switch(id)
        {
            // If validation fails the view stays open and the visit item is not marked complete.
            // The press still counts as handled.
            case DEMO_MENU_SAVE:
                if(validate(false))
                {
                    _resultCode = BasePresenter.ResultCodes.Save.Code;
                    this.setVisitItemComplete(true);
                    _view.close();
                }
                result = true;
                break;

            case DEMO_MENU_CANCEL:
                _resultCode = BasePresenter.ResultCodes.Cancel.Code;
                _view.close();
                result = true;
                break;

            default:
                result = super.onButtonPressed(id);
                break;
        }
        return result;
    }

    /**
     * Runs in two phases. Required checks apply only to SOC and therapy recert visits, and any
     * failure there returns false without running the warning phase. Example: a SOC visit with no
     * emergency prep rows and no release code shows "The following must be completed:" followed by
     * the Emergency Prep. Section line and the Medical Release Code line, then returns false.
     */
    private boolean validate(final boolean suppressMsg)
    {
        final PatientEmergencyPrepQuery pepq = new PatientEmergencyPrepQuery(_db);
        final PatientAdvanceDirectivesQuery adq = new PatientAdvanceDirectivesQuery(_db);
        
        final int epiid = _pcstate.Episode.getEpiID();
        final StringBuilder sb = new StringBuilder();

        // If SOC or Recert, require emergency prep section
        final VisitFormat visitFormat = _pcstate.Visit.getVisitFormat();
        String directions = "";
        Character medRelCode = null;
        boolean isValid = true;

        // Any SOC startup format, or one of the four therapy SOC or recert formats below, makes
        // the visit subject to the required checks.
        final boolean isSocStartupVisit = visitFormat.isSOCStartupVisitFormat();

        boolean isTherapySocRecertVisit = false;
        if(visitFormat.equals(VisitFormat.THERAPY_SOC) ||
           visitFormat.equals(VisitFormat.THERAPY_RECERT_TRANSITION) ||
           visitFormat.equals(VisitFormat.THERAPY_RECERT) ||
           visitFormat.equals(VisitFormat.THERAPY_ROC_RECERT))
            isTherapySocRecertVisit = true;

        final boolean isSocOrRecertVisit = isSocStartupVisit || isTherapySocRecertVisit;

        // If the episode has no demographics, the release code stays null and the directions stay
        // empty. On a SOC or recert visit that gives both an error and, once errors pass, a
        // warning.
        final Demographics d = _pcstate.Episode.getDemographics();
        if (d != null) {
            medRelCode = d.getMedReleaseCode();
            directions = d.getDirections();
        }

        if (isSocOrRecertVisit) {
            // Each missing section turns isValid off and adds one line to the error list, so all
            // missing items are reported together.
            if (pepq.loadByEpiid(epiid).isEmpty())
            {
                isValid = false;
                sb.append("\r\n  - Emergency Prep. Section");
            }

            if (adq.loadByEpiid(epiid).isEmpty())
            {
                isValid = false;
                sb.append("\r\n  - Emergency Prep. Advance Directives");
            }

            if (medRelCode == null) {
                isValid = false;
                sb.append("\r\n  - a valid Medical Release Code must be selected in the Medical Release Code section.");
            }

            // Only the editable home health face-to-face section is checked; a read-only or
            // hospice section never blocks saving.
            if(_isFaceToFaceEnabled && !_isFaceToFaceReadOnly && (_f2fHomeHealth != null) &&
                !_f2fHomeHealth.isValid())
            {
                isValid = false;
                sb.append("\r\n  - a comment is required in the Face-to-Face section.");
            }
        }

        // Warnings are reached only when no required check failed. Contacts and facilities are
        // checked on every visit, and directions only on SOC or recert visits.
        if (isValid)
        {
            // Show warning but allow them to back out
            boolean warnUser = false;
            final StringBuilder warnMsg = new StringBuilder("You have not:");

            final ContactsJoinClientContactTypesQuery cq = new ContactsJoinClientContactTypesQuery(_db);
            if (cq.loadByEpiid(epiid).isEmpty())
            {
                warnUser = true;
                warnMsg.append("\r\n- entered contact information.");
            }

            if (isSocOrRecertVisit && Utilities.isNullOrEmpty(directions))
            {
                warnUser = true;
                warnMsg.append("\r\n- entered driving directions.");
            }

            final RelatedFacilitiesQuery rfq = new RelatedFacilitiesQuery(_db);
            if (!rfq.atLeastOneExists(epiid))
            {
                warnUser = true;
                warnMsg.append("\r\n- added related facilities.");
            }

            if (warnUser)
            {
                // In silent mode any warning counts as a failure, because the user cannot be asked
                // to confirm.
                if (suppressMsg)
                    return false;

                final String msg = "WARNING:\r\n" + warnMsg + "\r\nDo you want to go back?";
                final ResourceString choice = _view.showMessageBox("Validation Error", msg,
                        new ResourceString[]{ResourceString.ACTION_GO_BACK, ResourceString.ACTION_SAVE}, IBaseView.IconType.WARNING);

                // Only an explicit Save choice passes. Go Back, or any other result from the
                // dialog, keeps the user on the menu.
                if (choice != ResourceString.ACTION_SAVE)
                    return false;
            }
            
            return true;
        }

        // Lists every missing required item in one dialog; silent calls only return the result.
        if (!suppressMsg)
            _view.showMessageBox("The following must be completed: " + sb.toString());

        return false;
    }

    /**
     * A tap always tries to show the row's report. The base handler runs only when onView returns
     * false, which happens only for a null item.
     */
    @Override
    public void onListItemClick(final int listViewId, final int position, final Object rowTag)
    {
        if (!onView(position))
            super.onListItemClick(listViewId, position, rowTag);
    }
    
    /**
     * Returns the index chosen in the context menu: for editable rows 0 is View and 1 is Edit, and
     * read-only rows offer only View at 0. Editable is a Boolean and is unboxed in the test.
     */
    protected int longClickMenu(final int position)
    {
    	int chosen;
    	final DemographicsItem item = _menuItems.get(position);

    	if (item.Editable)
    	{
            final String[] options = {ResourceString.ACTION_VIEW.toString(), ResourceString.ACTION_EDIT.toString()};
    		chosen = _view.showContextMenu("Select an action", options);
        }
    	else
    	{
            final String[] options = {ResourceString.ACTION_VIEW.toString()};
    		chosen = _view.showContextMenu("Select an action", options);
        }

        return chosen;
    }

    /**
     * Maps the chosen index to an action; any other value does nothing.
     */
    @Override
    public void onListItemLongClick(final int listViewId, final int position, final Object rowTag, final long dataId)
    {
        final int clicked = longClickMenu(position);

        switch(clicked)
        {
            case 0:
                onView(position);
                break;

            case 1:
                onEdit(position);
                break;
        }
    }

    /**
     * Routes by the item's report key: the Contacts and CoordNotes keys open their own reports,
     * and any other key is passed to the demographics report presenter with an empty third
     * argument. For example, Expand All passes its key, "viewall".
     */
    private boolean onView(final int position)
    {
        boolean result;
        final DemographicsItem item = _menuItems.get(position);

        if (item != null)
        {
            // Contacts and coordination notes have their own reports
            if (item.ReportLink != null)
            {
                if (item.ReportLink.equals(DEMO_REPORT_CONTACTS))
                {
                    _view.startView(ViewTypes.ContactsReport, new ContactsReportPresenter(_pcstate));
                }
                else if(item.ReportLink.equals(DEMO_REPORT_COORDNOTES))
                {
                    _view.startView(ViewTypes.CoordinationNotesReportView, new CoordinationNotesReportPresenter(_pcstate));
                }
                else
                {
                    _view.startView(ViewTypes.DemographicsReport, new DemographicsReportPresenter(_pcstate, item.ReportLink, ""));
                }
            }
            else
            {
                final String msg = "No report for " + item.Description;

                _view.showNotification(msg);
            }

            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Starts an editor only for rows whose Editable flag is set, using the item's own ViewType
     * with a presenter chosen per constant. It still returns true for a read-only row, so the
     * caller cannot tell whether an editor was opened.
     */
    private boolean onEdit(final int position)
    {
        boolean result;
        final DemographicsItem item = _menuItems.get(position);

        if (item != null)
        {
            if(item.Editable)
            {
                switch(item)
                {
                    case Address:
                        _view.startView(item.ViewType, new AddressEditorPresenter(_pcstate));
                        break;

                    case AdvDirective:
                        _view.startView(item.ViewType, new AdvDirectiveListPresenter(_pcstate));
                        break;

                    case EmergPrep:
                        _view.startView(item.ViewType, new AdvDirectiveListPresenter(_pcstate));
                        break;

                    case Contacts:
                        _view.startView(item.ViewType, new ContactsListPresenter(_pcstate));
                        break;

                    case CoordNotes:
                        _view.startView(item.ViewType, new NotesListPresenter(_pcstate));
                        break;

                    case Diagnoses:
                        _view.startView(item.ViewType, new DiagnosesListPresenter(_pcstate));
                        break;

                    case Directions:
                        _view.startView(item.ViewType, new DirectionsEditorPresenter(_pcstate));
                        break;

                    case Episode:
                        _view.startView(item.ViewType, new EpisodeTimingEditorPresenter(_pcstate));
                        break;

                    case FaceToFace:
                        // Passes the same home health helper that childFinished reloads, so the
                        // editor's changes are seen by the next validation.
                        _view.startView(item.ViewType, new FaceToFaceEncounterHomeHealthPresenter(_pcstate, _f2fHomeHealth));
                        break;

                    case Facilities:
                        _view.startView(item.ViewType, new RelatedFacilitiesListPresenter(_pcstate));
                        break;

                    case MedRelCode:
                        _view.startView(item.ViewType, new MedReleaseCodeListPresenter(_pcstate));
                        break;

                    case Physicians:
                        _view.startView(item.ViewType, new PhysicianListPresenter(_pcstate));
                        break;

                    case Procedures:
                        _view.startView(item.ViewType, new ProceduresListPresenter(_pcstate));
                        break;

                    // Constants with no editor case fall through without opening anything.
                    default:
                        break;

                }

            }

            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Each constant holds a menu label, whether long press offers Edit, the editor view type (null
     * where there is no editor), and the report key that onView uses. Episode and FaceToFace each
     * come in an editable and a read-only form with the same label and report key, and
     * createMenuItems adds only one of each pair.
     */
    public static enum DemographicsItem
    {
        Episode         ("Episode", true, ViewTypes.EpisodeTimingEditor, "viewepisode"),
        EpisodeNoEdit   ("Episode", false, null, "viewepisode"),
        FaceToFace      ("Face-to-Face", true, ViewTypes.FaceToFaceHomeHealth, "viewfacetoface"),
        FaceToFaceNoEdit("Face-to-Face", false, null, "viewfacetoface"),
        Address         ("Address", true, ViewTypes.AddressEditor, "viewaddress"),
        AdvDirective    ("Advance Directives", true, ViewTypes.AdvDirList, "viewadvdirectives"),
        Contacts        ("Contacts", true, ViewTypes.ContactsList, "Contacts"),
        CoordNotes      ("Coordination Notes", true, ViewTypes.NotesList, "CoordNotes"),
        Diagnoses       ("Diagnoses", false, ViewTypes.DiagnosesList, "viewdiagnoses"),
        Directions      ("Directions", true, ViewTypes.DirectionsEditor, "viewdirections"),
        EmergPrep       ("Emergency Preparedness", true, ViewTypes.AdvDirList, "viewemergprep"),
        Facilities      ("Facilities", true, ViewTypes.FacilitiesList, "viewfacilities"),
        PayorSource     ("Payor Source", false, null, "viewfundsource"),
        InpatientEvts   ("Inpatient Events", false, null, "viewinpatientevts"),
        MedRelCode	      ("Medical Release Code", true, ViewTypes.MedReleaseCodeEditor, "viewmedrelcode"),
        Personal        ("Personal", false, null, "viewpersonal"),
        Physicians      ("Physicians", true, ViewTypes.PhysicianList, "viewphysicians"),
        Procedures      ("Procedures", false, ViewTypes.ProceduresList, "viewprocedures"),
        ExpandAll       ("Expand All", false, null, "viewall");

        public final String Description;
        public final Boolean Editable;
        public final ViewTypes ViewType;
        public final String ReportLink;



        DemographicsItem(final String description,
                         final Boolean editable,
                         final ViewTypes viewType,
                         final String reportLink)
        {
            Description = description;
            Editable = editable;
            ViewType = viewType;
            ReportLink = reportLink;
        }

    }

    /**
     * Pairs a title with an editable flag. The private constructor means only code inside the
     * enclosing class can create instances.
     */
    public static class DemographicsComponent
    {
        public final String title;
        public final boolean editable;

        private DemographicsComponent(final String title, final boolean editable)
        {
            this.title = title;
            this.editable = editable;
        }
    }
}
