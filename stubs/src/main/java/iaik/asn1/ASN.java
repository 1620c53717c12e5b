/*
 * Stand-in for IAIK-JCE's iaik.asn1.ASN; not IAIK-JCE itself. Holds the tag number of a type.
 */
package iaik.asn1;

public final class ASN {

    private final int tag;

    ASN(int tag) { this.tag = tag; }

    public int getTag() { return tag; }
}
