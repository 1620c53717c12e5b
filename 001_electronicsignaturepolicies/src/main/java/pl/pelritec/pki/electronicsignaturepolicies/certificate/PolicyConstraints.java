/*
 * Holds the two optional integer limits of a PolicyConstraints ASN.1 structure and converts them
 * to and from an IAIK SEQUENCE. decode fills the fields from a parsed sequence, and the setters
 * fill them by hand. toASN1Object writes each non-null field back as a context-specific tagged
 * INTEGER, tag 0 before tag 1. A null field means the element is absent.
 */
package pl.pelritec.pki.electronicsignaturepolicies.certificate;

import iaik.asn1.ASN1Object;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;

import java.math.BigInteger;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <pre>
 * -- Policy constraints --
 *  
 *   PolicyConstraints ::= SEQUENCE {
 *     requireExplicitPolicy [0] Integer OPTIONAL, 
 *     inhibitPolicyMapping  [1] Integer OPTIONAL	
 *   }
 * </pre>
 */
public class PolicyConstraints extends ParentStructure {
	
	/**
	 * Null means the [0] element is absent, so toASN1Object leaves it out and toString prints
	 * "null"; the same holds for the field below with [1].
	 */
	private BigInteger m_requireExplicityPolicy = null;
	private BigInteger m_inhibitPolicyMapping = null;
	
	/**
	 * Constructor
	 */
	public PolicyConstraints() {
		
	}
	
	/**
	 * Constructor
	 * @param obj - ASN.1 object
	 * @throws CodingException 
	 */
	public PolicyConstraints(ASN1Object obj) throws CodingException {
		decode(obj);
	}

	/**
	 * @return Returns the inhibitPolicyMapping.
	 */
	public BigInteger getInhibitPolicyMapping() {
		return m_inhibitPolicyMapping;
	}
	
	/**
	 * @return Returns the requireExplicityPolicy.
	 */
	public BigInteger getRequireExplicityPolicy() {
		return m_requireExplicityPolicy;
	}
	
	/**
	 * 
	 * @param requireExplicityPolicy The requireExplicityPolicy to set.
	 */
	public void setRequireExplicityPolicy(BigInteger requireExplicityPolicy) {
		m_requireExplicityPolicy = requireExplicityPolicy;
	}
	
	/**
	 * 
	 * @param inhibitPolicyMapping The inhibitPolicyMapping to set.
	 */
	public void setInhibitPolicyMapping(BigInteger inhibitPolicyMapping) {
		m_inhibitPolicyMapping = inhibitPolicyMapping;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#decode(iaik.asn1.ASN1Object)
	 */
	public void decode(ASN1Object seq) throws CodingException { 
		// Fields the sequence does not mention keep whatever value they held before the call, so
		// an empty sequence changes nothing.
		int num = seq.countComponents();
		if( num > 0) {
			// The first component may carry either tag because each field is optional. For
			// example, a sequence holding only [1] 3 sets m_inhibitPolicyMapping to 3 and leaves
			// m_requireExplicityPolicy untouched. Components that are not CON_SPEC, or that carry
			// another tag, are skipped.
			if( seq.getComponentAt(0) instanceof CON_SPEC) {
				CON_SPEC cs = (CON_SPEC) seq.getComponentAt(0);
				if( cs.getAsnType().getTag() == 0) {
					m_requireExplicityPolicy = (BigInteger) ((INTEGER)cs.getValue()).getValue();
				}
				else if( cs.getAsnType().getTag() == 1) {
					m_inhibitPolicyMapping = (BigInteger) ((INTEGER)cs.getValue()).getValue();
				}
			} 
			
			// A second component is read only when exactly two are present, and only tag 1 is
			// taken from it, which matches the order the structure allows.
			if( num == 2) {
				if( seq.getComponentAt(1) instanceof CON_SPEC) {
					CON_SPEC cs = (CON_SPEC) seq.getComponentAt(1);
					if( cs.getAsnType().getTag() == 1) {
						m_inhibitPolicyMapping = (BigInteger) ((INTEGER)cs.getValue()).getValue();
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toASN1Object()
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();	
		
		if( m_requireExplicityPolicy!= null) {
			// The false flag marks the element as not implicitly tagged, so the INTEGER keeps its
			// own tag inside the [0] wrapper. That is the form decode reads back by casting
			// cs.getValue() to INTEGER.
			seq.addComponent( new CON_SPEC(0, new INTEGER(m_requireExplicityPolicy), false));
		}
		
		if( m_inhibitPolicyMapping!=null) {
			seq.addComponent( new CON_SPEC(1, new INTEGER(m_inhibitPolicyMapping), false));
		}
		
		return seq;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nrequireExplicityPolicy: ");
		if( m_requireExplicityPolicy!= null) {
			sb.append(m_requireExplicityPolicy.toString());
		}
		else {
			sb.append("null");
		}
		
		sb.append("\tinhibitPolicyMapping: ");
		if( m_inhibitPolicyMapping!= null) {
			sb.append(m_inhibitPolicyMapping.toString());
		}
		else {
			sb.append("null");
		}
		
		return sb.toString();
	}
}
