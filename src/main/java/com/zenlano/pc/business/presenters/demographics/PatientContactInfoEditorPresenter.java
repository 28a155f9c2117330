/*
 * Edits a patient's home, mobile and alternate phone numbers, email and visit-reminder opt-in,
 * working on a PatientContactInfoModel that holds both the values and a per-field error message.
 * Startup (onCreated, init, populateValues) caps field lengths and pushes the model's values and
 * errors into the view. Each text change or clear button writes the new value back into the model,
 * wipes that field's error and redraws it. The mobile number captured at construction decides
 * whether a hard opt-out and the stored reminder status still apply, so mobile edits re-run the
 * opt-in and status display. Save validates and persists only a dirty model, and cancel or back
 * asks before discarding unsaved edits.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.business.BasePresenter;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientContactInfoModel;
import com.zenlano.pc.business.PatientVisitReminderModel;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;

import java.util.Arrays;
import java.util.List;

public class PatientContactInfoEditorPresenter extends PCBasePresenter
{
    private final PatientVisitReminderModel mPatientVisitReminderModel;
    private final PatientContactInfoModel mPatientContactInfoModel;
    /**
     * Mobile number as loaded, compared digit by digit with the current one; while it is null the
     * comparison is false, so the number is treated as changed.
     */
    private String backupMobilePhone = null;
    /**
     * Reminder status values for which the mobile-phone warning is shown by
     * showMobilePhoneStatusIfNecessary.
     */
    List<Integer> listInvalidStatus = Arrays.asList(9);
	
	public PatientContactInfoEditorPresenter(PCState pcstate, PatientContactInfoModel patientContactInfoModel,
	        PatientVisitReminderModel patientVisitReminderModel)
    {
        super(pcstate);
        mPatientVisitReminderModel = patientVisitReminderModel;
        mPatientContactInfoModel = patientContactInfoModel;
        // Captured before any edit so later checks can tell whether the mobile number changed. For
        // example, loaded "(555) 123-4567" and retyped "5551234567" have the same digits and still
        // count as unchanged.
        backupMobilePhone = patientContactInfoModel.getMobilePhone();
    }
	
	/**
	 * Resource IDs shared with the view. Each contact field has a value, clear-button, error-text
	 * and error-icon ID, and the numbers must match the view's mapping.
	 */
	public final static int SAVE_BUTTON            = 27;
	public final static int CANCEL_BUTTON          = 28;
	
	public final static int PRIMARY_PHONE          = 10;
	public final static int PRIMARY_PHONE_CLEAR    = 11;
	public final static int PRIMARY_PHONE_ERROR    = 12;
	public final static int PRIMARY_PHONE_ERROR_ICON    = 13;
	
	public final static int MOBILE_PHONE           = 14;
	public final static int MOBILE_PHONE_CLEAR     = 15;
	public final static int MOBILE_PHONE_ERROR     = 16;
	public final static int MOBILE_PHONE_ERROR_ICON     = 17;

	public final static int ALT_PHONE              = 19;
	public final static int ALT_PHONE_CLEAR        = 20;
	public final static int ALT_PHONE_ERROR        = 21;
	public final static int ALT_PHONE_ERROR_ICON        = 22;

	public final static int EMAIL                  = 23;
	public final static int EMAIL_CLEAR            = 24;
    public final static int EMAIL_ERROR            = 25;
    public final static int EMAIL_ERROR_ICON       = 26;

    public final static int OPTIN_CHECKBOX         = 18;
    public final static int OPT_BACK_IN_LABEL      = 29;
    public final static int MOBILE_PHONE_STATUS                    = 30;
    public final static int MOBILE_PHONE_STATUS_TEXT               = 31;
	
	@Override
	public void onCreated(IBaseView view)
	{
		super.onCreated(view);
		init();
	}

	@Override
	public void onBackRequested()
	{
	    cancel();
	}
	
	private void init()
	{
	    // 14 characters leaves room for a ten-digit number with punctuation, such as "(555)
	    // 123-4567".
	    _view.setMaxLength(PRIMARY_PHONE, 14);
	    _view.setMaxLength(MOBILE_PHONE, 14);
	    _view.setMaxLength(ALT_PHONE, 14);
        _view.setMaxLength(EMAIL, 50);
        populateValues();
	}

	private void populateValues()
    {
        // Phones go through the inherited updateNumberWithFormat, while email is set as plain
        // text.
        updateNumberWithFormat(PRIMARY_PHONE, mPatientContactInfoModel.getHomePhone());
        updateNumberWithFormat(MOBILE_PHONE, mPatientContactInfoModel.getMobilePhone());
        updateNumberWithFormat(ALT_PHONE, mPatientContactInfoModel.getAltPhone());
        _view.setText(EMAIL, mPatientContactInfoModel.getEmail());
        //Update errors
        updateErrorStatus(PRIMARY_PHONE_ERROR, PRIMARY_PHONE_ERROR_ICON, mPatientContactInfoModel.getHomePhoneErrorMessage());
        updateErrorStatus(MOBILE_PHONE_ERROR, MOBILE_PHONE_ERROR_ICON, mPatientContactInfoModel.getMobilePhoneErrorMessage());
        updateErrorStatus(ALT_PHONE_ERROR, ALT_PHONE_ERROR_ICON, mPatientContactInfoModel.getAltPhoneErrorMessage());
        updateErrorStatus(EMAIL_ERROR, EMAIL_ERROR_ICON, mPatientContactInfoModel.getEmailErrorMessage());
        // Runs after the values are in place because the opt-in message and checkbox depend on the
        // current mobile number.
        updateOptInFields();
        showMobilePhoneStatusIfNecessary();
    }
	

	private void updateOptInCheckbox()
    {
        // When the checkbox is hidden, the method returns without touching the model's opt-in
        // flag.
        if (!mPatientVisitReminderModel.showOptInCheckbox())
        {
            _view.setVisible(OPTIN_CHECKBOX, IBaseView.VisibilityType.GONE);
            return;
        }
        
        // A hard opt-out locks the checkbox only while the mobile number is unchanged. For
        // example, changing the number from 5551234567 to 5559876543 re-enables it, and changing
        // it back disables it and clears opt-in again.
        if (mPatientContactInfoModel.getReminderHardOptOut() && isMobilePhoneSameAsBackupPhone())
        {
            _view.setEnabled(OPTIN_CHECKBOX, false);
            _view.setCheckButton(OPTIN_CHECKBOX, false);
            // The model is forced to match the unchecked box, so a previous opt-in is dropped.
            mPatientContactInfoModel.setReminderOptIn(false);
        }
        else
        {
            _view.setEnabled(OPTIN_CHECKBOX, true);
            _view.setVisible(OPTIN_CHECKBOX, IBaseView.VisibilityType.VISIBLE);
            _view.setCheckButton(OPTIN_CHECKBOX, mPatientContactInfoModel.getReminderOptIn());
        }
    }

    private void updateOptBackInMessage()
    {
        // The opt-back-in label is shown only when the checkbox is offered, a hard opt-out exists,
        // an originating number is recorded and the mobile number is unchanged.
        boolean showCheckbox = mPatientVisitReminderModel.showOptInCheckbox();
        String optOutOriginatingNumber = mPatientContactInfoModel.getOptOutOriginatingNumber();
        String mobilePhone = mPatientContactInfoModel.getMobilePhone();
        boolean optOut = mPatientContactInfoModel.getReminderHardOptOut();
        boolean showMessage = !Utilities.isNullOrEmpty(optOutOriginatingNumber);
        
        if (showCheckbox && optOut && showMessage && isMobilePhoneSameAsBackupPhone())
        {
            String message = ResourceString.PCI_OPT_BACK_IN_MESSAGE + " " + Utilities.formatPhoneNumber(mPatientContactInfoModel.getOptOutOriginatingNumber());
            _view.setText(OPT_BACK_IN_LABEL, message);
            _view.setVisible(OPT_BACK_IN_LABEL, IBaseView.VisibilityType.VISIBLE);
        }
        else if (showCheckbox && showMessage)
        {
            _view.setText(OPT_BACK_IN_LABEL, "");
            _view.setVisible(OPT_BACK_IN_LABEL, IBaseView.VisibilityType.GONE);
        }
    }
	
	private void updateOptInFields()
	{
	    // The message goes first; updateOptInCheckbox may then set opt-in to false in the model.
	    updateOptBackInMessage();
	    updateOptInCheckbox();
	}

	@Override
    public boolean onButtonPressed(int resourceID)
    {
	    // True for IDs handled here; because the return uses short-circuit evaluation,
	    // super.onButtonPressed runs only for unhandled IDs.
	    boolean result = false;
	    switch (resourceID)
	    {
	        case SAVE_BUTTON:
	            save();
	            result = true;
	            break;
	        case CANCEL_BUTTON:
	            cancel();
	            result = true;
	            break;
	            
	        case PRIMARY_PHONE_CLEAR:
	            _view.setText(PRIMARY_PHONE, "");
                updateHomePhone("");
                result = true;
                break;
	        case MOBILE_PHONE_CLEAR:
	            _view.setText(MOBILE_PHONE, "");
                updateMobilePhone("");
                // updateMobilePhone refreshes the opt-in fields but not the status banner, so
                // clearing the mobile field refreshes the banner here.
                showMobilePhoneStatusIfNecessary();
                result = true;
                break;
	        case ALT_PHONE_CLEAR:
	            _view.setText(ALT_PHONE, "");
                updateAltPhone("");
                result = true;
                break;
	        case EMAIL_CLEAR:
	            _view.setText(EMAIL, "");
                updateEmail("");
                result = true;
                break;
	    }
	    return result  || super.onButtonPressed(resourceID);
	}
	
	@Override
    public boolean onTextEditChanged(int resourceID, String text)
    {
       boolean result = false;
       switch (resourceID)
       {
           case PRIMARY_PHONE:
               // The model receives the raw text, and the field is then redrawn from the model
               // through the formatter.
               updateHomePhone(text);
               updateNumberWithFormat(PRIMARY_PHONE, mPatientContactInfoModel.getHomePhone());
               result = true;
               break;
           case MOBILE_PHONE:
               updateMobilePhone(text);
               updateNumberWithFormat(MOBILE_PHONE, mPatientContactInfoModel.getMobilePhone());
               showMobilePhoneStatusIfNecessary();
               result = true;
               break;
           case ALT_PHONE:
               updateAltPhone(text);
               updateNumberWithFormat(ALT_PHONE, mPatientContactInfoModel.getAltPhone());
               result = true;
               break;
           case EMAIL:
               updateEmail(text);
               result = true;
               break;
       }
       return result || super.onTextEditChanged(resourceID, text);
    }
    
	@Override
    public boolean onCheckedChanged(int resourceID, boolean isChecked)
    {
	    if (resourceID == OPTIN_CHECKBOX)
	    {
	        // Writes straight to the model. Whether the box can be toggled is controlled by
	        // updateOptInCheckbox.
	        mPatientContactInfoModel.setReminderOptIn(isChecked);
	        return true;
	    }
	    return super.onCheckedChanged(resourceID, isChecked);
    }

    private void save()
    {
        // Saving an unchanged model shows a "selection required" message and leaves the editor
        // open.
        if (mPatientContactInfoModel.isDirty())
        {
            validateAndSave();
        }
        else
        {
            showSelectionRequiredModal();
        }
    }

    private void validateAndSave()
    {
        // validateFields receives whether the checkbox is offered. On failure it leaves error
        // messages in the model, and the else branch redraws them.
        if (mPatientContactInfoModel.validateFields(mPatientVisitReminderModel.showOptInCheckbox()))
        {
            // When the mobile number changed, the hard opt-out and reminder status are cleared
            // before saving, so the new number does not carry them.
            if (!isMobilePhoneSameAsBackupPhone())
            {
                mPatientContactInfoModel.setReminderHardOptOut(false);
                if (mPatientContactInfoModel.getReminderStatus() != null)
                {
                    mPatientContactInfoModel.setReminderStatus(null);
                }
            }
            
            // The view closes whether the save succeeds or fails. A failed save reverts the model
            // and reports Cancel through _resultCode.
            if (mPatientContactInfoModel.saveContactInfo())
            {
                _resultCode = BasePresenter.ResultCodes.Save.Code;
            }
            else
            {
                mPatientContactInfoModel.cancel();
                _resultCode = BasePresenter.ResultCodes.Cancel.Code;
            }
            _view.close();
        }
        else
        {
            //Update errors
            updateErrorStatus(PRIMARY_PHONE_ERROR, PRIMARY_PHONE_ERROR_ICON, mPatientContactInfoModel.getHomePhoneErrorMessage());
            updateErrorStatus(MOBILE_PHONE_ERROR, MOBILE_PHONE_ERROR_ICON, mPatientContactInfoModel.getMobilePhoneErrorMessage());
            updateErrorStatus(ALT_PHONE_ERROR, ALT_PHONE_ERROR_ICON, mPatientContactInfoModel.getAltPhoneErrorMessage());
            updateErrorStatus(EMAIL_ERROR, EMAIL_ERROR_ICON, mPatientContactInfoModel.getEmailErrorMessage());
        }
    }

    private void cancel()
    {
        // Closes at once when nothing changed; otherwise the discard prompt decides.
        if (mPatientContactInfoModel.isDirty())
        {
            showCancelModal();
        }
        else
        {
            _view.close();
        }
    }
    
	private void updateHomePhone(String string)
	{
		mPatientContactInfoModel.setHomePhone(string);
		mPatientContactInfoModel.setHomePhoneErrorMessage("");
        updateErrorStatus(PRIMARY_PHONE_ERROR, PRIMARY_PHONE_ERROR_ICON, mPatientContactInfoModel.getHomePhoneErrorMessage());
	}
	
	private void updateMobilePhone(String string)
	{
	    mPatientContactInfoModel.setMobilePhone(string);
	    mPatientContactInfoModel.setMobilePhoneErrorMessage("");
        updateErrorStatus(MOBILE_PHONE_ERROR, MOBILE_PHONE_ERROR_ICON, mPatientContactInfoModel.getMobilePhoneErrorMessage());
        updateOptInFields();
        
	}
	
	private void updateAltPhone(String string)
	{
		mPatientContactInfoModel.setAltPhone(string);
		mPatientContactInfoModel.setAltPhoneErrorMessage("");
        updateErrorStatus(ALT_PHONE_ERROR, ALT_PHONE_ERROR_ICON, mPatientContactInfoModel.getAltPhoneErrorMessage());
	}
	
	private void updateEmail(String string)
	{
		mPatientContactInfoModel.setEmail(string);
		mPatientContactInfoModel.setEmailErrorMessage("");
        updateErrorStatus(EMAIL_ERROR, EMAIL_ERROR_ICON, mPatientContactInfoModel.getEmailErrorMessage());
	}
	
	private void updateErrorStatus(int errorFieldID, int errorIconID, String errorMessage)
	{
	    // An empty or null message still overwrites the text, so an old message does not linger
	    // behind the hidden label.
	    if (Utilities.isNullOrEmpty(errorMessage))
        {
            _view.setText(errorFieldID, errorMessage);
            _view.setVisible(errorFieldID, IBaseView.VisibilityType.GONE);
            _view.setVisible(errorIconID, IBaseView.VisibilityType.GONE);
        }
        else
        {
            _view.setText(errorFieldID, errorMessage);
            _view.setVisible(errorFieldID, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(errorIconID, IBaseView.VisibilityType.VISIBLE);
        }
	}

    private void showSelectionRequiredModal()
    {
        _view.showMessageBox(ResourceString.PCI_SELECTION_REQUIRED.toString(), new ResourceString[] {ResourceString.ACTION_DISMISS}, IBaseView.IconType.NONE);
    }
    
    private void showCancelModal()
    {
        // Only Discard reverts the model and closes. Choosing Cancel leaves the editor open with
        // the edits kept.
        ResourceString selection = _view.showMessageBox(ResourceString.PCI_DISCARD_TITLE.toString(), ResourceString.PCI_DISCARD_MESSAGE.toString(), 
                new ResourceString[] { ResourceString.ACTION_DISCARD, ResourceString.ACTION_CANCEL}, IBaseView.IconType.WARNING);
        
        //Option selection
        if (selection == ResourceString.ACTION_DISCARD)
        {
            mPatientContactInfoModel.cancel();
            _resultCode = BasePresenter.ResultCodes.Cancel.Code;
            _view.close();
        }
    }
    
    private void showMobilePhoneStatusIfNecessary()
    {
        // The warning appears only for the unchanged mobile number with a non-null status listed
        // in listInvalidStatus; after any real change it is hidden.
        if (isMobilePhoneSameAsBackupPhone() && mPatientContactInfoModel.getReminderStatus() != null)
        {
            boolean isStatusWrong = listInvalidStatus.contains(mPatientContactInfoModel.getReminderStatus());
            if (isStatusWrong)
            {
                _view.setVisible(MOBILE_PHONE_STATUS, IBaseView.VisibilityType.VISIBLE);
                _view.setText(MOBILE_PHONE_STATUS_TEXT, ResourceString.CONTACTS_EDITOR_MOBILE_PHONE_CANNOT_RECEIVE_SMS.toString());
            }
            else
            {
                _view.setVisible(MOBILE_PHONE_STATUS, IBaseView.VisibilityType.GONE);
            }
        }
        else
        {
            _view.setVisible(MOBILE_PHONE_STATUS, IBaseView.VisibilityType.GONE);
        }
    }

    private boolean isMobilePhoneSameAsBackupPhone()
    {
        String oldPhone = mPatientContactInfoModel.getMobilePhone();
        // Only digits are compared, so formatting differences alone do not count as a change.
        return backupMobilePhone != null ? Utilities.getOnlyDigits(mPatientContactInfoModel.getMobilePhone()).equals(Utilities.getOnlyDigits(backupMobilePhone)) : false;
    }
	

}
