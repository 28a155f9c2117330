package com.zenlano.interfaces;

import java.util.List;

/**
 * The tables of the database schema and the groups that sync and renew use.
 */
public interface ISchema
{
    int getSchemaVersion();
    ITableInfo getTable(String name);
    ITableInfo GetTableInfo(String tableName);
    IColumnInfo getTableColumn(String tableName, String columnName);
    /** Tables of the given set (the set ids of the schema's table elements). */
    List<ITableInfo> getTableSet(String setName);
    /** CLIENT tables. */
    List<ITableInfo> getSyncTables();
    List<ITableInfo> getDownloadSyncTables();
    List<ITableInfo> getUploadSyncTables();
    /** LOOKUP tables, refreshed by renew. */
    List<ITableInfo> getRenewTables();
    List<ITableInfo> getGlobalTables();
    List<ITableInfo> getExternalDBTables();
    /** Every table but the EXTERNAL ones. */
    List<ITableInfo> getInternalTables();
    List<ITableInfo> getInternalAndExternalTables();
}
