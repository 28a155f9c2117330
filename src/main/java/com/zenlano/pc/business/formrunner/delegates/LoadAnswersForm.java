package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.ILoadFormRunnerAnswers;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.List;

/**
 * The visit's stored answers of every form type, for an order or for none: the rows of the upload
 * table, then those of the temporary table.
 */
public class LoadAnswersForm implements ILoadFormRunnerAnswers
{
    private final IDatabase _db;
    private final int _csvID;
    private final String _orderID;

    /** The patient's answers stand under the visit, so the visit's rows are the patient's. */
    public LoadAnswersForm(final IDatabase db, final int csvID, final String orderID, final int patientID)
    {
        _db = db;
        _csvID = csvID;
        _orderID = orderID;
    }

    @Override
    public List<IFormAnswers> loadAnswers()
    {
        final List<IFormAnswers> rows = new ArrayList<IFormAnswers>();
        for (final FormType type : FormType.values())
        {
            rows.addAll(new FormAnswersQuery(_db).loadBy(_csvID, type.getFType(), _orderID));
            rows.addAll(new FormAnswersLocalQuery(_db).loadBy(_csvID, type.getFType(), _orderID));
        }
        return rows;
    }
}
