/*
 * Holds a signature policy as a hash algorithm, the policy information and an optional policy
 * hash, and converts it to and from an ASN.1 SEQUENCE of two or three components. An instance is
 * built either from the two required parts, with the hash added later through the setter, or by
 * decoding a SEQUENCE whose components are read by position. Encoding writes the parts in that
 * same position order, so the output of toASN1Object is laid out the way decode expects to read
 * it.
 */
package pl.pelritec.pki.electronicsignaturepolicies;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;

import java.io.IOException;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of SignaturePolicy type.
 * 
 * <pre>
 * <code>
 * 
 * NewSignaturePolicyType ::= SEQUENCE {
 *    signPolicyHashAlg         AlgorithmIdentifier,
 *    signPolicyInfo            SignPolicyInfo,
 *    signPolicyHash            SignPolicyHash               OPTIONAL
 * }
 * 
 * SignPolicyHash ::= OCTET STRING
 * 
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class SignaturePolicy extends ParentStructure {

	// encode helpers/
	private AlgorithmID m_signPolicyHashAlg;

	private SignPolicyInfo m_signPolicyInfo;

	/**
	 * Null means the optional hash is absent: toASN1Object then leaves it out, and decode fills it
	 * only when a third component exists.
	 */
	private byte[] m_signPolicyHash = null;

	public SignaturePolicy(AlgorithmID signPolicyHashAlg,
			SignPolicyInfo signPolicyInfo) {
		m_signPolicyHashAlg = signPolicyHashAlg;
		m_signPolicyInfo = signPolicyInfo;
	}

	public SignaturePolicy(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public AlgorithmID getSignPolicyHashAlg() {
		return m_signPolicyHashAlg;
	}

	public SignPolicyInfo getSignPolicyInfo() {
		return m_signPolicyInfo;
	}

	public byte[] getSignPolicyHash() {
		return m_signPolicyHash;
	}

	public void setSignPolicyHash(byte[] signPolicyHash) {
		this.m_signPolicyHash = signPolicyHash;
	}

	public void decode(ASN1Object seq) throws CodingException {

		int num = seq.countComponents();

		m_signPolicyHashAlg = new AlgorithmID(seq.getComponentAt(0));
		m_signPolicyInfo = new SignPolicyInfo(seq.getComponentAt(1));

		// Only a count of exactly three marks the hash as present; with two components the field
		// keeps its null initial value.
		if (num == 3)
			try {
				// getWholeValue returns the octet content of the string; its IOException is
				// rethrown as CodingException so callers handle a single decode error type.
				m_signPolicyHash = ((OCTET_STRING) seq.getComponentAt(2))
						.getWholeValue();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw new CodingException(ioe.getMessage());
			}
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_signPolicyHashAlg.toASN1Object());
		seq.addComponent(m_signPolicyInfo.toASN1Object());
		if (m_signPolicyHash != null)
			seq.addComponent(new OCTET_STRING(m_signPolicyHash));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nsignPolicyHashAlg: ");
		sb.append(m_signPolicyHashAlg.toString());
		sb.append("\nsignPolicyInfo: ");
		sb.append(m_signPolicyInfo.toString());
		// Only the hash length is printed, for example a 32-byte digest shows as 32, or null when
		// the hash is absent.
		sb.append("\nsignPolicyHash length: ");
		if (m_signPolicyHash != null)
			sb.append(m_signPolicyHash.length);
		else
			sb.append("null");

		return sb.toString();
	}
}
