/*
 * Tests DeviceManagementHelper's per-agency device registration. Robolectric supplies the Android
 * application that the helper gets through the system proxies. system() builds them:
 * RunningApplication gives an application whose getGlobalContext is the Robolectric application,
 * and Device gives a device that reports SDK version 35. The test takes agency AG1 from no
 * registration, through an update without keys, to one with a server signature key and a later
 * update, and checks id, token, keys and the properties file kept for the agency.
 */
package com.zenlano.business.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlano.core.MobileKeysCollection;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDeviceAPI;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagementHelperTest
{
    /**
     * Answers by method name only; unlike the helper in the other proxy tests, it turns no null
     * into FALSE, so a primitive method answered with null would throw.
     */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, java.util.function.Function<String, Object> answers)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> answers.apply(method.getName()));
    }

    private static ISystemAPI system()
    {
        IApplication application = answering(IApplication.class, name -> name.equals("getGlobalContext") ? RuntimeEnvironment.getApplication() : null);
        // getSDKVersion gives the boxed 35; every other device call gets the string "x".
        IDeviceAPI device = answering(IDeviceAPI.class, name -> name.equals("getSDKVersion") ? 35 : "x");
        return answering(ISystemAPI.class, name -> name.equals("RunningApplication") ? application : name.equals("Device") ? device : null);
    }

    @Test
    public void aDeviceRegisteredForAnAgencyKeepsItsIdAndTokenAndTheServerKeys() throws Exception
    {
        DeviceManagementHelper helper = DeviceManagementHelper.getInstance(system());
        assertFalse(helper.isDeviceRegisteredFor("AG1"));
        try
        {
            // Asking an unregistered agency for its token throws IllegalStateException.
            helper.getDeviceToken("AG1");
            fail("an unregistered device has no token");
        }
        catch (IllegalStateException expected)
        {
        }

        // No keys: the registration stands as it is (here: none).
        helper.updateDeviceRegistration(null, "AG1", null);
        assertFalse(helper.isDeviceRegisteredFor("AG1"));

        // A fresh RSA public key stands in the keys as the server's device signature key, stored
        // as its encoded bytes.
        PublicKey serverKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        MobileKeysCollection keys = new MobileKeysCollection();
        keys.put(EncryptionKeyType.DeviceSignatureKey, serverKey.getEncoded());
        helper.updateDeviceRegistration(null, "AG1", keys);

        assertTrue(helper.isDeviceRegisteredFor("AG1"));
        String id = helper.getDeviceID("AG1");
        String token = helper.getDeviceToken("AG1");
        assertNotNull(id);
        assertNotNull(token);
        // The stored key reads back with the same encoding.
        assertArrayEquals(serverKey.getEncoded(), helper.getDevicePublicKey("AG1").getEncoded());
        // No encryption key was given, so none is returned.
        assertNull(helper.getDevicePublicEncryptionKey("AG1"));

        // A later update (such as a check-in) keeps the device's id and token.
        helper.updateDeviceRegistration(null, "AG1", new MobileKeysCollection());
        // An update with an empty key collection keeps the id and token made at registration.
        assertEquals(id, helper.getDeviceID("AG1"));
        assertEquals(token, helper.getDeviceToken("AG1"));
        // Registration is per agency: AG2 stays unregistered.
        assertFalse(helper.isDeviceRegisteredFor("AG2"));

        // The first entry of getDeviceManagementFiles is the folder that holds one properties file
        // per agency.
        File folder = new File(helper.getDeviceManagementFiles().get(0));
        assertTrue(new File(folder, "AG1.properties").isFile());
    }
}
