/*
 * Stand-in for IAIK-JCE's iaik.asn1.BIT_STRING; not IAIK-JCE itself. getValue() is a byte[].
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;

import iaik.utils.Util;

public class BIT_STRING extends ASN1Object {

    private final int padBits;

    public BIT_STRING(byte[] value) { this(value, 0); }

    /** padBits: unused bits in the last octet, kept so that a decoded value encodes the same. */
    BIT_STRING(byte[] value, int padBits) {
        super(3);
        this.value = value;
        this.padBits = padBits;
    }

    ASN1Primitive toBC() { return new DERBitString((byte[]) value, padBits); }

    public String toString() { return "BIT STRING " + Util.toString((byte[]) value); }
}
