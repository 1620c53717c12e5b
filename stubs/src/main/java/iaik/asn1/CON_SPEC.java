/*
 * Stand-in for IAIK-JCE's iaik.asn1.CON_SPEC (a context-specific tag); not IAIK-JCE itself.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERTaggedObject;

public class CON_SPEC extends ASN1Object {

    private final boolean implicitlyTagged;

    /** getValue() gives the tagged object; false for implicitlyTagged writes an explicit tag. */
    public CON_SPEC(int tag, ASN1Object value, boolean implicitlyTagged) {
        super(tag);
        this.value = value;
        this.implicitlyTagged = implicitlyTagged;
    }

    public CON_SPEC(int tag, ASN1Object value) { this(tag, value, false); }

    ASN1Primitive toBC() {
        return new DERTaggedObject(!implicitlyTagged, getAsnType().getTag(), ((ASN1Object) value).toBC());
    }

    public String toString() { return "[" + getAsnType().getTag() + "] " + value; }
}
