/*
 * Stand-in for IAIK-JCE's iaik.asn1.CON_SPEC (a context-specific tag); not IAIK-JCE itself.
 */
package iaik.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;

public class CON_SPEC extends ASN1Object {

    private boolean implicitlyTagged;

    /** getValue() gives the tagged object; false for implicitlyTagged writes an explicit tag. */
    public CON_SPEC(int tag, ASN1Object value, boolean implicitlyTagged) {
        super(tag);
        this.value = value;
        this.implicitlyTagged = implicitlyTagged;
    }

    public CON_SPEC(int tag, ASN1Object value) { this(tag, value, false); }

    /** Reads the content again as the given type under an implicit tag; getValue() then gives it. */
    public void forceImplicitlyTagged(ASN type) throws CodingException {
        try {
            ASN1TaggedObject tagged = (ASN1TaggedObject) ASN1Primitive.fromByteArray(DerCoder.encode(this));
            value = DerCoder.fromBC(tagged.getBaseUniversal(false, type.getTag()));
            implicitlyTagged = true;
        } catch (IOException | RuntimeException e) {
            throw new CodingException("Not an implicitly tagged " + type.getTag() + ": " + e.getMessage());
        }
    }

    ASN1Primitive toBC() {
        return new DERTaggedObject(!implicitlyTagged, getAsnType().getTag(), ((ASN1Object) value).toBC());
    }

    public String toString() { return "[" + getAsnType().getTag() + "] " + value; }
}
