/*
 * Packet subtype that only adds the protocol version number 17.
 */
package com.zenlano.android.communications;

public class PacketV17 extends Packet
{
    public static final byte PACKET_VERSION = 17;

}
