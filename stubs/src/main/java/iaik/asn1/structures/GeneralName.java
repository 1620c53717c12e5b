/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.GeneralName; not IAIK-JCE itself. BouncyCastle's
 * GeneralName (RFC 5280) does the work.
 */
package iaik.asn1.structures;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;

public class GeneralName {

    public static final int directoryName = 4;
    public static final int uniformResourceIdentifier = 6;

    private final org.bouncycastle.asn1.x509.GeneralName name;

    /** type is the GeneralName tag; value as BouncyCastle reads it, e.g. "CN=Root,C=PL" for a directoryName. */
    public GeneralName(int type, String value) {
        name = new org.bouncycastle.asn1.x509.GeneralName(type, value);
    }

    public GeneralName(ASN1Object generalName) throws CodingException {
        try {
            name = org.bouncycastle.asn1.x509.GeneralName.getInstance(
                ASN1Primitive.fromByteArray(DerCoder.encode(generalName)));
        } catch (IOException | RuntimeException e) {
            throw new CodingException("No GeneralName: " + e.getMessage());
        }
    }

    public ASN1Object toASN1Object() throws CodingException {
        try {
            return DerCoder.decode(name.getEncoded());
        } catch (IOException e) {
            throw new CodingException(e.getMessage());
        }
    }

    public String toString() { return name.toString(); }
}
