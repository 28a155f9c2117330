/*
 * Holds a mutable test row with the same twelve fields, types and length limits as UnitTestData,
 * in a class of its own. Each setter stores its value and then calls updateLWState; the setters
 * for char4, testDescription, txt20 and txtMax first call checkLength with the field name and
 * limit. The empty constructor leaves every field null, and the full one writes the fields
 * directly with no check or update.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;

public final class UnitTestDataWithNulls extends LWBase
{
        /**
         * Long
         **/

        private Long _ROWID;

        /**
         * Returns the boxed Long row id, which is null until set.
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
	 * A char4 value passed to the full constructor never reaches checkLength, so only setChar4
	 * applies the limit of 4.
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

	public HDate getDateCol() { return _dateCol; }

        /**
         * Date
         **/
	public void setDateCol(HDate value) { _dateCol = value; updateLWState(); }


        /**
         * Datetime
         **/
	private HDateTime _datetimeCol;
	/**
	 * Returns the stored HDateTime reference as set, with no copy made here.
	 */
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

	/**
	 * intCol and rowNum are both nullable Integers, so unboxing either while it is null throws.
	 */
	public Integer getIntCol() { return _intCol; }

        /**
         * Integer
         **/
	public void setIntCol(Integer value) { _intCol = value; updateLWState(); }

	


        /**
         * Integer
         **/

	private Integer _rowNum;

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
	 * If checkLength throws inside setTestDescription, the assignment and update call after it are
	 * skipped and the prior value remains.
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

	/**
	 * Only setTxt20 passes the 20-character limit to checkLength.
	 */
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
	 * setTxtMax passes checkLength a limit of 7900; the constructor applies no limit.
	 */
	public String getTxtMax() { return _txtMax; }

        /**
         * String 7900
         **/
	public void setTxtMax(String value) { checkLength("txtMax",7900,value); _txtMax = value; updateLWState(); }
      
        /* empty Constructor */
        public UnitTestDataWithNulls()
        {
        }
        
	/* Constructor */
        public UnitTestDataWithNulls(Long ROWID,Character char1,String char4,HDate dateCol,HDateTime datetimeCol,Double floatCol
        ,Integer intCol, Integer rowNum, String testDescription ,Character txt1,String txt20,String txtMax)
        {

		// Each argument, null included, is stored exactly as passed, and none of the setters is
		// called here.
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
