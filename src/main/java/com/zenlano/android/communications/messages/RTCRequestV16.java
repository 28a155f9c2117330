package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.TypeUtilities;
import com.zenlano.interfaces.HDate;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * <p>
 * Used to get current time from the server.
 * </p>
 */
public class RTCRequestV16 extends BaseMessageV16 {

	/**
	 * Returns null unless a valid RTC response arrives.
	 */
	public HDate getTime(final int groupid, final int agentid, final String falconServer) throws FalconAbortedException
	{
		HDate ret = null;
		
		final byte[] buf = {};
        
		final Messages messageType = 
			(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.RtcRequest : Messages.RslRtcRequest;
		final FilePacketV16 rtcRequest = 
			this.createFilePacket(agentid, groupid, -1, messageType, (byte)0, buf, "packet.pck");
		_response = rtcRequest.send(falconServer);
		if (_response != null && _response.isValid()) {
			if (Messages.IsRTCResponse(_response.getMessageType())) {
				_response.parse();
				final ByteBuffer bb = ByteBuffer.wrap(_response.getPayload());
				// ByteBuffer reads big-endian, high word first. toUnsigned stops a low word with
				// its top bit set from sign-extending and filling the high half after the OR.
				long hiDateTime = TypeUtilities.toUnsigned(bb.getInt());
				long loDateTime = TypeUtilities.toUnsigned(bb.getInt());
				
				// A FILETIME of 116444736000000000 is 11644473600000 ms. Less the offset, that is
				// 0, the 1970 epoch. Sub-millisecond digits are dropped.
				ret = FileTimeToDate(hiDateTime, loDateTime);
			}
		}

		return ret;
	}

	//Converts a FileTime HI/LO-pair into an HDate.
	private HDate FileTimeToDate(final long fileTimeHi, final long fileTimeLo){
	    //Get the High/Low 32bit values into one 64-bit value
	    final long fileTime = (fileTimeHi << 32) | fileTimeLo ;
	    
	    //Convert from 100nsec to msec
	    final long fileTimeMS = fileTime / 10000;
	    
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
}
