package com.zenlano.interfaces;

/**
 * One command of a signed device command from the sync server.
 */
public class DeviceCommand
{
    public enum CommandCode
    {
        /** Wipe every user's data from the device. */
        PURGE_DEVICE_APPLICATION_DATA(1);

        private final int _code;

        CommandCode(int code) { _code = code; }

        public int getCode() { return _code; }

        /**
         * @return the command with this code, or null for an unknown one.
         */
        public static CommandCode lookupCode(int code)
        {
            for (CommandCode c : values())
                if (c._code == code)
                    return c;
            return null;
        }
    }

    public final CommandCode Code;

    public DeviceCommand(CommandCode code)
    {
        Code = code;
    }
}
