/*
 * Holds one contact record as a mutable set of nullable wrapper fields: names, address parts,
 * phone numbers, email, numeric ids, single-character flags, comments and reminder opt-out data.
 * An object starts either empty from the no-argument constructor or filled in one call from the
 * full constructor, and is changed afterwards through setters. Every setter assigns its field and
 * then calls updateLWState, inherited from LWBase, while neither constructor calls it, so only
 * changes made after construction go through that call. The one derived value is a boolean reading
 * of the hard opt-out flag; every other getter returns its field unchanged.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class Contacts extends LWBase
{
    /**
     * All fields use wrapper types, so each can hold null, which is what the no-argument
     * constructor leaves in all of them.
     */
    private Integer mROWID;
    private String mAddress;
    private String mAltPhone;
    private Character mBereavementContact;
    private String mCity;
    private Integer mCsvid;
    private String mEmail;
    private Integer mEpiid;
    private String mFirstName;
    private String mHomePhone;
    private String mLastName;
    private Integer mProcessID;
    private Integer mRelationID;
    private String mState;
    private Character mTranstype;
    private Integer mTypeID;
    private Character mVisitStatus;
    private String mWorkPhone;
    private String mZip;
    private Integer mLanguageID;
    private Integer mReligionID;
    private String mComments;
    private Character mPrimaryCaregiverContact;
    private Character mLegalRepresentativeContact;
    private Character mPatientSelectedRepresentativeContact;
    private String mCaregiverAvailability;
    private Integer mOriginalCecId;
    private String mMobilePhone;
    private Character mOptIn;
    private Integer mReminderStatus;
    private Character mReminderHardOptOut;
    private String mOptOutOriginatingNumber;

    /**
     * Leaves every field null and makes no updateLWState call; values put in afterwards through
     * the setters do go through that call.
     */
    public Contacts() {}

    /**
     * Takes the values in the same order as the fields are declared, ending with the reminder
     * status, hard opt-out flag and opt-out originating number; many neighbouring parameters share
     * a type (String or Integer), so a swapped pair compiles without error and lands in the wrong
     * field.
     */
    public Contacts(
            Integer cROWID,
            String cAddress,
            String cAltPhone,
            Character cBereavementContact,
            String cCity,
            Integer ccsvid,
            String cEmail,
            Integer cepiid,
            String cFirstName,
            String cHomePhone,
            String cLastName,
            Integer cProcessID,
            Integer cRelationID,
            String cState,
            Character ctranstype,
            Integer cTypeID,
            Character cVisitStatus,
            String cWorkPhone,
            String cZip,
            Integer cLanguageID,
            Integer cReligionID,
            String cComments,
            Character cPrimaryCaregiverContact,
            Character cLegalRepresentativeContact,
            Character cPatientSelectedRepresentativeContact,
            String cCaregiverAvailability,
            Integer cOriginalCecId,
            String cMobilePhone,
            Character cOptIn,
            Integer cReminderStatus,
            Character reminderHardOptOut,
            String optOutOriginatingNumber
            )
    {
        // Plain assignments only: nothing is trimmed, checked or defaulted, and updateLWState is
        // not called here.
        mROWID = cROWID;
        mAddress = cAddress;
        mAltPhone = cAltPhone;
        mBereavementContact = cBereavementContact;
        mCity = cCity;
        mCsvid = ccsvid;
        mEmail = cEmail;
        mEpiid = cepiid;
        mFirstName = cFirstName;
        mHomePhone = cHomePhone;
        mLastName = cLastName;
        mProcessID = cProcessID;
        mRelationID = cRelationID;
        mState = cState;
        mTranstype = ctranstype;
        mTypeID = cTypeID;
        mVisitStatus = cVisitStatus;
        mWorkPhone = cWorkPhone;
        mZip = cZip;
        mLanguageID = cLanguageID;
        mReligionID = cReligionID;
        mComments = cComments;
        mPrimaryCaregiverContact = cPrimaryCaregiverContact;
        mLegalRepresentativeContact = cLegalRepresentativeContact;
        mPatientSelectedRepresentativeContact = cPatientSelectedRepresentativeContact;
        mCaregiverAvailability = cCaregiverAvailability;
        mOriginalCecId = cOriginalCecId;
        mMobilePhone = cMobilePhone;
        mOptIn = cOptIn;
        mReminderStatus = cReminderStatus;
        mReminderHardOptOut = reminderHardOptOut;
        mOptOutOriginatingNumber = optOutOriginatingNumber;
    }

    public Integer getROWID() { return mROWID; }
    /**
     * Each setter in this class follows this pattern: assign first, then call updateLWState, so
     * that call runs with the new value already in the field.
     */
    public void setROWID(Integer newvalue) { mROWID = newvalue; updateLWState(); }

    public String getAddress() { return mAddress; }
    public void setAddress(String newvalue) { mAddress = newvalue; updateLWState(); }

    public String getAltPhone() { return mAltPhone; }
    public void setAltPhone(String newvalue) { mAltPhone = newvalue; updateLWState(); }

    public Character getBereavementContact() { return mBereavementContact; }
    public void setBereavementContact(Character newvalue) { mBereavementContact = newvalue; updateLWState(); }

    public String getCity() { return mCity; }
    public void setCity(String newvalue) { mCity = newvalue; updateLWState(); }

    /**
     * The accessors for mCsvid, mEpiid and mTranstype use the lowercase forms getcsvid/setcsvid,
     * getepiid/setepiid and gettranstype/settranstype, and callers must use these exact names.
     */
    public Integer getcsvid() { return mCsvid; }
    public void setcsvid(Integer newvalue) { mCsvid = newvalue; updateLWState(); }

    public String getEmail() { return mEmail; }
    public void setEmail(String newvalue) { mEmail = newvalue; updateLWState(); }

    public Integer getepiid() { return mEpiid; }
    public void setepiid(Integer newvalue) { mEpiid = newvalue; updateLWState(); }

    public String getFirstName() { return mFirstName; }
    public void setFirstName(String newvalue) { mFirstName = newvalue; updateLWState(); }

    public String getHomePhone() { return mHomePhone; }
    public void setHomePhone(String newvalue) { mHomePhone = newvalue; updateLWState(); }

    public String getLastName() { return mLastName; }
    public void setLastName(String newvalue) { mLastName = newvalue; updateLWState(); }

    public Integer getProcessID() { return mProcessID; }
    public void setProcessID(Integer newvalue) { mProcessID = newvalue; updateLWState(); }

    public Integer getRelationID() { return mRelationID; }
    public void setRelationID(Integer newvalue) { mRelationID = newvalue; updateLWState(); }

    public String getState() { return mState; }
    public void setState(String newvalue) { mState = newvalue; updateLWState(); }

    public Character gettranstype() { return mTranstype; }
    public void settranstype(Character newvalue) { mTranstype = newvalue; updateLWState(); }

    public Integer getTypeID() { return mTypeID; }
    public void setTypeID(Integer newvalue) { mTypeID = newvalue; updateLWState(); }

    public Character getVisitStatus() { return mVisitStatus; }
    public void setVisitStatus(Character newvalue) { mVisitStatus = newvalue; updateLWState(); }

    public String getWorkPhone() { return mWorkPhone; }
    public void setWorkPhone(String newvalue) { mWorkPhone = newvalue; updateLWState(); }

    public String getZip() { return mZip; }
    public void setZip(String newvalue) { mZip = newvalue; updateLWState(); }

    public Integer getLanguageID() { return mLanguageID; }
    public void setLanguageID(Integer newvalue) { mLanguageID = newvalue; updateLWState(); }

    public Integer getReligionID() { return mReligionID; }
    public void setReligionID(Integer newvalue) { mReligionID = newvalue; updateLWState(); }

    public String getComments() { return mComments; }
    public void setComments(String newvalue) { mComments = newvalue; updateLWState(); }

    public Character getPrimaryCaregiverContact() { return mPrimaryCaregiverContact; }
    public void setPrimaryCaregiverContact(Character newvalue) { mPrimaryCaregiverContact = newvalue; updateLWState(); }

    public Character getLegalRepresentativeContact() { return mLegalRepresentativeContact; }
    /**
     * The setter for mLegalRepresentativeContact is named setLegalRepresentative, without the
     * Contact suffix the getter has, so a lookup for setLegalRepresentativeContact finds nothing.
     */
    public void setLegalRepresentative(Character newvalue) { mLegalRepresentativeContact = newvalue; updateLWState(); }

    public Character getPatientSelectedRepresentativeContact() { return mPatientSelectedRepresentativeContact; }
    public void setPatientSelectedRepresentativeContact(Character newvalue) { mPatientSelectedRepresentativeContact = newvalue; updateLWState(); }

    public String getCaregiverAvailability() { return mCaregiverAvailability; }
    public void setCaregiverAvailability(String newvalue) { mCaregiverAvailability = newvalue; updateLWState(); }

    public Integer getOriginalCecId() { return mOriginalCecId; }
    public void setOriginalCecId(Integer newvalue) { mOriginalCecId = newvalue; updateLWState(); }

    public String getMobilePhone() { return mMobilePhone; }
    public void setMobilePhone(String newvalue) { mMobilePhone = newvalue; updateLWState(); }

    public Character getOptIn() {
        return mOptIn;
    }
    /**
     * Same assign-then-updateLWState order as the one-line setters, only spread over several
     * lines.
     */
    public void setOptIn(Character newValue) {
        mOptIn = newValue;
        updateLWState();
    }

    public Integer getReminderStatus() { return mReminderStatus; }
    public void setReminderStatus(Integer newvalue) { mReminderStatus = newvalue; updateLWState(); }

    /**
     * The hard opt-out accessors carry an M prefix in their names, unlike the other accessors
     * here; this getter returns the raw flag, null included.
     */
    public Character getMReminderHardOptOut() {
        return mReminderHardOptOut;
    }
    /**
     * True when the hard opt-out flag is 'y' or 'Y'.
     */
    public boolean getMReminderHardOptOutAsBoolean() {
        // The null test has to come first because comparing a Character with a char literal
        // unboxes it, which throws NullPointerException on null; traced cases: null gives false,
        // 'Y' or 'y' gives true, and 'N', 'n' or any other character gives false.
        return mReminderHardOptOut != null && (mReminderHardOptOut == 'y' || mReminderHardOptOut == 'Y');
    }
    /**
     * Changing the flag here also changes what getMReminderHardOptOutAsBoolean reports, since that
     * method reads this field on each call and keeps no cached result.
     */
    public void setMReminderHardOptOut(Character reminderHardOptOut) {
        mReminderHardOptOut = reminderHardOptOut;
        updateLWState();
    }

    public String getOptOutOriginatingNumber() {
        return mOptOutOriginatingNumber;
    }
    /**
     * Stored as given with no format check on the number, then updateLWState is called like in
     * every other setter.
     */
    public void setOptOutOriginatingNumber(String optOutOriginatingNumber) {
        mOptOutOriginatingNumber = optOutOriginatingNumber;
        updateLWState();
    }

}
