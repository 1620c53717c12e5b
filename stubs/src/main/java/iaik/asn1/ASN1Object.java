/*
 * Stand-in for IAIK-JCE's iaik.asn1.ASN1Object; not IAIK-JCE itself. DER work is handed on to
 * BouncyCastle.
 */
package iaik.asn1;

import java.util.Arrays;

public abstract class ASN1Object {

    protected Object value;
    private final ASN asnType;

    protected ASN1Object(int tag) {
        asnType = new ASN(tag);
    }

    public ASN getAsnType() { return asnType; }

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }

    /** A primitive type has no components. */
    public int countComponents() { return 0; }

    public ASN1Object getComponentAt(int index) {
        throw new IndexOutOfBoundsException("No components in " + getClass().getSimpleName());
    }

    public void addComponent(ASN1Object component) {
        throw new UnsupportedOperationException("No components in " + getClass().getSimpleName());
    }

    /** The BouncyCastle form that DerCoder encodes. */
    abstract org.bouncycastle.asn1.ASN1Primitive toBC();

    /** Equal when the DER encodings are equal. */
    public boolean equals(Object other) {
        return other instanceof ASN1Object
            && Arrays.equals(DerCoder.encode(this), DerCoder.encode((ASN1Object) other));
    }

    public int hashCode() { return Arrays.hashCode(DerCoder.encode(this)); }

    public String toString() { return String.valueOf(getValue()); }
}
