package com.zenlano.pc.business;

import com.zenlano.android.pc.db.InterventionTrainingQuery;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.InterventionReferencePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.InterventionTraining;

import java.util.List;

/**
 * Helpers of the physical assessment screens.
 */
public class PhysicalAssessmentUtilities
{
    /**
     * Shows the reference material of an assessment question; a question without any shows a
     * message instead.
     */
    public static void ShowPhysicalAssessmentReferenceForQuestion(IBaseView view, IDatabase db, PCState pcstate, int questionid)
    {
        List<InterventionTraining> references = new InterventionTrainingQuery(db).load(questionid);
        if (references.isEmpty())
            view.showMessageBox("No reference material is available for this question.", IBaseView.IconType.INFORMATION);
        else
            view.startView(ViewTypes.InterventionsReference, new InterventionReferencePresenter(pcstate, references));
    }
}
