package com.zenlano.android.communications;

import java.util.List;

/**
 * The actually implementation of CreateFalconTable for v1.7 Falcon protocol
 */
public class CreateFalconTableV17 extends CreateFalconTableBase
{
    /**
     * Create a byte[] of data in a format ready to go up to Falcon
     * (in the format of the v1.7 protocol)
     * 
     * @param columnMap - list of column names and types
     * @param rows - data in rows
     */
    public byte[] createBytes(List<CommunicationColumn> columnMap, List<FalconRow> rows)
    {
    	// The returned stream is ignored, and the result is read back through getOutputStream().
    	// Unlike v1.6, there is no padding, table name or row count. Only the column sections and
    	// the rows are written.
    	createNewOutputStream();
    	
    	//adding in the colnames
		CreateColumnNames(columnMap);
		
		//adding in the coltypes
		CreateColumnTypes(columnMap);
		
		//adding in the collengths
		CreateColumnLengths(columnMap);
		            
		//finally add the data
		CreateRowData(columnMap, rows);
    		
    	return getOutputStream().toByteArray();	
    }
}
