/*
 * Declares how a view of a given type is started under a parent presenter and activity.
 */
package com.zenlano.interfaces;

import android.app.Activity;

public interface IMVPViewFactory {

	void startMVPView(final IViewType viewType,
			final IBasePresenter parentPresenter, final Activity parentView);
}
