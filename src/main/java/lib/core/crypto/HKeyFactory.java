package lib.core.crypto;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Makes keys from the forms the server sends them in.
 */
public enum HKeyFactory
{
    RSA;

    /**
     * An RSA public key from &lt;RSAKeyValue&gt;&lt;Modulus&gt;base64&lt;/Modulus&gt;&lt;Exponent&gt;base64&lt;/Exponent&gt;&lt;/RSAKeyValue&gt;.
     */
    public PublicKey getPublicKeyFromXMLElement(String xml)
            throws InvalidKeyException, IOException, ParserConfigurationException, SAXException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        try
        {
            // A key is plain XML: a document type declaration is refused, so no external DTD or entity is read.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException ex)
        {
            // Android's own parser has no such feature, and reads no external DTD or entity.
        }
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        BigInteger modulus = readNumber(doc, "Modulus");
        BigInteger exponent = readNumber(doc, "Exponent");
        try
        {
            return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        }
        catch (java.security.GeneralSecurityException ex)
        {
            throw new InvalidKeyException(ex);
        }
    }

    private static BigInteger readNumber(Document doc, String element) throws InvalidKeyException
    {
        NodeList nodes = doc.getElementsByTagName(element);
        if (nodes.getLength() != 1)
            throw new InvalidKeyException("RSA key XML needs one " + element);
        try
        {
            return new BigInteger(1, java.util.Base64.getMimeDecoder().decode(nodes.item(0).getTextContent().trim()));
        }
        catch (IllegalArgumentException ex)
        {
            throw new InvalidKeyException(element + " is not base64", ex);
        }
    }
}
