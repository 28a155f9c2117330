package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

/** A table of vital-sign readings whose rows the presenter removes and selects. */
public interface IVitalSignDataView extends IBaseView
{
	void addTableRow(Integer layoutId, boolean clickable, Object rowTag);

	void setTableRowText(Integer rowNumber, Integer textFieldId, String text);

	void deleteTableRow(int position);

	void selectTableRow(int position);

	void removeAllTableRows();
}
