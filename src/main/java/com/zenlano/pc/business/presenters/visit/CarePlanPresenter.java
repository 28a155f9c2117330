/*
 * Shows the episode's aide care plan tasks through CarePlanModel, which is given the visit's csvid
 * only while a visit is open. Tasks are loaded lazily by tasks() and cached in _tasks. A click
 * remembers the task in _editing and opens a text entry with its details. On a Save from that text
 * entry, childFinished stores the new details through the model, drops the cache and restarts the
 * adapter, so the list reloads the tasks.
 */
package com.zenlano.pc.business.presenters.visit;

import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.CarePlan;

import java.util.List;

/**
 * The aide care plan: the episode's aide tasks with their frequency. A task picked opens its
 * details in the text entry, and the changed details are saved to the task.
 */
public class CarePlanPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DETAILS = 11;
    public static final int ITEM_FREQUENCY = 12;

    private final CarePlanModel _model;
    private List<CarePlan> _tasks = null;
    private CarePlan _editing = null;

    public CarePlanPresenter(PCState pcstate)
    {
        super(pcstate);
        // Outside a visit the model gets null, so saving leaves a task's csvid as it is.
        _model = new CarePlanModel(pcstate.isInVisit() ? pcstate.Visit.getCsvID() : null, pcstate);
    }

    /** Null when the worker may change the plan outside a visit, else the reason why not. */
    public String canEditOutsideVisit()
    {
        // Depends only on the care plan setting and the episode's read-only flag; whether a visit
        // is open is not checked.
        return _model.workerAllowedToEdit() ? null : "The aide care plan can't be changed for this episode.";
    }

    private List<CarePlan> tasks()
    {
        // Loaded on first use and reused until childFinished sets it back to null.
        if (_tasks == null)
            _tasks = _model.getTasks();
        return _tasks;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no aide care plan tasks for this episode.");
        _view.setVisible(EMPTY_MESSAGE, tasks().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Aide Care Plan - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return tasks().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give null.
        if (position >= tasks().size())
            return null;
        CarePlan task = tasks().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_DETAILS, task.getdetails() == null ? "" : task.getdetails());
        lh.setText(ITEM_FREQUENCY, task.getfrequency() == null ? "" : task.getfrequency());
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        if (position >= tasks().size())
            return;
        _editing = tasks().get(position);
        // The text entry starts with the task's current details.
        _view.startView(ViewTypes.PCTextEntry, new PCTextEntryPresenter(_pcstate, "Task Details", 7900, _editing.getdetails()));
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // Nothing is saved when no task is being edited, when the child did not return Save, or
        // when the child is not a text entry.
        if (_editing == null || child.getResultCode() != BasePresenter.ResultCodes.Save.Code || !(child instanceof PCTextEntryPresenter))
            return;
        _editing.setdetails(((PCTextEntryPresenter) child).getResult());
        _model.save(_editing);
        // Cleared so that a later child result cannot write into the same task again.
        _editing = null;
        _view.stopAdapter(LIST_VIEW);
        // Reset between stop and start so that the restarted adapter reloads the tasks, including
        // the details just saved.
        _tasks = null;
        _view.startAdapter(LIST_VIEW);
    }
}
