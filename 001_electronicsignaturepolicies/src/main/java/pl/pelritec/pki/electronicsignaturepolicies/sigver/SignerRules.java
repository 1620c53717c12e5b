/*
 * Represents the SignerRules ASN.1 structure: an optional boolean, two mandatory CMSAttrs lists,
 * two context-tagged requirement values with defaults, and optional [2] extensions. decode walks
 * the sequence with a running index and falls back to default values when a tagged element is
 * absent. toASN1Object rebuilds the sequence and always writes [0] and [1]. The nested CMSAttrs,
 * CertRefReq, CertInfoReq and SignPolExtensions objects encode and decode their own content.
 */
package pl.pelritec.pki.electronicsignaturepolicies.sigver;

import iaik.asn1.ASN1Object;
import iaik.asn1.BOOLEAN;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <pre>
 * -- SignerRules --
 *  
 *   SignerRules ::= SEQUENCE {
 * 		externalSigners BOOLEAN,
 * 		mandatedSignedAttr CMSAttrs,
 * 		mandatedUnsignedAttr CMSAttrs,
 * 		mandatedCertificateRef [0] CertRefReq DEFAULT signerOnly,
 * 		mandatedCertificateInfo [1] CertInfoReq DEFAULT none
 * 	 	signPolExtensions [2] SignPolExtensions OPTIONAL }
 * </pre>
 */
public class SignerRules extends ParentStructure {

	private Boolean m_externalSignedData = null; // optional

	/**
	 * toASN1Object and toString call methods on this field without a null check, so it must be
	 * set; the same holds for the next three fields.
	 */
	private CMSAttrs m_mandatedSignedAttr;

	private CMSAttrs m_mandatedUnsignedAttr;

	private CertRefReq m_mandatedCertificateRef;

	private CertInfoReq m_mandatedCertificateInfo;

	private SignPolExtensions m_signPolExtensions = null; // optional

	/**
	 * Constructor
	 * 
	 * @param mandatedSignedAttr
	 * @param mandatedUnsignedAttr
	 */
	public SignerRules(CMSAttrs mandatedSignedAttr,
			CMSAttrs mandatedUnsignedAttr) {
		m_mandatedSignedAttr = mandatedSignedAttr;
		m_mandatedUnsignedAttr = mandatedUnsignedAttr;

		// These are the same values decode falls back to when [0] or [1] is missing, so a freshly
		// built object and a decoded one without those elements agree.
		m_mandatedCertificateRef = new CertRefReq(1);
		m_mandatedCertificateInfo = new CertInfoReq(0);
	}

	/**
	 * Constructor
	 * 
	 * @param obj
	 *            - ASN.1 Object
	 * @throws CodingException
	 */
	public SignerRules(ASN1Object obj) throws CodingException {
		// Unlike the other constructor, every field here is set only by decode.
		// m_externalSignedData stays null when the sequence has no leading BOOLEAN.
		decode(obj);
	}

	/**
	 * @return Returns the externalSigners.
	 */
	public Boolean getExternalSignedData() {
		return m_externalSignedData;
	}

	/**
	 * @return Returns the mandatedSignedAttr.
	 */
	public CMSAttrs getMandatedSignedAttr() {
		return m_mandatedSignedAttr;
	}

	/**
	 * @return Returns the mandatedUnsignedAttr.
	 */
	public CMSAttrs getMandatedUnsignedAttr() {
		return m_mandatedUnsignedAttr;
	}

	/**
	 * @return Returns the mandatedCertificateRef.
	 */
	public CertRefReq getMandatedCertificateRef() {
		return m_mandatedCertificateRef;
	}

	/**
	 * @return Returns the mandatedCertificateInfo.
	 */
	public CertInfoReq getMandatedCertificateInfo() {
		return m_mandatedCertificateInfo;
	}
	
	/**
	 * @return Returns the signPolExtension.
	 */
	public SignPolExtensions getSignPolExtensions() {
		return m_signPolExtensions;
	}

	/**
	 * 
	 * @param certRefReq
	 *            The mandatedCertificateRef to set.
	 */
	public void setMandatedCertificateReq(CertRefReq certRefReq) {
		m_mandatedCertificateRef = certRefReq;
	}

	/**
	 * 
	 * @param certRefReq
	 *            The mandatedCertificateRef to set.
	 */
	public void setMandatedCertificateReq(int certRefReq) {
		m_mandatedCertificateRef = new CertRefReq(certRefReq);
	}

	/**
	 * 
	 * @param certInfoReq
	 *            The mandatedCertificateInfo to set.
	 */
	public void setMandatedCertificateInfo(CertInfoReq certInfoReq) {
		m_mandatedCertificateInfo = certInfoReq;
	}

	/**
	 * 
	 * @param certInfoReq
	 *            The mandatedCertificateInfo to set.
	 */
	public void setMandatedCertificateInfo(int certInfoReq) {
		m_mandatedCertificateInfo = new CertInfoReq(certInfoReq);
	}

	/**
	 * 
	 * @param externalSignedData
	 *            The externalSignedData to set.
	 */
	public void setExternalSignedData(boolean externalSignedData) {
		// Once set, the field is non-null, so toASN1Object always encodes the BOOLEAN from then
		// on.
		m_externalSignedData = new Boolean(externalSignedData);
	}

	/**
	 * 
	 * @param signPolExtensions
	 *            The signPolExtensions to set.
	 */
	public void setSignPolExtensions(SignPolExtensions signPolExtensions) {
		m_signPolExtensions = signPolExtensions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#decode(iaik.asn1.ASN1Object)
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int i = 0;
		int num = seq.countComponents();

		// Component 0 is inspected without checking num, so an empty sequence fails here. If
		// component 0 is not a BOOLEAN, the index stays 0 and that component is read as
		// mandatedSignedAttr instead.
		if (seq.getComponentAt(i) instanceof BOOLEAN) {
			m_externalSignedData = (Boolean) ((BOOLEAN) seq.getComponentAt(i++))
					.getValue();
		}
		m_mandatedSignedAttr = new CMSAttrs(seq
				.getComponentAt(i++));
		m_mandatedUnsignedAttr = new CMSAttrs(seq
				.getComponentAt(i++));

		if (num > i) {
			// Any component after the two CMSAttrs must be a CON_SPEC, or this cast throws
			// ClassCastException.
			CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i++);
			if (cs.getAsnType().getTag() == 0) {
				m_mandatedCertificateRef = new CertRefReq((ASN1Object) cs
						.getValue());
			} else {
				m_mandatedCertificateRef = new CertRefReq(1);
				// Stepping back lets the same component be tested as [1] and then [2]. For
				// example, BOOLEAN, CMSAttrs, CMSAttrs, [2] gives num 4 and i 3. The [2] element
				// fails the tag 0 and tag 1 checks, with i reset to 3 each time, and then num-1 ==
				// 3 decodes it as extensions.
				i--; // repeat CON_SPEC comparison
			}
		} else {
			m_mandatedCertificateRef = new CertRefReq(1);
		}

		if (num > i) {
			CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i++);
			if (cs.getAsnType().getTag() == 1) {
				m_mandatedCertificateInfo = new CertInfoReq(
						(ASN1Object) cs.getValue());
			} else {
				m_mandatedCertificateInfo = new CertInfoReq(0);
				i--; // repeat CON_SPEC comparison
			}
		} else {
			m_mandatedCertificateInfo = new CertInfoReq(0);
		}
		
		// Extensions are read only when exactly one component remains. With a full six-component
		// sequence, i reaches 5 after [1], and num-1 == 5 reads the last one. Extra trailing
		// components leave m_signPolExtensions unchanged.
		if (num-1 == i) {
			CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
			if (cs.getAsnType().getTag() == 2) {
				m_signPolExtensions = new SignPolExtensions((ASN1Object) cs
						.getValue());
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toASN1Object()
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		if (m_externalSignedData != null) {
			// A BOOLEAN absent on decode leaves this null, so the BOOLEAN is omitted here and the
			// round trip keeps that part of the input's shape.
			seq.addComponent(new BOOLEAN(m_externalSignedData));
		}

		seq.addComponent(m_mandatedSignedAttr.toASN1Object());
		seq.addComponent(m_mandatedUnsignedAttr.toASN1Object());

		// [0] and [1] are written even when they hold the fallback values, so an input that
		// omitted them re-encodes with both present.
		seq.addComponent(new CON_SPEC(0, m_mandatedCertificateRef.toASN1Object(), false));
		seq.addComponent(new CON_SPEC(1, m_mandatedCertificateInfo.toASN1Object(), false));
		if (m_signPolExtensions!=null) {
			seq.addComponent(new CON_SPEC(2, m_signPolExtensions.toASN1Object(), false));
		}
		
		return seq;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nexternalSignedData: ");
		if (m_externalSignedData != null) {
			sb.append(m_externalSignedData.toString());
		} else {
			sb.append("null");
		}

		sb.append("\nmandatedSignedAttr: ");
		sb.append(m_mandatedSignedAttr.toString());

		sb.append("\nmandatedUnsignedAttr: ");
		sb.append(m_mandatedUnsignedAttr.toString());

		sb.append("\nmandatedCertificateRef: ");
		sb.append(m_mandatedCertificateRef.toString());

		sb.append("\nmandatedCertificateInfo: ");
		sb.append(m_mandatedCertificateInfo.toString());

		sb.append("\nsignPolExtensions: ");
		if (m_signPolExtensions != null) {
			sb.append(m_signPolExtensions.toString());
		} else {
			sb.append("null");
		}
		return sb.toString();
	}
}
