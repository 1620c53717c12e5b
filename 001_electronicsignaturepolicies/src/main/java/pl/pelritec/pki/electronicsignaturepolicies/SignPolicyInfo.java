/*
 * Holds the body of a signature policy and converts it between Java fields and an ASN.1 SEQUENCE
 * built with the IAIK ASN.1 classes. An instance is built in one of two ways: from the five
 * mandatory members passed in directly, or from an already decoded ASN.1 object, which decode
 * splits by position into the fields. The optional extensions are attached afterwards through the
 * setter. toASN1Object rebuilds the SEQUENCE in the same component order, and nested members
 * encode themselves through their own toASN1Object. toString prints each member on its own line.
 */
package pl.pelritec.pki.electronicsignaturepolicies;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.GeneralizedTime;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.asn1.UTF8String;
import iaik.asn1.structures.GeneralNames;

import java.util.Date;

import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * <p>
 * Definition of type SignPolicyInfo.
 * 
 * <pre>
 * <code>
 * SignPolicyInfo ::= SEQUENCE {
 *    signPolicyIdentifier         OBJECT IDENTIFIER,
 *    dateOfIssue                  GeneralizedTime,
 *    policyIssuerName             GeneralNames,
 *    fieldOfApplication           DirectoryString,
 *    signatureValidationPolicy    SignatureValidationPolicy,
 *    signPolExtensions            SignPolExtensions    OPTIONAL
 * }
 * </code>
 * </pre>
 * 
 * </p>
 */
public class SignPolicyInfo extends ParentStructure {

	/**
	 * First component. decode gets it by casting component 0, so any other type in that position
	 * throws ClassCastException.
	 */
	private ObjectID m_signPolicyIdentifier;

	private Date m_dateOfIssue;

	private GeneralNames m_policyIssuerName;

	private String m_fieldOfApplication;

	private SignatureValidationPolicy m_signatureValidationPolicy;

	/**
	 * Null means the extensions are absent. In that case toASN1Object writes five components and
	 * toString prints null.
	 */
	private SignPolExtensions m_signPolExtensions = null;

	/**
	 * Stores the mandatory members without checks. toString calls toString on every member except
	 * fieldOfApplication, so those four must be non-null before it is used.
	 */
	public SignPolicyInfo(ObjectID signPolicyIdentifier, Date dateOfIssue,
			GeneralNames policyIssuerName, String fieldOfApplication,
			SignatureValidationPolicy signatureValidationPolicy) {
		m_signPolicyIdentifier = signPolicyIdentifier;
		m_dateOfIssue = dateOfIssue;
		m_policyIssuerName = policyIssuerName;
		m_fieldOfApplication = fieldOfApplication;
		m_signatureValidationPolicy = signatureValidationPolicy;
	}

	/**
	 * Fills every field from a decoded SignPolicyInfo SEQUENCE. Any CodingException from decode
	 * reaches the caller.
	 */
	public SignPolicyInfo(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public ObjectID getSignPolicyIdentifier() {
		return m_signPolicyIdentifier;
	}

	public Date getDateOfIssue() {
		return m_dateOfIssue;
	}

	public GeneralNames getPolicyIssuerName() {
		return m_policyIssuerName;
	}

	public String getFieldOfApplication() {
		return m_fieldOfApplication;
	}

	public SignatureValidationPolicy getSignatureValidationPolicy() {
		return m_signatureValidationPolicy;
	}

	public SignPolExtensions getSignPolExtensions() {
		return m_signPolExtensions;
	}

	public void setSignPolExtensions(SignPolExtensions signPolExtensions) {
		m_signPolExtensions = signPolExtensions;
	}

	/**
	 * Components are read by position; the extensions are read when a sixth component exists.
	 * fieldOfApplication may be any string type.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		m_signPolicyIdentifier = (ObjectID) seq.getComponentAt(0);
		m_dateOfIssue = ((GeneralizedTime) seq.getComponentAt(1)).getDate();
		m_policyIssuerName = new GeneralNames(seq.getComponentAt(2));
		// The string type read here is not kept. A decode followed by toASN1Object can change it,
		// e.g. a PrintableString comes back as a UTF8String.
		m_fieldOfApplication = (String) seq.getComponentAt(3).getValue();
		m_signatureValidationPolicy = new SignatureValidationPolicy(seq
				.getComponentAt(4));
		// Only the count is checked, so any sixth component is handed to SignPolExtensions
		// whatever its type. With exactly five components the field keeps its current value: null
		// on a new object, or the earlier value if decode runs again on the same instance.
		if (seq.countComponents() > 5)
			m_signPolExtensions = new SignPolExtensions(seq.getComponentAt(5));
	}

	/**
	 * fieldOfApplication is written as a UTF8String.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_signPolicyIdentifier);
		seq.addComponent(new GeneralizedTime(m_dateOfIssue));
		seq.addComponent(m_policyIssuerName.toASN1Object());
		seq.addComponent(new UTF8String(m_fieldOfApplication));
		seq.addComponent(m_signatureValidationPolicy.toASN1Object());
		// The extensions are the optional last component, which gives five components without them
		// and six with them.
		if (m_signPolExtensions != null)
			seq.addComponent(m_signPolExtensions.toASN1Object());

		return seq;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nsignPolicyIdentifier: ");
		sb.append(m_signPolicyIdentifier.toString());
		sb.append("\ndateOfIssue: ");
		sb.append(m_dateOfIssue.toString());
		sb.append("\npolicyIssuerName: ");
		sb.append(m_policyIssuerName.toString());
		sb.append("\nfieldOfApplication: ");
		sb.append(m_fieldOfApplication);
		sb.append("\nsignatureValidationPolicy: ");
		sb.append(m_signatureValidationPolicy.toString());
		sb.append("\nsignPolExtensions: ");
		// Absent extensions print as the word null instead of causing a NullPointerException.
		if (m_signPolExtensions != null)
			sb.append(m_signPolExtensions.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
