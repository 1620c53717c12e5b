/*
 * Stand-in for IAIK-JCE's iaik.asn1.NULL; not IAIK-JCE itself.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;

public class NULL extends ASN1Object {

    public NULL() { super(5); }

    ASN1Primitive toBC() { return DERNull.INSTANCE; }

    public String toString() { return "NULL"; }
}
