package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.TypeUtilities;
import com.zenlano.interfaces.HDate;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * <p>
 * Used to get current time from the server.
 * </p>
 */
public class RTCRequestV17 extends BaseMessageV17 {
	private String _errorMessage;
	
	public RTCRequestV17(final HashMap<String, String> httpHeaders) {
		super(httpHeaders);
	}

	public HDate getTime(final String falconServer) throws FalconAbortedException {
		HDate ret = null;
		
		final byte[] payload = new byte[0];
        
		final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.RtcRequest : Messages.RslRtcRequest;
		final FilePacketV17 rtcRequest = this.createFilePacket(-1, messageType, (byte)0, payload, "packet.pck");
		_response = rtcRequest.send(falconServer);
		if (_response != null && _response.isValid()) {
			if (Messages.IsRTCResponse(_response.getMessageType())) {
				_response.parse();
				final ByteBuffer bb = ByteBuffer.wrap(_response.getPayload());
				// ByteBuffer reads big-endian, high word first. toUnsigned stops a low word with
				// its top bit set from sign-extending into the high half after the OR.
				final long hiDateTime = TypeUtilities.toUnsigned(bb.getInt());
				final long loDateTime = TypeUtilities.toUnsigned(bb.getInt());
				// A FILETIME of 116444736000000000 is 11644473600000 ms, which less the offset
				// gives 0, the 1970 epoch. Sub-millisecond digits are dropped.
				ret = FileTimeToDate(hiDateTime, loDateTime);
			}
			else {
				if (_response.getMessageType() == Messages.Error) {
					// Kept for errorMsg(). It is never cleared, so a later call that succeeds
					// leaves the earlier message in place.
					_errorMessage = _response.getErrorMessageFromServer();
				}
			}
		}

		return ret;
	}

	//Converts a FileTime HI/LO-pair into an HDate.
	private HDate FileTimeToDate(long fileTimeHi, long fileTimeLo){
	    //Get the High/Low 32bit values into one 64-bit value
	    long fileTime = (fileTimeHi << 32) | fileTimeLo ;
	    
	    //Convert from 100nsec to msec
	    long fileTimeMS = fileTime / 10000;
	    
	    //Return a new date relative to 1/1/1970
	    return new HDate(fileTimeMS - getFileTimeEpochOffsetMS()) ;
	}
	
	//Calculates the number of msec from January 1, 1601 to January 1,1970
	private long getFileTimeEpochOffsetMS(){
		
		//NOTE: the java calendar uses 0-based months
		final GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		
		// UTC, so the offset carries no local time-zone shift.
		cal.set(1601, 0, 1, 0, 0, 0) ; 
		cal.set(Calendar.MILLISECOND, 0) ;
		
		// 1601 comes before 1970, so the time is negative. Negating it gives the positive
		// 11644473600000 ms offset.
		return -cal.getTimeInMillis() ;
	}
	
	/**
	 * Null until a server error response has been seen.
	 */
	public String errorMsg() { return _errorMessage; }
}
