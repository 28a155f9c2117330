/*
 * Backs the screen where a patient contact is created or changed, holding one working Contacts
 * object that every field, checkbox and dropdown handler writes into. Both constructors load the
 * lookup lists for contact type, relationship, state, language and religion. onCreated then fills
 * the view, and branchEnabledForPvr and cleanCurrentMobilePhone must be set there before the SMS
 * opt-in controls are worked out. Saving runs validateContactType, then validateFields, then
 * saveContact, and only then clears the primary caregiver flag on other contacts if the user
 * agreed to move it. Per-field validation messages live in a ContactErrorMessage and are drawn by
 * updateErrorStatus.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.BranchesQuery;
import com.zenlano.android.pc.db.query.ClientContactTypesQuery;
import com.zenlano.android.pc.db.query.ContactsQuery;
import com.zenlano.android.pc.db.query.LanguagesQuery;
import com.zenlano.android.pc.db.query.RelationshipsQuery;
import com.zenlano.android.pc.db.query.ReligionsQuery;
import com.zenlano.android.pc.db.query.StatesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IResourcesAPI;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.ClientContactTypes;
import com.zenlano.pc.interfaces.lw.Contacts;
import com.zenlano.pc.interfaces.lw.Languages;
import com.zenlano.pc.interfaces.lw.Relationships;
import com.zenlano.pc.interfaces.lw.Religions;
import com.zenlano.pc.interfaces.lw.States;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter for adding or editing a patient contact.
 */
public class ContactsEditorPresenter extends PCBasePresenter
{
    /**
     * Control identifiers shared with the view: the view reports them to onButtonPressed,
     * onTextEditChanged, onCheckedChanged and onDropDownItemSelected, and the presenter passes
     * them back to setText, setVisible and similar calls. The values run 1 to 51 without repeats,
     * so each switch can tell controls apart, and a new control needs an unused number.
     */
    public static final int CONTACTS_TYPE = 1;
    public static final int RELATION_TYPE = 2;
    public static final int CONTACTS_FIRSTNAME = 3;
    public static final int CONTACTS_LASTNAME = 4;
    public static final int CONTACTS_ADDRESS = 5;
    public static final int CONTACTS_CITY = 6;
    public static final int CONTACTS_STATE = 7;
    public static final int CONTACTS_ZIP = 8;
    /**
     * Each email and phone field has four ids in order: the input, its clear button, the error
     * text and the error icon. updateErrorStatus always takes the error text and icon pair.
     */
    public static final int EMAIL = 9;
    public static final int EMAIL_CLEAR = 10;
    public static final int EMAIL_ERROR = 11;
    public static final int EMAIL_ERROR_ICON = 12;
    public static final int HOME_PHONE = 13;
    public static final int HOME_PHONE_CLEAR = 14;
    public static final int HOME_PHONE_ERROR = 15;
    public static final int HOME_PHONE_ERROR_ICON = 16;
    public static final int PRIMARY_PHONE = 17;
    public static final int PRIMARY_PHONE_CLEAR = 18;
    public static final int PRIMARY_PHONE_ERROR = 19;
    public static final int PRIMARY_PHONE_ERROR_ICON = 20;
    public static final int MOBILE_PHONE = 21;
    public static final int MOBILE_PHONE_CLEAR = 22;
    public static final int MOBILE_PHONE_ERROR = 23;
    public static final int MOBILE_PHONE_ERROR_ICON = 24;
    public static final int ALT_PHONE = 25;
    public static final int ALT_PHONE_CLEAR = 26;
    public static final int ALT_PHONE_ERROR = 27;
    public static final int ALT_PHONE_ERROR_ICON = 28;
    public static final int CONTACTS_LAYOUT = 29;
    public static final int CONTACTS_BEREAVEMENT = 30;
    public static final int CONTACTS_BEREAVEMENT_LAYOUT = 31;
    public static final int CONTACTS_SAVE = 32;
    public static final int CONTACTS_CANCEL = 33;
    public static final int LANGUAGE_TYPE = 34;
    public static final int RELIGION_TYPE = 35;
    public static final int CONTACTS_COMMENTS = 36;
    public static final int CONTACTS_LEGAL_REP = 37;
    public static final int CONTACTS_LEGAL_REP_LAYOUT = 38;
    public static final int CONTACTS_PRIMARY_CAREGIVER = 39;
    public static final int CONTACTS_PRIMARY_CAREGIVER_LAYOUT = 40;
    public static final int CONTACTS_PATIENT_SELECTED_REP = 41;
    public static final int CONTACTS_PATIENT_SELECTED_REP_LAYOUT = 42;
    public static final int CONTACTS_AVAILABILITY_LABEL = 43;
    public static final int CONTACTS_AVAILABILITY_BUTTON = 44;
    public static final int CONTACTS_CURRENT_AVAILABILITY_LABEL = 45;
    public static final int CONTACTS_CURRENT_AVAILABILITY_TEXT = 46;
    public static final int CONTACTS_OPT_IN_SMS_NOTIFICATIONS = 47;
    public static final int CONTACTS_OPT_IN_LAYOUT = 48;
    public static final int CONTACTS_OPT_IN_TIP = 49;
    /**
     * The mobile status row and its text are shown only by showMobilePhoneStatusIfNecessary.
     */
    public static final int MOBILE_PHONE_STATUS = 50;
    public static final int MOBILE_PHONE_STATUS_TEXT = 51;

    /**
     * Schema table whose column lengths setViewMaxLengths reads, so typed text cannot be longer
     * than the stored column.
     */
    private static final  String TABLE_NAME = "Contacts";

    /**
     * Lookup lists filled once from the database. Their order is the dropdown order, so a dropdown
     * position is a direct index into the matching list.
     */
    private List<ClientContactTypes> _contactTypes = null;
    private List<Relationships> _relationships = null;
    private List<States> _states = null;
    private List<Religions> _religions = null;
    private List<Languages> _languages = null;

    /**
     * The patient's contact list from the caller. It is scanned for other primary caregivers and
     * saved in bulk when the designation moves. Any entry with the same ProcessID as _contact
     * counts as this contact and is skipped.
     */
    private List<Contacts> _allContacts = null;

    /**
     * True only for the edit constructor. It decides whether checkEditMode prefills the fields and
     * whether the detail layout is shown at once.
     */
    private final boolean _editMode;
    /**
     * Set only when the user answers Yes to taking over the primary caregiver role. onSave reads
     * it after saveContact to demote the other caregivers.
     */
    private boolean _removePrimaryCaregiverDesignationForOtherContacts = false;
    private final boolean _isBereavementEnabled;
    /**
     * Computed in onCreated from the patient's branch. While false, the opt-in layout is hidden
     * and checkPCOptInEnabled does nothing.
     */
    private boolean branchEnabledForPvr;
    /**
     * Set by checkOptOut when the contact's number is hard opted out. Cleared by updateMobilePhone
     * once the number no longer matches the loaded one, which lets the opt-in checkbox be enabled
     * again.
     */
    private boolean blockedSmsNotifications;
    private final boolean _isPatientSelectedRepEnabled;

    /**
     * The object every edit is written into and the one saveContact stores.
     */
    private final Contacts _contact;//model

    /**
     * Dropdown positions picked during this session, with -1 meaning none picked yet. The populate
     * methods prefer these over the position derived from the model, so repopulating keeps the
     * user's choice.
     */
    private int _selectedContactType = -1;
    private int _selectedRelationType = -1;
    private int _selectedState = -1;
    private int _selectedLanguageType = -1;
    private int _selectedReligionType = -1;

    private IResourcesAPI _resourcesAPI;

    /**
     * Holds the current inline error text for each field, where an empty string means no error.
     * validateFields fills it, the update methods clear single entries, and showErrorIfNecessary
     * draws it.
     */
    private ContactErrorMessage _contactErrorMessage = new ContactErrorMessage();

    /**
     * Statuses to show the error message that the current mobile phone can't receive SMS
     */
    List<Integer> listInvalidStatus = Arrays.asList(new Integer[]{9});

    //to track original mobile phone before editing
    private String backupMobilePhone = null;
    //to track the current mobile phone before editing
    private String cleanCurrentMobilePhone = "";

    /**
     * Constructor for editing a contact
     * @param pcstate
     * @param contact
     */
    public ContactsEditorPresenter(PCState pcstate,Contacts contact, List<Contacts> allContacts, int contactListPositon, IResourcesAPI resourcesApi)
    {
        super(pcstate);
        _resourcesAPI = resourcesApi;

        // In edit mode the working model comes from contact.clone(), and field edits are written
        // to that object.
        _contact = (Contacts)contact.clone();
        // Runs after super(pcstate) because the queries read _db.
        loadCacheLists();

        _editMode = true;
        // Bereavement controls exist only for the hospice service line. Patient-selected
        // representative controls exist only for home health and private duty.
        _isBereavementEnabled = _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID;
        _isPatientSelectedRepEnabled = _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID
                || _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.PrivateDuty.ID;
        _allContacts = allContacts;
        // The mobile number as loaded. isMobilePhoneSameAsBackupPhone compares against it to
        // decide whether the stored reminder status still describes the current number.
        backupMobilePhone = _contact.getMobilePhone();
    }

    /**
     * Constructor for adding a contact
     * @param pcstate
     */
    public ContactsEditorPresenter(PCState pcstate, List<Contacts> allContacts, IResourcesAPI resourcesApi)
    {
        super(pcstate);
        _resourcesAPI = resourcesApi;
        loadCacheLists();

        // In add mode backupMobilePhone stays null, so isMobilePhoneSameAsBackupPhone is always
        // false. As a result the mobile status row never shows, and saveContact clears any
        // ReminderStatus.
        _editMode = false;
        _isBereavementEnabled = _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID;
        _isPatientSelectedRepEnabled = _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID
                || _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.PrivateDuty.ID;
        // A new contact starts with every flag at 'N' and RelationID 0.
        _contact = new Contacts();
        _contact.setRelationID(0);
        _contact.setBereavementContact('N');
        _contact.setPrimaryCaregiverContact('N');
        _contact.setLegalRepresentative('N');
        _contact.setPatientSelectedRepresentativeContact('N');
        // The temporary ProcessID identifies this contact in the caregiver scans. saveContact also
        // tests it: a value of zero or less selects the Add transaction, anything else selects
        // Update.
        _contact.setProcessID(new ClientContactTypesQuery(_db).getUniqueTemporaryProcessID());

        _allContacts = allContacts;
    }

    public Contacts getContact()
    {
        return _contact;
    }

    /**
     * Each load is independent, so the order does not matter. The lists must all be filled before
     * onCreated calls populateSpinners.
     */
    private void loadCacheLists()
    {
        loadContactTypes();
        loadRelationships();
        loadStates();
        loadLanguages();
        loadReligions();
    }

    private void loadStates()
    {
        _states = StatesQuery.loadAllActive(_db);
    }

    private void loadRelationships()
    {
        _relationships = RelationshipsQuery.loadAllActive(_db);
    }

    private void loadLanguages()
    {
        _languages = LanguagesQuery.loadAllActive(_db);
    }

    private void loadReligions()
    {
        // Religions are loaded with loadAll, while the other lists use their active-only loaders.
        _religions = ReligionsQuery.loadAll(_db);
    }

    private void loadContactTypes()
    {
        _contactTypes = new ClientContactTypesQuery(_db).loadAllActive();
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        //branchEnabledForPvr based on branch from the patient data. Not from the visit info
        branchEnabledForPvr = new BranchesQuery(_db).isPatientVisitReminderEnabled(_pcstate.Episode.getBranchCode());
        // Keeps the digits of the loaded number, for example "(555) 123-4567" becomes
        // "5551234567". The value stays "" when there is no number. Later edits are compared with
        // it to tell whether the user is still on the original number.
        if(_contact.getMobilePhone() != null && !_contact.getMobilePhone().isEmpty())
        {
            cleanCurrentMobilePhone = getDigits(_contact.getMobilePhone());
        }

        updateBereavementUI();
        updatePatientSelectedRepUi();
        checkCareGiverAvailability();
        updateOptInLayoutVisibility();

        //show status if necessary but method check if primary and mobile are the same and status is one of INVALID
        showMobilePhoneStatusIfNecessary();
        // Must run before updateOptinCheckboxUI. checkEditMode reaches checkOptOut, which sets
        // blockedSmsNotifications, and updateOptinCheckboxUI reads that flag.
        checkEditMode();
        updateOptinCheckboxUI();
        // Hides the tip when the model's OptIn flag is set, which replaces the visibility chosen
        // by checkOptOut or updateOptinCheckboxUI.
        updateOptInTipVisibility();

        setViewMaxLengths();

        populateSpinners();

        if(_editMode){
            _view.setVisible(CONTACTS_LAYOUT, IBaseView.VisibilityType.VISIBLE);
        }

        // On first display the error messages are all empty, so this hides every error row. The
        // layout is shown here only once a contact type has been picked.
        updateLayout();
    }

    /**
     * Removes every non-digit character, for example "555-123-4567" becomes "5551234567".
     */
    private String getDigits(String input)
    {
        return input.replaceAll("\\D+","");
    }

    private void setViewMaxLengths()
    {
        // Most limits come from the schema column lengths, while zip and the four phone fields use
        // fixed limits.
        _view.setMaxLength(CONTACTS_ADDRESS, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "Address").getLength());
        _view.setMaxLength(CONTACTS_CITY, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "City").getLength());
        _view.setMaxLength(CONTACTS_ZIP, 10);
        _view.setMaxLength(CONTACTS_FIRSTNAME, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "FirstName").getLength());
        _view.setMaxLength(CONTACTS_LASTNAME, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "LastName").getLength());
        _view.setMaxLength(EMAIL, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "Email").getLength());
        _view.setMaxLength(HOME_PHONE, 14);
        _view.setMaxLength(PRIMARY_PHONE,14);
        _view.setMaxLength(MOBILE_PHONE,14);
        _view.setMaxLength(ALT_PHONE,14);
        _view.setMaxLength(CONTACTS_CURRENT_AVAILABILITY_TEXT, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "CaregiverAvailability").getLength());
        _view.setMaxLength(CONTACTS_COMMENTS, BusinessApplication.getSchemaTableColumn(TABLE_NAME, "Comments").getLength());

    }

    /**
     * Prefills the view from the model in edit mode only. Null phone values become "" before they
     * are formatted into their fields.
     */
    private void checkEditMode()
    {
        if(_editMode)
        {
            _view.setText(CONTACTS_FIRSTNAME, _contact.getFirstName());
            _view.setText(CONTACTS_LASTNAME, _contact.getLastName());
            _view.setText(CONTACTS_ADDRESS, _contact.getAddress());
            _view.setText(CONTACTS_CITY, _contact.getCity());
            _view.setText(CONTACTS_ZIP, _contact.getZip());
            _view.setText(EMAIL, _contact.getEmail());
            String homePhone = _contact.getHomePhone()==null?"":_contact.getHomePhone();
            updateNumberWithFormat(HOME_PHONE, homePhone);
            String primaryPhone = _contact.getWorkPhone()==null?"":_contact.getWorkPhone();
            updateNumberWithFormat(PRIMARY_PHONE, primaryPhone);
            String mobilePhone = _contact.getMobilePhone()==null?"":_contact.getMobilePhone();
            updateNumberWithFormat(MOBILE_PHONE,mobilePhone);
            String altPhone = _contact.getAltPhone()!=null?_contact.getAltPhone():"";
            updateNumberWithFormat(ALT_PHONE, altPhone);
            _view.setText(CONTACTS_COMMENTS,_contact.getComments());
            _view.setCheckButton(CONTACTS_PRIMARY_CAREGIVER, Utilities.toBoolean(_contact.getPrimaryCaregiverContact()));
            _view.setCheckButton(CONTACTS_OPT_IN_SMS_NOTIFICATIONS, Utilities.toBoolean(_contact.getOptIn()));
            _view.setCheckButton(CONTACTS_LEGAL_REP, Utilities.toBoolean(_contact.getLegalRepresentativeContact()));

            // The bereavement and patient-selected representative checkboxes are set only when
            // their layouts are visible for this service line.
            if (_isBereavementEnabled)
            {
                _view.setCheckButton(CONTACTS_BEREAVEMENT, Utilities.toBoolean(_contact.getBereavementContact()));
            }

            if (_isPatientSelectedRepEnabled)
            {
                _view.setCheckButton(CONTACTS_PATIENT_SELECTED_REP, Utilities.toBoolean(_contact.getPatientSelectedRepresentativeContact()));
            }

            // Marks the model unchanged after prefilling, so writes that the prefill may trigger
            // through the change handlers do not count as user edits for getCancelBehavior.
            _contact.setLWState(LWBase.LWStates.UNCHANGED);
            // Runs last so that a hard opt-out can uncheck and disable the opt-in box that was
            // just set from the model.
            checkOptOut();
        }
    }

    /**
     * When SMS is blocked, this unchecks and disables the opt-in box and shows the tip with the
     * opt-out text plus the originating number. It does not change the model's OptIn flag. When
     * SMS is not blocked it changes nothing, and clearing the blocked state is left to
     * updateMobilePhone.
     */
    private void checkOptOut()
    {
        if (contactHasBlockedSmsNotifications()) {
            blockedSmsNotifications = true;
            checkPCOptInChecked(false);
            checkPCOptInEnabled(false);
            _view.setVisible(CONTACTS_OPT_IN_TIP, IBaseView.VisibilityType.VISIBLE);
            _view.setText(CONTACTS_OPT_IN_TIP, ResourceString.OPT_OUT_BLURB + " " + _contact.getOptOutOriginatingNumber());
        }
    }

    /**
     * The Mobile Phone Reminder hard-opt-out only blocks SMS notifications
     * when PVR is enabled for the contact's branch
     * @return
     */
    private boolean contactHasBlockedSmsNotifications()
    {
        // A hard opt-out on the contact counts only when the patient's branch has PVR enabled.
        return branchEnabledForPvr && _contact.getMReminderHardOptOutAsBoolean();
    }

    private void updateOptInLayoutVisibility()
    {
        if (branchEnabledForPvr) {
            _view.setVisible(CONTACTS_OPT_IN_LAYOUT, IBaseView.VisibilityType.VISIBLE);
        } else {
            _view.setVisible(CONTACTS_OPT_IN_LAYOUT, IBaseView.VisibilityType.GONE);
        }
    }

    private void updateOptInTipVisibility(){
        if (Utilities.toBoolean(_contact.getOptIn())) {
            _view.setVisible(CONTACTS_OPT_IN_TIP, IBaseView.VisibilityType.GONE);
        }else {
            _view.setVisible(CONTACTS_OPT_IN_TIP, IBaseView.VisibilityType.VISIBLE);
        }
    }

    private void checkCareGiverAvailability()
    {
        // A null availability shows the default text. Any other value, including an empty string,
        // is shown as stored.
        if (_contact.getCaregiverAvailability() == null)
        {
            _view.setText(CONTACTS_CURRENT_AVAILABILITY_TEXT, ResourceString.CONTACTS_CURRENT_AVAILABILITY_TEXT_DEFAULT.toString());
        }
        else
        {
            _view.setText(CONTACTS_CURRENT_AVAILABILITY_TEXT, _contact.getCaregiverAvailability());
        }
    }

    private void updatePatientSelectedRepUi()
    {
        if (_isPatientSelectedRepEnabled)
        {
            _view.setVisible(CONTACTS_PATIENT_SELECTED_REP_LAYOUT, IBaseView.VisibilityType.VISIBLE);
        }
        else
        {
            _view.setVisible(CONTACTS_PATIENT_SELECTED_REP_LAYOUT, IBaseView.VisibilityType.GONE);
        }
    }

    private void updateBereavementUI()
    {
        if (_isBereavementEnabled)
        {
            _view.setVisible(CONTACTS_BEREAVEMENT_LAYOUT, IBaseView.VisibilityType.VISIBLE);
        }
        else
        {
            _view.setVisible(CONTACTS_BEREAVEMENT_LAYOUT, IBaseView.VisibilityType.GONE);
        }
    }

    /**
     * Not a primary caregiver: the box is unchecked, disabled and the model's OptIn is forced to
     * 'N'. Primary caregiver and not blocked: the box is enabled and its checked state is left
     * alone. Primary caregiver and blocked: nothing changes, so checkOptOut's disabled state
     * remains.
     */
    private void updateOptinCheckboxUI()
    {
        if (!Utilities.toBoolean(_contact.getPrimaryCaregiverContact()))
        {
            checkPCOptInChecked(false);
            checkPCOptInEnabled(false);
            _contact.setOptIn('N');
        }
        else if (!blockedSmsNotifications)
        {
            checkPCOptInEnabled(true);
        }
    }

    /**
     * Returns true for the buttons handled here. Other ids go to the base presenter.
     */
    @Override
    public boolean onButtonPressed(int id)
    {
        switch(id)
        {
            case CONTACTS_CANCEL:
                _view.close();
                return true;

            case EMAIL_CLEAR:
                // Each clear button empties its field and also calls the matching update method
                // directly. That resets the model value and the field's error whether or not
                // setText fires a change event.
                _view.setText(EMAIL,"");
                updateEmail("");
                return true;

            case HOME_PHONE_CLEAR:
                _view.setText(HOME_PHONE,"");
                updateHomePhone("");
                return true;

            case PRIMARY_PHONE_CLEAR:
                _view.setText(PRIMARY_PHONE,"");
                updatePrimaryPhone("");
                return true;

            case MOBILE_PHONE_CLEAR:
                _view.setText(MOBILE_PHONE,"");
                // updateMobilePhone("") also re-checks the opt-out. Unless the loaded number was
                // empty too, "" differs from cleanCurrentMobilePhone, so the blocked state is
                // lifted and the tip reverts to the opt-in hint.
                updateMobilePhone("");
                return true;

            case ALT_PHONE_CLEAR:
                _view.setText(ALT_PHONE,"");
                updateAltPhone("");
                return true;

            case CONTACTS_SAVE:
                // onSave runs validation first and saves only if it passes.
                onSave();
                return true;

            case CONTACTS_AVAILABILITY_BUTTON:
                setAvailability();
                return true;
        }

        return super.onButtonPressed(id);
    }

    /**
     * Opens the availability editor seeded with the current text. Its result comes back through
     * childFinished.
     */
    private void setAvailability()
    {
        ContactCaregiverAvailabilityPresenter presenter = new ContactCaregiverAvailabilityPresenter(_pcstate);
        presenter.setBodyText(_contact.getCaregiverAvailability());
        presenter.setHeading(ResourceString.CONTACTS_CAREGIVER_AVAILABILITY_PRESENTER_TITLE.toString());
        _view.startView(ViewTypes.ContactCaregiverAvailability, presenter);
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // Only a Save result from the availability editor is used. Other children and cancelled
        // editors leave the model unchanged.
        if (child.getResultCode() == BasePresenter.ResultCodes.Save.Code && child instanceof ContactCaregiverAvailabilityPresenter)
        {
            ContactCaregiverAvailabilityPresenter note = (ContactCaregiverAvailabilityPresenter) child;

            // An empty body is stored as null, so checkCareGiverAvailability shows the default
            // text and validateFields treats the availability as missing.
            if (note.getBody().length() > 0)
            {
                _contact.setCaregiverAvailability(note.getBody());
            }
            else
            {
                _contact.setCaregiverAvailability(null);
            }

            _view.setText(CONTACTS_CURRENT_AVAILABILITY_TEXT, _contact.getCaregiverAvailability());
        }
    }

    /**
     * The name and availability checks stop at the first failure and show a message box. The email
     * and phone checks that follow all run, collecting one message per field, so every bad field
     * is marked at once.
     */
    private boolean validateFields()
    {
        boolean isValid = true;

        // Clearing first makes errors from an earlier save attempt disappear, even when a check
        // below returns early.
        _contactErrorMessage.clear();

        // Checked in order: first name, then last name, then caregiver availability. Only the
        // first missing one is reported.
        if(Utilities.isNullOrEmpty(_contact.getFirstName()))
        {
            _view.showMessageBox("You must enter a first name");
            return false;
        }
        else if(Utilities.isNullOrEmpty(_contact.getLastName()))
        {
            _view.showMessageBox("You must enter a last name");
            return false;
        }
        else if(_pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID
                && _contact.getPrimaryCaregiverContact().equals('Y')
                && Utilities.isNullOrEmpty(_contact.getCaregiverAvailability()))
        {

            _view.showMessageBox("You must enter caregiver availability");
            return false;
        }

        // An empty email or phone is allowed. Only a non-empty value that fails the format check
        // is flagged.
        if(!Utilities.isNullOrEmpty(_contact.getEmail()) && !_resourcesAPI.isEmailAddressValid(_contact.getEmail()))
        {
            _contactErrorMessage.setEmailErrorMessage(ResourceString.PCI_EMAIL_INVALID.toString());
            isValid = false;

        }

        if(!Utilities.isNullOrEmpty(_contact.getHomePhone()) && !Utilities.isValidPhoneNumber(_contact.getHomePhone()))
        {
            _contactErrorMessage.setHomePhoneErrorMessage(ResourceString.PCI_PHONE_NUMBER_INVALID.toString());
            isValid = false;

        }

        if(!Utilities.isNullOrEmpty(_contact.getWorkPhone()) && !Utilities.isValidPhoneNumber(_contact.getWorkPhone()))
        {
            _contactErrorMessage.setPrimaryPhoneErrorMessage(ResourceString.PCI_PHONE_NUMBER_INVALID.toString());
            isValid = false;

        }

        if(!Utilities.isNullOrEmpty(_contact.getMobilePhone()) && !Utilities.isValidPhoneNumber(_contact.getMobilePhone()))
        {
            _contactErrorMessage.setMobilePhoneErrorMessage(ResourceString.PCI_PHONE_NUMBER_INVALID.toString());
            isValid = false;
        }

        if(!Utilities.isNullOrEmpty(_contact.getAltPhone()) && !Utilities.isValidPhoneNumber(_contact.getAltPhone()))
        {
            _contactErrorMessage.setAltPhoneErrorMessage(ResourceString.PCI_PHONE_NUMBER_INVALID.toString());
            isValid = false;
        }

        // Reads the checkbox from the view, not the model's OptIn flag.
        if (_view.isChecked(CONTACTS_OPT_IN_SMS_NOTIFICATIONS))
        {
            // The extra check comes first so it still runs and records its message when isValid is
            // already false. Put the other way round, && would skip it.
            isValid = validateMobilePhoneWhenOptInCheckedForSave() && isValid;
        }

        return isValid;
    }

    /**
     * With opt-in checked, the mobile number becomes required. An empty number gets the required
     * message, and a malformed one gets the invalid message, replacing the one set above.
     */
    private boolean validateMobilePhoneWhenOptInCheckedForSave()
    {
        if (Utilities.isNullOrEmpty(_contact.getMobilePhone()))
        {
            _contactErrorMessage.setMobilePhoneErrorMessage(ResourceString.PCI_OPT_IN_PHONE_NUMBER_REQUIRED.toString());
            return false;
        }

        if (!Utilities.isValidPhoneNumber(_contact.getMobilePhone()))
        {
            _contactErrorMessage.setMobilePhoneErrorMessage(ResourceString.PCI_PHONE_NUMBER_INVALID.toString());
            return false;
        }

        return true;
    }

    /**
     * Turns the selected dropdown text into a TypeID. -1 means no description matched, for example
     * when nothing is selected, and the save is refused. On success the TypeID is written to the
     * model.
     */
    private boolean validateContactType()
    {
        int typeID = getTypeID(_view.getDropDownListSelectedText(CONTACTS_TYPE));

        if(typeID == -1)
        {
            _view.showMessageBox("Please select a contact type");
            return false;
        }
        _contact.setTypeID(typeID);//set the typeID from the contact type selected in the spinner
        return true;
    }

    @Override
    public IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        // Asks the user to save or stay only when the model reports unsaved changes.
        if(_contact.isDirty())
            return IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY;
        else
            return  IBasePresenter.CancelQueryBehavior.LEAVE;
    }

    @Override
    public void onSave()
    {
        // Short-circuits: with no contact type selected, validateFields is not run, and the inline
        // errors from before are shown again unchanged.
        if(validateContactType() && validateFields())
        {
            // This contact is saved first. The other caregivers are demoted only afterwards, and
            // only if the user agreed to the takeover.
            saveContact();

            if(_removePrimaryCaregiverDesignationForOtherContacts)
            {
                removePrimaryCaregiverDesignationForOtherContacts();
            }

            // The Save result code tells the opening presenter that the contact changed.
            _resultCode = BasePresenter.ResultCodes.Save.Code;
            super.onSave();
        }
        else
        {
            // Draws the messages collected by validateFields. When validation stopped at a name or
            // availability check, the messages were just cleared, so this hides any inline errors
            // left from before.
            showErrorIfNecessary();
        }
    }

    private void populateSpinners()
    {
        populateContactsType();
        populateRelationships();
        populateStates();
        populateLanguages();
        populateReligions();
    }

    /**
     * States are matched on their description text, which is also what onDropDownItemSelected
     * stores in the model.
     */
    private void populateStates()
    {
        List<String> listStates = new ArrayList<String>();
        for (States state : _states)
        {
            listStates.add(state.getDescription());
        }

        int pos = getStateIndex(listStates, _contact.getState());
        // A position the user picked this session wins over the one found from the model.
        pos = (_selectedState == -1)?pos:_selectedState;
        _view.setDropDownListItems(CONTACTS_STATE, listStates, pos, false);
    }

    /**
     * Returns the first position whose text equals state, or -1 when state is null or not in the
     * list.
     */
    private int getStateIndex(List<String> listStates, String state)
    {
        if (state == null)
        {
            return -1;
        }

        int position = 0;
        for (String listState : listStates)
        {
            if (listState.equals(state))
            {
                return position;
            }

            position++;
        }

        return -1;
    }

    private void populateLanguages()
    {
        List<String> listLanguages = new ArrayList<String>();
        for (Languages language : _languages)
        {
            listLanguages.add(language.getDescription());
        }

        int pos = getLanguageIndex(_contact.getLanguageID());
        pos = (_selectedLanguageType == -1)?pos:_selectedLanguageType;
        _view.setDropDownListItems(LANGUAGE_TYPE, listLanguages, pos, true);
    }

    /**
     * Maps a description back to its ID, or -1 when nothing matches. That -1 is stored in the
     * model, and getLanguageIndex treats it like null, so the dropdown shows no selection.
     */
    private int getLanguageID(String language)
    {
        for (Languages l : _languages)
        {
            if (l.getDescription().equals(language))
            {
                return l.getLanguageID();
            }
        }

        return -1;
    }

    /**
     * Finds the list position of an ID, returning -1 for a null ID, an ID of -1, or an ID not in
     * the list.
     */
    private int getLanguageIndex(Integer languageID)
    {
        if (languageID == null || languageID == -1)
        {
            return -1;
        }

        int position = 0;
        for (Languages language : _languages)
        {
            if (languageID.equals(language.getLanguageID()))
            {
                return position;
            }

            position++;
        }

        return -1;
    }

    private void populateReligions()
    {
        List<String> listReligions = new ArrayList<String>();
        for (Religions religion : _religions)
        {
            listReligions.add(religion.getDescription());
        }

        int pos = getReligionIndex(_contact.getReligionID());
        pos = (_selectedReligionType == -1)?pos:_selectedReligionType;
        _view.setDropDownListItems(RELIGION_TYPE,listReligions, pos, true);
    }

    /**
     * Same description-to-ID lookup for religions, returning -1 when nothing matches.
     */
    private int getReligionID(String religion)
    {
        for (Religions r : _religions)
        {
            if (r.getDescription().equals(religion))
            {
                return r.getReligionID();
            }
        }

        return -1;
    }

    /**
     * Position of a religion ID in the list, or -1 for null, -1 or an unknown ID.
     */
    private int getReligionIndex(Integer religionID)
    {
        if (religionID == null || religionID == -1)
        {
            return -1;
        }

        int position = 0;
        for (Religions religion : _religions)
        {
            if (religionID.equals(religion.getReligionID()))
            {
                return position;
            }

            position++;
        }

        return -1;
    }

    private void populateRelationships()
    {
        List<String> listRelations = new ArrayList<String>();
        for(Relationships relation: _relationships)
        {
            listRelations.add(relation.getDescription());
        }

        int pos = getRelationshipIndex(_contact.getRelationID());
        pos = (_selectedRelationType == -1)?pos:_selectedRelationType;
        _view.setDropDownListItems(RELATION_TYPE, listRelations, pos, true);
    }

    /**
     * The relationship list keeps its ID in getTypeID, which is stored as the contact's
     * RelationID. The lookup returns -1 when no description matches.
     */
    private int getRelationID(String relation)
    {
        for(Relationships relationships : _relationships)
        {
            if(relationships.getDescription().equals(relation))
                return relationships.getTypeID();
        }
        return -1;
    }

    /**
     * Returns the description for a relation ID, or null when no relationship has that ID.
     */
    private String getRelationshipString(int relationID)
    {
        for(Relationships r : _relationships)
        {
            int rRelationID = r.getTypeID();
            if (rRelationID == relationID)
            {
                return r.getDescription();
            }
        }

        return null;
    }

    /**
     * Only null and -1 are treated as no selection. A new contact's RelationID of 0 is searched
     * like any other ID, so it yields -1 unless some relationship has ID 0.
     */
    private int getRelationshipIndex(Integer relationID)
    {
        if (relationID == null || relationID == -1)
        {
            return -1;
        }

        int position = 0;
        for (Relationships relationship : _relationships)
        {
            if (relationID.equals(relationship.getTypeID()))
            {
                return position;
            }

            position++;
        }

        return -1;
    }

    protected void populateContactsType()
    {
        List<String> listContactTypes = new ArrayList<String>();
        for(ClientContactTypes contact : _contactTypes)
        {
            listContactTypes.add(contact.getDescription());
        }

        // A null TypeID, as on a new contact, means no initial selection.
        int pos = _contact.getTypeID() ==  null ? -1 : getContactTypeIndex(_contact.getTypeID());
        pos = (_selectedContactType == -1)?pos:_selectedContactType;
        _view.setDropDownListItems(CONTACTS_TYPE,listContactTypes, pos, true);
    }

    /**
     * Position of a contact type ID in the list, or -1 for null, -1 or an unknown ID.
     */
    private int getContactTypeIndex(Integer typeID)
    {
        if (typeID == null || typeID == -1)
        {
            return -1;
        }

        int position = 0;
        for (ClientContactTypes type : _contactTypes)
        {
            if (typeID.equals(type.getTypeID()))
            {
                return position;
            }

            position++;
        }

        return -1;
    }

    /**
     * Copies each edit into the model and returns true. Unknown ids return false, leaving them to
     * the caller.
     */
    @Override
    public boolean onTextEditChanged(int id, String value)
    {
        switch(id)
        {
            case CONTACTS_FIRSTNAME:
                _contact.setFirstName(value);
                return true;
            case CONTACTS_LASTNAME:
                _contact.setLastName(value);
                return true;
            case CONTACTS_ADDRESS:
                _contact.setAddress(value);
                return true;
            case CONTACTS_CITY:
                _contact.setCity(value);
                return true;
            case CONTACTS_ZIP:
                _contact.setZip(value);
                return true;
            case EMAIL:
                updateEmail(value);
                return true;
            case HOME_PHONE:
                updateHomePhone(value);
                // Phone edits store the raw text first, then rewrite the field from the model
                // value through updateNumberWithFormat.
                updateNumberWithFormat(HOME_PHONE, _contact.getHomePhone());
                return true;
            case PRIMARY_PHONE:
                updatePrimaryPhone(value);
                updateNumberWithFormat(PRIMARY_PHONE, _contact.getWorkPhone());
                return true;
            case MOBILE_PHONE:
                updateMobilePhone(value);
                updateNumberWithFormat(MOBILE_PHONE, _contact.getMobilePhone());
                return true;
            case ALT_PHONE:
                updateAltPhone(value);
                updateNumberWithFormat(ALT_PHONE, _contact.getAltPhone());
                return true;
            case CONTACTS_COMMENTS:
                _contact.setComments(value);
                return true;
        }
        return false;
    }

    private void saveContact()
    {
        // Stamps the current visit and episode onto the contact before it is stored.
        _contact.setcsvid(_pcstate.Visit.getCsvID());
        _contact.setepiid(_pcstate.Episode.getEpiID());
        // A ProcessID of zero or less is saved as an Add, and anything else as an Update.
        if(_contact.getProcessID() <= 0)
            _contact.settranstype(TransactionType.Add.Code);
        else
            _contact.settranstype(TransactionType.Update.Code);
        _contact.setVisitStatus(_pcstate.Visit.getVisitStatus().Code);

        // Phones are stored as digits only, for example "(555) 123-4567" is stored as
        // "5551234567".
        _contact.setHomePhone(Utilities.getOnlyDigits(_contact.getHomePhone()));
        _contact.setWorkPhone(Utilities.getOnlyDigits(_contact.getWorkPhone()));
        String mobilePhone = Utilities.getOnlyDigits(_contact.getMobilePhone());
        _contact.setMobilePhone(mobilePhone);

        //ensure MReminderHardOptOut has a 'N' value when mobile number has changed
        if(mobilePhoneHasChanged(mobilePhone))
        {
            //'N' value for new mobile numbers
            _contact.setMReminderHardOptOut('N');
        }

        //ensure ReminderStatus has valid value when mobile phone has changed
        if(_contact.getReminderStatus() != null && !isMobilePhoneSameAsBackupPhone())
        {
            //ensure cleaning ReminderStatus value to avoid showing "Cannot receive SMS notifications"
            // when changing new mobile numbers
            _contact.setReminderStatus(null);
        }

        _contact.setAltPhone(Utilities.getOnlyDigits(_contact.getAltPhone()));
        // Runs after every field above is normalized, so the stored row holds the digit-only
        // phones and the reset flags.
        ContactsQuery.saveLW(_db, _contact);
    }

    /**
     * Compares digits only, so reformatting the same number does not count as a change.
     */
    private boolean mobilePhoneHasChanged(String cleanNewMobilePhone)
    {
        return !cleanCurrentMobilePhone.equals(cleanNewMobilePhone);
    }

    /**
     * Returns the TypeID of the first contact type whose description equals the text, or -1 when
     * none matches.
     */
    private int getTypeID(String selectedText)
    {
        for(ClientContactTypes type : _contactTypes)
        {
            if(type.getDescription().equals(selectedText))
                return type.getTypeID();
        }
        return -1;
    }

    /**
     * Redraws the inline errors, then shows the detail layout once a contact type has been picked
     * in this session.
     */
    private void updateLayout()
    {
        showErrorIfNecessary();

        if(_selectedContactType == -1)
            return;

        _view.setVisible(CONTACTS_LAYOUT, IBaseView.VisibilityType.VISIBLE);
    }

    @Override
    public boolean onCheckedChanged(int id, boolean checked)
    {
        switch(id)
        {
            case CONTACTS_BEREAVEMENT:
                _contact.setBereavementContact(Utilities.boolean2DBFlagChar(checked));
                return true;
            case CONTACTS_PRIMARY_CAREGIVER:
                // The mobile status row depends on the caregiver flag, so it is re-evaluated after
                // the flag changes.
                updatePrimaryCaregiver(checked);
                showMobilePhoneStatusIfNecessary();
                return true;
            case CONTACTS_OPT_IN_SMS_NOTIFICATIONS:
                updateOptIn(checked);
                return true;
            case CONTACTS_LEGAL_REP:
                _contact.setLegalRepresentative(Utilities.boolean2DBFlagChar(checked));
                return true;
            case CONTACTS_PATIENT_SELECTED_REP:
                _contact.setPatientSelectedRepresentativeContact(Utilities.boolean2DBFlagChar(checked));
                return true;
        }

        return false;
    }

    /**
     * Counts every other contact flagged 'Y' and joins their names, for example two others give "A
     * B, C D" with the verb "have". Checking a box with others present asks the user before
     * changing anything. Checking it with no others sets the flag directly, and unchecking always
     * clears it.
     */
    private void updatePrimaryCaregiver(boolean checked)
    {
        String currentContactName = getCurrentContactName();

        boolean otherCaregiverExists = false;
        String caregiverNames = "";
        String verbForm = "has";
        int count = 0;

        for (Contacts contact : _allContacts)
        {
            if (contact.getPrimaryCaregiverContact() == 'Y' && contact.getProcessID() != _contact.getProcessID())
            {
                count++;

                if (count == 1)
                {
                    caregiverNames = contact.getFirstName() + " " + contact.getLastName();
                }
                else if (count > 1)
                {
                    caregiverNames += ", " + contact.getFirstName() + " " + contact.getLastName();
                }

                otherCaregiverExists = true;
            }

            // The verb switches to "have" as soon as more than one other caregiver has been
            // counted.
            if (count > 1)
            {
                verbForm = "have";
            }
        }

        if (checked)
        {
            if (otherCaregiverExists)
            {
                showMessageWhenCareGiverExists(caregiverNames, currentContactName, verbForm);
            }
            else
            {
                _contact.setPrimaryCaregiverContact(Utilities.boolean2DBFlagChar(true));
                // The opt-in stays disabled only when the contact is hard opted out and the mobile
                // number still has the loaded digits. A changed number or no opt-out enables it.
                boolean optinEnabled = !_contact.getMReminderHardOptOutAsBoolean() ||
                        !cleanCurrentMobilePhone.equals(getDigits(_contact.getMobilePhone())) ? true : false;

                checkPCOptInEnabled(optinEnabled);
            }
        }
        else
        {
             // Giving up the caregiver role also disables and unchecks opt-in, shows the tip and
             // forces OptIn to 'N'.
             _contact.setPrimaryCaregiverContact(Utilities.boolean2DBFlagChar(false));
             checkPCOptInEnabled(false);
             checkPCOptInChecked(false);
            _view.setVisible(CONTACTS_OPT_IN_TIP, IBaseView.VisibilityType.VISIBLE);
             _contact.setOptIn('N');
        }
    }

    /**
     * Does nothing when the branch has PVR disabled, since the opt-in layout is hidden then.
     */
    private void checkPCOptInEnabled(Boolean isEnable) {
        if(branchEnabledForPvr) {
            _view.setEnabled(CONTACTS_OPT_IN_SMS_NOTIFICATIONS, isEnable);
        }
    }

    private void checkPCOptInChecked(Boolean isChecked) {
            _view.setCheckButton(CONTACTS_OPT_IN_SMS_NOTIFICATIONS, isChecked);
    }

    /**
     * Waits for a Yes or No answer. Yes makes this contact the caregiver, enables opt-in unless
     * SMS is blocked, and leaves the demotion of the others for onSave. No unchecks the box in the
     * view, keeps the flag at 'N' and disables opt-in.
     */
    private void showMessageWhenCareGiverExists(String otherCaregiverNames, String currentContactName, String verb)
    {
        ResourceString answer = _view.showMessageBox(
                otherCaregiverNames.trim() + " " + verb + " been designated as Primary Caregiver. " +
                        "There can only be one Primary Caregiver. Would you like to update " +
                        currentContactName + " as the Primary Caregiver?",
                new ResourceString[] {ResourceString.ACTION_YES, ResourceString.ACTION_NO},
                IBaseView.IconType.QUESTION);

        if (answer == ResourceString.ACTION_YES)
        {
            _contact.setPrimaryCaregiverContact(Utilities.boolean2DBFlagChar(true));
            boolean optinEnabled = !blockedSmsNotifications;
            checkPCOptInEnabled(optinEnabled);
            _removePrimaryCaregiverDesignationForOtherContacts = true;
        }
        else
        {
            _view.setCheckButton(CONTACTS_PRIMARY_CAREGIVER, false);
            _contact.setPrimaryCaregiverContact(Utilities.boolean2DBFlagChar(false));
            boolean optinEnabled = false;
            checkPCOptInEnabled(optinEnabled);
            _removePrimaryCaregiverDesignationForOtherContacts = false;
        }
    }

    /**
     * Falls back to "this contact" when either the first or the last name is null.
     */
    private String getCurrentContactName()
    {
        String name = "this contact";

        if (_contact.getFirstName() != null && _contact.getLastName() != null)
        {
            name = _contact.getFirstName() + " " + _contact.getLastName();
        }

        return name;
    }

    /**
     * Keeps the model flag and the tip in step with the checkbox: the tip shows only while opt-in
     * is off.
     */
    private void updateOptIn(boolean isChecked)
    {
        if (isChecked)
        {
            _contact.setOptIn(Utilities.boolean2DBFlagChar(true));
            _view.setVisible(CONTACTS_OPT_IN_TIP, IBaseView.VisibilityType.GONE);
        }
        else
        {
            _contact.setOptIn(Utilities.boolean2DBFlagChar(false));
            _view.setVisible(CONTACTS_OPT_IN_TIP, IBaseView.VisibilityType.VISIBLE);
        }
    }

    /**
     * Uses the same match as updatePrimaryCaregiver. Each other caregiver is stamped like
     * saveContact stamps this contact, loses the caregiver flag and has OptIn forced to 'N'. The
     * whole list is then handed to saveLWList.
     */
    private void removePrimaryCaregiverDesignationForOtherContacts()
    {
        for (Contacts contact : _allContacts)
        {
            if (contact.getPrimaryCaregiverContact() == 'Y' && contact.getProcessID() != _contact.getProcessID())
            {
                contact.setcsvid(_pcstate.Visit.getCsvID());
                contact.setepiid(_pcstate.Episode.getEpiID());
                if (contact.getProcessID() <= 0)
                {
                    contact.settranstype(TransactionType.Add.Code);
                }
                else
                {
                    contact.settranstype(TransactionType.Update.Code);
                }

                contact.setVisitStatus(_pcstate.Visit.getVisitStatus().Code);
                contact.setPrimaryCaregiverContact(Utilities.boolean2DBFlagChar(false));
                contact.setOptIn('N');
            }
        }

        ContactsQuery.saveLWList(_db, _allContacts);
    }


    /**
     * Records the picked position so a later populate call keeps it, then maps the selected text
     * to the value stored in the model. State is stored as its text rather than an ID.
     */
    @Override
    public void onDropDownItemSelected(int pos, int spinnerID, String item, long matchedID)
    {
        switch(spinnerID)
        {
            case CONTACTS_TYPE:
                _selectedContactType = pos;
                int typeID = getTypeID(_view.getDropDownListSelectedText(CONTACTS_TYPE));
                _contact.setTypeID(typeID);
                updateLayout();
                break;
            case CONTACTS_STATE:
                _selectedState = pos;
                String state = _view.getDropDownListSelectedText(CONTACTS_STATE);
                _contact.setState(state);
                break;
            case LANGUAGE_TYPE:
                _selectedLanguageType = pos;
                int language = getLanguageID(_view.getDropDownListSelectedText(LANGUAGE_TYPE));
                _contact.setLanguageID(language);
                break;
            case RELIGION_TYPE:
                _selectedReligionType = pos;
                int religion = getReligionID(_view.getDropDownListSelectedText(RELIGION_TYPE));
                _contact.setReligionID(religion);
                break;
            case RELATION_TYPE:
                _selectedRelationType = pos;
                int relationID = getRelationID(_view.getDropDownListSelectedText(RELATION_TYPE));
                _contact.setRelationID(relationID);
                break;
            // The opt-in id is ignored here, and ids not listed go to the base presenter.
            case CONTACTS_OPT_IN_SMS_NOTIFICATIONS:
                break;
            default:
                super.onDropDownItemSelected(pos, spinnerID, item, matchedID);
                break;
        }
    }

    /**
     * Each update method stores the raw text and clears that field's error, so the inline error
     * goes away as soon as the field is edited.
     */
    private void updateEmail(String value)
    {
        _contact.setEmail(value);
        _contactErrorMessage.setEmailErrorMessage("");
        updateErrorStatus(EMAIL_ERROR, EMAIL_ERROR_ICON, _contactErrorMessage.getEmailErrorMessage());
    }

    private void updateHomePhone(String value)
    {
        _contact.setHomePhone(value);
        _contactErrorMessage.setHomePhoneErrorMessage("");
        updateErrorStatus(HOME_PHONE_ERROR, HOME_PHONE_ERROR_ICON, _contactErrorMessage.getHomePhoneErrorMessage());
    }

    private void updatePrimaryPhone(String value)
    {
        _contact.setWorkPhone(value);
        _contactErrorMessage.setPrimaryPhoneErrorMessage("");
        updateErrorStatus(PRIMARY_PHONE_ERROR, PRIMARY_PHONE_ERROR_ICON, _contactErrorMessage.getPrimaryPhoneErrorMessage());
    }

    private void updateMobilePhone(String value)
    {
        _contact.setMobilePhone(value);
        _contactErrorMessage.setMobilePhoneErrorMessage("");
        updateErrorStatus(MOBILE_PHONE_ERROR, MOBILE_PHONE_ERROR_ICON, _contactErrorMessage.getMobilePhoneErrorMessage());
        // The status row applies only while the number still matches the loaded one, so it is
        // re-evaluated on every edit.
        showMobilePhoneStatusIfNecessary();
        String onlyDigits = value.replaceAll("\\D+","");
        // For example, with "5551234567" loaded and hard opted out, typing "5551234568" lifts the
        // block and the box can be enabled for a primary caregiver. Typing "555-123-4567" again
        // matches, and checkOptOut blocks it once more.
        boolean editingCurrentPhone = onlyDigits.equals(cleanCurrentMobilePhone);
        if(branchEnabledForPvr && editingCurrentPhone)
        {
            checkOptOut();
        }
        else {
            blockedSmsNotifications = false;
            _view.setText(CONTACTS_OPT_IN_TIP, ResourceString.OPT_IN_HINT.toString());
            updateOptinCheckboxUI();
        }
    }

    private void updateAltPhone(String value)
    {
        _contact.setAltPhone(value);
        _contactErrorMessage.setAltPhoneErrorMessage("");
        updateErrorStatus(ALT_PHONE_ERROR, ALT_PHONE_ERROR_ICON, _contactErrorMessage.getAltPhoneErrorMessage());
    }

    /**
     * A non-empty message shows its text and icon. A null or empty message hides both.
     */
    private void updateErrorStatus(int textBoxId, int errorIconId, String errorMessage)
    {

        if(!Utilities.isNullOrEmpty(errorMessage))
        {
            _view.setText(textBoxId, errorMessage);
            _view.setVisible(textBoxId, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(errorIconId, IBaseView.VisibilityType.VISIBLE);

        }
        else
        {
            _view.setText(textBoxId, errorMessage);
            _view.setVisible(textBoxId, IBaseView.VisibilityType.GONE);
            _view.setVisible(errorIconId, IBaseView.VisibilityType.GONE);
        }
    }

    /**
     * Redraws all five inline errors from the collected messages.
     */
    private void showErrorIfNecessary()
    {
        updateErrorStatus(EMAIL_ERROR, EMAIL_ERROR_ICON, _contactErrorMessage.getEmailErrorMessage());
        updateErrorStatus(HOME_PHONE_ERROR, HOME_PHONE_ERROR_ICON, _contactErrorMessage.getHomePhoneErrorMessage());
        updateErrorStatus(PRIMARY_PHONE_ERROR, PRIMARY_PHONE_ERROR_ICON, _contactErrorMessage.getPrimaryPhoneErrorMessage());
        updateErrorStatus(MOBILE_PHONE_ERROR,MOBILE_PHONE_ERROR_ICON, _contactErrorMessage.getMobilePhoneErrorMessage());
        updateErrorStatus(ALT_PHONE_ERROR, ALT_PHONE_ERROR_ICON,_contactErrorMessage.getAltPhoneErrorMessage());

    }

    /**
     * Shows the warning only for a primary caregiver whose mobile digits still match the loaded
     * number and whose stored ReminderStatus is in listInvalidStatus. Any other case hides the
     * row.
     */
    private void showMobilePhoneStatusIfNecessary()
    {
        boolean itsPrimary = Utilities.toBoolean(_contact.getPrimaryCaregiverContact());
        if(itsPrimary && isMobilePhoneSameAsBackupPhone() && _contact.getReminderStatus()!=null
                && listInvalidStatus.contains(_contact.getReminderStatus()) )
        {
            _view.setVisible(MOBILE_PHONE_STATUS, IBaseView.VisibilityType.VISIBLE);
            _view.setText(MOBILE_PHONE_STATUS_TEXT,ResourceString.CONTACTS_EDITOR_MOBILE_PHONE_CANNOT_RECEIVE_SMS.toString());
        }
        else
        {
            _view.setVisible(MOBILE_PHONE_STATUS, IBaseView.VisibilityType.GONE);
        }
    }

    /**
     * False when either number is null, which is always the case in add mode. Otherwise it
     * compares digits only, so "(555) 123-4567" and "5551234567" count as the same.
     */
    private boolean isMobilePhoneSameAsBackupPhone()
    {
        return _contact.getMobilePhone()!=null && backupMobilePhone!=null &&
        Utilities.getOnlyDigits(_contact.getMobilePhone()).equals(Utilities.getOnlyDigits(backupMobilePhone));
    }

    /**
     * Per-field error text, where "" means no error. It is an inner class, so each instance
     * belongs to one presenter.
     */
    class ContactErrorMessage
    {
        private String emailErrorMessage = "";
        private String homePhoneErrorMessage = "";
        private String primaryPhoneErrorMessage = "";
        private String mobilePhoneErrorMessage = "";
        private String altPhoneErrorMessage = "";

        public ContactErrorMessage()
        {

        }

        public String getEmailErrorMessage()
        {
            return emailErrorMessage;
        }

        public void setEmailErrorMessage(String emailErrorMessage)
        {
            this.emailErrorMessage = emailErrorMessage;
        }

        public String getHomePhoneErrorMessage()
        {
            return homePhoneErrorMessage;
        }

        public void setHomePhoneErrorMessage(String homePhoneErrorMessage)
        {
            this.homePhoneErrorMessage = homePhoneErrorMessage;
        }

        public String getPrimaryPhoneErrorMessage()
        {
            return primaryPhoneErrorMessage;
        }

        public void setPrimaryPhoneErrorMessage(String primaryPhoneErrorMessage)
        {
            this.primaryPhoneErrorMessage = primaryPhoneErrorMessage;
        }

        public String getMobilePhoneErrorMessage()
        {
            return mobilePhoneErrorMessage;
        }

        public void setMobilePhoneErrorMessage(String mobilePhoneErrorMessage)
        {
            this.mobilePhoneErrorMessage = mobilePhoneErrorMessage;
        }

        public String getAltPhoneErrorMessage()
        {
            return altPhoneErrorMessage;
        }

        public void setAltPhoneErrorMessage(String altPhoneErrorMessage)
        {
            this.altPhoneErrorMessage = altPhoneErrorMessage;
        }

        /**
         * Resets every message to "", which is the no-error value updateErrorStatus hides.
         */
        public void clear()
        {
            emailErrorMessage = "";
            homePhoneErrorMessage = "";
            primaryPhoneErrorMessage = "";
            mobilePhoneErrorMessage = "";
            altPhoneErrorMessage = "";
        }
    }
}
