package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

/** The vital-sign alerts screen: a table of alert rows, one message each. */
public interface IVitalSignAlertsView extends IBaseView
{
	void addTableRow(Integer layoutid);

	void setTableRowText(Integer rowNumber, Integer rowResID, String text);
}
