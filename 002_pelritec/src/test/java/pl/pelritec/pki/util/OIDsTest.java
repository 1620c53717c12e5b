/*
 * Checks that OIDs maps a known dotted id to its name and a name to its id, and gives null for
 * either when unknown.
 */
package pl.pelritec.pki.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class OIDsTest {

    @Test
    public void looksUpNamesAndOids() {
        assertEquals("sha256WithRSAEncryption", OIDs.getOIDName("1.2.840.113549.1.1.11"));
        assertEquals("1.2.840.10040.4.3", OIDs.getOID("dsa-with-sha1"));
        assertNull(OIDs.getOIDName("1.2.3.4"));
        assertNull(OIDs.getOID("noSuchAlgorithm"));
    }
}
