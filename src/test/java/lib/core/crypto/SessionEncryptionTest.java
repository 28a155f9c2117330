/*
 * Exercises three message wrappers. SessionEncryption seals and opens messages with a shared
 * 32-byte session key, whole or as a stream, and refuses altered or shortened ones.
 * PreAuthenticationEncryption sends a request that only the holder of the server's RSA encryption
 * key can read and accepts only responses signed with the server's signature key.
 * AuthorizedCommand accepts a command list only when the server signed it for this device and
 * session nonce. The server side of each exchange is rebuilt here with the JDK's Cipher and
 * Signature, which fixes the byte layouts these classes must keep.
 */
package lib.core.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zenlano.interfaces.DeviceCommand;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class SessionEncryptionTest
{
    /**
     * One 32-byte session key shared by every test, so a message sealed by one SessionEncryption
     * instance must open in another built from the same bytes.
     */
    private static final byte[] KEY = new byte[32];

    static
    {
        Arrays.fill(KEY, (byte) 7);
    }

    @Test
    public void aSealedMessageOpensWithTheSessionKeyWholeAndAsAStream() throws Exception
    {
        // 5000 bytes spans many 16-byte blocks without being a multiple of 16, and counting byte
        // values make any misplaced block show.
        byte[] plain = new byte[5000];
        for (int i = 0; i < plain.length; i++)
            plain[i] = (byte) i;

        byte[] message = new SessionEncryption(KEY).encryptRequest(plain);

        // 49 bytes around the padded payload: 5000 / 16 = 312, plus one block gives 313 × 16 =
        // 5008, so the message is 5057 bytes; by this formula padding adds 1 to 16 bytes.
        assertEquals(49 + (plain.length / 16 + 1) * 16, message.length);
        assertArrayEquals(plain, new SessionEncryption(KEY).decryptResponse(message));
        try (InputStream in = new SessionEncryption(KEY).openInputStream(message))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[777];
            // A zero-length read must return 0 rather than signal the end of the stream.
            assertEquals(0, in.read(buffer, 0, 0));
            int n;
            // Reads in 777-byte pieces, which don't line up with the 16-byte blocks, until read
            // returns 0 or less.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            assertArrayEquals(plain, out.toByteArray());
        }
        // A payload of whole blocks gets a full block of padding.
        assertArrayEquals(new byte[16], new SessionEncryption(KEY).decryptResponse(new SessionEncryption(KEY).encryptRequest(new byte[16])));
    }

    @Test
    public void aChangedOrCutMessageIsRefused() throws Exception
    {
        byte[] message = new SessionEncryption(KEY).encryptRequest("visit data".getBytes(StandardCharsets.UTF_8));

        // Flips one bit at the first byte, at offsets 16 and 20, and at the last byte; each single
        // change must make decryptResponse throw.
        for (int index : new int[] { 0, 16, 20, message.length - 1 })
        {
            byte[] changed = message.clone();
            changed[index] ^= 1;
            assertRefused(KEY, changed);
        }
        // Dropping the last 16 bytes, one block's worth, must be refused as well.
        assertRefused(KEY, Arrays.copyOf(message, message.length - 16));
    }

    @Test
    public void aPreAuthenticationRequestOpensOnlyForTheServerAndItsResponseMustBeSignedByIt() throws Exception
    {
        // 2048-bit RSA keys give 256-byte ciphertexts and signatures, which the offsets below rely
        // on.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair serverEncryption = generator.generateKeyPair();
        // Two server key pairs: the request is encrypted to one, and responses are signed with the
        // other.
        KeyPair serverSignature = generator.generateKeyPair();
        PreAuthenticationEncryption handler = new PreAuthenticationEncryption(serverEncryption.getPublic(), serverSignature.getPublic());

        byte[] request = handler.encryptRequest("user and password".getBytes(StandardCharsets.UTF_8));

        // The server's side: unwrap the AES key, check the digest, read the request, answer with it.
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, serverEncryption.getPrivate());
        // The first 256 bytes are the OAEP-wrapped AES key; everything after them is the body.
        SecretKeySpec aes = new SecretKeySpec(rsa.doFinal(request, 0, 256), "AES");
        byte[] body = Arrays.copyOfRange(request, 256, request.length);
        // The last 32 bytes are a SHA-256 digest of everything before them, the wrapped key
        // included.
        assertArrayEquals(Arrays.copyOfRange(body, body.length - 32, body.length),
                java.security.MessageDigest.getInstance("SHA-256").digest(Arrays.copyOfRange(request, 0, request.length - 32)));
        Cipher cbc = Cipher.getInstance("AES/CBC/NoPadding");
        // The body starts with a 16-byte IV, then one byte giving the padding length, then the CBC
        // ciphertext up to the digest.
        cbc.init(Cipher.DECRYPT_MODE, aes, new IvParameterSpec(body, 0, 16));
        byte[] padded = cbc.doFinal(body, 17, body.length - 17 - 32);
        // The padding byte says how many trailing bytes to drop from the decrypted text.
        assertEquals("user and password", new String(padded, 0, padded.length - body[16], StandardCharsets.UTF_8));

        // The server answers under the same AES key, with the body signed by its signature key.
        byte[] answer = signedResponse(aes, "session granted", serverSignature);
        assertEquals("session granted", new String(handler.decryptResponse(answer), StandardCharsets.UTF_8));

        // Signed with a newly made key pair instead of the server's, so decryptResponse must
        // throw.
        byte[] forged = signedResponse(aes, "session granted", generator.generateKeyPair());
        try
        {
            handler.decryptResponse(forged);
            fail();
        }
        catch (RuntimeException expected)
        {
        }
    }

    @Test
    public void deviceCommandsAreTakenOnlyWhenSignedForThisDeviceAndSession() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair server = generator.generateKeyPair();
        RSAPublicKey key = (RSAPublicKey) server.getPublic();

        // The signed text is the device id, the nonce and a comma-separated list of command codes,
        // one per line.
        List<DeviceCommand> commands = new AuthorizedCommand(command("device-1\nnonce-9\n1", server), "device-1", "nonce-9", key).getCommands();
        assertEquals(1, commands.size());
        assertEquals(DeviceCommand.CommandCode.PURGE_DEVICE_APPLICATION_DATA, commands.get(0).Code);
        // An unknown code such as 42 still yields a command, with a null Code, rather than a
        // refusal.
        assertNull(new AuthorizedCommand(command("device-1\nnonce-9\n1,42", server), "device-1", "nonce-9", key).getCommands().get(1).Code);

        // Each case changes one thing (device, nonce, signing key), and the constructor itself
        // must throw.
        assertCommandRefused(command("device-1\nnonce-9\n1", server), "device-2", "nonce-9", key);
        assertCommandRefused(command("device-1\nnonce-8\n1", server), "device-1", "nonce-9", key);
        assertCommandRefused(command("device-1\nnonce-9\n1", generator.generateKeyPair()), "device-1", "nonce-9", key);
    }

    /**
     * Passes only when decryptResponse throws a RuntimeException; the AssertionError from fail()
     * is no RuntimeException, so a message that opens is not caught here.
     */
    private static void assertRefused(byte[] key, byte[] message) throws Exception
    {
        try
        {
            new SessionEncryption(key).decryptResponse(message);
            fail();
        }
        catch (RuntimeException expected)
        {
        }
    }

    private static void assertCommandRefused(byte[] payload, String deviceId, String nonce, RSAPublicKey key)
    {
        try
        {
            new AuthorizedCommand(payload, deviceId, nonce, key);
            fail();
        }
        catch (AuthorizedCommand.AuthorizedCommandException expected)
        {
        }
    }

    /**
     * Builds a response as the server would: the text zero-padded to whole 16-byte blocks
     * ("session granted" is 15 bytes, so 1 byte of padding; a whole block gets 16), encrypted with
     * AES-CBC, framed as IV, padding byte and ciphertext, then the frame's SHA256withRSA signature
     * appended.
     */
    private static byte[] signedResponse(SecretKeySpec aes, String text, KeyPair signer) throws Exception
    {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        int padding = 16 - plain.length % 16;
        byte[] iv = new byte[16];
        Cipher cbc = Cipher.getInstance("AES/CBC/NoPadding");
        cbc.init(Cipher.ENCRYPT_MODE, aes, new IvParameterSpec(iv));
        byte[] encrypted = cbc.doFinal(Arrays.copyOf(plain, plain.length + padding));
        byte[] body = ByteBuffer.allocate(17 + encrypted.length).put(iv).put((byte) padding).put(encrypted).array();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signer.getPrivate());
        signature.update(body);
        byte[] sig = signature.sign();
        return ByteBuffer.allocate(body.length + sig.length).put(body).put(sig).array();
    }

    /**
     * A command payload is a 4-byte big-endian length, the UTF-8 text, then the SHA256withRSA
     * signature over length and text together.
     */
    private static byte[] command(String body, KeyPair signer) throws Exception
    {
        byte[] text = body.getBytes(StandardCharsets.UTF_8);
        byte[] signed = ByteBuffer.allocate(4 + text.length).putInt(text.length).put(text).array();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signer.getPrivate());
        signature.update(signed);
        byte[] sig = signature.sign();
        return ByteBuffer.allocate(signed.length + sig.length).put(signed).put(sig).array();
    }
}
