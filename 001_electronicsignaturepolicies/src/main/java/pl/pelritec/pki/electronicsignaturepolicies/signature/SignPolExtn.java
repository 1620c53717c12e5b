/*
 * Pairs an extension identifier with raw extension bytes, and converts them to and from a
 * two-member SEQUENCE of OBJECT IDENTIFIER and OCTET STRING, both read by position.
 */
package pl.pelritec.pki.electronicsignaturepolicies.signature;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.utils.Util;

import java.io.IOException;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type SignPolExtn.
 * 
 * <pre>
 * <code>
 * SignPolExtn ::= SEQUENCE {
 *    extnID       OBJECT IDENTIFIER,
 *    extnValue    OCTET STRING
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class SignPolExtn extends ParentStructure {

	private ObjectID m_extnID;

	/**
	 * The array is stored and returned as given, so the caller and this object share the same
	 * array.
	 */
	private byte[] m_extnValue;

	public SignPolExtn(ObjectID extnID, byte[] extnValue) {
		m_extnID = extnID;
		m_extnValue = extnValue;
	}

	public SignPolExtn(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public ObjectID getExtnID() {
		return m_extnID;
	}

	public byte[] getExtnValue() {
		return m_extnValue;
	}

	public void decode(ASN1Object seq) throws CodingException {
		m_extnID = (ObjectID) seq.getComponentAt(0);
		try {
			// getWholeValue may throw IOException, which is rethrown as CodingException with the
			// same message, so callers only handle the decoding exception.
			m_extnValue = ((OCTET_STRING) seq.getComponentAt(1))
					.getWholeValue();
		} catch (IOException ioe) {
			throw new CodingException(ioe.getMessage());
		}
	}

	/**
	 * Both members must be set; unlike the composite types, this method declares no
	 * CodingException.
	 */
	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_extnID);
		seq.addComponent(new OCTET_STRING(m_extnValue));

		return seq;
	}

	/**
	 * The value is printed in hex.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nextnID: ");
		sb.append(m_extnID.toString());
		sb.append("\nextnValue: ");
		sb.append(Util.toString(m_extnValue));

		return sb.toString();
	}
}
