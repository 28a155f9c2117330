/*
 * Describes a database column's name, type, size, constraints and full-text flags, with
 * SqlColumnType pairing each column type with a SQL type name.
 */
package com.zenlano.interfaces;

public interface IColumnInfo {

	enum SqlColumnType {
		CHAR("nchar"),
		VARCHAR("nvarchar"),
		TEXT("ntext"),
		INT("int"),
		BIGINT("bigint"),
		DATETIME("datetime"),
		DATE("date"),
		NUMERIC("numeric"),
		FLOAT("float"),
		;

		/**
		 * Stores the SQL type name, so VARCHAR keeps "nvarchar" in Code.
		 */
		private SqlColumnType(String code) {
			this.Code = code;
		}

		public final String Code;
	}

	enum BaseDataType {
		Numeric,
		String,
		Char,
		Int,
		Long,
		Double,
		DateTime,
		Date,
	}

	String getColumnName();
	BaseDataType getColumnType();
	String getSQLITEType();
	int getLength();
	int getPrecision();
	boolean getNotNull();
	boolean getIsFTSID();
	boolean getIsFTSText();
	boolean getDateTimeIsUTC();
	String getDefaultValue();
	String getForeignKey();
}
