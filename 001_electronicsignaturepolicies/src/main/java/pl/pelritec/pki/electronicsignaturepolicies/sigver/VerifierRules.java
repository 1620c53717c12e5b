/*
 * Holds the unsigned attributes a verifier must find, with optional policy extensions. Unlike the
 * tagged optional members elsewhere in this package, the extensions are untagged. decode therefore
 * tells them apart only by position and count: any second component is taken to be the extensions.
 */
package pl.pelritec.pki.electronicsignaturepolicies.sigver;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type VerifierRules.
 * 
 * <pre>
 * <code>
 * VerifierRules ::= SEQUENCE {
 *    mandatedUnsignedAttr    CMSAttrs,
 *    signPolExtensions       SignPolExtensions   OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class VerifierRules extends ParentStructure {

	private CMSAttrs m_mandatedUnsignedAttr;

	private SignPolExtensions m_signPolExtensions = null;

	/**
	 * The extensions stay null, which gives a one-component SEQUENCE on encoding.
	 */
	public VerifierRules(CMSAttrs mandatedUnsignedAttr) {
		m_mandatedUnsignedAttr = mandatedUnsignedAttr;
	}

	public VerifierRules(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public CMSAttrs getMandatedUnsignedAttr() {
		return m_mandatedUnsignedAttr;
	}

	public SignPolExtensions getSignPolExtensions() {
		return m_signPolExtensions;
	}

	public void setSignPolExtensions(SignPolExtensions signPolExtensions) {
		m_signPolExtensions = signPolExtensions;
	}

	public void decode(ASN1Object seq) throws CodingException {
		m_mandatedUnsignedAttr = new CMSAttrs(seq.getComponentAt(0));
		// Any second component is decoded as SignPolExtensions whatever its type; components past
		// index 1 are ignored.
		if (seq.countComponents() > 1)
			m_signPolExtensions = new SignPolExtensions(seq.getComponentAt(1));
	}

	public ASN1Object toASN1Object() {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_mandatedUnsignedAttr.toASN1Object());
		// Written without a tag, right after the attributes, so decode finds it at index 1.
		if (m_signPolExtensions != null)
			seq.addComponent(m_signPolExtensions.toASN1Object());

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nmandatedUnsignedAttr: ");
		sb.append(m_mandatedUnsignedAttr.toString());
		sb.append("\nsignPolExtensions: ");
		if (m_signPolExtensions != null)
			sb.append(m_signPolExtensions.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
