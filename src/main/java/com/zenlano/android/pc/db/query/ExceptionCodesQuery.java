/*
 * Looks up the description of an exception code by its answer id, falling back to a text the
 * caller supplies.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class ExceptionCodesQuery extends BaseQuery
{

    public ExceptionCodesQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** The exception code's text, or the default. */
    public String getAnswerText(Integer answerId, String defaultText)
    {
        // A null id returns the default without touching the database; a missing row or a null
        // description also returns the default.
        if (answerId == null)
            return defaultText;
        IQuery query = _db.createQuery("SELECT Description FROM ExceptionCodes WHERE AnswerID = @answerId");
        query.addParameter("@answerId", answerId);
        String text = _db.execStringScalar(query);
        return text == null ? defaultText : text;
    }
}
