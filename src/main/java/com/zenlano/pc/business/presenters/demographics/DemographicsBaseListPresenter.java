package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the demographics lists (list id 1): an empty message when the list has no rows,
 * an Add menu item and button, and a row picked offers the actions of {@link #getActiveMenuItems()}
 * (1 add, 2 edit, 3 delete).
 */
public abstract class DemographicsBaseListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;
    public static final int ADD_BUTTON = 3;

    public static final int MENU_ADD = 1;
    public static final int MENU_EDIT = 2;
    public static final int MENU_DELETE = 3;

    private static final String[] MENU_NAMES = { "Add", "Edit", "Delete" };

    public DemographicsBaseListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    /** Loads the rows if they are not loaded. */
    protected abstract void populateQueryData();

    protected abstract String getMenuTitle();

    /** The actions a picked row offers (MENU_ADD, MENU_EDIT, MENU_DELETE). */
    protected abstract List<Integer> getActiveMenuItems();

    protected abstract void onAdd(int position);

    protected abstract void onEdit(int position);

    protected abstract void onDelete(int position);

    protected abstract void setupButtons();

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no entries. Add one from the menu.");
        setupButtons();
        checkListEmpty();
    }

    @Override
    public void onMenuSetup()
    {
        _view.setupMenuItem(0, MENU_ADD, 0, MENU_NAMES[MENU_ADD - 1], 0);
    }

    /** Shows the empty message when the list has no rows, else the list. */
    protected void checkListEmpty()
    {
        populateQueryData();
        boolean empty = getListItemCount(LIST_VIEW) == 0;
        _view.setVisible(EMPTY_MESSAGE, empty ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
        _view.setVisible(LIST_VIEW, empty ? IBaseView.VisibilityType.GONE : IBaseView.VisibilityType.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(int itemId)
    {
        if (itemId != MENU_ADD)
            return super.onOptionsItemSelected(itemId);
        onAdd(-1);
        return true;
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        if (viewId != ADD_BUTTON)
            return super.onButtonPressed(viewId);
        onAdd(-1);
        return true;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        List<Integer> items = getActiveMenuItems();
        List<String> names = new ArrayList<>();
        for (Integer item : items)
            names.add(MENU_NAMES[item - 1]);
        int chosen = _view.showContextMenu(getMenuTitle(), names.toArray(new String[0]));
        if (chosen < 0 || chosen >= items.size())
            return;
        switch (items.get(chosen))
        {
            case MENU_ADD:
                onAdd(position);
                break;
            case MENU_EDIT:
                onEdit(position);
                break;
            case MENU_DELETE:
                onDelete(position);
                break;
            default:
                break;
        }
    }
}
