package lib.core.crypto;

import com.zenlano.interfaces.DeviceCommand;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Commands the server sends a device (e.g. wipe its data), accepted only when signed for this
 * device and this session.
 * <p>
 * Payload: the body's length (4 bytes, big-endian), the body (UTF-8 lines: device id, nonce,
 * comma-separated command codes) and the SHA256withRSA signature of length and body.
 */
public final class AuthorizedCommand
{
    public static final class AuthorizedCommandException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public AuthorizedCommandException(String message, Throwable cause)
        {
            super(message, cause);
        }
    }

    private final List<DeviceCommand> _commands = new ArrayList<DeviceCommand>();

    /**
     * Checks the signature with key, and that the commands are for deviceId and carry nonce.
     */
    public AuthorizedCommand(byte[] payload, String deviceId, String nonce, RSAPublicKey key) throws AuthorizedCommandException
    {
        try
        {
            ByteBuffer bb = ByteBuffer.wrap(payload);
            int bodyLength = bb.getInt();
            if (bodyLength < 0 || bodyLength > bb.remaining())
                throw new IllegalArgumentException("Bad body length " + bodyLength);

            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(payload, 0, 4 + bodyLength);
            if (!verifier.verify(payload, 4 + bodyLength, payload.length - 4 - bodyLength))
                throw new IllegalArgumentException("Bad signature");

            String[] lines = new String(payload, 4, bodyLength, StandardCharsets.UTF_8).split("\n", -1);
            if (lines.length != 3)
                throw new IllegalArgumentException("Body must have 3 lines");
            if (!lines[0].equals(deviceId))
                throw new IllegalArgumentException("Commands are for another device");
            if (!lines[1].equals(nonce))
                throw new IllegalArgumentException("Commands are for another session");
            for (String code : lines[2].split(","))
            {
                if (code.trim().length() > 0)
                    _commands.add(new DeviceCommand(DeviceCommand.CommandCode.lookupCode(Integer.parseInt(code.trim()))));
            }
        }
        catch (GeneralSecurityException | RuntimeException ex)
        {
            throw new AuthorizedCommandException("Invalid authorized command: " + ex.getMessage(), ex);
        }
    }

    public List<DeviceCommand> getCommands()
    {
        return Collections.unmodifiableList(_commands);
    }
}
