/*
 * Models the trust rules for time-stamping authorities, and every member is optional. decode walks
 * the components and sends each context-tagged one to the member type for its tag number, 0 to 4.
 * toASN1Object does the reverse: it wraps each non-null member in a CON_SPEC with the same tag and
 * leaves null members out. An object is built either with the no-argument constructor and the
 * setters, or by decoding. decode never resets members, so calling it again on a filled object
 * keeps any member the new input lacks.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type TimestampTrustCondition.
 * 
 * <pre>
 * <code>
 * TimestampTrustCondition ::= SEQUENCE {
 *    ttsCertificateTrustTrees   [0] CertificateTrustTrees   OPTIONAL,
 *    ttsRevReq                  [1] CertRevReq              OPTIONAL,
 *    ttsNameConstraints         [2] NameConstraints         OPTIONAL,
 *    cautionPeriod              [3] DeltaTime               OPTIONAL,
 *    signatureTimestampDelay    [4] DeltaTime               OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class TimestampTrustCondition extends ParentStructure {

	/**
	 * Every member starts null, meaning absent; null members are left out on encoding and print as
	 * null.
	 */
	private CertificateTrustTrees m_ttsCertificateTrustTrees = null;

	private CertRevReq m_ttsRevReq = null;

	private NameConstraints m_ttsNameConstraints = null;

	private DeltaTime m_cautionPeriod = null;

	private DeltaTime m_signatureTimestampDelay = null;

	/**
	 * If no setter is called, the object encodes as an empty SEQUENCE.
	 */
	public TimestampTrustCondition() {
	}

	public TimestampTrustCondition(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public CertificateTrustTrees getTtsCertificateTrustTrees() {
		return m_ttsCertificateTrustTrees;
	}

	public CertRevReq getTtsRevReq() {
		return m_ttsRevReq;
	}

	public NameConstraints getTtsNameConstraints() {
		return m_ttsNameConstraints;
	}

	public DeltaTime getCautionPeriod() {
		return m_cautionPeriod;
	}

	public DeltaTime getSignatureTimestampDelay() {
		return m_signatureTimestampDelay;
	}

	public void setTtsCertificateTrustTrees(
			CertificateTrustTrees ttsCertificateTrustTrees) {
		m_ttsCertificateTrustTrees = ttsCertificateTrustTrees;
	}

	public void setTtsRevReq(CertRevReq ttsRevReq) {
		m_ttsRevReq = ttsRevReq;
	}

	public void setTtsNameConstraints(NameConstraints ttsNameConstraints) {
		m_ttsNameConstraints = ttsNameConstraints;
	}

	public void setCautionPeriod(DeltaTime cautionPeriod) {
		m_cautionPeriod = cautionPeriod;
	}

	public void setSignatureTimestampDelay(DeltaTime signatureTimestampDelay) {
		m_signatureTimestampDelay = signatureTimestampDelay;
	}

	/**
	 * Members are found by context tag; other tags are skipped.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		for (int i = 0; i < num; i++) {
			// Untagged components are passed over, so stray universal types do not make decoding
			// fail.
			if (seq.getComponentAt(i) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
				// The tag number alone picks the member, and a repeated tag overwrites the earlier
				// value, so the last one wins.
				int tag = cs.getAsnType().getTag();
				// The tags are written explicit, with false as the third CON_SPEC argument in
				// toASN1Object, so getValue yields the member's own inner encoding.
				ASN1Object value = (ASN1Object) cs.getValue();
				// For example, a [3] component holding a DeltaTime becomes m_cautionPeriod, while
				// a [5] component matches no branch and is dropped.
				if (tag == 0)
					m_ttsCertificateTrustTrees = new CertificateTrustTrees(value);
				else if (tag == 1)
					m_ttsRevReq = new CertRevReq(value);
				else if (tag == 2)
					m_ttsNameConstraints = new NameConstraints(value);
				else if (tag == 3)
					m_cautionPeriod = new DeltaTime(value);
				else if (tag == 4)
					m_signatureTimestampDelay = new DeltaTime(value);
			}
		}
	}

	/**
	 * Members are written in tag order 0 to 4, the same order as the components in the ASN.1
	 * definition.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		if (m_ttsCertificateTrustTrees != null)
			seq.addComponent(new CON_SPEC(0, m_ttsCertificateTrustTrees
					.toASN1Object(), false));
		if (m_ttsRevReq != null)
			seq.addComponent(new CON_SPEC(1, m_ttsRevReq.toASN1Object(), false));
		if (m_ttsNameConstraints != null)
			seq.addComponent(new CON_SPEC(2, m_ttsNameConstraints
					.toASN1Object(), false));
		if (m_cautionPeriod != null)
			seq.addComponent(new CON_SPEC(3, m_cautionPeriod.toASN1Object(),
					false));
		if (m_signatureTimestampDelay != null)
			seq.addComponent(new CON_SPEC(4, m_signatureTimestampDelay
					.toASN1Object(), false));

		return seq;
	}

	/**
	 * Every member is printed, with the text null for an absent one, so the output always has five
	 * labelled lines.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nttsCertificateTrustTrees: ");
		if (m_ttsCertificateTrustTrees != null)
			sb.append(m_ttsCertificateTrustTrees.toString());
		else
			sb.append("null");
		sb.append("\nttsRevReq: ");
		if (m_ttsRevReq != null)
			sb.append(m_ttsRevReq.toString());
		else
			sb.append("null");
		sb.append("\nttsNameConstraints: ");
		if (m_ttsNameConstraints != null)
			sb.append(m_ttsNameConstraints.toString());
		else
			sb.append("null");
		sb.append("\ncautionPeriod: ");
		if (m_cautionPeriod != null)
			sb.append(m_cautionPeriod.toString());
		else
			sb.append("null");
		sb.append("\nsignatureTimestampDelay: ");
		if (m_signatureTimestampDelay != null)
			sb.append(m_signatureTimestampDelay.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
