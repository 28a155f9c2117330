package com.zenlano.android.communications;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * The actually implementation of CreateFalconTable for v1.6 Falcon protocol
 */
public class CreateFalconTableV16 extends CreateFalconTableBase
{
    /**
     * Create a byte[] of data in a format ready to go up to Falcon
     * (in the format of the v1.6 protocol)
     * 
     * @param tableName - name of the table
     * @param columnMap - list of column names and types
     * @param rows - data in rows
     * @param firstRowPad - empty bytes to go in front of the first row
     */
    public byte[] createBytes(String tableName, List<CommunicationColumn> columnMap, List<FalconRow> rows, int firstRowPad)
    {
    	// The v1.6 header bytes are written to the stream returned here. The column and row
    	// helpers below write to the instance's own stream. So this call must come first.
    	ByteArrayOutputStream groupData = createNewOutputStream();
    	
    	// A zero or negative firstRowPad writes no padding bytes.
    	try
    	{
    		// put in the padding for the first row in the group
    		for(int index = 0; index < firstRowPad; index++)
    			groupData.write(0); //just byte set to zero          		
    		
    		//adding in the table information
    		groupData.write(tableName.getBytes("ASCII"));
            // Each header field ends with the byte pair 2,3. For table "ABC" with 5 rows and
            // firstRowPad 2, the bytes begin 0,0,'A','B','C',2,3,'5',2,3,'1',2,3.
            groupData.write(2);
            groupData.write(3);
            
    		//adding the "#rows 
    		groupData.write(String.valueOf(rows.size()).getBytes("ASCII"));
            groupData.write(2);
            groupData.write(3);
            
    		//adding a fixed value of 1
    		groupData.write(String.valueOf(1).getBytes("ASCII"));
            groupData.write(2);
            groupData.write(3);
            
    		//adding in the colnames
    		CreateColumnNames(columnMap);
    		
    		//adding in the coltypes
    		CreateColumnTypes(columnMap);
    		
    		//adding in the collengths
    		CreateColumnLengths(columnMap);
    		
    		//finally add the data
    		CreateRowData(columnMap, rows);
    	}
    	catch (UnsupportedEncodingException e)
    	{
    		// Both checked exceptions are rethrown unchecked, so callers never receive a partly
    		// built array.
    		throw new RuntimeException("CreateBytes() failed",e);
    	}
        catch (IOException e)
        {
            throw new RuntimeException("CreateBytes() failed",e);
        }
        
    	return groupData.toByteArray();	
    }	
}
