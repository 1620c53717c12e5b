/*
 * Keeps an ordered list of CommitmentRule objects and maps it to and from an ASN.1 SEQUENCE OF.
 * decode turns each component into a CommitmentRule and appends it. toASN1Object encodes the rules
 * back in list order, and toString concatenates each rule's text.
 */
package pl.pelritec.pki.electronicsignaturepolicies.commitment;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import java.util.Iterator;
import java.util.Vector;

import pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure;

/**
 * 
 * <pre>
 * -- CommitmentRules --
 *  
 *   CommitmentRules ::= SEQUENCE SIZE (1..max) OF CommitmentRule
 * </pre>
 */
public class CommitmentRules extends ParentStructure{
	
	private Vector m_commitmentRule = null;
	
	/**
	 * Constructor
	 */
	public CommitmentRules() {
		m_commitmentRule = new Vector();
	}
	
	/**
	 * Constructor
	 * @param obj
	 */
	public CommitmentRules(ASN1Object obj) throws CodingException {
		m_commitmentRule = new Vector();
		decode(obj);
	}

	/**
	 * @param commitmentRule
	 */
	public void addCommitmentRule(CommitmentRule commitmentRule) {
		m_commitmentRule.add(commitmentRule);
	}
	
	/**
	 * @return Returns the commitmentRule.
	 */
	public Vector getCommitmentRules() {
		// Returns the live Vector, so callers who add to it change what toASN1Object later
		// encodes.
		return m_commitmentRule;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#decode(iaik.asn1.ASN1Object)
	 */
	public void decode(ASN1Object seq) throws CodingException { 
		int num = seq.countComponents();
		
		// Components are appended rather than replacing existing entries, so calling decode on an
		// object that already holds rules keeps the old ones ahead of the new. A CodingException
		// from the CommitmentRule constructor propagates out part way through, leaving earlier
		// components already added.
		for( int i=0; i<num; i++) {
			m_commitmentRule.add( new CommitmentRule(seq.getComponentAt(i)));
		}
	}


	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toASN1Object()
	 */
	public ASN1Object toASN1Object() throws CodingException {
		SEQUENCE seq = new SEQUENCE();

		Iterator itor = m_commitmentRule.iterator();
		while( itor.hasNext()) {
			CommitmentRule cr = (CommitmentRule) itor.next();
			// An empty list yields an empty SEQUENCE, since no size check is made here.
			seq.addComponent( cr.toASN1Object());
		}
		
		return seq;
	}
	
	/* (non-Javadoc)
	 * @see pl.pelritec.pki.electronicsignaturepolicies.utils.ParentStructure#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\nCommitmentRules: ");
		Iterator itor = m_commitmentRule.iterator();
		while( itor.hasNext()) {
			sb.append(((CommitmentRule)itor.next()).toString());
		}
		
		return sb.toString();
	}
}
