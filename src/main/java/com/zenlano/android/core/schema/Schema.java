/*
 * Builds an in-memory description of a database schema from an XML pull parser, then serves
 * lookups over it. The constructor walks the document once. Section tags set the type and database
 * that apply to the table tags after them, and each table tag is handed to the nested TableInfo,
 * which reads that table's sets, columns, indexes and full-text settings in turn. ColumnInfo reads
 * one column's attributes and maps its SQL type to a base type and an SQLite type. After parsing,
 * tables are sorted by type into fixed lists that the getters return.
 */
package com.zenlano.android.core.schema;

import com.zenlano.core.Logger;
import com.zenlano.core.StringPool;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.FTSSchema;
import com.zenlano.interfaces.IColumnInfo;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ITableInfo;
import com.zenlano.interfaces.ITableInfo.SyncType;
import com.zenlano.interfaces.ITableInfo.TableDB;
import com.zenlano.interfaces.ITableInfo.TableType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Schema implements ISchema{
	/**
	 * All list fields are filled only in the constructor; the getters return these lists
	 * themselves rather than copies, so a caller that changes one changes the schema's state.
	 */
	private final ArrayList<ITableInfo> _syncList = new ArrayList<ITableInfo>();
	private final ArrayList<ITableInfo> _renewList = new ArrayList<ITableInfo>();
	private final ArrayList<ITableInfo> _tableList = new ArrayList<ITableInfo>();
	private final ArrayList<ITableInfo> _externalDBTableList = new ArrayList<ITableInfo>();
	private final ArrayList<ITableInfo> _ftsTableList = new ArrayList<ITableInfo>();
	private final ArrayList<ITableInfo> mGlobalTableList = new ArrayList<ITableInfo>();
	
	/**
	 * Comes from the text of a version element, or 0 when the document has none.
	 */
	private int _schemaVersion;
	
	public Schema(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		_schemaVersion = 0;
		// Section state is sticky, and a table tag that appears before any section tag is treated
		// as a CLIENT table in the Main database.
		TableType currentTableType = TableType.CLIENT;
		TableDB currentTableDB = TableDB.Main;
		Integer version = null;
		int event = AdvanceXPP(parser);
		// One pool is shared by every TableInfo and ColumnInfo built during this parse.
		StringPool pool = new StringPool();
		String tag;		
		
		while(event != XmlPullParser.END_DOCUMENT)
		{
			if(event == XmlPullParser.START_TAG)
			{
				tag = parser.getName();
				// Tags are matched with equals, so case matters; any tag that matches no token is
				// passed over.
				if(tag.equals(CLIENT_TABLE_TOKEN))
				{
					currentTableType = TableType.CLIENT;
					currentTableDB = TableDB.Main;
				}
				else if(tag.equals(LOOKUP_TABLE_TOKEN))
				{
					currentTableType = TableType.LOOKUP;
					currentTableDB = TableDB.Main;
				}
				else if(tag.equals(GLOBAL_TABLE_TOKEN)){
					currentTableType = TableType.GLOBAL;
					currentTableDB = TableDB.Main;
				}
				else if(tag.equals(LOCAL_TABLE_TOKEN))
				{
					currentTableType = TableType.LOCAL;
					currentTableDB = TableDB.Main;
				}
				else if(tag.equals(PERSISTANT_TABLE_TOKEN))
				{
					currentTableType = TableType.PERSISTANT;
					currentTableDB = TableDB.Main;
				}
				else if(tag.equals(EXTERNAL_TABLE_TOKEN))
				{
					currentTableType = TableType.EXTERNAL;
					// If the db attribute names no known database, getTableDBByName gives null and
					// the database from the previous section is kept; a known database other than
					// ICD throws.
					String strTableDB = parser.getAttributeValue(null, "db");
					TableDB db = TableDB.getTableDBByName(strTableDB);
					if (db != null)
						switch(db) {
							case ICD:
								currentTableDB = TableDB.ICD;
								break;
							default:
								throw new UnsupportedValueException(String.format("Unknown External DB! - %s", strTableDB));
						}
				}
				else if(tag.equals(TABLE_TOKEN))
				{
					// The TableInfo constructor advances the same parser past the table's own
					// child elements, so this loop resumes after them.
					_tableList.add(new TableInfo(currentTableType,currentTableDB,parser,pool));
				}
				else if (tag.equals(VERSION_TOKEN))
				{
					// Moves onto the element's text; parseInt throws NumberFormatException if the
					// text is not a whole number, and a later version element replaces an earlier
					// one.
					parser.next();
					version = Integer.parseInt(parser.getText());
				}
			}
			
			event = AdvanceXPP(parser);
		}

		_schemaVersion = (version != null) ? version.intValue() : 0;
		// Types are exclusive, so a table lands in at most one of the global, sync, renew and
		// external lists, while the FTS list is checked separately and can repeat a table from any
		// of them. LOCAL and PERSISTANT tables appear only in _tableList.
		for(ITableInfo table:_tableList)
		{
			if(table.getTabletype() == TableType.GLOBAL)
			{
				mGlobalTableList.add(table);
			}
			
			if(table.getTabletype() == TableType.CLIENT)
			{
				_syncList.add(table);
			}
			if(table.getTabletype() == TableType.LOOKUP)
			{
				_renewList.add(table);
			}
			
			if(table.getTabletype() == TableType.EXTERNAL)
			{
				_externalDBTableList.add(table);
			}
			
			if(table.isFTSEnabled())
			{
				_ftsTableList.add(table);
			}
		}
		
		_tableList.trimToSize();
		_syncList.trimToSize();
		_renewList.trimToSize();
		mGlobalTableList.trimToSize();
	}
	
	public List<ITableInfo> GetSyncTables() { return _syncList; }
	
	@Override
    public List<ITableInfo> getDownloadSyncTables() {
		// Lookup tables are also Recieve, but only CLIENT tables are in _syncList, so the result
		// holds client tables only; a new list is built on each call.
		List<ITableInfo> toReturn = new ArrayList<ITableInfo>();
		for(ITableInfo table : _syncList)
			if(table.getTableSync() == SyncType.Both ||
					table.getTableSync() == SyncType.Recieve)
				toReturn.add(table);
		return toReturn;
	}
	
	@Override
	public List<ITableInfo> getGlobalTables() 
	{
		return mGlobalTableList;
	}
	
	@Override
	public List<ITableInfo> getUploadSyncTables() {
		List<ITableInfo> toReturn = new ArrayList<ITableInfo>();
		// Keeps client tables whose sync is Both or Send; Neither and Recieve tables are left out.
		for(ITableInfo table : _syncList)
			if(table.getTableSync() == SyncType.Both ||
					table.getTableSync() == SyncType.Send)
				toReturn.add(table);
		return toReturn;
	}

	public List<ITableInfo> GetRenewTables() { return _renewList; }
	public List<ITableInfo> GetExternalDBTables() { return _externalDBTableList; }
	public List<ITableInfo> GetFTSTables() { return _ftsTableList; }
	
	
	/**
	 * Builds a new list on each call that holds every table except EXTERNAL ones, in document
	 * order.
	 */
	public List<ITableInfo> GetAllInternalTables(){
		List<ITableInfo> toReturn = new ArrayList<ITableInfo>();
		for(ITableInfo table : _tableList)
			if(table.getTabletype() != TableType.EXTERNAL)
				toReturn.add(table);
		return toReturn;
	}
	
	@Override
	public List<ITableInfo> getInternalAndExternalTables(){
		return _tableList;
	}
	
	@Override
	public ITableInfo GetTableInfo(String tableName)
	{
		// Linear, case-insensitive search; with duplicate names the first table in document order
		// wins, and null means no match.
		for(ITableInfo table : _tableList)
		{
			if(table.getTableName().equalsIgnoreCase(tableName))
			{
				return table;
			}
		}
		return null;
	}
	
	private static final String GLOBAL_TABLE_TOKEN 		= "GLOBAL_TABLES";
	private static final String CLIENT_TABLE_TOKEN 		= "CLIENT_TABLES";
	private static final String LOOKUP_TABLE_TOKEN 		= "LOOKUP_TABLES";
	private static final String LOCAL_TABLE_TOKEN		= "LOCAL_TABLES";
	private static final String PERSISTANT_TABLE_TOKEN	= "PERSISTANT_TABLES";
	private static final String EXTERNAL_TABLE_TOKEN	= "EXTERNAL_TABLES";
	private static final String TABLE_TOKEN 			= "table";
	private static final String COLUMNS_TOKEN 			= "columns";
	private static final String COLUMN_TOKEN 			= "column";
	private static final String INDEXES_TOKEN			= "indexes";
	private static final String INDEX_TOKEN				= "index";
	private static final String VERSION_TOKEN           = "version";
	private static final String FTSFKTABlES_TOKEN       = "fts_fktables";
	private static final String FTSFKTABlE_TOKEN        = "fts_fktable";
	private static final String FOREIGNKEY_TOKEN        = "fk";
	private static final String SETS_TOKEN              = "sets";
	private static final String SET_TOKEN               = "set";
	
	/**
	 * One table parsed from its XML element: name, type, sync direction, transmit and delete
	 * rules, set membership, columns, index definitions and optional full-text settings.
	 */
	public static final class TableInfo implements ITableInfo
	{
		private final String _tableName;
		private final TableType _tabletype;
		private final SyncType _tableSync;
		private final TXSelect _txSelect;
		private final TXDelete _txDelete;
		private final RXDelete _rxDelete;
		private final TableDB  _tableDB;
		private final boolean _txNull;
		private final boolean _fts;
		private final List<String> _tableSets;
		/**
		 * Stays null when the table has no indexes element; getIndexes passes that null on.
		 */
		private Map<String,List<String>> _indexes = null;
		private FTSSchema _ftsSchema;
		
		private final ArrayList<IColumnInfo> _columns;
		
		/**
		 * The parser must be on the table start tag. Children are read in a fixed order: an
		 * optional sets element, then the columns, then optional indexes, then an optional
		 * fts_fktables element.
		 */
		public TableInfo(TableType tableType, TableDB tableDB, XmlPullParser parser,StringPool pool) throws XmlPullParserException, IOException
		{
			_tabletype = tableType;
			_tableDB = tableDB;
			_tableName = parser.getAttributeValue(null, "name");
			TreeMap<Integer, String> ftsTextColumns = new TreeMap<Integer, String>();
			List<String> ftsAuxColumns = new ArrayList<String>();
			List<String> ftsFkTables = new ArrayList<String>();
			RXDelete rxDelete = RXDelete.UNDEFINED;
			TXDelete txDelete = TXDelete.UNDEFINED;
			TXSelect textSelect = TXSelect.UNDEFINED;
			_ftsSchema = null;
			if(tableType == TableType.CLIENT)
			{
			
				// Client tables need both tx and rx attributes: XmlPullParser returns null for an
				// absent attribute, and calling equalsIgnoreCase on that null throws.
				boolean tx = parser.getAttributeValue(null, "tx").equalsIgnoreCase("YES");
				boolean rx = parser.getAttributeValue(null, "rx").equalsIgnoreCase("YES");
					// For example, rx="YES" with tx="no" gives Recieve, and neither set to yes
					// gives Neither.
					if(rx && tx)
						_tableSync = SyncType.Both;
					else if(rx)
						_tableSync = SyncType.Recieve;
					else if(tx)
						_tableSync = SyncType.Send;
					else
						_tableSync = SyncType.Neither;
				// An absent attribute gives UNDEFINED and an unrecognised value throws; non-client
				// tables keep UNDEFINED for all three.
				textSelect =convertTXSelect(parser.getAttributeValue(null, "txSelect"));
				rxDelete = convertRXDelete(parser.getAttributeValue(null, "rxDel"));
				txDelete = convertTXDelete(parser.getAttributeValue(null, "txDel"));
			}		
			else if(tableType == TableType.LOOKUP)
			{
				_tableSync = SyncType.Recieve;
			}
			else
				_tableSync = SyncType.Neither;
			String txNullStr = parser.getAttributeValue(null, "txNull");
			// An absent txNull gives false; "yes" in any case gives true, and any other value
			// gives false.
			_txNull = txNullStr == null? false : txNullStr.equalsIgnoreCase("YES");
			_fts = Utilities.toBoolean(parser.getAttributeValue(null, "fts"));
			FTSSchema.TextFormat ftsTextFormat = FTSSchema.TextFormat.Default;
			// The text format attribute is read only for FTS tables; other tables keep Default.
			if(_fts)
			{
				String ftsTextFormatStr = parser.getAttributeValue(null, "ftsTextFormat");
				ftsTextFormat = (ftsTextFormatStr == null) ?
						FTSSchema.TextFormat.Default : convertFTSFormat(ftsTextFormatStr); 
			}
			_txSelect = textSelect;
			_txDelete = txDelete;
			_rxDelete = rxDelete;


			// The first event after the table start tag decides whether a sets element is present.
			int event = AdvanceXPP(parser);
			String tag = parser.getName();
			if(event == XmlPullParser.START_TAG && tag.equals(SETS_TOKEN)){
				ArrayList<String> sets = new ArrayList<String>();
				// Runs to the closing sets tag and collects each set's id in document order.
				while(event != XmlPullParser.END_TAG || !tag.equals(SETS_TOKEN)){
					if (event == XmlPullParser.START_TAG) {
						if (tag.equals(SET_TOKEN)){
							String setName = pool.getStringFromPool(parser.getAttributeValue(null, "id"));
							sets.add(setName);
						}
					}
					event = AdvanceXPP(parser);	
					tag = parser.getName();
				}
				sets.trimToSize(); 
				_tableSets = sets;
			}
			else { // No sets
				// Null rather than an empty list; isMemberOfSet treats null as belonging to no
				// set.
				_tableSets = null;
			}
				
			
			_columns = new ArrayList<IColumnInfo>();
			String ftsIDColumn = "";
			// Runs until the closing columns tag; start tags other than column and fk are passed
			// over.
			while(event != XmlPullParser.END_TAG || !tag.equals(COLUMNS_TOKEN))
			{
				tag = parser.getName();
				if(event == XmlPullParser.START_TAG ) {
					if(tag.equals(COLUMN_TOKEN))
					{
						ColumnInfo column = new ColumnInfo(parser, pool);
						if (_fts) {
							// A later ftsID column replaces an earlier one.
							if (column.getIsFTSID())
								ftsIDColumn = column.getColumnName();
							else if (column.getIsFTSText())
								ftsTextColumns.put(column.getFTSTextSequence() > 0 ? column.getFTSTextSequence() : ftsTextColumns.size() + 1, column.getColumnName());
							else if (column.getIsFTSAux())
								ftsAuxColumns.add(column.getColumnName());
						}
						_columns.add(column);
					}
					else if (tag.equals(FOREIGNKEY_TOKEN))
						((ColumnInfo) _columns.get(_columns.size() - 1)).addForeignKey(parser, pool); // Add the foreign key table to the last column (it belongs to the previous)
				}
				event = AdvanceXPP(parser);				
				tag = parser.getName();
			}
			
			_columns.trimToSize();
			
			// parse the index nodes which follow the columns
			event = AdvanceXPP(parser);			
			tag = parser.getName();
			if(tag.equals(INDEXES_TOKEN))
			{
				_indexes = new HashMap<String,List<String>>(2);
				
				// The outer loop runs to the closing indexes tag, and the inner loop below
				// collects one index's column names up to its closing index tag.
				while (event != XmlPullParser.END_TAG || !parser.getName().equals(INDEXES_TOKEN))
				{
					String indexName;
					
					if(event == XmlPullParser.START_TAG && parser.getName().equals(INDEX_TOKEN))
					{
						indexName = parser.getAttributeValue(null, "name");
						ArrayList<String> indexColumns = new ArrayList<String>();											 
						while (event != XmlPullParser.END_TAG || !parser.getName().equals(INDEX_TOKEN))
						{
							if(event == XmlPullParser.START_TAG && parser.getName().equals(COLUMN_TOKEN))
								indexColumns.add(pool.getStringFromPool(parser.getAttributeValue(null, "name")));
							event = AdvanceXPP(parser);
						}
						indexColumns.trimToSize();
						// A duplicate index name replaces the earlier entry in the map.
						_indexes.put(indexName, indexColumns);
					}
					event = AdvanceXPP(parser);
				}
				
				// Steps past the closing indexes tag so the check below sees the next element.
				event = AdvanceXPP(parser);
			}
			if (_fts && parser.getName().equals(FTSFKTABlES_TOKEN)) // Check for the optional fts_fktables node to get the associated fk tables for fts, otherwise the list stays empty
				ftsFkTables = getFTSFKTables(event, parser, pool);
			// An FTSSchema is built only when both an ID column and at least one text column were
			// found; otherwise getFTSSchema returns null even though isFTSEnabled is true.
			if (_fts && hasFTSColumns(ftsIDColumn, ftsTextColumns))
				_ftsSchema = new FTSSchema(ftsIDColumn, ftsTextColumns, ftsAuxColumns, ftsFkTables, ftsTextFormat);
		}
		
		/**
		 * Starts from the caller's event on the fts_fktables start tag and reads up to its closing
		 * tag, adding the name attribute of the fts_fktable entries through the pool.
		 */
		private List<String> getFTSFKTables(int event, XmlPullParser parser, StringPool pool) throws XmlPullParserException, IOException {
			List<String> ftsFkTables = new ArrayList<String>();
			String name;
			while (event != XmlPullParser.END_TAG || !parser.getName().equals(FTSFKTABlES_TOKEN)) {
				if(event == XmlPullParser.START_TAG && parser.getName().equals(FTSFKTABlE_TOKEN)) {
					name = parser.getAttributeValue(null, "name");
					while (event != XmlPullParser.END_TAG || !parser.getName().equals(FTSFKTABlE_TOKEN)) {
						name = pool.getStringFromPool(parser.getAttributeValue(null, "name"));
						event = AdvanceXPP(parser);
						ftsFkTables.add(name);
					}
				}
				event = AdvanceXPP(parser);				
			}

			return ftsFkTables;
		}

		private boolean hasFTSColumns(String ftsIDColumn, TreeMap<Integer, String> ftsTextColumns) {
			// The ID column starts as an empty string, so a table with no ftsID column fails this
			// check.
			return !Utilities.isNullOrEmpty(ftsIDColumn) && !ftsTextColumns.isEmpty();
		}

		@Override
		public IColumnInfo getColumnInfo(String columnName) {

			
			// Case-insensitive search over the columns in document order; returns null when no
			// column matches.
			for(IColumnInfo column : _columns)
				if(column.getColumnName().equalsIgnoreCase(columnName))
					return column;
			
			return null;
		}

		@Override
		public List<IColumnInfo> getColumns() {
			return _columns;
		}

		@Override
		public String getTableName() {
			return _tableName;
		}

		@Override
		public SyncType getTableSync() {
			return _tableSync;
		}

		@Override
		public TableType getTabletype() {
			return _tabletype;
		}

		@Override
		public RXDelete getRxDelete() {
			return _rxDelete;
		}
		
		@Override
		public FTSSchema getFTSSchema()
		{
			return _ftsSchema;
		}
		
		@Override
		public TXDelete getTxDelete() {
			return _txDelete;
		}

		@Override
		public TXSelect getTxSelect() {
			return _txSelect;
		}

		@Override
		public TableDB getTableDB() {
			return _tableDB;
		}
		
		@Override
		public boolean sendExplicitNulls()
		{
			return _txNull;
		}
		
		@Override
		public boolean isFTSEnabled()
		{
			return _fts;
		}
		
		/**
		 * Null gives UNDEFINED; otherwise the value is matched without regard to case, and any
		 * value not listed throws a RuntimeException naming it.
		 */
		private TXSelect convertTXSelect(String txSelect){
			if(txSelect == null)
				return TXSelect.UNDEFINED;
			if(txSelect.equalsIgnoreCase("Done"))
				return TXSelect.DONE;
			if(txSelect.equalsIgnoreCase("ChangedVisits"))
				return TXSelect.CHANGED_VISITS;
			if(txSelect.equalsIgnoreCase("All"))
				return TXSelect.ALL;
			if(txSelect.equalsIgnoreCase("VisitsWithCsvid"))
				return TXSelect.VISITS_WITH_CSVID;
			if(txSelect.equalsIgnoreCase("AllDoneExceptPausedOrders"))
				return TXSelect.VISITS_WITH_CSVID;
			if(txSelect.equalsIgnoreCase("ChangedRecords"))
				return TXSelect.CHANGED_RECORDS;
            if(txSelect.equalsIgnoreCase("HospiceCarePlan"))
                return TXSelect.HOSPICE_CARE_PLAN;
			
			throw new RuntimeException("Invalid transmit type " + txSelect);
		}
		
		/**
		 * Same pattern as convertTXSelect: null gives UNDEFINED, matching ignores case, and
		 * unknown values throw.
		 */
		private TXDelete convertTXDelete(final String txDel){
			if(txDel == null)
				return TXDelete.UNDEFINED;
			if(txDel.equalsIgnoreCase("ALL"))
				return TXDelete.ALL;
			if(txDel.equalsIgnoreCase("ChangedRecords"))
				return TXDelete.CHANGED_RECORDS;
			if(txDel.equalsIgnoreCase("ChangedVisits"))
				return TXDelete.CHANGED_VISITS;
			if(txDel.equalsIgnoreCase("Done"))
				return TXDelete.DONE;
			if(txDel.equalsIgnoreCase("DoneEpi"))
				return TXDelete.DONE_EPI;
			if (txDel.equalsIgnoreCase("AllDoneExceptPausedOrders"))
				return TXDelete.VISITS_WITH_CSVID;
			if(txDel.equalsIgnoreCase("VisitsWithCsvid"))
				return TXDelete.VISITS_WITH_CSVID;
			if(txDel.equalsIgnoreCase("SoftDelete"))
				return TXDelete.SOFT_DELETE;
			if(txDel.equalsIgnoreCase("HospiceCarePlan"))
				return TXDelete.HOSPICE_CARE_PLAN;
			
			throw new RuntimeException("Invalid txDelete type " + txDel);
		}
		
		/**
		 * The caller already maps a null attribute to Default; here an empty value also gives
		 * Default, and a name that getFTSFormatByName does not know throws.
		 */
		private FTSSchema.TextFormat convertFTSFormat(String format){
			if (Utilities.isNullOrEmpty(format))
				return FTSSchema.TextFormat.Default;
			else {
				FTSSchema.TextFormat foundFormat = FTSSchema.TextFormat.getFTSFormatByName(format);
				if (foundFormat != null)
					return foundFormat;								
				else
					throw new UnsupportedValueException("FTS Format Is Undefined");
			}
		}
		
		/**
		 * Parses the rxDel attribute: null gives UNDEFINED, matching ignores case, and unknown
		 * values throw a RuntimeException.
		 */
		private RXDelete convertRXDelete(final String txDel){
			if(txDel == null)
				return RXDelete.UNDEFINED;
			if(txDel.equalsIgnoreCase("All"))
				return RXDelete.ALL;
			if(txDel.equalsIgnoreCase("Epi"))
				return RXDelete.EPI;
			if(txDel.equalsIgnoreCase("EpiOrder"))
				return RXDelete.EPI;
			if(txDel.equalsIgnoreCase("EpiNotPaused"))
				return RXDelete.EPI_NOT_PAUSED;
			if(txDel.equalsIgnoreCase("VisitStatus"))
				return RXDelete.VISIT_STATUS;
			if(txDel.equalsIgnoreCase("PatientID"))
				return RXDelete.PATIENTID;
			if(txDel.equalsIgnoreCase("HospiceCarePlan"))
				return RXDelete.HOSPICE_CARE_PLAN;
			throw new RuntimeException("Invalid RxDelete type " + txDel);
		}

		@Override
		public Map<String, String> getIndexes() 
		{
			// Builds a new map on each call from index name to a CREATE INDEX statement.
			if(_indexes == null)
				return null;
			Map<String, String> indexes = new HashMap<String, String>(_indexes.size());
			for(Map.Entry<String,List<String>> indexEntry : _indexes.entrySet())
			{
				String indexName = indexEntry.getKey();
				// For example, index ix_a on columns a and b of table T gives "CREATE INDEX ix_a
				// ON T(" plus the Utilities.join result of a and b plus ")".
				StringBuilder index = new StringBuilder("CREATE INDEX ");
				index.append(indexName)
					 .append(" ON ")
					 .append(_tableName)
					 .append("(")
					 .append(Utilities.join(indexEntry.getValue()))
					 .append(")");
				indexes.put(indexName, index.toString());
			}
			return indexes;
		}
		
		@Override
        public boolean isMemberOfSet(String setName) {
			// A table with no sets element belongs to no set; set names are compared without
			// regard to case.
			if(_tableSets != null){
				for(String tableSet : _tableSets){
					if (tableSet.equalsIgnoreCase(setName)){
						return true;
					}
				}
			}
			return false;
		}
		
	}
	
	/**
	 * One column parsed from a column element's attributes, with its base data type derived from
	 * the type attribute and its size.
	 */
	public static final class ColumnInfo implements IColumnInfo
	{
		private final String _columnName;
		private final int _length;
		private final BaseDataType _columnType;
		private final String _defaultValue;
		private final boolean _notNull;
		private final int _precision;
		private final boolean _dateTimeIsUTC;
		private final boolean _ftsID;
		private final boolean _ftsText;
		private final int _ftsTextSeq;
		/**
		 * Not final because addForeignKey sets it after construction, from an fk element that
		 * follows the column; null when there is none.
		 */
		private String _foreignKeyTable;
		private final boolean _ftsAux;

		public ColumnInfo(XmlPullParser parser, StringPool pool)
		{
			boolean hasNotNull = false, hasDefaultVal = false, hasSize = false, hasPrecision = false, hasFtsID = false, hasFtsText = false, hasFtsTextSeq = false, hasDateTimeIsUTC = false, hasFtsAux = false;
			_columnName = pool.getStringFromPool(parser.getAttributeValue(null, "name"));
			String colType = parser.getAttributeValue(null, "type");

			int attrCount = parser.getAttributeCount();
			String currAttr;
			// A first pass over the attribute names records which optional attributes are present,
			// so only those are read and parsed below.
			for(int i=0; i < attrCount; i++) {
				currAttr = parser.getAttributeName(i);
				if (currAttr.equals("size"))
					hasSize = true;
				else if (currAttr.equals("precision"))
					hasPrecision = true;
				else if (currAttr.equals("notnull"))
					hasNotNull = true;
				else if (currAttr.equals("default"))
					hasDefaultVal = true;
				else if (currAttr.equals("ftsID"))
					hasFtsID = true;
				else if (currAttr.equals("ftsText"))
					hasFtsText = true;
				else if (currAttr.equals("ftsAux"))
					hasFtsAux = true;
				else if (currAttr.equals("ftsTextSeq"))
					hasFtsTextSeq = true;
				else if (currAttr.equals("utc"))
					hasDateTimeIsUTC = true;
			}
			// Absent attributes fall back to null for default, 0 for size and precision, false for
			// flags and -1 for ftsTextSeq.
			_defaultValue = hasDefaultVal ? pool.getStringFromPool(parser.getAttributeValue(null, "default")) : null;
			// Integer.valueOf throws NumberFormatException on a non-numeric size, precision or
			// ftsTextSeq.
			_length = hasSize ? Integer.valueOf(parser.getAttributeValue(null, "size")) : 0;
			_precision = hasPrecision ? Integer.valueOf(parser.getAttributeValue(null, "precision")) : 0;
			_notNull = hasNotNull ? Utilities.toBoolean(parser.getAttributeValue(null, "notnull")) : false;
			_ftsID = hasFtsID ? Utilities.toBoolean(parser.getAttributeValue(null, "ftsID")) : false;
			_ftsText = hasFtsText ? Utilities.toBoolean(parser.getAttributeValue(null, "ftsText")) : false;
			_ftsAux = hasFtsAux ? Utilities.toBoolean(parser.getAttributeValue(null, "ftsAux")) : false;
			// The -1 default marks a column with no sequence, which TableInfo then numbers by its
			// position.
			_ftsTextSeq = hasFtsTextSeq ? Integer.valueOf(parser.getAttributeValue(null, "ftsTextSeq")) : -1; 
			_dateTimeIsUTC = hasDateTimeIsUTC ? Utilities.toBoolean(parser.getAttributeValue(null, "utc")) : false;

			// The type attribute is required, since a null colType throws here. CHAR of size 0 or
			// 1 (an absent size counts as 0) becomes Char; for example CHAR of size 10 becomes
			// String.
			if(colType.equals(SqlColumnType.CHAR.Code)){
				if(_length <= 1){
					_columnType = BaseDataType.Char;
				} else{
					_columnType = BaseDataType.String;
				}
			}
			else if(colType.equals(SqlColumnType.VARCHAR.Code))
				_columnType = BaseDataType.String;
			else if(colType.equals(SqlColumnType.INT.Code))
				_columnType = BaseDataType.Int;
			else if(colType.equals(SqlColumnType.BIGINT.Code))
				_columnType = BaseDataType.Long;
			else if(colType.equals(SqlColumnType.DATETIME.Code))
				_columnType = BaseDataType.DateTime;
			else if(colType.equals(SqlColumnType.DATE.Code))
				_columnType = BaseDataType.Date;
			else if(colType.equals(SqlColumnType.TEXT.Code))
				_columnType = BaseDataType.String;
			else if(colType.equals(SqlColumnType.FLOAT.Code))
				_columnType = BaseDataType.Double;
			else if(colType.equals(SqlColumnType.NUMERIC.Code))
				_columnType = BaseDataType.Numeric;
			else{
				// An unrecognised type is logged and treated as String rather than stopping the
				// parse.
				Logger.verbose(getClass().getSimpleName(), "Invalid column type " + colType);
				_columnType = BaseDataType.String;
			}
		}
		
		/**
		 * A second fk element for the same column replaces the first table name.
		 */
		protected void addForeignKey(XmlPullParser parser, StringPool pool){
			_foreignKeyTable = pool.getStringFromPool(parser.getAttributeValue(null, "table"));
		}
		
		@Override
		public String getForeignKey() {
			return _foreignKeyTable;
		}

		@Override
		public String getColumnName() {
			return _columnName;
		}

		@Override
		public BaseDataType getColumnType() {
			return _columnType;
		}
		
		@Override
		public String getDefaultValue() {
			return _defaultValue;
		}

		@Override
		public int getLength() {
			return _length;
		}
		
		@Override
		public boolean getNotNull() {
			return _notNull;
		}

		@Override
		public int getPrecision() {
			return _precision;
		}
		
		@Override
		public boolean getDateTimeIsUTC(){
			return _dateTimeIsUTC;
		}
		
		@Override
		public String getSQLITEType()
		{
			// Date and DateTime are stored as SQLite integers; Char and String map to text, and
			// Double and Numeric to real.
			switch(_columnType)
			{
			case Char :
			case String :
				return "text";
			case Int :
				return "integer";
			case Date :
			case DateTime :
				return "integer";
			case Double :
			case Numeric :
				return "real";
			case Long :
				return "bigint";
			}
			// Reached only for a base type that none of the cases above lists.
			throw new UnsupportedValueException(_columnType);
		}

		@Override
		public boolean getIsFTSID() {
			return _ftsID;
		}

		@Override
		public boolean getIsFTSText() {
			return _ftsText;
		}
		
		public int getFTSTextSequence() {
			return _ftsTextSeq;
		}

		public boolean getIsFTSAux() {
			return _ftsAux;
		}
	}

	/**
	 * These lowercase methods delegate to the uppercase getters above, so both forms return the
	 * same live lists.
	 */
	@Override
	public List<ITableInfo> getRenewTables() {
		return GetRenewTables();
	}

	@Override
	public List<ITableInfo> getSyncTables() {
		return GetSyncTables();
	}

	@Override
	public List<ITableInfo> getExternalDBTables() {
		return GetExternalDBTables();
	}

	@Override
	public List<ITableInfo> getInternalTables() {
		return GetAllInternalTables();
	}
	
	/**
	 * Skips TEXT events so callers only ever see tag and document events, including the whitespace
	 * between elements. On a parser or IO error it logs and throws it on, so parsing stops instead of
	 * continuing on a broken document.
	 */
	private static int AdvanceXPP(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		try
		{
			int event = parser.next();
			while (event == XmlPullParser.TEXT)
				event = parser.next();
			return event;
		}
		catch(XmlPullParserException e)
		{
			Logger.error("Schema",e.getMessage());
			throw e;
		}
		catch(IOException e)
		{
			Logger.error("Schema",e.getMessage());
			throw e;
		}
	}

	@Override
	public ITableInfo getTable(String name) {
		// Same case-insensitive, first-match search as GetTableInfo, across internal and external
		// tables.
		for(ITableInfo table : getInternalAndExternalTables())
			if (table.getTableName().equalsIgnoreCase(name))
				return table;
		return null;
	}

	@Override
	public int getSchemaVersion() {
		return _schemaVersion;
	}

	@Override
	public IColumnInfo getTableColumn(String tableName, String columnName) {
		// getTable returns null for an unknown name, so the table must exist or this throws
		// NullPointerException; an unknown column gives null.
		return getTable(tableName).getColumnInfo(columnName);
	}
	
	@Override
	public List<ITableInfo> getTableSet(String setName){
		// Builds a new list on each call, in document order, of tables whose sets include setName,
		// compared without regard to case.
		ArrayList<ITableInfo> toReturn = new ArrayList<ITableInfo>();
		
		for (ITableInfo tableInfo : _tableList){
			if(tableInfo.isMemberOfSet(setName)){
				toReturn.add(tableInfo);
			}
		}
		
		toReturn.trimToSize(); 
		return toReturn;
	}
}
