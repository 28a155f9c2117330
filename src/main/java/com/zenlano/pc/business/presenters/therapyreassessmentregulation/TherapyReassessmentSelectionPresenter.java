/*
 * Lets the user confirm or change the therapy reassessment type of the current visit. Construction
 * builds the option list, decides from the episode's reassessment results whether this visit
 * counts as a reassessment visit, composes the status message and preselects a type. onCreated
 * shows these, and the drop-down updates _selectedReassessmentTypeIndex, which indexes
 * _reassessmentTypeList with 0 meaning none. Save writes the chosen type to the visit, first
 * offering to switch the service code on THERAPY_SUBSEQUENT visits, then closes with Save. Discard
 * closes with Cancel and writes nothing.
 */
package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.android.pc.db.query.ServiceCodesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;
import com.zenlano.pc.constants.TherapyReassessmentMode;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.ServiceCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a Manual Selection and Reassessment Information for an Episode that includes a Therapy.
 * 
 */
public class TherapyReassessmentSelectionPresenter extends PCBasePresenter
{
    // View Objects
    public static final int REASSESSMENT_STATUS_INFO_TEXTVIEW = 1;
    public static final int REASSESSMENT_TYPE_SPINNER         = 2;
    public static final int THERAPYVISITSUMMARY_BUTTON        = 3;
    public static final int BUTTON_SAVE                       = 4;
    public static final int BUTTON_DISCARD                    = 5;
    public static final int PLEASENOTE_TEXTVIEW               = 6;
    
    // Text
    private static final String PLEASE_NOTE_MSG = "<FONT COLOR=RED><I>Please Note: Therapy visit calculations may not be accurate due to incomplete or unsynched visits. Please verify visit counts with your agency if clarification is needed.</I></FONT>";

    // Model State
    private List<String> _reassessmentTypeList; 
    /**
     * Position in _reassessmentTypeList. 0 is "Reassessment not Indicated"; values above 0 map to
     * a TherapyReassessmentType through its Description.
     */
    private int          _selectedReassessmentTypeIndex = 0;
    /**
     * Set only in commonConstruction. It gates the default preselection of the thirteenth or
     * nineteenth type.
     */
    private boolean      _thisVisitIsTherapyReassess = false;
    /**
     * Plain text. It is passed through htmlSafe and wrapped in markup only when displayed.
     */
    private String       _reassessmentInfoText = "";

    // Models / Controllers    
    private List<TherapyReassessmentResult> _therapyReassessResultList;
   
    //  - Constructor     
    /**
     * This constructor is to create the TherapyReassessmentSelectionPresenter.
     * @param pcstate
     * @param resultList The therapy reassessment results for the episode
     */
    public TherapyReassessmentSelectionPresenter(PCState pcstate, final List<TherapyReassessmentResult> resultList)
    {
        // The result list must be stored before commonConstruction runs, because that method
        // searches it.
        super(pcstate);        
        _therapyReassessResultList = resultList;
        commonConstruction();
    }
    
    
    // - Common Construction
    protected void commonConstruction()
    {
        // The list holds the "not indicated" entry plus one entry per enum value, in values()
        // order. For example, the second enum value lands at index 2.
        _reassessmentTypeList = new ArrayList<String>(TherapyReassessmentType.values().length);

        // Add "Reassessment not Indicated" option
        int index = 1;
        _reassessmentTypeList.add(0, "Reassessment not Indicated");
        
        // Add an option for each reassessment type
        for (TherapyReassessmentType rtype : TherapyReassessmentType.values())
        {
            _reassessmentTypeList.add(index, rtype.Description);
            index++;
        }

        TherapyReassessmentResult.TherapyReassessmentInfo info = null;
        
        // now determine the info text will need to be setup here
        TherapyReassessmentResult result = TherapyReassessmentHelper.findByDiscipline(_therapyReassessResultList, _pcstate.Visit.getDisciplineCode());
        if( result != null )
        {
            info = TherapyReassessmentHelper.findReassessmentVisit(_therapyReassessResultList, _pcstate.Visit.getDisciplineCode(), _pcstate.Visit.getCsvID());
        }
        
                
        if(info != null && result != null )
        {
            // Without a visit in the info, the flag stays false.
            if( info.hasVisit() )
            {                
                int visitnumber = info.Visit.getVisitNumber();
                // In single-discipline mode, a thirteenth or nineteenth type flags the visit only
                // when its number equals the MAX of either range. A number below MAX leaves the
                // flag false.
                if( result.Mode != TherapyReassessmentMode.MultiDiscipline && (info.Type == TherapyReassessmentType.THIRDTEENTH || info.Type == TherapyReassessmentType.NINETEENTH) )
                {                
                    // Single Discipline mode 
                    _thisVisitIsTherapyReassess = (visitnumber == TherapyReassessmentHelper.ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MAX.VisitNumber || 
                                                   visitnumber == TherapyReassessmentHelper.ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MAX.VisitNumber);
                    
                }
                else
                {
                    // Multidiscipline mode or any other reassessment type
                    _thisVisitIsTherapyReassess = true;
                }
                
            }       
        }
        
        // Without both a result and info, the message says no reassessment is due, using the
        // ordinal of the visit's therapy visit number.
        if(info != null && result != null)
        {
            _reassessmentInfoText = getRecommendedMessage(info, result.Mode);
        }
        else
        {
            _reassessmentInfoText = String.format("This is the %s visit. PointCare has calculated that a Therapy Reassessment is not due on this visit.",
                Utilities.getAsOrdinalUnit(_pcstate.Visit.getTherapyVisitNumber()));
        }
        
        TherapyReassessmentType selectedType = null;
        // A type already stored on the visit (ID above 0) takes priority over any default.
        if(_pcstate.Visit.getTherapyReassessmentTypeID() > 0)
        {
            selectedType = TherapyReassessmentType.findByID(_pcstate.Visit.getTherapyReassessmentTypeID());   
        }
        // A default is chosen only when nothing is stored, the visit is flagged, and the info type
        // is thirteenth or nineteenth; otherwise index 0 stays selected.
        if(info != null && selectedType == null && _thisVisitIsTherapyReassess)
        {
            if( info.Type == TherapyReassessmentType.THIRDTEENTH || info.Type == TherapyReassessmentType.NINETEENTH )
            {
                // _thisVisitIsTherapyReassess == true, if we are in SingleDiscipline mode when VisitCount 13 or 19 is active
                // or multiple discipling mode.  (i.e. default to thirteen/nineteenth). 
                selectedType = info.Type;                
            }
        }
        // The type is mapped to its list index by Description, ignoring case. If no entry matches,
        // the index stays 0.
        if( selectedType != null )
        {
            final int count = _reassessmentTypeList.size();
            for(int i=0; i < count; i++)
            {
                if(selectedType.Description.equalsIgnoreCase(_reassessmentTypeList.get(i)))
                {
                    _selectedReassessmentTypeIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreated(IBaseView baseView, OrientationType orientation) 
    {
        _view.setText(REASSESSMENT_STATUS_INFO_TEXTVIEW, 
                      getReassessmentInfoTextAsHtml(), 
                      32);

        // The computed index becomes the drop-down's initial selection.
        _view.setDropDownListItems(REASSESSMENT_TYPE_SPINNER, 
                                   _reassessmentTypeList, 
                                   _selectedReassessmentTypeIndex,
                                   true);
        
        _view.setText(PLEASENOTE_TEXTVIEW,
                PLEASE_NOTE_MSG,
                32); 
    }

    /**
     * Returns "" for null info. Without a visit, or for a type other than thirteenth or
     * nineteenth, it returns a "may be due" message. Otherwise the text depends on where the visit
     * number falls in that type's MIN..MAX range and on the mode.
     */
    private String getRecommendedMessage(TherapyReassessmentResult.TherapyReassessmentInfo info, TherapyReassessmentMode mode)
    {       
        String message = "";
        if( info == null ) 
        {
            return message;
        }
        
        if( !info.hasVisit() || (info.Type != TherapyReassessmentType.THIRDTEENTH && info.Type != TherapyReassessmentType.NINETEENTH))   
        {
            message = String.format("This is the %s visit. PointCare has calculated that the %s Therapy Reassessment Visit may be due.", 
                    Utilities.getAsOrdinalUnit(_pcstate.Visit.getTherapyVisitNumber()), info.Type.ShortDescription);            
        }
        else
        {
            // min and max come from the range of the info's type. A number outside that range
            // leaves the message empty.
            int visitnumber = info.Visit.getVisitNumber();

            int min = info.Type == TherapyReassessmentType.THIRDTEENTH ? TherapyReassessmentHelper.ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MIN.VisitNumber :
                                                                         TherapyReassessmentHelper.ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MIN.VisitNumber;
            int max = info.Type == TherapyReassessmentType.THIRDTEENTH ? TherapyReassessmentHelper.ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MAX.VisitNumber :
                                                                         TherapyReassessmentHelper.ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MAX.VisitNumber;
      
            if (visitnumber >= min && visitnumber <= max)
            {
                // A mode not listed in this switch also leaves the message empty.
                switch(mode)
                {
                    case MultiDiscipline:
                        message = String.format("This is the %s visit. In multiple-discipline scenarios, reassessment may be completed close to the %s visit.", 
                                                Utilities.getAsOrdinalUnit(visitnumber), info.Type.ShortDescription);
                        break;
                    case SingleDisciplineNonRural:    
                        // At exactly max the reassessment is due. Anywhere from min up to one
                        // below max, it is offered as early.
                        if(visitnumber == max)
                        {
                            message = String.format("This is the %s visit. Reassessment is due. Remove the below flag only if you do not wish to flag this as a reassessment visit.", 
                                                    Utilities.getAsOrdinalUnit(info.Visit.getVisitNumber()));}
                        else
                        {
                            message = String.format("This is the %s visit. You may perform the %s reassessment early only for documented circumstances outside the control of the therapist.", 
                                                    Utilities.getAsOrdinalUnit(info.Visit.getVisitNumber()), info.Type.ShortDescription);
                        }
                        break;
                    case SingleDisciplineRural:    
                        if(visitnumber == max)                                
                        {
                            message = String.format("This is the %s visit. Reassessment is due. Remove the below flag only if you do not wish to flag this as a reassessment visit.", 
                                                    Utilities.getAsOrdinalUnit(info.Visit.getVisitNumber()));                            
                        }
                        else
                        {
                            message = String.format("This is the %s visit. You may perform the %s reassessment early due to Rural Area.", 
                                                    Utilities.getAsOrdinalUnit(info.Visit.getVisitNumber()), info.Type.ShortDescription);
                        }
                        break;
                }                
            }                            
        }                        
        return message;
    }
    
    private String getReassessmentInfoTextAsHtml()
    {
        // The plain message passes through Utilities.htmlSafe before being put inside a bold DIV.
        return String.format("<DIV><B>%s</B></DIV>", Utilities.htmlSafe(_reassessmentInfoText));
    }
    
    @Override
    public void onDropDownItemSelected(final int selectedIndex, final int id, final String newValue, final long rowId)
    {
        // Only the index is kept; onSave and getSelectedReassessmentType turn it back into a type.
        _selectedReassessmentTypeIndex = selectedIndex;
    }
    
    // Model accessors    
    public TherapyReassessmentType getSelectedReassessmentType()
    {
        // Index 0 ("not indicated") returns null. A higher index is matched to the enum value with
        // the same Description, ignoring case.
        TherapyReassessmentType selection = null;
        if (_selectedReassessmentTypeIndex > 0)
        {
            String typeShortDesc = _reassessmentTypeList.get(_selectedReassessmentTypeIndex);
            String selectedType = _reassessmentTypeList.get(_selectedReassessmentTypeIndex);

            for (TherapyReassessmentType rt : TherapyReassessmentType.values())
            {
                if (typeShortDesc.equalsIgnoreCase(rt.Description))
                {
                    selection = rt;
                    break;
                }
            }
        }

        return selection;
    }

    // - Private Rule Methods
    
	/** Run the "Therapy Reassessment Visit Summary" Report */
	private void showTherapyReassessmentSummaryReport()
	{
	    // Present TherapyReassessmentSummaryReport
	    _view.startView(ViewTypes.TherapyReassessmentVisitSummaryReport, new TherapyReassessmentSummaryReportPresenter(_pcstate, _therapyReassessResultList));
	}
		
	@Override
	public boolean onButtonPressed(final int id)
	{
	    // Unknown ids are ignored, and this method returns true for every id.
	    switch (id)
        {            
        case THERAPYVISITSUMMARY_BUTTON:            
            showTherapyReassessmentSummaryReport();            
            break;
            
        case BUTTON_SAVE:
            onSave();
            break;
            
        case BUTTON_DISCARD:
            // Discard closes with Cancel and leaves the visit's stored type untouched.
            close(BasePresenter.ResultCodes.Cancel);
            break;
        }

	    return true;
	}
	
	@Override
	public void onSave() 
	{
	    // With index 0 nothing is written, but the screen still closes with Save.
	    if (_selectedReassessmentTypeIndex > 0)
	    {
	        // ensure the Reassessment svc code is used
	        if(_pcstate.Visit.getVisitFormat() == VisitFormat.THERAPY_SUBSEQUENT)
	        {	            
	            ServiceCodes reassessSvcCode = new ServiceCodesQuery(_db).loadTherapyReassessmentServiceCode(_pcstate.Visit.getDisciplineCode());
	            if(reassessSvcCode != null && !reassessSvcCode.getSvcCode().equalsIgnoreCase(_pcstate.Visit.getServiceCode()))
	            {
                    String msg = String.format("The current visit is a reassessment visit. Do you wish to switch the current visit (%s) to %s (%s)?", 
                                               _pcstate.Visit.getServiceCode(), reassessSvcCode.getDescription(), reassessSvcCode.getSvcCode());
                    ResourceString[] actions = new ResourceString[] { ResourceString.ACTION_YES, ResourceString.ACTION_NO };
                    if(ResourceString.ACTION_YES == _view.showMessageBox(msg, actions, IBaseView.IconType.QUESTION))
                    {
                        Patients1Query pq = new Patients1Query(_db);
                        pq.updateServiceCode(reassessSvcCode.getSvcCode(), _pcstate.Visit.getCsvID());
                        // The service code and order type are changed for the visit's CsvID, and
                        // then the state is reloaded so _pcstate.Visit reflects the new code.
                        pq.updateOrderTypeCsvid(_pcstate.Visit.getCsvID(), -1);
                        
                        try
                        {
                            _pcstate.refreshPatientEpisodeAndVisit(_pcstate.Visit.getCsvID());
                        }
                        catch (HRecertDataException e)
                        {
                            // The checked HRecertDataException is rethrown unchecked, which ends
                            // the save.
                            throw new RuntimeException(e);
                        }
                    }
                    else
                    {
                        // Answering No stops here: no type is written and the screen stays open.
                        return;
                    }
	            }
	        }
	        
	        // The enum value is recovered from the selected entry's description text.
	        TherapyReassessmentType type = TherapyReassessmentType.findByDescription(_reassessmentTypeList.get(_selectedReassessmentTypeIndex));
	               
	        try
	        {
                // The type update runs inside a transaction. Any exception rolls it back and is
                // not passed on.
                _db.beginTransaction();
                Patients1Query pq = new Patients1Query(_db);
                pq.updateTherapyReassessmentType(_pcstate.Visit.getCsvID(), type.ID);                
                _db.commitTransaction();
	        }
	        catch(Exception ex)
	        {
	            _db.rollbackTransaction();
	        }
	        
	        // Keeps the in-memory visit in step with the type ID written above.
	        _pcstate.Visit.setTherapyReassessmentType(type.ID);	        	                         
	    }
	    
	    close(BasePresenter.ResultCodes.Save);
	}
		
	/**
	 * Stores the result code before closing, so whoever receives the finished presenter can read
	 * it.
	 */
	private void close(BasePresenter.ResultCodes result)
	{
        _resultCode = result.Code;
        _view.close();	    
	}
}
