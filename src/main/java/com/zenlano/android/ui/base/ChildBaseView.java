package com.zenlano.android.ui.base;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IViewType;

import java.util.Map;

/**
 * The view of a table row that has its own presenter (BaseView.addTableRow with a view type).
 * It is never started as an activity: its controls are the row's views, looked up through the
 * row's control map, and everything else goes to the screen (parent) that holds the row.
 */
public class ChildBaseView extends BaseView
{
    private final ViewGroup _rowView;
    private final BaseView _parent;

    public ChildBaseView(ControlMap controlMap, ViewGroup rowView, BaseView parent, IBasePresenter presenter)
    {
        _rowView = rowView;
        _parent = parent;
        _presenter = presenter;
        for (Map.Entry<Integer, Integer> entry : controlMap.getMap().entrySet())
            _controlMap.put(entry.getKey(), entry.getValue());
    }

    public ViewGroup getView()
    {
        return _rowView;
    }

    public BaseView getParentView()
    {
        return _parent;
    }

    @Override
    protected Object getControl(int presenterID)
    {
        final int androidId = getResourceID(presenterID);
        return androidId == NO_RESOURCE_FOUND ? null : _rowView.findViewById(androidId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id)
    {
        return (T) _rowView.findViewById(id);
    }

    @Override
    public Resources getResources()
    {
        return _parent.getResources();
    }

    @Override
    public Object getSystemService(String name)
    {
        return _parent.getSystemService(name);
    }

    @Override
    public LayoutInflater getLayoutInflater()
    {
        return _parent.getLayoutInflater();
    }

    @Override
    public void setTitle(String title)
    {
        // rows have no title
    }

    @Override
    protected void startViewWithAnimationDerived(IViewType type, IBasePresenter presenter, int enterAnimation, int exitAnimation)
    {
        _parent.startViewWithAnimationDerived(type, presenter, enterAnimation, exitAnimation);
    }

    @Override
    protected int getAnimationResourceID(int id)
    {
        return _parent.getAnimationResourceID(id);
    }

    @Override
    protected boolean getAssistDisabled()
    {
        return _parent.getAssistDisabled();
    }

    @Override
    public int getImageResourceID(int id)
    {
        return _parent.getImageResourceID(id);
    }

    @Override
    public ControlMap createControlMapping(IViewType viewType, IBasePresenter presenter)
    {
        return _parent.createControlMapping(viewType, presenter);
    }
}
