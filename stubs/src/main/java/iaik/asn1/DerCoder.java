/*
 * Stand-in for IAIK-JCE's iaik.asn1.DerCoder; not IAIK-JCE itself. BouncyCastle reads and writes
 * the DER; this maps its objects to the classes of this package and back.
 */
package iaik.asn1;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.bouncycastle.asn1.*;

public final class DerCoder {

    private DerCoder() {}

    public static byte[] encode(ASN1Object obj) {
        try {
            return obj.toBC().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ASN1Object decode(byte[] encoding) throws CodingException {
        try {
            return fromBC(ASN1Primitive.fromByteArray(encoding));
        } catch (IOException | RuntimeException e) {
            throw new CodingException("Not a DER encoding: " + e.getMessage());
        }
    }

    static ASN1Object fromBC(ASN1Primitive p) {
        if (p instanceof ASN1Sequence) {
            SEQUENCE seq = new SEQUENCE();
            for (ASN1Encodable e : (ASN1Sequence) p) seq.addComponent(fromBC(e.toASN1Primitive()));
            return seq;
        }
        if (p instanceof ASN1TaggedObject && ((ASN1TaggedObject) p).getTagClass() == BERTags.CONTEXT_SPECIFIC) {
            // One element in a constructed tag reads as an explicit tag; any other content is kept
            // as implicitly tagged (a SEQUENCE of the elements, or an OCTET STRING of the octets).
            ASN1TaggedObject t = (ASN1TaggedObject) p;
            return new CON_SPEC(t.getTagNo(), fromBC(t.getBaseObject().toASN1Primitive()), !t.isExplicit());
        }
        if (p instanceof ASN1Integer) return new INTEGER(((ASN1Integer) p).getValue());
        if (p instanceof ASN1Enumerated) return new ENUMERATED(((ASN1Enumerated) p).getValue());
        if (p instanceof ASN1Boolean) return new BOOLEAN(((ASN1Boolean) p).isTrue());
        if (p instanceof ASN1Null) return new NULL();
        if (p instanceof ASN1OctetString) return new OCTET_STRING(((ASN1OctetString) p).getOctets());
        if (p instanceof ASN1BitString)
            return new BIT_STRING(((ASN1BitString) p).getBytes(), ((ASN1BitString) p).getPadBits());
        if (p instanceof ASN1ObjectIdentifier) return new ObjectID(((ASN1ObjectIdentifier) p).getId());
        if (p instanceof ASN1PrintableString) return new PrintableString(((ASN1String) p).getString());
        if (p instanceof ASN1UTF8String) return new UTF8String(((ASN1String) p).getString());
        if (p instanceof ASN1BMPString) return new BMPString(((ASN1String) p).getString());
        if (p instanceof ASN1UTCTime) return new UTCTime(p.toString());
        if (p instanceof ASN1GeneralizedTime) return new GeneralizedTime(((ASN1GeneralizedTime) p).getTimeString());
        return new OtherType(p);
    }
}
