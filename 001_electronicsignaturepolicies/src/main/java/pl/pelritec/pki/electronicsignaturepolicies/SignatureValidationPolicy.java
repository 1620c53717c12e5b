package pl.pelritec.pki.electronicsignaturepolicies;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.pki.electronicsignaturepolicies.commitment.CommitmentRules;
import pl.pelritec.pki.electronicsignaturepolicies.common.CommonRules;
import pl.pelritec.pki.electronicsignaturepolicies.signature.SignPolExtensions;
import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <p>
 * Definition of type SignatureValidationPolicy.
 * 
 * <pre>
 * <code>
 * NewSignatureValidationPolicy ::= SEQUENCE {
 *    signingPeriod        SigningPeriod,
 *    commonRules          CommonRules,
 *    commitmentRules      CommitmentRules,
 *    signPolExtensions    SignPolExtensions       OPTIONAL 
 * }
 * 
 * SignPolExtensions ::= SEQUENCE OF SignPolExtension
 * 
 * SignPolExtension  ::= SEQUENCE {
 *    extnId         EXTENSION.&amp;id ({SignPolExtensions}),
 *    critical       BOOLEAN DEFAULT FALSE,
 *    extnValue      OCTET STRING
 * }
 * </code> 
 * </pre>
 * 
 * </p>
 * 
 */
public class SignatureValidationPolicy extends ParentStructure {

	// encode helpers
	// SigningPeriod ::= SEQUENCE {
	//    notBefore       UTCTime,
	//    notAfter        UTCTime OPTIONAL
	// }
	private SigningPeriod m_signingPeriod;

	// CommonRules ::= SEQUENCE {
	//    signerAndVeriferRules   [0]  SignerAndVerifierRules         OPTIONAL,
	//    signingCertTrustCondition    SigningCertTrustCondition,
	//    timeStampTrustCondition [2]  TimestampTrustCondition        OPTIONAL,
	//    attributeTrustCondition [3]  AttributeTrustCondition        OPTIONAL,
	//    algorithmConstraintSet  [4]  AlgorithmConstraintSet,
	//    signPolExtensions       [5]  SignPolExtensions              OPTIONAL
	// }

	private CommonRules m_commonRules;

	// CommitmentRules ::= SEQUENCE {
	//    commitmentRulesIdentifier   CommitmentIdentifier,
	//    selCommitTypes              SelectedCommitmentTypes,
	//    recognizedSigPolicies   [1] RecognizedSigPolicies            OPTIONAL, 
	//    signPolExtensions       [2] SignPolExtensions                OPTIONAL
	// }
	private CommitmentRules m_commitmentRules;

	// SignPolExtensions ::= SEQUENCE OF SignPolExtension
	private SignPolExtensions m_signPolExtenstions = null;

	/**
	 * Extensions start null and are left out of the encoding unless set through
	 * setSignPolExtensions.
	 */
	public SignatureValidationPolicy(SigningPeriod signingPeriod,
			CommonRules commonRules, CommitmentRules commitmentRules) {
		m_signingPeriod = signingPeriod;
		m_commonRules = commonRules;
		m_commitmentRules = commitmentRules;
	}

	public SignatureValidationPolicy(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	public SigningPeriod getSigningPeriod() {
		return m_signingPeriod;
	}

	public CommonRules getCommonRules() {
		return m_commonRules;
	}

	public CommitmentRules getCommitmentRules() {
		return m_commitmentRules;
	}

	public SignPolExtensions getSignPolExtensions() {
		return m_signPolExtenstions;
	}

	public void setSignPolExtensions(SignPolExtensions signPolExtensions) {
		m_signPolExtenstions = signPolExtensions;
	}

	/**
	 * Components are positional: signing period, common rules, commitment rules. Extensions are
	 * read only when the count is exactly four. With three they keep their current value, which is
	 * null for an instance built by the ASN1Object constructor.
	 */
	public void decode(ASN1Object seq) throws CodingException {
		int num = seq.countComponents();

		m_signingPeriod = new SigningPeriod(seq.getComponentAt(0));
		m_commonRules = new CommonRules(seq.getComponentAt(1));
		m_commitmentRules = new CommitmentRules(seq.getComponentAt(2));
		if (num == 4)
			m_signPolExtenstions = new SignPolExtensions(seq.getComponentAt(3));
	}

	/**
	 * The three required members must be non-null, or this throws NullPointerException. Element
	 * order follows the schema, because decode reads positionally.
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		seq.addComponent(m_signingPeriod.toASN1Object());
		seq.addComponent(m_commonRules.toASN1Object());
		seq.addComponent(m_commitmentRules.toASN1Object());
		// Skipping null extensions keeps the count at three, which decode reads as no extensions.
		if (m_signPolExtenstions != null)
			seq.addComponent(m_signPolExtenstions.toASN1Object());

		return seq;
	}

	/**
	 * The three required members must be non-null here as well. Absent extensions print as "null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\nsigningPeriod: ");
		sb.append(m_signingPeriod.toString());
		sb.append("\ncommonRules: ");
		sb.append(m_commonRules.toString());
		sb.append("\ncommitmentRules: ");
		sb.append(m_commitmentRules.toString());
		sb.append("\nsignPolExtenstions: ");
		if (m_signPolExtenstions != null)
			sb.append(m_signPolExtenstions.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
