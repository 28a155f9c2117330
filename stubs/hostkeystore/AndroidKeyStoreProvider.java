/*
 * Stand-in for Android's "AndroidKeyStore" security provider, which a device has and the host JVM
 * (and Robolectric) has not. It serves what the app's encrypted preferences ask of it: AES keys made
 * from a KeyGenParameterSpec under its alias, then found again by that alias in the key store.
 * The keys stay in this process's memory (a device keeps them in hardware); the ciphers that use
 * them are the JVM's own. install() registers it once.
 */
package hostkeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider
{
    public static final String NAME = "AndroidKeyStore";

    /** The keys by alias, shared by every instance of the store. */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider()
    {
        super(NAME, "1.0", "host stand-in for the Android key store");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    /** Registers the provider unless one of its name is there already. */
    public static synchronized void install()
    {
        if (Security.getProvider(NAME) == null)
            Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** Makes an AES key of the spec's size (256 bits when it names none) under the spec's alias. */
    public static final class AesKeyGenerator extends KeyGeneratorSpi
    {
        private String _alias;
        private int _bits = 256;
        private SecureRandom _random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random)
        {
            throw new IllegalStateException("a KeyGenParameterSpec naming the alias is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        {
            // Read through reflection: the spec is android.security.keystore.KeyGenParameterSpec.
            try
            {
                _alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0)
                    _bits = size;
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalArgumentException("not a KeyGenParameterSpec: " + params, e);
            }
            if (random != null)
                _random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random)
        {
            throw new IllegalStateException("a KeyGenParameterSpec naming the alias is needed");
        }

        @Override
        protected SecretKey engineGenerateKey()
        {
            byte[] bytes = new byte[_bits / 8];
            _random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(_alias, key);
            return key;
        }
    }

    /** The key store: the keys made above, by alias; it holds no certificates. */
    public static final class Store extends KeyStoreSpi
    {
        @Override
        public Key engineGetKey(String alias, char[] password)
        {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias)
        {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias)
        {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias)
        {
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
        {
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
        {
            KEYS.put(alias, new SecretKeySpec(key, "AES"));
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert)
        {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineDeleteEntry(String alias)
        {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases()
        {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias)
        {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize()
        {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias)
        {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias)
        {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert)
        {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password)
        {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password)
        {
        }
    }
}
