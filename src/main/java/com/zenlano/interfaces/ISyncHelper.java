package com.zenlano.interfaces;

import java.util.List;

/**
 * Selects the local rows that a sync uploads, and deletes what the upload leaves behind.
 */
public interface ISyncHelper
{
    /**
     * @return the rows of the table that are to be sent (by the table's TXSelect rule).
     */
    IQueryResult selectRowsForUpload(ITableInfo table);

    /**
     * @return the rows of the table that are not yet complete (sent too for an online backup).
     */
    IQueryResult selectRowsForUploadIncomplete(ITableInfo table);

    /**
     * Deletes the rows the server now holds (by each table's TXDelete rule).
     */
    void performPostUploadDeletes(List<ITableInfo> tables);
}
