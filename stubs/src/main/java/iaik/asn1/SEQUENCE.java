/*
 * Stand-in for IAIK-JCE's iaik.asn1.SEQUENCE; not IAIK-JCE itself.
 */
package iaik.asn1;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public class SEQUENCE extends ASN1Object {

    private final List<ASN1Object> components = new ArrayList<ASN1Object>();

    public SEQUENCE() { super(16); }

    public int countComponents() { return components.size(); }

    public ASN1Object getComponentAt(int index) { return components.get(index); }

    public void addComponent(ASN1Object component) { components.add(component); }

    ASN1Primitive toBC() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (ASN1Object c : components) v.add(c.toBC());
        return new DERSequence(v);
    }

    public String toString() { return "SEQUENCE " + components; }
}
