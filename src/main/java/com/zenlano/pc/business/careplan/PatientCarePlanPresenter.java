/*
 * Drives the problem list screen of a care plan. Rows come from the model's problem sets, and a
 * row click opens the edit screen for that problem. The add button opens a multi-select picker of
 * template problems. When a child screen finishes, childFinished adds the picked problems or
 * reloads after an edit, then restarts the list adapter and refreshes the empty label. addProblems
 * validates the picks, saves each through the model and may open the first one. The Save result
 * code is set when problems are saved or when an edit screen returns Save.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.business.ListHolder;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.PatientCarePlanViewMode;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.IText;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;

import java.util.ArrayList;
import java.util.List;

/**
 * The problems of a patient's care plan for one discipline. A problem opens its goals and
 * interventions for editing; the add button picks new problems from the discipline's template (or
 * typed ones), saves them and opens the first.
 */
public class PatientCarePlanPresenter extends PCBasePresenter
{
    /**
     * View ids shared with the view: 1 to 4 are the list and the parts of a row, 51 and 52 the
     * empty label and the add button.
     */
    public static final int PROBLEMS_RECYCLERVIEW_ID = 1;
    public static final int PROBLEM_ROW_CARDVIEW = 2;
    public static final int PROBLEM_ROW_TEXT = 3;
    public static final int PROBLEM_ROW_GOALS_TEXT = 4;
    public static final int TEXTVIEW_EMPTY_LABEL = 51;
    public static final int ADD_PROBLEM_BUTTON = 52;

    private final PatientCarePlanModel mProblemModel;
    private final PatientCarePlanViewMode mViewMode;
    private final SwiftIntegrationModel mSwiftIntegrationModel;
    /**
     * Holds the model of the most recently launched picker.
     */
    private PatientCarePlanMultiSelectPickerModel<IText> mPickerModel;

    public PatientCarePlanPresenter(PCState pcstate, PatientCarePlanModel problemModel, PatientCarePlanViewMode viewMode,
                                    SwiftIntegrationModel swiftIntegrationModel)
    {
        super(pcstate);
        mProblemModel = problemModel;
        mViewMode = viewMode;
        mSwiftIntegrationModel = swiftIntegrationModel;
    }

    @Override
    protected void onCreated(IBaseView baseView)
    {
        super.onCreated(baseView);
        setupEmptyLabel();
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(ResourceString.PATIENT_CAREPLAN_REPORT_TITLE.toString());
    }

    private void setupEmptyLabel()
    {
        // A null or empty list shows the label and hides the list; otherwise the reverse.
        boolean empty = Utilities.isNullOrEmpty(mProblemModel.getProblemSets());
        _view.setVisible(PROBLEMS_RECYCLERVIEW_ID, empty ? IBaseView.VisibilityType.GONE : IBaseView.VisibilityType.VISIBLE);
        _view.setText(TEXTVIEW_EMPTY_LABEL, ResourceString.patient_careplan_empty_text.toString());
        _view.setVisible(TEXTVIEW_EMPTY_LABEL, empty ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public int getListItemCount(int presenterListViewID)
    {
        // Goes through the model on every call, so after a reload the count comes from the freshly
        // read plan.
        return mProblemModel.getProblemSets().size();
    }

    @Override
    public Object getListItemData(int presenterListViewID, int position)
    {
        PatientCarePlanProblemSet problem = mProblemModel.getProblemSets().get(position);
        ListHolder holder = new ListHolder(PROBLEM_ROW_CARDVIEW);
        holder.setText(PROBLEM_ROW_TEXT, problem.getText());
        // The goals are joined one per line, or a placeholder is shown when there are none.
        holder.setText(PROBLEM_ROW_GOALS_TEXT, Utilities.isNullOrEmpty(problem.getGoals())
                ? ResourceString.patient_careplan_no_goals.toString()
                : Utilities.join(CarePlanUtilities.getAsStringList(problem.getGoals()), "\n"));
        holder.setReturnTagReference(problem);
        return holder;
    }

    @Override
    public void onListItemClick(int listViewId, int position, Object rowTag)
    {
        // The position indexes the model's current list, the same one getListItemData reads.
        openProblem(mProblemModel.getProblemSets().get(position));
    }

    @Override
    public boolean onButtonPressed(final int id)
    {
        if (id == ADD_PROBLEM_BUTTON)
        {
            launchProblemsPicker();
            return true;
        }
        // Other buttons return false so they are handled elsewhere.
        return false;
    }

    private PatientCarePlanAddEditProblemModel newAddProblemModel()
    {
        HospiceCarePlanEditing.Session session = mProblemModel.getSession();
        // The add model gets the current problem sets together with the session's ids.
        return new PatientCarePlanAddEditProblemModel(session.getVisitId(), session.getPatientId(), session.getDisciplineId(),
                mProblemModel.getProblemSets(), mProblemModel.getTemplateDataSource());
    }

    private void launchProblemsPicker()
    {
        // The existing problem sets and the template problems are passed as the picker's two
        // lists.
        mPickerModel = new PatientCarePlanMultiSelectPickerModel<IText>(CarePlanItemType.Problem,
                new ArrayList<IText>(mProblemModel.getProblemSets()),
                new ArrayList<IText>(newAddProblemModel().getTemplateCarePlanProblems()),
                ResourceString.PATIENT_CAREPLAN_REPORT_TITLE.toString(), true, "", mProblemModel, null);
        _view.startView(ViewTypes.PatientCarePlanMultiSelectPicker, new PatientCarePlanMultiSelectPickerPresenter(_pcstate, mPickerModel));
    }

    private void openProblem(PatientCarePlanProblemSet problem)
    {
        // Each open builds a new edit model. The edit presenter shares mProblemModel, so its saves
        // go through the same session.
        PatientCarePlanEditModel editModel = new PatientCarePlanEditModel(_pcstate, problem,
                mProblemModel.getTemplateDataSource(), mProblemModel.getSession().getDisciplineId());
        _view.startView(ViewTypes.PatientCarePlanEdit,
                new PatientCarePlanEditPresenter(_pcstate, editModel, mProblemModel, mViewMode, mSwiftIntegrationModel));
    }

    @Override
    public void childFinished(final IBasePresenter child)
    {
        // A cancelled picker adds nothing, but the list below is still refreshed.
        if (child instanceof PatientCarePlanMultiSelectPickerPresenter && child.getResultCode() != ResultCodes.Cancel.Code)
        {
            addProblems(((PatientCarePlanMultiSelectPickerPresenter<?>) child).getSelectedItems());
        }
        else if (child instanceof PatientCarePlanEditPresenter)
        {
            // Reloads whatever the result, since the edit screen may have saved through the shared
            // model.
            mProblemModel.reload();
            // a problem's goals and interventions saved: the care plan closes as saved
            if (child.getResultCode() == ResultCodes.Save.Code)
                setResultCode(ResultCodes.Save);
        }
        // Restarting the adapter rebuilds the rows from the reloaded problem sets.
        _view.stopAdapter(PROBLEMS_RECYCLERVIEW_ID);
        _view.startAdapter(PROBLEMS_RECYCLERVIEW_ID);
        setupEmptyLabel();
    }

    /**
     * Each picked problem is saved at once; the first one opens when the picker went forward.
     */
    private void addProblems(List<?> selectedItems)
    {
        // With no picks nothing is added and no result code is set.
        if (Utilities.isNullOrEmpty(selectedItems))
        {
            return;
        }
        PatientCarePlanAddEditProblemModel addModel = newAddProblemModel();
        for (Object item : selectedItems)
        {
            // Every picked item must be a CarePlanProblems, or the cast throws.
            addModel.addProblem((CarePlanProblems) item);
        }
        // Any validation error stops the method before anything is saved.
        String error = addModel.validateAllAddedProblems();
        if (!Utilities.isNullOrEmpty(error))
        {
            _view.showMessageBox(error, new ResourceString[] { ResourceString.ACTION_DISMISS }, IBaseView.IconType.NONE);
            return;
        }
        List<String> added = new ArrayList<>();
        for (PatientCarePlanProblemSet problem : addModel.getAddedProblemList())
        {
            // Each call saves and then reloads the plan, so n picks cause n saves and n reloads.
            mProblemModel.updateProblemSet(problem);
            added.add(problem.getPointCareID());
        }
        if (!added.isEmpty())
            setResultCode(ResultCodes.Save);
        if (mProblemModel.isNavigateForward())
        {
            // The first added id is looked up in the reloaded list, because the save replaced the
            // problem set objects. An index of -1 means not found, and nothing opens.
            int index = CarePlanUtilities.findByPointCareID(added.get(0), mProblemModel.getProblemSets(), -1);
            if (index >= 0)
            {
                openProblem(mProblemModel.getProblemSets().get(index));
            }
        }
    }
}
