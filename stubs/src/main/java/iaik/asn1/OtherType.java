/*
 * Part of the stand-in for IAIK-JCE; not IAIK-JCE itself. Holds a decoded type that the stand-in
 * has no class for (a SET or another string type in a certificate) so that it encodes unchanged.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;

class OtherType extends ASN1Object {

    private final ASN1Primitive primitive;

    OtherType(ASN1Primitive primitive) {
        super(-1);
        this.primitive = primitive;
        this.value = primitive instanceof ASN1String ? ((ASN1String) primitive).getString() : primitive;
    }

    ASN1Primitive toBC() { return primitive; }
}
