/*
 * Stand-in for IAIK-JCE's iaik.asn1.OCTET_STRING; not IAIK-JCE itself. getValue() is a byte[].
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

import iaik.utils.Util;

public class OCTET_STRING extends ASN1Object {

    public OCTET_STRING(byte[] value) {
        super(4);
        this.value = value;
    }

    /** The octets; the declared IOException is never thrown here. */
    public byte[] getWholeValue() throws java.io.IOException { return (byte[]) value; }

    ASN1Primitive toBC() { return new DEROctetString((byte[]) value); }

    public String toString() { return "OCTET STRING " + Util.toString((byte[]) value); }
}
