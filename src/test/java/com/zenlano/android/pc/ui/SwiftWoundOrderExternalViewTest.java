/*
 * Tests how a wound's orders are handed to an external app through SwiftWoundOrderExternalView,
 * whose launch details and certificate identity come from settings keys. setUp puts those keys in
 * a mutable map and exposes it through dynamic proxies of ISettings and IPCApplication registered
 * with BusinessApplication. It also installs a package with the orders activity in Robolectric's
 * package manager, so the built intent has an installed target. One test builds the intent with
 * ExternalIntentBuilder and reads the orders back as JSON strings. The other checks the
 * certificate validator against one certificate while the serial and issuer settings change.
 */
package com.zenlano.android.pc.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.zenlano.android.core.android.ExternalCertificateValidationService;
import com.zenlano.android.core.android.ExternalIntentBuilder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IExternalActivityConfiguration;
import com.zenlano.interfaces.ISettings;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.JsonWrapperFactory;
import com.zenlano.pc.interfaces.IPCApplication;
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedIntervention;
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedOrderHistory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Handing a wound's orders to the installed wound documentation app: the launch intent built from
 * the Swift settings, the orders as JSON, and the check of the app's signing certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class SwiftWoundOrderExternalViewTest
{
    /** Self-signed test certificate: CN=Wound Imaging App, O=Example Vendor, serial c54d37345b55864a. */
    private static final String CERTIFICATE =
            "MIIBhDCCASqgAwIBAgIJAMVNNzRbVYZKMAoGCCqGSM49BAMCMDUxFzAVBgNVBAoT"
            + "DkV4YW1wbGUgVmVuZG9yMRowGAYDVQQDExFXb3VuZCBJbWFnaW5nIEFwcDAgFw0y"
            + "NjEyMTcwNDE3MzVaGA8yMTI2MTEyMzA0MTczNVowNTEXMBUGA1UEChMORXhhbXBs"
            + "ZSBWZW5kb3IxGjAYBgNVBAMTEVdvdW5kIEltYWdpbmcgQXBwMFkwEwYHKoZIzj0C"
            + "AQYIKoZIzj0DAQcDQgAEp4twMEwli+L9i8kVjCkufpsxkUSLMQNcMU7ZSP5rm9OS"
            + "UE7y+3XrzTuH63mqLBAyhW0CMzHHIBRTPcQW04drZaMhMB8wHQYDVR0OBBYEFGi6"
            + "fgrmDIAWh7Kur5wnxTr9QF+mMAoGCCqGSM49BAMCA0gAMEUCIQCu4j4mN9M8rncb"
            + "WVTXu6Y+W1MrkmqKCuvk8kjMxHfRrAIgNfdT4qRnHopmZeHqNEYFp6Un4HF9HAT6"
            + "/BNo7Tkq1PQ=";

    /**
     * The map stays mutable after setUp. The certificate test changes entries and makes a new view
     * after each change, so the validator is built after the new values are in place.
     */
    private final Map<String, String> settings = new HashMap<>();
    private Application context;

    @Before
    public void setUp()
    {
        settings.put("SWIFT_PACKAGE_NAME_FOR_LAUNCH", "com.example.woundapp");
        settings.put("SWIFT_CLASS_NAME_FOR_LAUNCH", "com.example.woundapp.OrdersActivity");
        settings.put("SWIFT_LAUNCH_ACTION_NAME", "com.example.woundapp.SHOW_ORDERS");
        settings.put("SWIFT_CERTIFICATE_SUBJECT_DN", "CN=Wound Imaging App, O=Example Vendor");
        settings.put("SWIFT_CERTIFICATE_ISSUER_DN", "CN=Wound Imaging App, O=Example Vendor");
        // The serial is given as colon-separated hex pairs, while the certificate test's later
        // values leave the colons out.
        settings.put("SWIFT_CERTIFICATE_SERIAL_NUMBER", "c5:4d:37:34:5b:55:86:4a");
        // The proxy answers getValue by looking up its key in the map and returns null for every
        // other method. A missing key therefore reads as null.
        ISettings settingsApi = (ISettings) Proxy.newProxyInstance(ISettings.class.getClassLoader(),
                new Class<?>[] { ISettings.class },
                (proxy, method, args) -> method.getName().equals("getValue") ? settings.get((String) args[0]) : null);
        // The application proxy answers only getSettings; each other method returns null.
        BusinessApplication.setApplication((IPCApplication) Proxy.newProxyInstance(IPCApplication.class.getClassLoader(),
                new Class<?>[] { IPCApplication.class },
                (proxy, method, args) -> method.getName().equals("getSettings") ? settingsApi : null));

        context = RuntimeEnvironment.getApplication();
        PackageInfo woundApp = new PackageInfo();
        woundApp.packageName = "com.example.woundapp";
        woundApp.applicationInfo = new ApplicationInfo();
        woundApp.applicationInfo.packageName = woundApp.packageName;
        ActivityInfo orders = new ActivityInfo();
        orders.packageName = woundApp.packageName;
        orders.name = "com.example.woundapp.OrdersActivity";
        orders.applicationInfo = woundApp.applicationInfo;
        woundApp.activities = new ActivityInfo[] { orders };
        // Registering both the package and its activity component lets the component in the launch
        // intent resolve to an installed activity.
        shadowOf(context.getPackageManager()).installPackage(woundApp);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName(woundApp.packageName, orders.name));
    }

    @Test
    public void woundOrdersGoToTheInstalledAppAsJson() throws Exception
    {
        IExternalActivityConfiguration configuration = new SwiftWoundOrderExternalView(context);
        ArrayList<Object> orders = new ArrayList<>();
        // The two orders are of different types: an order history with GUID, text, type and date,
        // and an intervention with id "44" and a null second argument.
        orders.add(new WoundRelatedOrderHistory("7f3c", "Cleanse wound with saline", "485 ORDERS", HDateTime.valueOf("2026-12-01")));
        orders.add(new WoundRelatedIntervention("44", null, "Teach dressing change"));
        Map<String, Object> extras = new HashMap<>();
        extras.put("orders", orders);

        // JsonWrapperFactory turns each order into one JSON string, and the "orders" list comes
        // out as a string array list extra of two entries in list order.
        Intent intent = ExternalIntentBuilder.buildFromConfiguration(configuration, extras, new JsonWrapperFactory());

        assertEquals("com.example.woundapp.OrdersActivity", intent.getComponent().getClassName());
        assertEquals("com.example.woundapp.SHOW_ORDERS", intent.getAction());
        List<String> json = intent.getStringArrayListExtra("orders");
        assertEquals(2, json.size());
        JSONObject history = new JSONObject(json.get(0));
        assertEquals("7f3c", history.getString("OrderGUID"));
        assertEquals("Cleanse wound with saline", history.getString("OrderText"));
        assertEquals("485 ORDERS", history.getString("OrderType"));
        // Only the date prefix is compared, since the JSON date can carry a time part after it.
        assertTrue(history.getString("OrderDate").startsWith("2026-12-01"));
        // The intervention's OrderGUID is its id with "-CPI" appended.
        assertEquals("44-CPI", new JSONObject(json.get(1)).getString("OrderGUID"));
    }

    @Test
    public void onlyTheCertificateTheSettingsNameIsAccepted()
    {
        // The Base64 text decodes to the certificate's encoded bytes, wrapped as the one signature
        // the package presents.
        Signature[] signatures = { new Signature(Base64.decode(CERTIFICATE, Base64.DEFAULT)) };
        ExternalCertificateValidationService service = new ExternalCertificateValidationService();

        // Subject, issuer and serial from setUp all name this certificate, so it is accepted.
        assertTrue(service.hasValidCertificate(signatures, new SwiftWoundOrderExternalView(context).getCertificateValidator()));

        // A serial that differs only in its last hex digit, b instead of a, is rejected.
        settings.put("SWIFT_CERTIFICATE_SERIAL_NUMBER", "c54d37345b55864b");
        assertFalse(service.hasValidCertificate(signatures, new SwiftWoundOrderExternalView(context).getCertificateValidator()));

        settings.put("SWIFT_CERTIFICATE_SERIAL_NUMBER", "c54d37345b55864a");
        // With the issuer DN no longer naming the certificate's issuer, the certificate is
        // rejected again.
        settings.put("SWIFT_CERTIFICATE_ISSUER_DN", "CN=Other Issuer");
        assertFalse(service.hasValidCertificate(signatures, new SwiftWoundOrderExternalView(context).getCertificateValidator()));
    }
}
