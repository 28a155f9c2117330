/*
 * Holds one vital-sign selection row for a patient: its ids, flags, description, type, display
 * order, required flag and code. Most setters record the change through the inherited
 * updateLWState after assigning, and the two string setters first pass the value to checkLength.
 * Instances order themselves by display order through compareTo, so a sorted list follows the
 * configured display sequence.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class VitalSignsSelections extends LWBase implements Comparable<VitalSignsSelections>
{

    // Member Variables
    private Long mROWID;
    private Integer mAgid;
    private Integer mCsvId;
    private Integer mPatientId;
    private Character mSelected;
    private Character mTransType;
    private Character mVisitStatus;
    private String mVitalSignDescription;
    private Integer mVitalSignsSelectionId;
    private String mVitalSignsSelectionPointCareId;
    private Integer mVitalSignTypeId;
    private Integer mDisplayOrder;
    private Character mIsFieldRequired;
    private String mVitalSignCode;

    /**
     * Default Constructor
     */
    public VitalSignsSelections()
    {
    }

    /**
     * Constructor with arguments for all the parameters
     */
    public VitalSignsSelections(Long ROWID, Integer agid, Integer csvId, Integer patientId, Character selected, Character transType, Character visitStatus, String vitalSignDescription, Integer vitalSignsSelectionId, String vitalSignsSelectionPointCareId, Integer vitalSignTypeId, Integer displayOrder, Character isFieldRequired, String vitalSignCode)
    {
        // Delegates to the empty default constructor, then assigns every field directly instead of
        // through the setters, so no checkLength call runs and updateLWState is not invoked during
        // construction.
        this();

        mROWID = ROWID;
        mAgid = agid;
        mCsvId = csvId;
        mPatientId = patientId;
        mSelected = selected;
        mTransType = transType;
        mVisitStatus = visitStatus;
        mVitalSignDescription = vitalSignDescription;
        mVitalSignsSelectionId = vitalSignsSelectionId;
        mVitalSignsSelectionPointCareId = vitalSignsSelectionPointCareId;
        mVitalSignTypeId = vitalSignTypeId;
        mDisplayOrder = displayOrder;
        mIsFieldRequired = isFieldRequired;
        mVitalSignCode = vitalSignCode;
    }

    /**
     *
     * Get/Set Functions
     *
     */

    public Long getROWID()
    {
        return mROWID;
    }

    public void setROWID(Long value)
    {
        mROWID = value;
        updateLWState();
    }

    public Integer getAgid()
    {
        return mAgid;
    }

    /**
     * Writes the same field that getAgid reads, so the getter and setter pair up despite their
     * different names.
     */
    public void setAgentId(Integer value)
    {
        mAgid = value;
        updateLWState();
    }

    public Integer getCsvId()
    {
        return mCsvId;
    }

    public void setCsvId(Integer value)
    {
        mCsvId = value;
        updateLWState();
    }

    public Integer getPatientId()
    {
        return mPatientId;
    }

    public void setPatientId(Integer value)
    {
        mPatientId = value;
        updateLWState();
    }

    public Character getSelected()
    {
        return mSelected;
    }

    public void setSelected(Character value)
    {
        mSelected = value;
        updateLWState();
    }

    public Character getTransType()
    {
        return mTransType;
    }

    public void setTransType(Character value)
    {
        mTransType = value;
        updateLWState();
    }

    public Character getVisitStatus()
    {
        return mVisitStatus;
    }

    public void setVisitStatus(Character value)
    {
        mVisitStatus = value;
        updateLWState();
    }

    public String getVitalSignDescription()
    {
        return mVitalSignDescription;
    }

    public void setVitalSignDescription(String value)
    {
        // The length check runs before the field is assigned, with a limit of 100 for the
        // description; the whole value is passed, not its length as in the other classes of this
        // package.
        checkLength("VitalSignDescription", 100, value);

        mVitalSignDescription = value;
        updateLWState();
    }

    public Integer getVitalSignsSelectionId()
    {
        return mVitalSignsSelectionId;
    }

    public void setVitalSignsSelectionId(Integer value)
    {
        mVitalSignsSelectionId = value;
        updateLWState();
    }

    public String getVitalSignsSelectionPointCareId()
    {
        return mVitalSignsSelectionPointCareId;
    }

    public void setVitalSignsSelectionPointCareId(String value)
    {
        // Same pattern as the description setter, with a limit of 36 characters for this id.
        checkLength("VitalSignsSelectionPointCareId", 36, value);

        mVitalSignsSelectionPointCareId = value;
        updateLWState();
    }

    public Integer getVitalSignTypeId()
    {
        return mVitalSignTypeId;
    }

    public void setVitalSignTypeId(Integer value)
    {
        mVitalSignTypeId = value;
        updateLWState();
    }
    public Character getFieldRequired()
    {
        return mIsFieldRequired;
    }

    /**
     * Unlike the setters above, this one and the display-order and code setters assign the field
     * without calling updateLWState.
     */
    public void setFieldRequired(Character value)
    {
        mIsFieldRequired = value;
        
    }
    public Integer getDisplayOrder()
    {
        return mDisplayOrder;
    }

    public void setDisplayOrder(Integer value)
    {
        mDisplayOrder = value;

    }
    public String getVitalSignCode()
    {
        return mVitalSignCode;
    }

    public void setVitalSignCode(String value)
    {
        mVitalSignCode = value;

    }
    public int compareTo(VitalSignsSelections other)
    {
        // A null argument yields -1, placing this object ahead of the null one.
        if (other == null)
            return -1;

        // Both display orders must be non-null, since this one is dereferenced and the other is
        // unboxed by Integer.compareTo; for orders 2 and 5 the result is negative, so the entry
        // with 2 sorts first.
        return getDisplayOrder().compareTo(other.getDisplayOrder());
    }
}
