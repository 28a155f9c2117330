package com.zenlano.pc.business.formrunner;

import com.zenlano.business.ListHolder;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

import java.util.List;

/**
 * Lists the detail templates of an intervention (ViewTypes.InterventionsTemplates); choosing one
 * closes with Save and the chosen text as the result, which the form runner puts into the
 * answer.
 */
public class InterventionsTemplatesPresenter extends PCBasePresenter
{
    /** The list control of the templates, a row's layout and its text. */
    public static final int LIST_TEMPLATES = 1;
    public static final int ITEM_VIEW = 10;
    public static final int ITEM_TEXT = 11;

    private final List<String> _templates;
    private String _result;

    public InterventionsTemplatesPresenter(PCState pcstate, List<String> templates)
    {
        super(pcstate);
        _templates = templates;
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Intervention Templates");
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _templates.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        ListHolder row = new ListHolder(ITEM_VIEW);
        row.setText(ITEM_TEXT, _templates.get(position));
        return row;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        _result = _templates.get(position);
        setResultCode(ResultCodes.Save);
        closeView();
    }

    /** The chosen template, or null when none was chosen. */
    public String getResult()
    {
        return _result;
    }
}
