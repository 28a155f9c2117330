package com.zenlano.pc.business.services.orders;

import com.zenlano.android.pc.db.query.AnswersQuery;
import com.zenlano.android.pc.db.query.FutureInterventionsAndGoalsQuery;
import com.zenlano.android.pc.db.query.NDPFormPickerQuery;
import com.zenlano.android.pc.db.query.PathwaysQuery;
import com.zenlano.android.pc.db.query.TreatmentCodesQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientPOCOrdersGoalsModel;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.interfaces.INewOrdersQuery;
import com.zenlano.pc.interfaces.lw.FutureInterventionAndGoals;
import com.zenlano.pc.interfaces.lw.NewOrderDetailLW;
import com.zenlano.pc.interfaces.lw.PatientPathways;
import com.zenlano.pc.interfaces.lw.TreatmentCodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* The business rules for the new orders
*/
public class NewOrderInstructions {

	IDatabase _db;
	PCState _pcstate;
	List<NewOrderDetailWrapper> _orderDetails;
	NewOrderEngine _engine;
	NewOrderWrapper _wrapper;
	INewOrdersQuery _query;
	private List<TreatmentCodes> _treatmentCodes;
	NewOrderEngine.OrderCalledFromEnum _orderCalledFrom;
	private FutureInterventionsAndGoalsQuery figq;
	private PatientPOCOrdersGoalsModel _modelPatientPOCOrdersGoals;
	/**
	 * Active treatment codes are loaded once here. getTreatCodeByID searches only this snapshot.
	 */
	public NewOrderInstructions(NewOrderWrapper wrapper,NewOrderEngine engine,INewOrdersQuery query,PCState pcstate,NewOrderEngine.OrderCalledFromEnum orderCalledFrom,PatientPOCOrdersGoalsModel modelPatientPOCOrdersGoals)
	{
		_db = pcstate.getDatabase();
		_pcstate = pcstate;
		_engine = engine;
		_wrapper = wrapper;
		_query = query;
		_orderCalledFrom=orderCalledFrom;	
		figq = new FutureInterventionsAndGoalsQuery(_db);

		_modelPatientPOCOrdersGoals=modelPatientPOCOrdersGoals;
		_treatmentCodes = TreatmentCodesQuery.loadAllActive(_db);
	}
		
	public String[] getPossibleABNAnswers()
	{
		return new String[]{NA,YES,NO};
	}
	
	public String getABNAnswer()
	{
		if (_wrapper.isBrandNewOrder())
			return NA; // Default to NA for new Orders
		return _wrapper.getLW().getabnAnswer();
	}
	
	public Integer getOrderType()
	{
		return _wrapper.getLW().getOrderTypeID();
	}
	
	public char getWoundCareOrder()
	{
		if (_wrapper.isBrandNewOrder())
			return getDefaultWoundCareOrder(); // Default wound care value for new Orders
		return  _wrapper.getLW().getWoundCareOrder();	
	}
	
	public String[] getPossibleWoundCareOrders()
	{
		return new String[]{YES,NO};
	}
	
	/**
	 * Use this method to determine if the send to facility capability is allowed
	 */
	public boolean allowSendToFacility()
	{
		return _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.Hospice.ID;
	}
	
	public String[] getPossibleSendToFacility()
	{
		return new String[]{BLANK,YES,NO};
	}
	
	
	/**
	 * Send to facility is always false for non hospice orders regardless
	 * of what the state of the lw object is
	 */
	public Boolean getSendToFacility()
	{
		if (!allowSendToFacility())
			return false;
		if (_wrapper.isBrandNewOrder())
			return getDefaultSendToFacility(); // Default to system default for new Orders
		// Compares against the Character 'Y', so 'N', blank or any other value gives false.
		return _wrapper.getLW().getSendToFacility().equals('Y') ;	
	}
	
	public void setSendToOrderFacility(Boolean sendToOrder)
	{
		if (sendToOrder == null)
			return;
		_wrapper.getLW().setSendToFacility(sendToOrder?'Y':'N');
	}
	
	/**
	 * Generates a time and date on the according to set rules.  This method always returns a 
	 * populated value
	 */
	public HDateTime getOrderTimestampAux()
	{
		HDateTime orderDate;
		// A year of 2000 or earlier counts as unset. Priority is the saved order date, then the
		// visit begin time (only while in a visit), then now.
		if (!_wrapper.isBrandNewOrder() && (orderDate = _wrapper.getLW().getOrderDate()) != null && orderDate.getYear() > 2000)
		{
			return orderDate;
		}
		else if (_pcstate.isInVisit() && (orderDate = _query.getVisitBeginTime()) != null && orderDate.getYear() > 2000)
		{
			return orderDate;
		}
		else
			return new HDateTime();  // Current time.
	}
	
	
	/**
	 * Returns the order time in proper format.  Either current or historic if an existing order
	 * or the system time if a new order.  The date is according to the set business rules.
	 */
	public String getOrderTime()
	{
		return HDateTime.TimeFormat_HM_AMPM.format(getOrderTimestampAux());
	}
	
	
	/**
	 * Returns the order date in proper format.  Either current or historical if an existing order
	 * or the system date if a new order.  The date is according to the set business rules.
	 */
	public String getOrderDate()
	{
		return HDateTime.DateFormat_MDY.format(getOrderTimestampAux());
	}
	
	public String getFixedOrderText()
	{
		// This replaces the whole detail cache. With exactly one saved detail it wraps that LW;
		// with zero or several it holds one placeholder wrapper (tcId -1) and returns "". Later
		// getDetails calls keep this list and do not reload from the database.
		List<NewOrderDetailLW> orderDetails = _query.getOrderDetails(_wrapper.getOrderID());
		_orderDetails = new ArrayList<NewOrderDetailWrapper>();
		if (orderDetails.size() == 1 )
		{
			// The only time there is fixed order text at the order level is when there is a single detail
			_orderDetails.add(new NewOrderDetailWrapper(orderDetails.get(0),null));
			return orderDetails.get(0).getNOD_OrderText();
		}
		else
		{
			_orderDetails.add(new NewOrderDetailWrapper());
			return "";
		}
	}
	
	/**
	 * The text goes to the first detail's wrapper only. It reaches the LW through saveToLW, and
	 * only when that wrapper was built from an LW.
	 */
	public void setFixedOrderText(String text)
	{
		if (_orderDetails == null || _orderDetails.size() == 0)
		{
			_orderDetails = new ArrayList<NewOrderDetailWrapper>();
			_orderDetails.add(new NewOrderDetailWrapper());
		}
		_orderDetails.get(0).setOrderText(text);
	}
	
	/**
	 * The array is sized before initialization fills it in list order. Both Boolean arguments are
	 * unboxed, so null throws. When no transaction is open, the commit in finally runs even if
	 * initialization throws.
	 */
	public NewOrderDetailWrapper[] getDetails(Boolean areFutureInterventionsAndGoalsNeeded,Boolean isTransactionAlreadyOpen)
	{
		refreshOrderDetailCache();
		NewOrderDetailWrapper[] ret = new NewOrderDetailWrapper[_orderDetails.size()];
		
		if(!isTransactionAlreadyOpen)
		{
			try
			{
				_db.beginTransaction();
				initializeWrapper(ret,areFutureInterventionsAndGoalsNeeded);
			}finally
			{
				_db.commitTransaction();
			}
		}
		else
		{
			initializeWrapper(ret,areFutureInterventionsAndGoalsNeeded);
		}
		return ret;
	}
	
	/**
	 * When future interventions are not needed, each wrapper keeps whatever list it already had.
	 * POC update details with a Qid use the engine's current NDP pathway. All others derive the
	 * pathway from the visit service code and the episode service line.
	 */
	private void initializeWrapper(NewOrderDetailWrapper[] ret,Boolean areFutureInterventionsAndGoalsNeeded)
	{
		int pos=0;
		boolean isPocUpdate = OrderType.isPOCUpdateOrderType(_wrapper.getOrderType());
		for (NewOrderDetailWrapper nod : _orderDetails)
		{
			List<FutureInterventionAndGoals> fLW=new ArrayList<FutureInterventionAndGoals>();
			if (areFutureInterventionsAndGoalsNeeded && !isPocUpdate)// non POC update orders
			{
				nod =setFutureInterventionsAndGoals(nod,fLW);
			}
			else if (areFutureInterventionsAndGoalsNeeded && isPocUpdate && nod.getQid() != null)
			{
				List<Integer> possibleAnswerFormIds=getPossibleAnswerFormIDs(_engine.getCurrentNDPFormIDForClient().getPathwayID());
				fLW=figq.getFutureInterventionsAndGoalsForProblemStatement(nod.getQid(),possibleAnswerFormIds);
				nod.setFutureInGs(fLW);
			}
			else if(areFutureInterventionsAndGoalsNeeded && isPocUpdate)// POC update orders where Qid is null
			{
				nod =setFutureInterventionsAndGoals(nod,fLW);
			}
			nod.getFutureInGs();
			ret[pos++]=nod;
		}
	}
	
	/**
	 * Reassigning fLW does not fill the caller's list; the result only reaches the wrapper through
	 * setFutureInGs. A pathway with a null ID returns early and leaves the previous list in place.
	 * A pathway ID of -1 stores the empty list.
	 */
	private NewOrderDetailWrapper setFutureInterventionsAndGoals(NewOrderDetailWrapper ret,List<FutureInterventionAndGoals> fLW){
		PathwaysQuery pathwayquery = new PathwaysQuery(_db);
		int pathwayID =pathwayquery.getPathwayID(_pcstate.Visit.getServiceCodeID(),_pcstate.Episode.getServiceLineID());
		PatientPathways pathway=pathwayquery.getPathway(pathwayID);
		if(pathway.getPathwayID()==null)
		{
			return ret;
		}
		int tcId= ret.getTcid();
		// If we can't find a pathway, skip the lookup.
		if (pathwayID != -1){
			List<Integer> possibleAnswerFormIds=getPossibleAnswerFormIDs(pathwayID);
			Integer fQid = figq.getTreatmentCodeQuestionId(tcId, _pcstate.Visit.getCsvID());
			// The query runs only when both form IDs and a question ID were found; otherwise the
			// empty list is stored.
			if(!Utilities.isNullOrEmpty(possibleAnswerFormIds) && fQid!=null)
			{	
				fLW=figq.getFutureInterventionsAndGoalsForProblemStatement(fQid,possibleAnswerFormIds);
			}
			Logger.info("FutureIGs", "PathwayID: "+pathwayID+"questionId:"+fQid+", possibleAnswerFormIds:"+Utilities.join(possibleAnswerFormIds));	
		}
		ret.setFutureInGs(fLW);
		return ret;
	}
	
	/*
	 *  Checks whether NDPs exist (on the visit or on the order, based on isOrder)
	 */
	public boolean canStartTemplate( boolean isOrder)
	{
		return _engine.doNDPsExist(isOrder);
	}

	public static final String NA = "NA"; 
	public static final String YES = "YES"; 
	public static final String NO = "NO"; 
	public static final String BLANK = " "; 
	public static final String NONE = "NONE";
	/**
	 * Gives 'Y' only inside a visit opened from the Integumentary Command Center; everywhere else
	 * it gives ' '.
	 */
	private char getDefaultWoundCareOrder()
	{
		// In case it's not in a visit (which it should always be), default to blank
		if (!_pcstate.isInVisit())
			return BLANK.charAt(0);
		
		if (_orderCalledFrom == NewOrderEngine.OrderCalledFromEnum.Integumentary_Command_Center)
		{
			return YES.charAt(0);
		}
		else
			return BLANK.charAt(0); // Default to blank
	}	
	
	/**
	 * Returns true if the template uses the goal
	 */
	public boolean templateHasGoals()
	{
		int orderType =  _wrapper.getOrderType();
		// if it's these types always return true
		return orderType == OrderType.AO.ID ||
		orderType == OrderType.ROC.ID ||
		orderType == OrderType.FU.ID ||
		orderType == OrderType.HAO.ID ||
		orderType == OrderType.POCUPDATE_HH.ID ||
		orderType == OrderType.POCUPDATE_HOSPICE.ID;
	
	}
	
	private Boolean getDefaultSendToFacility()
	{
		return "Y".equals(Settings.DEFAULTTOSENDORDERTOFACILITY.getValue());
	}
	
	/**
	 * Used to refresh the details from the NDP list of the client.  This is important for order types that use
	 * the Template editor but do not allow for updates to PatientPathways WITHIN the context of the order; 
	 * eliminates the need of reloading a prior order (or starting blank) to ensure that an order is 
	 * correct.
	 */
	public void refreshOrderDetailsFromNDPs()
	{
		boolean isPOCOrder =false; 
		if(getOrderType() != null)
		{
			isPOCOrder= OrderType.isPOCUpdateOrderType(getOrderType());
		}
		
		if (!_query.useTemplate(false) && !isPOCOrder)
		{
			throw new RuntimeException("This method is not supposed to be used for order types that don't use template.");
		}
		
		List<INewOrdersQuery.NDP> ndpList=null;
		
		if (isPOCOrder)
		{
			ndpList = _engine.getOrderNDPList();
		}
		else
		{
			ndpList = _engine.getVisitNDPList();
		}
		// remove details that no longer have matching NDPs
		Iterator<NewOrderDetailWrapper> iter = _orderDetails.iterator();
		while(iter.hasNext())
		{
			NewOrderDetailWrapper nod = iter.next();
            if(nod.getLW().getLWState() == LWBase.LWStates.DELETED)
            	continue;
            
            
            boolean match = false;
			for(INewOrdersQuery.NDP c : ndpList)
			{
				// Details with tcid 0 or less never match, so this pass always removes or deletes
				// them.
				if(nod.getTcid() > 0 && nod.getTcid() == c.getTcid())
                {
					match = true;
					break;
                }
			}
			if(!match)
			{
				// Unsaved details are dropped outright. Saved ones are marked DELETED so the
				// removal can be persisted, and stay in the list, where both passes skip them.
				if(nod.getLW().getNOD_ROWID() == null || nod.getLW().getNOD_ROWID() <= 0)
					iter.remove();
				else
					nod.getLW().setLWState(LWBase.LWStates.DELETED);
			}
		}
		
		// Update any details that aren't there.
		for(INewOrdersQuery.NDP c : ndpList)
        {
                List<NewOrderDetailWrapper>  du = _orderDetails;
            
                boolean match = false;
                for(NewOrderDetailWrapper d : du)
                {
                    if(d.getLW().getLWState() == LWBase.LWStates.DELETED)
                    	continue;
                    
                    // Only the first non-deleted detail with the same tcid receives the NDP's Qid.
                    if(d.getTcid() > 0 && d.getTcid() == c.getTcid())
                    {
                        match = true;
                    }
                    if(match)
                    {
                        // Copy the Qid from the NDP
                    	d.setQid(c.Qid);
                    	break;
                    }
                }

                if(!match)
                {
                    // Create detail lw
                    NewOrderDetailWrapper ndwrapper = new NewOrderDetailWrapper(c);
                    ndwrapper.setViewed(false);
                    // A Treat flag of true becomes 1 and false becomes 0. The wound flag is set
                    // only when the code is found and has a value.
                    ndwrapper.setTreat(c.Treat?1:0);
                    // Add the woundRelated flag from treatment codes
                    TreatmentCodes tc = getTreatCodeByID(c.getTcid()) ;
                    if(tc != null && tc.getWoundRelated() != null)
                    	ndwrapper.setWoundRelated((tc.getWoundRelated() == 'Y')?true:false);
                    
                    
                    if(!templateHasGoals())
                    {
                    	ndwrapper.setGoalText("");// do not allow goals to persist on orders/details where they're not used.
                    }
                    _orderDetails.add(ndwrapper);
                }
        }
	}
	
	/**
	 * Clears the internal cache that is used to ensure that the LW objects are kept 'in line' during during the scope of the
	 * ViewModel.
	 */
	public void clearOrderDetailCache()
	{
		// The list stays non-null, so refreshOrderDetailCache will not reload from the database
		// afterwards.
		if (_orderDetails != null)
			_orderDetails.clear();
		
	}
	
	/**
	 * Regenerates the set of NewOrderDetail objects in memory from the database.
	 */
	private void refreshOrderDetailCache()
	{
		// Builds the cache only once, while the list is null.
		if (_orderDetails == null)
		{
			_orderDetails = new ArrayList<NewOrderDetailWrapper>();
			
			// Bring in any existing detail right away, if they exist
			if (_wrapper.getOrderID() != null)
			{
				List<NewOrderDetailLW> existingDetailLWList = _query.getOrderDetails(_wrapper.getOrderID());
				if (existingDetailLWList.size() != 0)
				{
					for (NewOrderDetailLW lw : existingDetailLWList)
					{
						NewOrderDetailWrapper wrapper = new NewOrderDetailWrapper(lw,null);
						// Existing details ALWAYS viewed
						wrapper.setViewed(true);
						
						if(!templateHasGoals())
		                {
		                	wrapper.setGoalText("");// do not allow goals to persist on orders/details where they're not used.
		                }
						
						_orderDetails.add(wrapper);
					}	
				}
			}

			// Bring in NDP detail ONLY IF these need to be generated
			boolean isPOCOrder =OrderType.isPOCUpdateOrderType(_wrapper.getOrderType());
			// Template or NDP rows are added only when the order has no saved details, so saved
			// and generated details are never mixed.
			if ((isPOCOrder || _engine.usesTemplate()) && _orderDetails.size() == 0)
			{
				List<INewOrdersQuery.NDP> templateList = _query.getNDPList(isPOCOrder);
				List<INewOrdersQuery.NDP> tempNDPandPOCORDERSGOALS= new ArrayList<INewOrdersQuery.NDP>();
				//set goals and Interventions based on PatientPOCOrder
				for (int i=0; i<templateList.size();i++){
					// Each NDP is replaced by the model's most recent text version and cast back,
					// so the model must return an NDP.
					INewOrdersQuery.NDP temp =(INewOrdersQuery.NDP)_modelPatientPOCOrdersGoals.getMostRecentText(templateList.get(i));
					tempNDPandPOCORDERSGOALS.add(temp);				
				}
				for (INewOrdersQuery.NDP c : tempNDPandPOCORDERSGOALS)
				{
					NewOrderDetailWrapper ndwrapper = new NewOrderDetailWrapper(c);
					ndwrapper.setViewed(false);
					ndwrapper.setTreat(c.Treat?1:0);
					
					if(!templateHasGoals())
	                {
	                	ndwrapper.setGoalText("");// do not allow goals to persist on orders/details where they're not used.
	                }
					_orderDetails.add(ndwrapper);	
				}
			}
		}
	}

	/**
	 * Returns the NDP form ID followed by its descendants, level by level, until a level has no
	 * children. Example: form 10 with children 11 and 12, where 12 has child 13, gives [10, 11,
	 * 12, 13]. Gives an empty list when no form exists.
	 */
	public List<Integer> getPossibleAnswerFormIDs(int pathwayId)
	{
		int ndpFormID = getFormID(pathwayId);
		if(ndpFormID==-1)
		{
			List<Integer> emptyPathwayIdList =  new ArrayList<Integer>();
			return emptyPathwayIdList;
		}
		
		List<Integer> pathwayIds = new ArrayList<Integer>();
		pathwayIds.add(ndpFormID);
		List<Integer> childFormIds = 	AnswersQuery.getChildFormIds(_db, pathwayIds);
		if(!childFormIds.isEmpty())
		{
			pathwayIds.addAll(childFormIds);
		}
		
		while(!childFormIds.isEmpty())
		{
			childFormIds = 	AnswersQuery.getChildFormIds(_db, childFormIds);
			if(!childFormIds.isEmpty())
			{
				pathwayIds.addAll(childFormIds);
			}
		}
		
		return pathwayIds;
	}
	
  	public int getFormID(int pathwayId)
	{
		NDPFormPickerQuery fpquery = new NDPFormPickerQuery(_db);
		Integer formId = fpquery.getFormID(_pcstate.Visit.getServiceCodeID(), pathwayId);
		// -1 means no form for this service code and pathway; getPossibleAnswerFormIDs checks for
		// it.
		if (formId == null){ return -1; }
		return formId;

	}

	public void setOrderType(Integer orderTypeID)
	{
		_wrapper.setOrderType(orderTypeID);
	}
	 
	public PatientPathways getCurrentNDPFormIDForClient() 
	{
		return  _query.getCurrentNDPFormIDForClient(_pcstate.Episode.getEpiID(), _pcstate.Visit.getDisciplineCode());
		
	}
	
	private TreatmentCodes  getTreatCodeByID(int tc_id)
	{
		for (int i=0 ; i< _treatmentCodes.size(); i++)
		{
			TreatmentCodes tc=_treatmentCodes.get(i);
			// Integer.equals with the boxed int compares values, not references.
			if (tc.gettc_id().equals(tc_id))
			{
				return tc;
			}
		}
		return null;
	}
	
}
