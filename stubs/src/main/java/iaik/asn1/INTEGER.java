/*
 * Stand-in for IAIK-JCE's iaik.asn1.INTEGER; not IAIK-JCE itself. getValue() is a BigInteger.
 */
package iaik.asn1;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

public class INTEGER extends ASN1Object {

    public INTEGER(int value) { this(BigInteger.valueOf(value)); }

    public INTEGER(BigInteger value) { this(2, value); }

    INTEGER(int tag, BigInteger value) {
        super(tag);
        this.value = value;
    }

    ASN1Primitive toBC() { return new ASN1Integer((BigInteger) value); }
}
