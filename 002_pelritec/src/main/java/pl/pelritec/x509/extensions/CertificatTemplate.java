package pl.pelritec.x509.extensions;

import iaik.asn1.ASN1Object;
import iaik.asn1.BMPString;
import iaik.asn1.ObjectID;
import iaik.utils.Util;
import iaik.x509.V3Extension;
import iaik.x509.X509Extensions;

/**
 * Nowe Rozszerzenie do generowania certyfikatu domenowego
 */


public class CertificatTemplate
	extends V3Extension
{
	
	private BMPString certificatTemplate = new CTBMPString();

	public final static ObjectID oid
		= new ObjectID("1.3.6.1.4.1.311.20.2", "CertificatTemplate");


	public CertificatTemplate () {
		certificatTemplate.setValue("DomainController");
		// Registering on every construction lets parsed extensions with this OID be mapped to this
		// class.
		X509Extensions.register(oid, CertificatTemplate.class);
	}

	public CertificatTemplate (String certTemplate) {
		this();
		// This replaces the whole object, so the default "DomainController" value set by this() is
		// discarded.
		certificatTemplate = new CTBMPString(certTemplate);
	}


	/**
	 * Returns a string representation of these X509 Extension's value.
	 *
	 * @return A string representation of this X509 Extensions's value.
	 */
	public String toString () {
		return certificatTemplate.toString();
	}

	/**
	 * Returns the X509 Extension value as an ASN1Object.
	 *
	 * @return The X509 Extension value as an ASN1Object.
	 */
	public ASN1Object toASN1Object () {
		return certificatTemplate;
	}

	/**
	 * Initializes the X509 Extension value with the passed ASN1Object.
	 *
	 * @param object The ASN1Object holding the value to initialize this X509
	 *	  Extension value with.
	 */
	public void init (ASN1Object object) {
		// Throws ClassCastException unless the value is a BMPString.
		certificatTemplate = (BMPString)object;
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

	class CTBMPString extends BMPString {

	      public CTBMPString() {
		        super();
		    }

	      public CTBMPString(String str) {
		        super(str);
		    }
	   public void setValue(Object value) {
		        // Each ASCII byte becomes a two-byte big-endian unit; for bytes 0..127 the high
		        // byte (chars[i] >> 8) is 0, e.g. 'D' (0x44) becomes 0x00 0x44.
		        byte[] chars = Util.toASCIIBytes((String) value);
		        byte[] newc =  new byte[chars.length * 2];

		        for (int i = 0 ; i != chars.length; i++) {
		            newc[2 * i] = (byte)(chars[i] >> 8);
		            newc[2 * i + 1] = (byte)(chars[i]);
		            }
		        super.value = newc;
		}
	}
}
