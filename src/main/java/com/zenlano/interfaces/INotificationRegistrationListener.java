/*
 * Declares a callback that runs when unregistering from notifications has finished.
 */
package com.zenlano.interfaces;

public interface INotificationRegistrationListener {
	void onUnRegisterCompleted();
}
