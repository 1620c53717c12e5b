/*
 * Stand-in for IAIK-JCE's iaik.x509.V3Extension; not IAIK-JCE itself. The base of an X.509 v3
 * extension's value.
 */
package iaik.x509;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;

public abstract class V3Extension {

    public abstract ObjectID getObjectID();

    public abstract ASN1Object toASN1Object();

    public abstract void init(ASN1Object object);
}
