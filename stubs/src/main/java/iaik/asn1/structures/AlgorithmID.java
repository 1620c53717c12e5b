/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.AlgorithmID; not IAIK-JCE itself.
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }
 */
package iaik.asn1.structures;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

/**
 * This stub defines no equals or hashCode, so two AlgorithmIDs compare by identity, unlike IAIK's
 * AlgorithmID, which compares them by their contents.
 */
public class AlgorithmID implements ASN1Type {

    public static final AlgorithmID rc2_CBC = new AlgorithmID(new ObjectID("1.2.840.113549.3.2", "RC2-CBC"));
    public static final AlgorithmID rc4 = new AlgorithmID(new ObjectID("1.2.840.113549.3.4", "RC4"));
    public static final AlgorithmID des_CBC = new AlgorithmID(new ObjectID("1.3.14.3.2.7", "DES-CBC"));
    public static final AlgorithmID des_EDE3_CBC = new AlgorithmID(new ObjectID("1.2.840.113549.3.7", "DES-EDE3-CBC"));

    private ObjectID algorithm;
    private ASN1Object parameters;

    /** An identifier without parameters. */
    public AlgorithmID(ObjectID algorithm) { this.algorithm = algorithm; }

    public AlgorithmID(ASN1Object algorithmID) throws CodingException { decode(algorithmID); }

    public ObjectID getAlgorithm() { return algorithm; }

    public String getName() { return algorithm.getName(); }

    public ASN1Object toASN1Object() {
        SEQUENCE seq = new SEQUENCE();
        seq.addComponent(algorithm);
        if (parameters != null) seq.addComponent(parameters);
        return seq;
    }

    public void decode(ASN1Object algorithmID) throws CodingException {
        try {
            algorithm = (ObjectID) algorithmID.getComponentAt(0);
            parameters = algorithmID.countComponents() > 1 ? algorithmID.getComponentAt(1) : null;
        } catch (RuntimeException e) {
            throw new CodingException("No AlgorithmIdentifier: " + e);
        }
    }

    public String toString() { return getName(); }
}
