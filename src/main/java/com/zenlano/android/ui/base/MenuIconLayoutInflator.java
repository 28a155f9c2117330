package com.zenlano.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The layout inflater factory that a view installs before its options menu is built. Menu item
 * views are created by the platform as usual; their icons come from the menu items themselves.
 */
public class MenuIconLayoutInflator implements LayoutInflater.Factory
{
    private final BaseView _baseView;

    public MenuIconLayoutInflator(BaseView baseView)
    {
        _baseView = baseView;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        return null;
    }
}
