/*
 * Serves as the application's concrete base screen class: it turns view types into control maps,
 * launches classic, MVVM and external screens, and runs picker dialogs. Picker calls post the
 * launch to the UI thread, wait on ThreadLock, then take the selection from ThreadLock's payload.
 * Results come back through onActivityResult, which sends external-activity results to
 * runExternalViewCallback and all others to the base class and then to the MVVM launcher's
 * callback. External screens start only after the target package resolves the Intent and its
 * signing certificate passes the configured validator.
 */
package com.zenlano.android.pc.framework;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenlano.android.core.android.ExternalCertificateValidationService;
import com.zenlano.android.core.android.ExternalIntentBuilder;
import com.zenlano.android.core.android.ExternalPackageHelper;
import com.zenlano.android.core.android.Intents;
import com.zenlano.android.pc.ui.MultiSelect;
import com.zenlano.android.pc.ui.MutuallyExclusivePickerActivity;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.android.view.PickerActivity;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ControlMap;
import com.zenlano.core.HSynchronousDialogRunnable;
import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.interfaces.ExternalViewType;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IExternalActivityConfiguration;
import com.zenlano.interfaces.IMultiSelectTypes;
import com.zenlano.interfaces.IViewType;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.interfaces.structs.MutuallyExclusivePickerItem;
import com.zenlano.interfaces.structs.PickerItem;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.JsonWrapperFactory;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.login.LoginPresenter;
import com.zenlano.pc.constants.ViewTypes;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Derivation of BaseView that pulls in the
 * ControlFactory and ViewFactory classes. Use this
 * class as the base for any other application View
 * that requires access to the View framework.
 */
public class PCBaseView extends BaseView
{

	/**
	 * Request code used only for external activities; onActivityResult compares against it to
	 * route those results away from the base class handling.
	 */
	private static final int EXTERNAL_ACTIVITY_REQUEST = 1009;

	@Override
	public ControlMap createControlMapping(final IViewType viewType,
			IBasePresenter presenter)
	{
		// The cast means only ViewTypes values are accepted; any other IViewType implementation
		// throws ClassCastException.
		return ControlFactory.getControlMapping(
					(ViewTypes) viewType,
					presenter);
	}

	/**
	 * Starts the specified ViewType for the specified presenter.
	 * 
	 * @param vType
	 * @param presenter
	 */
	@Override
	public void startViewWithAnimationDerived(final IViewType vType,
			final IBasePresenter presenter, final int enterAnim,
			final int exitAnim)
	{
		// Posted to the UI thread so startView and the animation override run there whatever
		// thread the presenter calls from; this method returns without waiting.
		BaseView.ThreadLock.postToUI(new Runnable()
		{
			public void run()
			{
				ViewFactory.startView(vType, presenter, PCBaseView.this);
				overrideAnimation(enterAnim, exitAnim);
			}
		});
	}
	
	@Override
	public int getImageResourceID(int id)
	{
		return PCUtilities.getImageResourceID(id);
	}

	@Override
	public int getAnimationResourceID(int id)
	{
		return PCUtilities.getAnimationResourceID(id);
	}

	@Override
	public List<MutuallyExclusivePickerItem> selectFromMutuallyExclusiveMultipleList(
	        final String fTitle,
			final String fDescription,
			final List<MutuallyExclusivePickerItem> fItems)
	{
		// Blocks the calling thread on ThreadLock while runThis launches the picker on the UI
		// thread.
		ThreadLock.postToUIAndWait(new HSynchronousDialogRunnable()
		{
			@Override
			public void runThis()
			{
				selectFromMutuallyExclusiveMultipleListActual(fTitle, fDescription, fItems);
			}
		});
		
		@SuppressWarnings("unchecked")
		List<MutuallyExclusivePickerItem> returnArray = (List<MutuallyExclusivePickerItem>)ThreadLock.getAndRemovePayload();
		return returnArray;
	}

    private void selectFromMutuallyExclusiveMultipleListActual(String fTitle, String fDescription, List<MutuallyExclusivePickerItem> fItems)
    {
        // Launch the Picker Activity
        Intent pickerIntent = new Intent(this, MutuallyExclusivePickerActivity.class);

        // Build an array of items
        String[] pickerItems;
        // Items travel as their toString text, one array slot per list entry in list order; an
        // empty list sends an empty array.
        pickerItems = new String[fItems.size()];
        int idx = 0;
        for (MutuallyExclusivePickerItem item : fItems) {
            pickerItems[idx++] = item.toString();
        }
        pickerIntent.putExtra("items", pickerItems);
        pickerIntent.putExtra("title", fTitle);
        pickerIntent.putExtra("description", fDescription);

        // Build the Picker Activity with a result to be processed by
        // the Base View's onActivityResult handler.
        startActivityForResult(pickerIntent, MUTUALLY_EXCLUSIVE_PICKER_REQUEST);
    }

    @Override
	public List<PickerItem> selectFromMultipleList(final String fTitle,
			final String fDescription, final List<PickerItem> fItems, final boolean includeSelectAll)
	{
		ThreadLock.postToUIAndWait(new HSynchronousDialogRunnable()
		{
			@Override
			public void runThis()
			{
				selectFromMultipleListActual(fTitle, fDescription, fItems, includeSelectAll);
			}
		});

		@SuppressWarnings("unchecked")
		List<PickerItem> returnArray = (List<PickerItem>)ThreadLock.getAndRemovePayload();
		return returnArray;
	}
	
	private void selectFromMultipleListActual(String fTitle, String fDescription, List<PickerItem> fItems, boolean includeSelectAll )
	{
		// Launch the Picker Activity
		Intent pickerIntent = new Intent(this,
				PickerActivity.class);
		
		// Build an array of items
		String[] pickerItems;
		pickerItems = new String[fItems.size()];
		int idx = 0;
		for (PickerItem item : fItems) {
			pickerItems[idx++] = item.toString();
		}
		pickerIntent.putExtra("items", pickerItems);
		pickerIntent.putExtra("title", fTitle);
		pickerIntent.putExtra("description", fDescription);
		// Unlike the mutually exclusive picker, this one also gets the include_select_all flag.
		pickerIntent.putExtra("include_select_all", includeSelectAll);
		
		// we can only use startActivityForResult on the UI thread
		// Build the Picker Activity with a result to be processed by
		// the Base View's onActivityResult handler.
		startActivityForResult(pickerIntent, PICKER_REQUEST);
	}
	
	@Override
	public void startMultiSelect(int fListViewPresenterID, IMultiSelectTypes multiSelectTypes)
	{
		Object adapter =  _adapterMap.get(fListViewPresenterID);
		
		// An adapter map entry may be a class name stored as a String or an adapter object; either
		// way only a class name is put in the Intent.
		String adapterClassName  = (adapter instanceof String)? (String) adapter : adapter.getClass().getName();

    	// Setup and Start the Multi Select
    	Intent multiSelectIntent = new Intent(this, MultiSelect.class);
    	multiSelectIntent.putExtra("LISTVIEWPRESENTERID", fListViewPresenterID);
    	multiSelectIntent.putExtra("ADAPTER", adapterClassName);
    	multiSelectIntent.putExtra("PRESENTER", _presenterID);
    	multiSelectIntent.putExtra("TITLE", getTitle());
    	// The cast requires the IMultiSelectTypes implementation to be Serializable, or a
    	// ClassCastException is thrown.
    	multiSelectIntent.putExtra("MULTISELECTTYPES", (Serializable) multiSelectTypes);
    	
    	// Flag = no transition animation
    	multiSelectIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

    	startActivityForResult(multiSelectIntent, MULTISELECT_REQUEST);
	}

	@Override
	protected boolean getAssistDisabled()
	{
		// Assist is always disabled when the presenter is a LoginPresenter; elsewhere the stored
		// setting decides.
		final boolean isLoginScreen = _presenter instanceof LoginPresenter;

		// Disable if run on Login screen;
		// if NOT on Login screen, check if system setting has Assist disabled
		return isLoginScreen || Settings.DISABLE_GOOGLE_NOW.getValueAsBoolean();
	}

	@Override
	public void startMVVMView(MVVMViewType type, int requestCode, Map<String, Object> extras)
	{
		Intent intent = new Intent(this, MVVMViewRegistry.getMVVMActivity(type));
		Logger.info ("MVVM Activity", "Start " + intent.getComponent().getClassName());
		// Only a positive request code carries the extras: requestCode 5 starts with the extras
		// under code 5, while 0 or a negative code starts under DEFAULT_INTENT_REQUEST_CODE with
		// no extras attached.
		if (requestCode > 0)
		{
			Intents.putExtras(intent, extras, null);
			startActivityForResult(intent, requestCode);
		}
		else
		{
			startActivityForResult(intent, DEFAULT_INTENT_REQUEST_CODE);
		}

    }

	@Override
	public void startMVVMView(MVVMViewType type, Map<String, Object> extras)
	{
		Intent intent = new Intent(this, MVVMViewRegistry.getMVVMActivity(type));
		Logger.info ("MVVM Activity", "Start " + intent.getComponent().getClassName());
		// Extras are optional here; null starts the activity with a bare Intent, and no result is
		// requested.
		if(extras != null)
		{
			intent = Intents.putExtras(intent, extras, null);
		}
		startActivity(intent);
	}

	@Override
	public void launchActivity(MVVMViewType view, Map<String, Object> extras, IBaseView.IActivityCallback callback)
	{
		// Delegates to MVVMViewLauncherKt, whose runMVVMCallback is called from onActivityResult
		// for every non-external result.
		MVVMViewLauncherKt.launchMVVMActivity(this, view, extras, callback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// External results skip the base class handler and the MVVM callback entirely.
		if (requestCode == EXTERNAL_ACTIVITY_REQUEST)
		{
			runExternalViewCallback(resultCode, data);
		}
		else
		{
		    super.onActivityResult(requestCode, resultCode, data);
			// Runs after the base handler for every non-external request code, picker and
			// multi-select results included.
			MVVMViewLauncherKt.runMVVMCallback(resultCode, data);
		}
	}

	@Override
	public void startExternalView(ExternalViewType externalViewType, Map<String, Object> data)
	{
		Logger.info("External Activity", "Start external view type" + externalViewType.toString());

		// Steps run in order: configuration, Intent, package check, certificate check, launch;
		// each check throws instead of returning, so callers must handle ActivityNotFoundException
		// and UnsupportedValueException.
		IExternalActivityConfiguration configuration = ExternalViewRegistry.getExternalActivityConfiguration(externalViewType, getContext());

		Intent intent = ExternalIntentBuilder.buildFromConfiguration(configuration, data, new JsonWrapperFactory());
		Logger.info("External Activity", "Intent successfully built for " + externalViewType.toString());

		PackageManager packageManager = getContext().getPackageManager();

		// Fails when no installed activity resolves the Intent, before any signature is read.
		if (!ExternalPackageHelper.isPackageActivityValid(BusinessApplication.getApplication(), packageManager, intent))
		{
			Logger.warning("External Activity", "External package not installed.");
			throw new ActivityNotFoundException(ResourceString.EXTERNAL_PACKAGE_NOT_FOUND.toString());
		}

		ExternalCertificateValidationService certValidationService = new ExternalCertificateValidationService();
		// GET_SIGNATURES loads the package's signing certificates, which hasValidCertificate
		// checks against the configuration's validator.
		PackageInfo packageInfo = ExternalPackageHelper.tryGetInstalledPackage(packageManager, intent.getPackage(), PackageManager.GET_SIGNATURES);

		if (!certValidationService.hasValidCertificate(packageInfo.signatures, configuration.getCertificateValidator()))
		{
			Logger.warning("External Activity", "External package certificate is not valid.");
			throw new UnsupportedValueException(ResourceString.EXTERNAL_CERTIFICATE_INVALID.toString());
		}

		Logger.info ("External Activity", "Start " + intent.getComponent().getClassName());
		startActivityForResult (intent, EXTERNAL_ACTIVITY_REQUEST);
	}

    @Override
    protected int getSpinnerRowResource() {
        return R.layout.spinner_item_wrap_text;
    }
}
