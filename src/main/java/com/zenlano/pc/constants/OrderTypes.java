package com.zenlano.pc.constants;

/*
 * Order type IDs with their service line. UNKNOWN is used when an ID does not match a known type.
 */
public enum OrderTypes 
{
	// Home Health
	ROC(4,ServiceLineType.HomeHealth), 
	PVO(6,ServiceLineType.HomeHealth), 
	DIS(8,ServiceLineType.HomeHealth), 
	HOLD(10,ServiceLineType.HomeHealth), 
	FU(11,ServiceLineType.HomeHealth), 
	AO(20,ServiceLineType.HomeHealth), 
	// Hospice
	HPOC(30,ServiceLineType.Hospice), 
	HPVO(35,ServiceLineType.Hospice), 
	HREC(40,ServiceLineType.Hospice), 
	HAO(45,ServiceLineType.Hospice), 
	HDC(50,ServiceLineType.Hospice),

	// POC update
	POCUPDATE_HH(2,ServiceLineType.HomeHealth),
	POCUPDATE_HOSPICE(2,ServiceLineType.Hospice), 
	
	/**
	 * -1 matches none of the IDs above.
	 */
	UNKNOWN(-1,ServiceLineType.HomeHealth);
	
	public  final int ID;  
	public  final ServiceLineType SLType;
	
	private OrderTypes(int id, ServiceLineType orderSLType)
	{
		ID = id;
		SLType = orderSLType;
	}
	
	public static OrderTypes getOrderTypeByID(int orderID)
	{
		// Unmatched IDs return UNKNOWN. This includes 2, which belongs to the POC update entries;
		// test for it with isPOCUpdateOrderType.
		OrderTypes t = UNKNOWN;
		
		if (orderID == AO.ID)
			t=AO;
		else if (orderID == DIS.ID)
			t=DIS;
		else if (orderID == FU.ID)
			t=FU;
		else if (orderID == HAO.ID)
			t=HAO;
		else if (orderID == HDC.ID)
			t=HDC;
		else if (orderID == HOLD.ID)
			t=HOLD;
		else if (orderID == HPOC.ID)
			t=HPOC;
		else if (orderID == HPVO.ID)
			t=HPVO;
		else if (orderID == HREC.ID)
			t=HREC;
		else if (orderID == PVO.ID)
			t=PVO;
		else if (orderID == ROC.ID)
			t=ROC;
		
		return t;
	}
	
	/**
	 * Returns true if the passed in order type is a type-of-update to POC forms (in any service line)
	 */
	public static boolean isPOCUpdateOrderType(int ordertypeid)
	{
		// True for 2, whatever the service line.
		return ((ordertypeid == POCUPDATE_HH.ID) || (ordertypeid == POCUPDATE_HOSPICE.ID));
	}
}
