/*
 * Stand-in for IAIK-JCE's iaik.x509.X509Extensions; not IAIK-JCE itself. Holds the registry of
 * extension classes by OID.
 */
package iaik.x509;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import iaik.asn1.ObjectID;

public class X509Extensions {

    private static final Map<ObjectID, Class<?>> registered = new ConcurrentHashMap<ObjectID, Class<?>>();

    public static void register(ObjectID oid, Class<?> extensionClass) {
        registered.put(oid, extensionClass);
    }
}
