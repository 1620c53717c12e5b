package pl.pelritec.x509.extensions;

import iaik.asn1.ASN1Object;
import iaik.asn1.INTEGER;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;
import iaik.x509.V3Extension;

/**
 * Rozszerzenie drukujce algorytmy wspierane przez aplikac mailow¹.
 */


public class SMIMECapabilities
	extends V3Extension
{
   
    public final static ObjectID oid
		= ObjectID.smimeCapabilities;

    private SEQUENCE sMIMECapabilities;
    
    public SMIMECapabilities() {
	// Fills sMIMECapabilities so toString works on a new instance.
	toASN1Object();
    }
    

    /**
     * Returns a string representation of these X509 Extension's value.
     *
     * @return A string representation of this X509 Extensions's value.
     */
    public String toString () {
	return sMIMECapabilities.toString();
    }

    /**
     * Returns the X509 Extension value as an ASN1Object.
     *
     * @return The X509 Extension value as an ASN1Object.
     */
    public ASN1Object toASN1Object () {
	
	   // A value stored by init or an earlier call is kept; otherwise this fixed list is built.
	   if (sMIMECapabilities != null) return sMIMECapabilities;
	   SEQUENCE seq1 = new SEQUENCE ();
	   
	   // RC2 128 bit
	   seq1.addComponent(AlgorithmID.rc2_CBC.getAlgorithm());
	   // RC2 and RC4 entries carry the key length in bits as their parameter; the DES and 3DES
	   // entries carry none.
	   seq1.addComponent(new INTEGER(128));
	   
	   //RC4 128 bit
	   SEQUENCE seq2 = new SEQUENCE ();
	   seq2.addComponent(AlgorithmID.rc4.getAlgorithm());
	   seq2.addComponent(new INTEGER(128));
	   
	   //DES
	   SEQUENCE seq3 = new SEQUENCE ();
	   seq3.addComponent(AlgorithmID.des_CBC.getAlgorithm());
	   
	   //3DES
	   SEQUENCE seq4 = new SEQUENCE ();
	   seq4.addComponent(AlgorithmID.des_EDE3_CBC.getAlgorithm());
	   
	   
	   sMIMECapabilities = new SEQUENCE ();
	   
	   // S/MIME reads capabilities in order of preference, so RC2 ranks first and 3DES last.
	   sMIMECapabilities.addComponent(seq1);
	   sMIMECapabilities.addComponent(seq2);
	   sMIMECapabilities.addComponent(seq3);
	   sMIMECapabilities.addComponent(seq4);
	   
	   return sMIMECapabilities;
    }

    /**
     * Initializes the X509 Extension value with the passed ASN1Object.
     *
     * @param object The ASN1Object holding the value to initialize this X509
     *	  Extension value with.
     */
    public void init (ASN1Object object) {
		// Throws ClassCastException unless the value is a SEQUENCE.
		sMIMECapabilities = (SEQUENCE)object;
    }

    /**
     * Returns the hash code of the X509 Extension that is the hashcode of its
     * corresponding ObjectIdentifier.
     *
     * @return The hash code of the X509 Extension.
     */
    public int hashCode() {
	return oid.hashCode();
    }

    /**
     * Returns the X509 Extension's object identifier.
     *
     * @return The X509 Extension's object identifier.
     */
    public ObjectID getObjectID () {
	return  oid;
    }

}
