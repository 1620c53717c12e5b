/*
 * Stand-in for IAIK-JCE's iaik.asn1.BOOLEAN; not IAIK-JCE itself. getValue() is a Boolean.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Primitive;

public class BOOLEAN extends ASN1Object {

    public BOOLEAN(boolean value) {
        super(1);
        this.value = Boolean.valueOf(value);
    }

    ASN1Primitive toBC() { return ASN1Boolean.getInstance(((Boolean) value).booleanValue()); }
}
