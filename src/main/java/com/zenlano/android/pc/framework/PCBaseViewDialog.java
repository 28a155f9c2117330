package com.zenlano.android.pc.framework;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ControlMap;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.interfaces.IViewType;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.constants.ViewTypes;

/**
 * Derivation of BaseView that pulls in the
 * ControlFactory and ViewFactory classes. Use this
 * class as the base for any other application View
 * that requires access to the View framework.
 */
public class PCBaseViewDialog extends BaseView
{
	@Override
	public ControlMap createControlMapping(final IViewType viewType,
			IBasePresenter presenter)
	{
		// The cast throws ClassCastException for any IViewType other than ViewTypes.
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
		BaseView.ThreadLock.postToUI(new Runnable()
		{
			public void run()
			{
				ViewFactory.startView(vType, presenter, PCBaseViewDialog.this);
				overrideAnimation(enterAnim, exitAnim);
			}
		});
	}
	
	@Override
	public void setTitle(final String title)
	{
		// Title changes are posted to the UI thread, so this may be called from any thread.
		ThreadLock.postToUI(new Runnable()
		{
			public void run()
			{
				// The CharSequence cast selects the Activity overload. Without it, the call would
				// re-enter this setTitle(String) and post again without end.
				PCBaseViewDialog.this.setTitle((CharSequence)title);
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
	protected boolean getAssistDisabled()
	{
		// Check if system setting has Assist disabled
		return Settings.DISABLE_GOOGLE_NOW.getValueAsBoolean();
	}
    
    @Override
	public IPatientCarePlanInterventionDialogSelection showPatientCarePlanInterventionEditDialog(
			String headerText, boolean readOnly,
			boolean allowVisitSelection, String subHeaderText, String missedVisitText, String defaultText,
			int emphasisVisit, ITextInputValidator textInputValidator) {
		// Returns null for every input, so callers must handle a null selection.
		return null;
	}
}
