/*
 * Stand-in for IAIK-JCE's iaik.asn1.ObjectID; not IAIK-JCE itself. getValue() is the dotted id.
 */
package iaik.asn1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

public class ObjectID extends ASN1Object {

    /** Names given with ObjectID(String, String), by id. */
    private static final Map<String, String> names = new ConcurrentHashMap<String, String>();

    public static final ObjectID smimeCapabilities
        = new ObjectID("1.2.840.113549.1.9.15", "smimeCapabilities");

    public ObjectID(String id) {
        super(6);
        this.value = new ASN1ObjectIdentifier(id).getId();
    }

    public ObjectID(String id, String name) {
        this(id);
        names.put(id, name);
    }

    /** The registered name, or the id when none is registered. */
    public String getName() { return names.getOrDefault(value, (String) value); }

    ASN1Primitive toBC() { return new ASN1ObjectIdentifier((String) value); }

    public String toString() { return getName(); }
}
