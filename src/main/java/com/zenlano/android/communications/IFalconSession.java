/*
 * Contract for a sync session: starting a communication of a given type, ending it, passing on
 * background failures, storing and fetching a user PIN, and exposing its caller and state.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse;

public interface IFalconSession {
	void startCommunication(final FalconCommunicationType communicationType) throws FalconEndUserException;
	void endSession(boolean posted);
	void propagateBackgroundException(Throwable bgEx);
	FalconMessageResultBase putPin(final String googleAccountName) throws FalconEndUserException;
	DownloadPinResponse getUserPin() throws FalconEndUserException;

	IFalconSessionCaller sessionCaller();
	IFalconSessionState sessionState();
}
