/*
 * Saves one answer row per call, picking the table's query by the row's runtime class, then logs
 * the row under the helper's finish label.
 */
package com.zenlano.pc.business.formrunner.delegates;

import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.formrunner.FormRunnerHelper;
import com.zenlano.pc.interfaces.lw.FormAnswers;
import com.zenlano.pc.interfaces.lw.FormAnswersLocal;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

/**
 * Writes an answer row to the upload table (FormAnswers) or the temporary one (FormAnswersLocal),
 * as its class says.
 */
public class SaveAnswersForm implements ISaveFormRunnerAnswers
{
    private final IDatabase _db;
    private final FormRunnerHelper _helper;

    public SaveAnswersForm(final IDatabase db, final FormRunnerHelper helper)
    {
        _db = db;
        _helper = helper;
    }

    @Override
    public void saveAnswer(final IFormAnswers lw)
    {
        // Any row that is not a FormAnswers is cast to FormAnswersLocal, so an IFormAnswers of any
        // other class would throw ClassCastException here.
        if (lw instanceof FormAnswers)
            FormAnswersQuery.saveLW(_db, (FormAnswers)lw);
        else
            FormAnswersLocalQuery.saveLW(_db, (FormAnswersLocal)lw);
        // Logged after the save, so the row ID printed is whatever the row holds once saveLW has
        // returned.
        Logger.verbose("FormRunner", _helper.getFinishLabel() + ": saved answer Q=" + lw.getQuestionID() + " F=" + lw.getFormID() + " row " + lw.getROWID());
    }
}
