/*
 * Edits one PRN allotment on a form and hands it to the shared model to save. onCreated fills the
 * discipline list and the fields from the allotment, and each edit event writes straight into that
 * same allotment object, so nothing is copied. Save runs the model's validation and shows every
 * error in one message. When there are no errors it sets the Save result and closes, which the
 * list screen uses to reload.
 */
package com.zenlano.pc.business.prnallotment;

import com.zenlano.android.pc.db.query.DisciplinesQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.Disciplines;
import com.zenlano.pc.interfaces.lw.PatientPRNAllotment;

import java.util.ArrayList;
import java.util.List;

/**
 * One PRN allotment of the order: the discipline, the PRN visits allotted, the period and the
 * reason. Save checks it with the allotment rules and keeps it; the errors are shown otherwise.
 */
public class PRNAllotmentAddEditPresenter extends PCBasePresenter
{
    /**
     * Control IDs the view uses to route events back to the handlers below.
     */
    public static final int DISCIPLINE_SPINNER = 1;
    public static final int QUANTITY = 2;
    public static final int START_DATE = 3;
    public static final int END_DATE = 4;
    public static final int REASON = 5;
    public static final int SAVE_BUTTON = 40;

    private final PRNAllotmentModel _model;
    private final PatientPRNAllotment _allotment;
    private List<Disciplines> _disciplines;

    /** allotment: the one to change, or null for a new one. */
    public PRNAllotmentAddEditPresenter(PCState pcstate, PRNAllotmentModel model, PatientPRNAllotment allotment)
    {
        super(pcstate);
        _model = model;
        // A missing allotment becomes a blank one, so the handlers never test for null; a given
        // one is edited in place.
        _allotment = allotment == null ? new PatientPRNAllotment() : allotment;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // The spinner's positions match this list's indexes, which onDropDownItemSelected relies
        // on.
        _disciplines = new DisciplinesQuery(_db).loadAll();
        List<String> names = new ArrayList<>();
        // Stays -1 when no discipline matches, as for a new allotment. With ids 4, 7 and 9 and
        // discipline 7, the loop sets it to 1, the size of names just before 7's name is added.
        int selected = -1;
        for (Disciplines discipline : _disciplines)
        {
            if (discipline.getdsc_id() != null && discipline.getdsc_id().equals(_allotment.getdisciplineid()))
                selected = names.size();
            names.add(discipline.getDescription());
        }
        _view.setDropDownListItems(DISCIPLINE_SPINNER, names, selected, true);
        _view.setText(QUANTITY, _allotment.getallotment() == null ? "" : _allotment.getallotment().toString());
        _view.setText(REASON, _allotment.getreason());
        if (_allotment.getstartdate() != null)
            _view.setDateTime(START_DATE, _allotment.getstartdate());
        if (_allotment.getenddate() != null)
            _view.setDateTime(END_DATE, _allotment.getenddate());
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(ResourceString.PRNAllotment_Details_Title.toString());
    }

    @Override
    public void onDropDownItemSelected(int position, int controlID, String newSelectedValue, long newSelectedIndex)
    {
        // Positions outside the loaded list are ignored and leave the discipline as it was.
        if (controlID == DISCIPLINE_SPINNER && position >= 0 && position < _disciplines.size())
            _allotment.setdisciplineid(_disciplines.get(position).getdsc_id());
    }

    @Override
    public boolean onTextEditChanged(int controlID, String newValue)
    {
        if (controlID == QUANTITY)
        {
            try
            {
                // Blank text clears the quantity, so validation reports it missing. Text that
                // isn't a whole number, such as 12a, stores -1, so validation reports it invalid
                // instead.
                _allotment.setallotment(newValue == null || newValue.trim().isEmpty() ? null : Integer.valueOf(newValue.trim()));
            }
            catch (NumberFormatException e)
            {
                _allotment.setallotment(-1);
            }
        }
        else if (controlID == REASON)
            _allotment.setreason(newValue);
        return true;
    }

    @Override
    public boolean onDateTimePressed(int controlID, boolean isTime)
    {
        if (controlID != START_DATE && controlID != END_DATE)
            return super.onDateTimePressed(controlID, isTime);
        HDateTime current = controlID == START_DATE ? _allotment.getstartdate() : _allotment.getenddate();
        // A cancelled pick returns null and leaves the stored date and the field unchanged.
        HDateTime picked = _view.pickDate(current, null, null);
        if (picked != null)
        {
            if (controlID == START_DATE)
                _allotment.setstartdate(picked);
            else
                _allotment.setenddate(picked);
            _view.setDateTime(controlID, picked);
        }
        return true;
    }

    @Override
    public boolean onButtonPressed(int controlID)
    {
        if (controlID != SAVE_BUTTON)
            return super.onButtonPressed(controlID);
        onSave();
        return false;
    }

    @Override
    public void onSave()
    {
        // The model validates and, only when the allotment is valid, stamps the order, episode and
        // visit ids before writing.
        List<ResourceString> errors = _model.save(_allotment);
        if (!errors.isEmpty())
        {
            // All errors go in one message, one per line under the heading.
            StringBuilder text = new StringBuilder(ResourceString.PRNAllotment_PleaseAddressItems.toString());
            for (ResourceString error : errors)
                text.append('\n').append(error.toString());
            _view.showMessageBox(text.toString());
            return;
        }
        // The Save result code is what the list screen checks before it reloads.
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
