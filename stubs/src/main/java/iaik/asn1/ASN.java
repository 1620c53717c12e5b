/*
 * Stand-in for IAIK-JCE's iaik.asn1.ASN; not IAIK-JCE itself. Holds the tag number of a type.
 */
package iaik.asn1;

public final class ASN {

    public static final ASN BIT_STRING = new ASN(3);
    public static final ASN OCTET_STRING = new ASN(4);
    public static final ASN SEQUENCE = new ASN(16);

    private final int tag;

    ASN(int tag) { this.tag = tag; }

    public int getTag() { return tag; }
}
