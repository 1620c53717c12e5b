package pl.pelritec.x509.extensions.qualified;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;
import iaik.asn1.PrintableString;
import iaik.x509.V3Extension;
import iaik.x509.X509Extensions;

/**
 * 
 *  QualifiedCertificatePositionNumber ::= PrintableString
 */
public class QualifiedCertificatePositionNumber
	extends V3Extension 
{
    private String positionNumber;
    
    public final static ObjectID oid
    	= new ObjectID ("1.2.616.1.113527.2.4.101", "QualifiedCertificatePositionNumber");
    
    
    public QualifiedCertificatePositionNumber() {
    	// Registering on each construction lets parsed extensions with this OID be mapped to this
    	// class.
    	X509Extensions.register(oid, QualifiedCertificatePositionNumber.class);
    } // constructor
    
    public QualifiedCertificatePositionNumber (String newPositionNumber) {
		this ();
		// Null is rejected here and in the setter; the no-argument constructor leaves the value
		// null, and init assigns it without this check.
		if (newPositionNumber == null) throw new IllegalArgumentException("positionNumber can't be null");
		positionNumber = newPositionNumber;
    } // constructor

    /**
     * Returns a string representation of these X509 Extension's value.
     *
     * @return A string representation of this X509 Extensions's value.
     */
    public String toString () {
		return positionNumber;
    } // toString()

    /**
     * Returns the X509 Extension value as an ASN1Object.
     *
     * @return The X509 Extension value as an ASN1Object.
     */
    public ASN1Object toASN1Object () {
		// Requires positionNumber to be set first, through the String constructor, the setter or
		// init.
		return new PrintableString (positionNumber);
    } // toASN1Object
    
    /**
     * Initializes the X509 Extension value with the passed ASN1Object.
     *
     * @param object The ASN1Object holding the value to initialize this X509
     *	  Extension value with.
     */
    public void init (ASN1Object object) {
		// Expects a decoded string type such as PrintableString, whose value casts to String.
		positionNumber = (String)(object.getValue());
    } // init()
    
    /**
     * Returns the hash code of the X509 Extension that is the hashcode of its
     * corresponding ObjectIdentifier.
     *
     * @return The hash code of the X509 Extension.
     */
    public int hashCode() {
    	// Depends only on the OID, so all instances share one hash code whatever their value.
    	return oid.hashCode();
    } // hashCode()

    /**
     * Returns the X509 Extension's object identifier.
     *
     * @return The X509 Extension's object identifier.
     */
    public ObjectID getObjectID () {
    	return  oid;
    } // getObjectID()
    
	/**
	 * Returns the positionNumber.
	 * @return String
	 */
	public String getPositionNumber() {
		return positionNumber;
	}

	/**
	 * Sets the positionNumber.
	 * @param positionNumber The positionNumber to set
	 */
	public void setPositionNumber(String positionNumber) {
		if (positionNumber == null) throw new IllegalArgumentException("positionNumber can't be null");
		this.positionNumber = positionNumber;
	}

}
