/*
 * Stand-in for IAIK-JCE's iaik.asn1.ASN1Type; not IAIK-JCE itself.
 */
package iaik.asn1;

public interface ASN1Type {

    ASN1Object toASN1Object() throws CodingException;

    void decode(ASN1Object obj) throws CodingException;
}
