/*
 * Holds one mutable test row with twelve columns: a Long row id, single characters, length-limited
 * strings, a date, a date-time, a double and integers. Every setter stores its value and then
 * calls updateLWState. The four string setters first pass checkLength the column name and a limit
 * of 4, 100, 20 or 7900.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;

public final class UnitTestData extends LWBase
{
        /**
         * Long
         **/

        private Long _ROWID;

        /**
         * ROWID is a boxed Long and stays null until setROWID or the full constructor sets it.
         */
        public Long getROWID() { return _ROWID; }

        /**
         * Long
         **/
        public void setROWID(Long value) { _ROWID = value; updateLWState(); }


        /**
         * Char 1
         **/
	private Character _char1;

	public Character getChar1() { return _char1; }

        /**
         * Char 1
         **/
	public void setChar1(Character value) { _char1 = value; updateLWState(); }




        /**
         * String 4
         **/
	private String _char4;

	/**
	 * Returns whatever was stored. A value given to the constructor may exceed the 4 that setChar4
	 * passes to checkLength, because only the setter makes that call.
	 */
	public String getChar4() { return _char4; }

        /**
         * String 4
         **/
	public void setChar4(String value) { checkLength("char4",4,value); _char4 = value; updateLWState(); }



        /**
         * Date
         **/
	private HDate _dateCol;

	/**
	 * Dates and date-times are kept as separate types, HDate and HDateTime, and each is returned
	 * as stored.
	 */
	public HDate getDateCol() { return _dateCol; }

        /**
         * Date
         **/
	public void setDateCol(HDate value) { _dateCol = value; updateLWState(); }


        /**
         * Datetime
         **/
	private HDateTime _datetimeCol;
	public HDateTime getDatetimeCol() { return _datetimeCol; }


        /**
         * Datetime
         **/
	public void setDatetimeCol(HDateTime value) { _datetimeCol = value; updateLWState(); }


        /**
         * Float
         **/

	private Double _floatCol;

	public Double getFloatCol() { return _floatCol; }

        /**
         * Float
         **/
	public void setFloatCol(Double value) { _floatCol = value; updateLWState(); }


	/**
         * Integer
         **/

	private Integer _intCol;

	public Integer getIntCol() { return _intCol; }

        /**
         * Integer
         **/
	public void setIntCol(Integer value) { _intCol = value; updateLWState(); }

	


        /**
         * Integer
         **/

	private Integer _rowNum;

	/**
	 * rowNum is an Integer of its own, separate from ROWID and set by its own setter; nothing here
	 * links the two.
	 */
	public Integer getRowNum() { return _rowNum; }

        /**
         * Integer
         **/
	public void setRowNum(Integer value) { _rowNum = value; updateLWState(); }


        /**
         * String 100
         **/
	private String _testDescription;

	/**
	 * setTestDescription passes checkLength the name testDescription and 100; if that call throws,
	 * the assignment and update after it are skipped and the old value stays.
	 */
	public String getTestDescription() { return _testDescription; }

        /**
         * String 100
         **/
	public void setTestDescription(String value) { checkLength("testDescription",100,value); _testDescription = value; updateLWState(); }


        /**
         * Char 1
         **/
	private Character _txt1;

	public Character getTxt1() { return _txt1; }
	
         /**
         * Char 1
         **/
	public void setTxt1(Character value) { _txt1 = value; updateLWState(); }


        /**
         * String 20
         **/
	private String _txt20;

	public String getTxt20() { return _txt20; }
        /**
         * String 20
         **/
	public void setTxt20(String value) { checkLength("txt20",20,value); _txt20 = value; updateLWState(); }

        /**
         * String 7900
         **/
	private String _txtMax;

	/**
	 * txtMax has the largest limit, 7900, and only setTxtMax applies it.
	 */
	public String getTxtMax() { return _txtMax; }

        /**
         * String 7900
         **/
	public void setTxtMax(String value) { checkLength("txtMax",7900,value); _txtMax = value; updateLWState(); }
      
        /* empty Constructor */
        public UnitTestData()
        {
        }
        
	/* Constructor */
        public UnitTestData(Long ROWID,Character char1,String char4,HDate dateCol,HDateTime datetimeCol,Double floatCol
        ,Integer intCol, Integer rowNum, String testDescription ,Character txt1,String txt20,String txtMax)
        {

		// Direct assignment keeps every argument exactly as given, including null or an over-long
		// string, with neither checkLength nor updateLWState called.
		_ROWID = ROWID;
		_char1 = char1;
		_char4 = char4;
		_dateCol = dateCol;
		_datetimeCol = datetimeCol;
		_floatCol = floatCol;
		_intCol = intCol;
		_rowNum = rowNum;
		_testDescription = testDescription;
		_txt1 = txt1;
		_txt20 = txt20;
		_txtMax = txtMax;
        }
}
