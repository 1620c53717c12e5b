/*
 * Holds a trusted certificate together with an optional path length, acceptable policy set, name
 * constraints and policy constraints, and maps them to and from an ASN.1 SEQUENCE. The certificate
 * is always the first component, and each optional part follows as a context-tagged element whose
 * tag number, 0 to 3, selects the field. A trust point is built either from a certificate, with
 * the optional parts added through setters, or by decoding a SEQUENCE. CertificateTrustTrees
 * decodes and encodes a list of these objects. Fields left null are absent, so they are not
 * encoded and are printed as null.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;
import iaik.x509.X509Certificate;

import java.math.BigInteger;
import java.security.cert.CertificateException;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type CertificateTrustPoint.
 * 
 * <pre>
 * <code>
 * 	CertificateTrustPoint ::= SEQUENCE {
 *       trustpoint         Certificate,
 *       pathLenConstraint  [0] PathLenConstraint             OPTIONAL,
 *       acceptablePolicySet [1] AcceptablePolicySet          OPTIONAL,
 *       nameConstraints     [2] EXPLICIT NameConstraintList  OPTIONAL,
 *       policyConstraints   [3] PolicyConstraints            OPTIONAL
 *    }
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class CertificateTrustPoint extends ParentStructure {
	private X509Certificate m_trustpoint;

	/**
	 * For every optional field here, null means the element is absent from the encoding.
	 */
	private BigInteger m_pathLenConstraint = null;

	// ACCEPTABLE POLICY SET:
	private AcceptablePolicySet m_acceptablePolicySet = null;

	// NAME CONSTRAINTS
	private NameConstraints m_nameConstraints = null;

	// POLICY CONSTRAINTS
	private PolicyConstraints m_policyConstraints = null;

	public CertificateTrustPoint(X509Certificate trustpoint) {
		m_trustpoint = trustpoint;
	}

	public CertificateTrustPoint(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public X509Certificate getTrustPoint() {
		return m_trustpoint;
	}

	public BigInteger getPathLenConstraint() {
		return m_pathLenConstraint;
	}

	public AcceptablePolicySet getAcceptablePolicySet() {
		return m_acceptablePolicySet;
	}

	public NameConstraints getNameConstraints() {
		return m_nameConstraints;
	}

	public PolicyConstraints getPolicyConstraints() {
		return m_policyConstraints;
	}

	public void setPathLenConstraint(BigInteger pathLenConstraint) {
		m_pathLenConstraint = pathLenConstraint;
	}

	public void setAcceptablePolicySet(
			AcceptablePolicySet acceptablePolicySet) {
		m_acceptablePolicySet = acceptablePolicySet;
	}

	public void setNameConstraints(NameConstraints nameConstraints) {
		m_nameConstraints = nameConstraints;
	}

	public void setPolicyConstraints(PolicyConstraints policyConstraints) {
		m_policyConstraints = policyConstraints;
	}

	/**
	 * The certificate is taken by position, but optional elements are matched by tag, so their
	 * order in the input does not matter. A component that is not a CON_SPEC, or that has a tag
	 * above 3, is skipped, and when a tag repeats the last value wins.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		try {
			// The first component is DER-encoded again and parsed as an X509Certificate; a parse
			// failure surfaces to the caller as CodingException.
			m_trustpoint = new X509Certificate(DerCoder.encode(seq
					.getComponentAt(0)));
		} catch (CertificateException ce) {
			ce.printStackTrace();
			throw new CodingException(ce.getMessage());
		}

		if (num > 1)
			for (int i = 1; i < num; i++) {
				if (seq.getComponentAt(i) instanceof CON_SPEC) {
					CON_SPEC cs = (CON_SPEC) seq.getComponentAt(i);
					// For tag 0, the value of the wrapped INTEGER is the path length; for example,
					// a [0] holding INTEGER 2 sets m_pathLenConstraint to 2.
					if (cs.getAsnType().getTag() == 0)
						m_pathLenConstraint = (BigInteger) ((INTEGER) cs
								.getValue()).getValue();
					else if (cs.getAsnType().getTag() == 1)
						m_acceptablePolicySet = new AcceptablePolicySet(
								(ASN1Object) cs.getValue());
					else if (cs.getAsnType().getTag() == 2)
						m_nameConstraints = new NameConstraints(
								(ASN1Object) cs.getValue());
					else if (cs.getAsnType().getTag() == 3)
						m_policyConstraints = new PolicyConstraints(
								(ASN1Object) cs.getValue());
				}
			}
	}

	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_trustpoint.toASN1Object());

		// Optional elements are written in tag order 0 to 3 with the last CON_SPEC argument false.
		// This matches decode, which reads each inner object back through getValue, so both sides
		// must keep the same tagging form.
		if (m_pathLenConstraint != null)
			seq.addComponent(new CON_SPEC(0, new INTEGER(m_pathLenConstraint),
					false));

		if (m_acceptablePolicySet != null)
			seq.addComponent(new CON_SPEC(1, m_acceptablePolicySet
					.toASN1Object(), false));

		if (m_nameConstraints != null)
			seq.addComponent(new CON_SPEC(2, m_nameConstraints.toASN1Object(),
					false));

		if (m_policyConstraints != null)
			seq.addComponent(new CON_SPEC(3, m_policyConstraints
					.toASN1Object(), false));

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\ntrustpoint: ");
		// The certificate text starts on its own line below its label.
		sb.append("\n" + m_trustpoint.toString());
		sb.append("\npathLenConstraint: ");
		if (m_pathLenConstraint != null)
			sb.append(m_pathLenConstraint.toString());
		else
			sb.append("null");
		sb.append("\nacceptablePolicySet: ");
		if (m_acceptablePolicySet != null)
			sb.append(m_acceptablePolicySet.toString());
		else
			sb.append("null");
		sb.append("\nnameConstraints: ");
		if (m_nameConstraints != null)
			sb.append(m_nameConstraints.toString());
		else
			sb.append("null");
		sb.append("\npolicyConstraints: ");
		if (m_policyConstraints != null)
			sb.append(m_policyConstraints.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
