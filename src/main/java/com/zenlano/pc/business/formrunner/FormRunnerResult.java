/*
 * Collects the pending work for the answer tables: rows to write to the temporary table and to the
 * upload table, row IDs to delete from each, and row IDs to move from upload back to temporary.
 * Callers fill the lists through the setters and read them back through the getters, which return
 * the live lists rather than copies. The two static checks judge a result only by its row lists.
 * clone gives the copy its own lists, so either result's lists can change without touching the
 * other.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.FormAnswersLocal;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer rows that a form run produced but did not write (an order's form is saved with the
 * order): rows to write to each answer table and row IDs to delete from each.
 */
public class FormRunnerResult implements Cloneable
{
    private final IDatabase _db;
    private List<FormAnswersLocal> _saveToTempTable = new ArrayList<FormAnswersLocal>();
    private List<IFormAnswers> _saveToUploadTable = new ArrayList<IFormAnswers>();
    private List<Integer> _deleteRowIDsFromTempTable = new ArrayList<Integer>();
    private List<Integer> _deleteRowIDsFromUploadTable = new ArrayList<Integer>();
    private List<Integer> _rowIDsToBeMovedFromUploadToTempTable = new ArrayList<Integer>();

    public FormRunnerResult(final IDatabase db)
    {
        _db = db;
    }

    public IDatabase getDB()
    {
        return _db;
    }

    /**
     * Appends one row per call; the other setters replace their whole list.
     */
    public void setSaveToTempTable(final FormAnswersLocal answer)
    {
        _saveToTempTable.add(answer);
    }

    public List<FormAnswersLocal> getSaveToTempTable()
    {
        return _saveToTempTable;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setSaveToUploadTable(final List<IFormAnswers> answers)
    {
        _saveToUploadTable = answers;
    }

    public List<IFormAnswers> getSaveToUploadTable()
    {
        return _saveToUploadTable;
    }

    public void setDeleteRowIDsFromTempTable(final List<Integer> rowIDs)
    {
        _deleteRowIDsFromTempTable = rowIDs;
    }

    public List<Integer> getDeleteRowIDsFromTempTable()
    {
        return _deleteRowIDsFromTempTable;
    }

    public void setDeleteRowIDsFromUploadTable(final List<Integer> rowIDs)
    {
        _deleteRowIDsFromUploadTable = rowIDs;
    }

    public List<Integer> getDeleteRowIDsFromUploadTable()
    {
        return _deleteRowIDsFromUploadTable;
    }

    public void setRowIDsToBeMovedFromUploadToTempTable(final List<Integer> rowIDs)
    {
        _rowIDsToBeMovedFromUploadToTempTable = rowIDs;
    }

    public List<Integer> getRowIDsToBeMovedFromUploadToTempTable()
    {
        return _rowIDsToBeMovedFromUploadToTempTable;
    }

    /**
     * Assigns fresh lists instead of emptying the old ones, so lists already handed out by getters
     * keep their contents.
     */
    public void clear()
    {
        _saveToTempTable = new ArrayList<FormAnswersLocal>();
        _saveToUploadTable = new ArrayList<IFormAnswers>();
        _deleteRowIDsFromTempTable = new ArrayList<Integer>();
        _deleteRowIDsFromUploadTable = new ArrayList<Integer>();
        _rowIDsToBeMovedFromUploadToTempTable = new ArrayList<Integer>();
    }

    /**
     * A result holds something to write when it has rows for either table.
     */
    public static boolean isValid(final FormRunnerResult result)
    {
        // Delete and move lists are ignored here: a result holding only row IDs to delete is not
        // valid.
        return result != null && (!result._saveToTempTable.isEmpty() || !result._saveToUploadTable.isEmpty());
    }

    /**
     * A finished form's rows go to the upload table; an unfinished one's to the temporary table.
     */
    public static boolean isComplete(final FormRunnerResult result)
    {
        // With 3 upload rows and 0 temporary rows this is true; adding 1 temporary row makes it
        // false, and so does a null result.
        return result != null && !result._saveToUploadTable.isEmpty() && result._saveToTempTable.isEmpty();
    }

    @Override
    public FormRunnerResult clone()
    {
        // The lists are new, but the answer objects in them and the database are shared with this
        // result.
        final FormRunnerResult copy = new FormRunnerResult(_db);
        copy._saveToTempTable = new ArrayList<FormAnswersLocal>(_saveToTempTable);
        copy._saveToUploadTable = new ArrayList<IFormAnswers>(_saveToUploadTable);
        copy._deleteRowIDsFromTempTable = new ArrayList<Integer>(_deleteRowIDsFromTempTable);
        copy._deleteRowIDsFromUploadTable = new ArrayList<Integer>(_deleteRowIDsFromUploadTable);
        copy._rowIDsToBeMovedFromUploadToTempTable = new ArrayList<Integer>(_rowIDsToBeMovedFromUploadToTempTable);
        return copy;
    }
}
