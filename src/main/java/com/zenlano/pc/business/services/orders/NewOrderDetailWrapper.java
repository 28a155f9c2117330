/*
 * Holds editable copies of one order detail's fields, taken either from a stored NewOrderDetailLW
 * or from an NDP, while the order is being edited. Setters change only these copies, and edits
 * reach the cached LW only when saveToLW is called. The NDP constructor sets no cached LW, so
 * getLW then builds a fresh LW from the copies and saveToLW does nothing. The list of future
 * interventions and goals is attached separately through setFutureInGs.
 */
package com.zenlano.pc.business.services.orders;

import com.zenlano.pc.clientcalendar.frequencybasedplotting.INewOrderDetails;
import com.zenlano.pc.interfaces.INewOrdersQuery;
import com.zenlano.pc.interfaces.IPatientPOCOrdersGoals;
import com.zenlano.pc.interfaces.lw.FutureInterventionAndGoals;
import com.zenlano.pc.interfaces.lw.NewOrderDetailLW;

import java.util.List;

/**
* A wrapper for new order detail LWs 
*/
public class NewOrderDetailWrapper implements IPatientPOCOrdersGoals, INewOrderDetails {

	/**
	 * The various properties / attributes of a new order detail at a fixed value.  These are all 
	 * copies and not necessarily the current value since a lw could be editable.
	 */
	int _tcid;
	int _treat;
	String _tcCode;
	String _orderText;
	String _goalText;
	
	boolean _viewed = false;
	
	/**
	 * Set only by the NDP constructor or setQid; like the viewed flag, it is never copied into the
	 * LW.
	 */
	Integer _Qid;
	
	boolean _woundRelated=false;
	
	List<FutureInterventionAndGoals> _futureInterventionsAndGoalsList ;
	
	NewOrderDetailLW _cachedLW;

	public NewOrderDetailWrapper()
	{
		_cachedLW = new NewOrderDetailLW();
		// saveToLW later replaces this -1 with _tcid, which is still 0 unless setTcid was called
		// first.
		_cachedLW.setTcId(-1);
	}
	
	public NewOrderDetailWrapper(INewOrdersQuery.NDP ndp)
	{
		_tcid = ndp.getTcid();
		// Details built from an NDP start untreated (0); callers may override this with setTreat.
		_treat = 0;
		_viewed = false;
		_tcCode= ndp.TcCode;
		_orderText=ndp.getOrderText();
		_goalText = ndp.getGoalText();
		_Qid = ndp.Qid;
	}
	
	public NewOrderDetailWrapper(NewOrderDetailLW lw,List<FutureInterventionAndGoals> _futureInGs)
	{
		if (lw == null)
			throw new RuntimeException("New Order Detail LW cannot be null");
		
		_cachedLW = lw;
		
		_tcid = lw.getTcId();
		_treat = lw.getTreat();
		_orderText= lw.getNOD_OrderText();
		_goalText = lw.getNOD_goaltext();
		_tcCode = lw.getTcCode();
		_woundRelated = lw.getWoundRelated();
	}
	
	public NewOrderDetailLW getLW()
	{
		if (_cachedLW != null)
		{
			return _cachedLW;
		}
		else
		{
			// Not cached: each call returns a new LW with -1 ids and a blank char, so any change
			// made to the returned object is lost.
			return new NewOrderDetailLW(-1,-1,_goalText,"",_orderText,_tcid,_treat,' ',_tcCode,_woundRelated);
		}
	}

	public Integer getTcid() 
	{
		return _tcid;
	}

	public void setTcid(int tcid) 
	{
		_tcid = tcid;
	}

	public int getTreat() 
	{
		return _treat;
	}

	public void setTreat(int treat) 
	{
		_treat = treat;
	}

	public String getGoalText() 
	{
		return _goalText;
	}

	public void setGoalText(String goalText) 
	{
		_goalText = goalText;
	}

	public String getOrderText() 
	{
		return _orderText;
	}

	public void setOrderText(String orderText) 
	{
		_orderText = orderText;
	}

	public boolean getViewed() 
	{
		return _viewed;
	}

	public void setViewed(boolean viewed) 
	{
		_viewed = viewed;
	}

	public Integer getQid() 
	{
		return _Qid;
	}

	public void setQid(Integer qid) 
	{
		_Qid = qid;
	}

	public boolean getWoundRelated() 
	{
		return _woundRelated;
	}

	public void setWoundRelated(boolean woundRelated) 
	{
		_woundRelated = woundRelated;
	}

	public void saveToLW()
	{
		// Null only for the NDP constructor, where there is no LW to update.
		if (_cachedLW != null)
		{
			_cachedLW.setTcId(_tcid);
			_cachedLW.setTreat(_treat);
			_cachedLW.setTcCode(_tcCode);
			_cachedLW.setNOD_OrderText(_orderText);
			_cachedLW.setNOD_goaltext(_goalText);
			_cachedLW.setWoundRelated(_woundRelated);
		}
	}
	
	public void setFutureInGs(List<FutureInterventionAndGoals> FutureInterventionAndGoals)
	{
		_futureInterventionsAndGoalsList=FutureInterventionAndGoals;
	}

	public List<FutureInterventionAndGoals> getFutureInGs(){
		return _futureInterventionsAndGoalsList;
	}
	
}
