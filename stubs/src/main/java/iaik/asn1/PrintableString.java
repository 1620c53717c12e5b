/*
 * Stand-in for IAIK-JCE's iaik.asn1.PrintableString; not IAIK-JCE itself. getValue() is a String.
 */
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERPrintableString;

public class PrintableString extends ASN1Object {

    public PrintableString(String value) {
        super(19);
        this.value = value;
    }

    ASN1Primitive toBC() { return new DERPrintableString((String) value, true); }
}
