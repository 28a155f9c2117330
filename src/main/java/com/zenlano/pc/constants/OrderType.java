/*
 * Each constant pairs an integer code with the service line it belongs to, through SLType. The
 * static helpers take raw integer codes and either map them back to a constant or test them
 * against fixed groups.
 */
package com.zenlano.pc.constants;

/**
 * Contains static codes for the possible values for ORDER_TYPE
 * DB field.
 */
public enum OrderType {
    
	FEF(1, ServiceLineType.HomeHealth), ROC(4, ServiceLineType.HomeHealth), PO(6, ServiceLineType.HomeHealth), DIS(8, ServiceLineType.HomeHealth), 
	HOLD(10, ServiceLineType.HomeHealth), FU(11, ServiceLineType.HomeHealth), EMPRN(15, ServiceLineType.HomeHealth), AO(20, ServiceLineType.HomeHealth), 
	SRV(25, ServiceLineType.HomeHealth), HPOC(30, ServiceLineType.Hospice), HPO(35, ServiceLineType.Hospice), HREC(40, ServiceLineType.Hospice),
	HAO(45, ServiceLineType.Hospice), HDC(50, ServiceLineType.Hospice), HEPRN(65, ServiceLineType.Hospice),
	/**
	 * POCUPDATE_HH and POCUPDATE_HOSPICE share code 2 and differ only by SLType, so the integer
	 * alone cannot tell them apart.
	 */
	POCUPDATE_HH(2, ServiceLineType.HomeHealth), POCUPDATE_HOSPICE(2, ServiceLineType.Hospice), WROC(60, ServiceLineType.PrivateDuty),
	UNKNOWN(-1, ServiceLineType.HomeHealth);
    
	public final int ID;
	public final ServiceLineType SLType;
	
	private OrderType(int id, ServiceLineType slType) {	    
		ID = id;
		SLType = slType;
	}
	
	/**
	 * Tests eleven constants in order and returns the first whose ID matches. Any other code, such
	 * as 25 or 25000, yields UNKNOWN rather than null.
	 */
	public static OrderType getOrderTypeByID(int orderTypeID)
	{
		OrderType returnValue = UNKNOWN;
		
		if(orderTypeID == PO.ID)
			returnValue = PO;
		else if(orderTypeID == DIS.ID)
			returnValue = DIS;
		else if(orderTypeID == HOLD.ID)
			returnValue = HOLD;
		else if(orderTypeID == FU.ID)
			returnValue = FU;
		else if(orderTypeID == ROC.ID)
			returnValue = ROC;
		else if(orderTypeID == AO.ID)
			returnValue = AO;
		else if(orderTypeID == HAO.ID)
			returnValue = HAO;
		else if(orderTypeID == HDC.ID)
			returnValue = HDC;
		else if(orderTypeID == HPOC.ID)
			returnValue = HPOC;
		else if(orderTypeID == HPO.ID)
			returnValue = HPO;
		else if(orderTypeID == HREC.ID)
			returnValue = HREC;
		
		return returnValue;
	}
	
	/**
	 * True for code 2, which covers both plan-of-care update constants.
	 */
	public static boolean isPOCUpdateOrderType(int iOrderType)
	{
		return (iOrderType == POCUPDATE_HH.ID || iOrderType == POCUPDATE_HOSPICE.ID);
	}
	
	/**
	 * Matches codes 1, 30, 4, 20 and 45, which are FEF, HPOC, ROC, AO and HAO.
	 */
	public static boolean isSmartPlottingOrderType(int iOrderType)
	{
		return (iOrderType == FEF.ID || iOrderType == HPOC.ID || iOrderType == ROC.ID || iOrderType == AO.ID || iOrderType == HAO.ID);
	}
	
	/**
	 * Any code of 25000 or more counts as custom, so 25000 returns true and 24999 returns false.
	 */
	public static boolean isCustomOrderType(int iOrderType)
	{
	   return (iOrderType >= 25000);
	}
}
