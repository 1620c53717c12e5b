/*
 * Stand-in for IAIK-JCE's iaik.asn1.BMPString; not IAIK-JCE itself. The value is a String, or the
 * UCS-2 (big-endian) octets of one when a subclass stores those.
 */
package iaik.asn1;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBMPString;

public class BMPString extends ASN1Object {

    public BMPString() { super(30); }

    public BMPString(String value) {
        this();
        setValue(value);
    }

    ASN1Primitive toBC() { return new DERBMPString(toString()); }

    public String toString() {
        return value instanceof byte[]
            ? new String((byte[]) value, StandardCharsets.UTF_16BE) : String.valueOf(value);
    }
}
