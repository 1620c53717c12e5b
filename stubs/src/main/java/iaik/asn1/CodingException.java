/*
 * Stand-in for IAIK-JCE's iaik.asn1.CodingException; not IAIK-JCE itself.
 */
package iaik.asn1;

public class CodingException extends Exception {

    public CodingException(String message) { super(message); }
}
