/*
 * Stand-in for IAIK-JCE's iaik.asn1.UTF8String; not IAIK-JCE itself. getValue() is a String.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERUTF8String;

public class UTF8String extends ASN1Object {

    public UTF8String(String value) {
        super(12);
        this.value = value;
    }

    ASN1Primitive toBC() { return new DERUTF8String((String) value); }
}
