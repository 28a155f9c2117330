package com.zenlano.interfaces;

import java.util.List;
import java.util.Map;

/**
 * The interface that defines the fields that are in every table.
 */
public interface ITableInfo
{
    public static enum TableDB {
        Main,
        ICD;

        /**
         * Returns the TableDB with the given name, or null if there is none.
         */
        public static TableDB getTableDBByName(String name){
            TableDB ret = null;
            for(TableDB tableDB : TableDB.values()){
                if(name.equals(tableDB.name())){
                    ret = tableDB;
                    break;
                }
            }

            return ret;
        }
    }

    public static enum TableType
    {
        CLIENT,  
        LOOKUP,
        LOCAL,   
        PERSISTANT,  
        EXTERNAL, 
        GLOBAL
    };
    
    /**
     * Constant names are what name() and valueOf use, so renaming one, spelling included, changes
     * that string.
     */
    public static enum SyncType
    {
    	Send,
    	Recieve,
    	Both,
    	Neither
    }
    
    /**
     * RXDelete, TXDelete and TXSelect each put UNDEFINED first, so ordinal 0 is always UNDEFINED.
     */
    public static enum RXDelete
    {
    	UNDEFINED,
    	ALL,
    	EPI,
    	EPI_NOT_PAUSED,
    	VISIT_STATUS,  
    	PATIENTID,
        HOSPICE_CARE_PLAN
    }

    public static enum TXDelete
    {
		UNDEFINED,
		ALL,
		DONE,
		DONE_EPI,
		VISITS_WITH_CSVID,
		CHANGED_RECORDS,
		CHANGED_VISITS,
        SOFT_DELETE,
        HOSPICE_CARE_PLAN
    }
	
	/**
	 * Ordinals do not line up with TXDelete. CHANGED_VISITS is 4 here but 6 in TXDelete, so
	 * convert between the two enums by name, not by ordinal.
	 */
	public static enum TXSelect
	{
		UNDEFINED,
		ALL,
		DONE,
		VISITS_WITH_CSVID,
		CHANGED_VISITS,
		CHANGED_RECORDS,
        HOSPICE_CARE_PLAN
	}

	/**
     * @return table name
     */
    public String getTableName();

    public List<IColumnInfo> getColumns();


    public IColumnInfo getColumnInfo(String column);
    public TableType getTabletype();

    /**
     * Whether this table is synced down or up, or both or neither
     */
    public SyncType getTableSync();

    /**
     * Whether explicit nulls are sent for this table
     */
    public boolean sendExplicitNulls();

    /**
     * Whether the table is a member of the given set
     */
    public boolean isMemberOfSet(String setName);

    /**
     * Get the table's receive delete type
     */
    public RXDelete getRxDelete();

    /**
     * Get the table's transmit delete type
     */
    public TXDelete getTxDelete();

    /**
     * Get the table's select type
     */
    public TXSelect getTxSelect();

    public Map<String, String> getIndexes();

    /**
     * Get the database this table belongs to(main or ICD)
     */
    public TableDB getTableDB();

    public boolean isFTSEnabled();

    public FTSSchema getFTSSchema();
}
