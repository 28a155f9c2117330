/*
 * Packet subtype that only adds the protocol version number 16.
 */
package com.zenlano.android.communications;

public class PacketV16 extends Packet
{
    public static final byte PACKET_VERSION = 16;
}
