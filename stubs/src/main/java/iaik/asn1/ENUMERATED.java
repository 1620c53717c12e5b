/*
 * Stand-in for IAIK-JCE's iaik.asn1.ENUMERATED; not IAIK-JCE itself. getValue() is a BigInteger.
 */
package iaik.asn1;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Primitive;

public class ENUMERATED extends INTEGER {

    public ENUMERATED(int value) { this(BigInteger.valueOf(value)); }

    ENUMERATED(BigInteger value) { super(10, value); }

    ASN1Primitive toBC() { return new ASN1Enumerated((BigInteger) value); }
}
