/*
 * Holds one user's login identity and key material, merging newly supplied keys with those of an
 * earlier credential set. The constructor resolves each of three key byte arrays from the new
 * MobileKeysCollection first and falls back to the old credentials. It then parses the two RSA
 * public keys from their serialized XML form and checks that the required fields exist. Accessors
 * return the stored values, getKeys rebuilds a collection from the non-null arrays, and
 * dumpUserRegistrationInfo renders an abbreviated summary. Only the login password and the lazily
 * created token cache change after construction.
 */
package com.zenlano.core;

import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.interfaces.MobileException;
import com.zenlano.interfaces.constants.EncryptionKeyType;
import com.zenlano.interfaces.constants.HCHBApplications;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import lib.core.crypto.HKeyFactory;
import lib.core.crypto.LegacyDBKey;

import org.xml.sax.SAXException;

public final class UserCredentials implements IUserCredentials
{
	private final PublicKey encryptionKey;
	private final byte[] encryptionKeyBytes;
	private final PublicKey signatureKey;
	private final byte[] signatureKeyBytes;
	private final byte[] userDatabaseKeyBytes;
	private final String username;
	private final String serverCode;
	private final int agentID;
	private final boolean troubleshootingMode;
    private final String dbPassword;
    private String loginPassword = null;
	
    /**
     * Delegates with allowMissingV16Fields set to false, so incomplete keys are rejected unless
     * allowMissingKeys is true.
     */
    public UserCredentials(IUserCredentials oldCreds, String serverCode, String username, int agentID, String password, MobileKeysCollection keys, boolean allowMissingKeys, boolean troubleshootingMode) {
    	this(oldCreds, serverCode, username, agentID, password, keys, allowMissingKeys, troubleshootingMode, false);
    }
    
     /**
      * Order matters here. The agent ID check runs before any field is set, and the key arrays
      * must be resolved before instantiateKey parses them. A malformed key therefore throws a
      * RuntimeException before the missing-key check is ever reached.
      */
     public UserCredentials(IUserCredentials oldCreds, String serverCode, String username, int agentID, String password, MobileKeysCollection keys, boolean allowMissingKeys, boolean troubleshootingMode, boolean allowMissingV16Fields) {
        this._tokenCache = null;
    	
    	//- Sanity check
    	//
    	if (oldCreds != null && oldCreds.getAgentID() != agentID) throw new MobileException("Credential mismatch.");
        // The database password is derived from the server code and agent ID alone, not from the
        // password argument.
        this.dbPassword = LegacyDBKey.getLegacyDBPassword(serverCode, agentID);
        this.serverCode = serverCode;
    	this.username = username;
    	this.agentID = agentID;
        this.loginPassword = password;
    	this.troubleshootingMode = troubleshootingMode;

    	encryptionKeyBytes = getEncryptionKeyBytes(oldCreds, keys);
		encryptionKey      = instantiateKey(encryptionKeyBytes);
		
		signatureKeyBytes  = getSignatureKeyBytes(oldCreds, keys);
		signatureKey       = instantiateKey(signatureKeyBytes);
		
		userDatabaseKeyBytes = getUserDatabaseKeyBytes(oldCreds, keys);
		
		// haveKeys is false if any one of the three arrays is still null after the fallback. For
		// example, new keys holding only the encryption and signature entries, with no old
		// credentials, leave the database key null.
		boolean haveKeys = (encryptionKeyBytes != null && signatureKeyBytes != null && userDatabaseKeyBytes != null);
		
		// Either permissive flag is enough to accept incomplete keys. The username and server code
		// are checked on the next line whatever the flags are, and that check throws a different
		// exception type.
		if (!haveKeys && !allowMissingKeys && !allowMissingV16Fields) throw new IllegalArgumentException("Vital credentials/secrets are missing.");
		if (Utilities.isNullOrEmpty(username) || Utilities.isNullOrEmpty(serverCode)) throw new MobileException("Vital credentials/secrets are missing."); 
    }

    /**
     * Each key follows the same precedence: a non-null entry in keys wins, otherwise the old
     * credentials' value is used, otherwise the result is null. The signature and database key
     * methods below repeat this rule.
     */
    private byte[] getEncryptionKeyBytes(IUserCredentials oldCreds, MobileKeysCollection keys)
    {
    	byte[] encryptionKeyBytes = null;

		if (keys != null) 					encryptionKeyBytes  = keys.get(EncryptionKeyType.UserEncryptionKey);				// First see if new key has been provided
		if (encryptionKeyBytes == null && oldCreds != null) encryptionKeyBytes = oldCreds.getUserEncryptionKeyBytes();	// If not, stick with old keys
		
		return encryptionKeyBytes;
    }

    private byte[] getSignatureKeyBytes(IUserCredentials oldCreds, MobileKeysCollection keys)
    {
    	byte[] signatureKeyBytes = null;
    	
		if (keys != null) 					signatureKeyBytes  = keys.get(EncryptionKeyType.UserSignatureKey);					// First see if new key has been provided
		if (signatureKeyBytes == null && oldCreds != null) 	signatureKeyBytes = oldCreds.getUserSignatureKeyBytes();		// If not, stick with old keys
		
		return signatureKeyBytes;
    }
    
	private byte[] getUserDatabaseKeyBytes(IUserCredentials oldCreds, MobileKeysCollection keys)
	{
		byte[] userDatabaseKeyBytes = null;
    	
		if (keys != null) 					userDatabaseKeyBytes  = keys.get(EncryptionKeyType.UserDatabaseKey);				// First see if new key has been provided
		if (userDatabaseKeyBytes == null && oldCreds != null) 	userDatabaseKeyBytes = oldCreds.getUserDatabaseKey();		// If not, stick with old keys
		
		return userDatabaseKeyBytes;
	}
		
    /**
     * Interprets the bytes as XML text in the platform default charset and parses an RSA public
     * key from it. Null input yields null, so a missing key stays missing. Every checked parse
     * failure is wrapped in a RuntimeException.
     */
    private static PublicKey instantiateKey(byte[] serializedKey)
    {
		String xmlString; 
		
		if (serializedKey == null) return null;  else xmlString = new String(serializedKey);
		
		try
		{
			return HKeyFactory.RSA.getPublicKeyFromXMLElement(xmlString);
		}
		catch (InvalidKeyException e)           	{ throw new RuntimeException(e); }
		catch (IOException e)                   	{ throw new RuntimeException(e); }
		catch (ParserConfigurationException e)  	{ throw new RuntimeException(e); }
		catch (SAXException e)                  	{ throw new RuntimeException(e); }	
    }
    
    @Override
    public String getServerCode(){ return serverCode; }
    
    /** Returns the AgentID of these credentials */
    @Override
    public int getAgentID(){ return agentID;}
    
	@Override
	public PublicKey getUserEncryptionKey() 
	{
		return encryptionKey;
	}

	@Override
	public byte[] getUserEncryptionKeyBytes() 
	{
		return encryptionKeyBytes;
	}

	@Override
	public PublicKey getUserSignatureKey() 
	{
		return signatureKey;
	}

	@Override
	public byte[] getUserSignatureKeyBytes() 
	{
		return signatureKeyBytes;
	}

	@Override
	public byte[] getUserDatabaseKey() 
	{
		return userDatabaseKeyBytes;
	}

	@Override
	public String getUsername() 
	{
		return username;
	}

	@Override
	public boolean isTroubleshootingMode()
	{
		return troubleshootingMode;
	}

    @Override
    public String getLoginPassword() {
        return this.loginPassword;
    }
    
    @Override
    public void setLoginPassword(String password) {
        this.loginPassword = password;
    }

    @Override
    public String getDBpassword() {
        return this.dbPassword;
    }
    
    private static void addKeyIfNotNull(MobileKeysCollection keys, EncryptionKeyType keyType, byte[] bytes)
    {
    	if (bytes != null) keys.put(keyType, bytes);
    }
    
	/**
	 * Builds a fresh collection on each call. Null arrays are omitted rather than stored, so the
	 * collection holds between zero and three entries.
	 */
	public MobileKeysCollection getKeys()
	{
		MobileKeysCollection result = new MobileKeysCollection();
		
		addKeyIfNotNull(result, EncryptionKeyType.UserEncryptionKey, getUserEncryptionKeyBytes());
		addKeyIfNotNull(result, EncryptionKeyType.UserSignatureKey,  getUserSignatureKeyBytes());
		addKeyIfNotNull(result, EncryptionKeyType.UserDatabaseKey,   getUserDatabaseKey());
		
		return result;
	}
	
	/**
	 * Prefix placed before each detail line of the dump: a newline, then a bullet and a space.
	 */
	private final static String NEWLINE_SPACE = "\n\u2022 ";

    /**
     * Removes the leading class-name text from the key's toString output and keeps its first 35
     * characters. The caller appends an ellipsis after it.
     */
    private static String formatRSAKeyForDump(PublicKey pubKey)
    {
    	return pubKey.toString().replace("OpenSSLRSAPublicKey{", "").substring(0, 35);
    }
    
    /**
     * Appends only the first 30 characters of the hex string, followed by an ellipsis.
     */
    private static void formatBytesForDump(StringBuilder sb, byte[] bytes)
    {
    	sb.append(Utilities.byteArrayToHexString(bytes).substring(0, 30));
    	sb.append("...");
    }
    
    @Override
    public String dumpUserRegistrationInfo()
    {
    	StringBuilder sb = new StringBuilder();
    
    	// The label depends on Client.Client. Pointcare uses "Worker ID " and any other value uses
    	// "AC ID ". For agent 42 under Pointcare, this gives "Worker ID 42".
    	String accountType = (Client.Client == HCHBApplications.Pointcare) ? "Worker ID " : "AC ID ";
    	String agentIDInfo = accountType + agentID;
    	
    	// Key details are listed only when KeyStorageMulti reports this server code and agent as
    	// V19-registered. Otherwise a single status line is returned.
    	if (KeyStorageMulti.isUserRegisteredForV19(serverCode, agentID))
    	{
	    	sb.append("User Registration for "); sb.append(agentIDInfo); sb.append('\n');
	    	
	    	sb.append(NEWLINE_SPACE); sb.append("Agency: "); sb.append(serverCode);
	    	
	    	sb.append(NEWLINE_SPACE); sb.append(EncryptionKeyType.UserEncryptionKey.name()); sb.append(": "); sb.append(formatRSAKeyForDump(getUserEncryptionKey())); sb.append("...");
	    	
	    	sb.append(NEWLINE_SPACE); sb.append(EncryptionKeyType.UserSignatureKey.name());  sb.append(": "); sb.append(formatRSAKeyForDump(getUserSignatureKey()));  sb.append("...");
	    	
	    	sb.append(NEWLINE_SPACE); sb.append(EncryptionKeyType.UserDatabaseKey.name());   sb.append(": "); formatBytesForDump(sb, userDatabaseKeyBytes);
    	}
    	else
    	{
    		sb.append(agentIDInfo); sb.append(" is not V19-registered.");
    	}
    	
    	return sb.toString();
    }
    
    /**
     * Created on the first setToken call rather than eagerly. While it is null, getToken returns
     * null for every key.
     */
    private Map<String, String> _tokenCache;
    @Override
    public String getToken(String key) {
        Map<String,String> cache = this._tokenCache;
        return (cache != null) ? cache.get(key) : null;
    }
    @Override
    public void setToken(String key, String value) {
        Map<String,String> cache = this._tokenCache;
        // The map is created lazily. The local copy makes sure that the null check and the put use
        // the same map reference.
        if (cache == null) {
            cache = new HashMap<String,String>();
            this._tokenCache = cache;
        }
        cache.put(key, value);
    }
}
