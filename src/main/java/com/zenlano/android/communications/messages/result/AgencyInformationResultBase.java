/*
 * Holds the server's agency code and the protocol versions it lists, and picks the protocol
 * version to use. A caller first passes a comma-separated version string to
 * set_protocolsSupported, then calls calculateProtocols. That call keeps the highest listed
 * version for which FalconSessionStateFactory can create a factory. Until calculateProtocols runs,
 * get_bestProtocol returns the default of 19.
 */
package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconCommunicationType;
import com.zenlano.android.communications.FalconMessageResultBase;
import com.zenlano.android.communications.FalconSessionStateFactory;
import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;

import java.util.ArrayList;
import java.util.List;

public class AgencyInformationResultBase extends FalconMessageResultBase
{
    private List<Integer> _protocolsSupported;
    /**
     * This default holds until calculateProtocols overwrites it, and afterwards it may be -1.
     */
    private int _bestProtocol = 19;

    public List<Integer> get_protocolsSupported() {
        return _protocolsSupported;
    }

    /**
     * For example, "17, 19,,x" becomes [17, 19]: spaces are trimmed, the empty piece is skipped,
     * and "x" is logged and dropped. A null argument throws a NullPointerException at the split.
     */
    public void set_protocolsSupported(String _protocols) {
        final String[] protocols = _protocols.split(",");
        final List<Integer> versions = new ArrayList<Integer>();
        for (String p : protocols) {
            final String trimmed = p.trim();
            if (trimmed.length() > 0) {
                try {
                    versions.add(Integer.parseInt(trimmed));
                } catch (NumberFormatException e) {
                    Logger.error("Falcon", "AgencyInformationResultBase.set_protocolsSupported. " +
                    "Unable to parse protocolsSupported:" + _protocols + " trimmed:" + trimmed);
                }
            }

        }

		_protocolsSupported = versions;
    }

	/***
	 * Calculate the protocol that the client will use to communicate with the server.
	 * Should be after the _protocolsSupported has been set.
	 */
	public void calculateProtocols() {
		// If set_protocolsSupported has not been called, the list is null and the loop below
		// throws a NullPointerException.
		_bestProtocol = determineHighestProtocol();
	}

	/***
	 * Chooses the highest protocol version the server lists that the client also supports.
	 * Returns -1 if there is no such version.
	 */
	private int determineHighestProtocol() {
		int validProtocol = -1;
		for( Integer p : _protocolsSupported) {
			// A version is tested only if it beats the current best, so list order does not
			// matter. For example, with [21, 19] and 21 unsupported, 21 fails, validProtocol stays
			// -1, and then 19 is accepted.
			if( p > validProtocol)
			{
				try{
					// make sure the session state type is supported
					FalconSessionStateFactory.createFactory(p);
					validProtocol = p;

				}catch(UnsupportedValueException e) {
					Logger.warning("Falcon", "Ignoring unsupported protocol version " + p);
				}
			}
		}
		return validProtocol;
	}

    /**
     * Returns true for exactly three communication types: RegisterUser, ResetPassword and
     * ADD_NEW_USER.
     */
    public static boolean isClientGoingToRegisterDevice(final FalconCommunicationType communicationType) {
        return  communicationType == FalconCommunicationType.RegisterUser ||
                communicationType == FalconCommunicationType.ResetPassword  ||
                communicationType == FalconCommunicationType.ADD_NEW_USER;
    }

    public int get_bestProtocol() {
        return _bestProtocol;
    }

	private String _agencyCode = "";
	public String get_agencyCode() {
		return _agencyCode;
	}

	public void set_agencyCode(String _agencyCode) {
		this._agencyCode = _agencyCode;
	}
}
