/*
 * Base view for screens whose control 1 is a web view navigator. During setup it gives the
 * navigator's IWebView the IWebPresenter, and posts the reverse link through
 * BaseApplication.postBusiness. It adds a Search menu item when the web view allows find, and
 * sends both that item and the search key to the presenter's showSearch. On close it shuts the
 * navigator before the base close runs.
 */
package com.zenlano.android.ui.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.ui.controls.HWebViewNavigator;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.interfaces.IWebPresenter;
import com.zenlano.interfaces.IWebView;
import com.zenlano.interfaces.IWebViewNavigator;

public abstract class WebBaseView extends BaseView
{

	/**
	 * Must differ from the item ids that super.onOptionsItemSelected handles, since any other id
	 * is passed there.
	 */
	protected final int SEARCH_MENUITEM_ID = 200;
	
	/**
	 * Stays null unless the presenter is an IWebPresenter and control 1 is an IWebViewNavigator;
	 * onCreateOptionsMenu checks for null.
	 */
	public IWebView _webview = null;
	
	@Override
    public boolean onSearchRequested() 
    {
		showSearch();
        
        // Don't let the search box actually show up as a search box.
        return false;
    }
	
	@Override
	protected void onSetup(Bundle savedInstanceState) 
	{
		super.onSetup(savedInstanceState);
		
		// hookup webview to presenter
		
        if (_presenter == null || !(_presenter instanceof IWebPresenter))
        	return;
        
        // Control id 1 is the fixed slot for the navigator. closeWebViewNavigator reads the same
        // slot, but it requires the HWebViewNavigator class rather than the interface.
        Object control = getControl(1);
        
        if (control == null || !(control instanceof IWebViewNavigator))
        	return;
        
        _webview = ((IWebViewNavigator) control).getWebView();
        
        // The web view learns its presenter directly, while the presenter's side is posted through
        // postBusiness rather than called here.
        _webview.setPresenter((IWebPresenter) _presenter);
        
        ((BaseApplication) getApplication()).postBusiness( new HPresenterRunnable(_presenter)
        {
			@Override
			public void runThis()		
			{
		        ((IWebPresenter) _presenter).setWebView(_webview);
			}
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		if (_webview != null && _webview.canTurnOnFind())
			menu.add(1, SEARCH_MENUITEM_ID, 0, "Search");
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if (item.getItemId() != SEARCH_MENUITEM_ID)
			return super.onOptionsItemSelected(item);

		showSearch();
		return true;
	}
	
	@Override
	public void close() 
	{
		// The navigator is closed first, while the base view is still open.
		closeWebViewNavigator();
		
		super.close();
	}
	
	private void closeWebViewNavigator() 
	{
		Object control = getControl(1);
		
		if (control == null || !(control instanceof HWebViewNavigator))
			return;
				
		((HWebViewNavigator)control).close();
	}
	
	private void showSearch()
	{
        // Nothing happens for a presenter that is not an IWebPresenter; otherwise the call is
        // posted rather than made directly.
        if (_presenter == null || !(_presenter instanceof IWebPresenter))
        	return;
        
        ((BaseApplication) getApplication()).postBusiness( new HPresenterRunnable(_presenter)
        {
			@Override
			public void runThis()		
			{
		        ((IWebPresenter) _presenter).showSearch();
			}
        });
	}
	
	@Override
	public IPatientCarePlanInterventionDialogSelection showPatientCarePlanInterventionEditDialog(
			String title, 
			boolean allowInlineSearch, 
			boolean showCommands, 
			String selectedText,
			String textHint, 
			final String savedString, 
			int dataMemberViewIndex,
			ITextInputValidator validator) 
    {
    	return null;
    }
}
