/*
 * Represents a challenge made of an optional one-way-function algorithm id, a witness octet string
 * and a challenge octet string. toASN1Object writes them in that order and leaves out owf when it
 * is null. decode recognises the optional owf by its component type.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;

/**
Challenge ::= SEQUENCE {
        owf                 AlgorithmIdentifier  OPTIONAL,
        witness             OCTET STRING,
        challenge           OCTET STRING
        }
 */

public class Challenge implements ASN1Type {

    private AlgorithmID owf;
    private OCTET_STRING witness;
    private OCTET_STRING challenge;

    public Challenge(){}

    public Challenge(OCTET_STRING witness,OCTET_STRING challenge){
        this.witness = witness;
        this.challenge = challenge;
    }

    public Challenge(ASN1Object challenge)
    throws CodingException{
        decode(challenge);
    }

    public void setOwf(AlgorithmID owf){this.owf = owf;}

    public AlgorithmID getOwf(){return owf;}
    public OCTET_STRING getWitness(){return witness;}
    public OCTET_STRING getChallenge(){return challenge;}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        // Leaving out a null owf makes the witness the first component, which decode handles by
        // the type test below.
        if(owf != null) sequence.addComponent(owf.toASN1Object());
        sequence.addComponent(witness);
        sequence.addComponent(challenge);
        return sequence;
    }

    public void decode(ASN1Object challenge)
    throws CodingException{
        int i =0;
        // An AlgorithmIdentifier encodes as a SEQUENCE while the witness is an OCTET STRING, so
        // the type tells them apart. [SEQUENCE, OCTET, OCTET] sets owf and reads from index 1,
        // while [OCTET, OCTET] reads from index 0.
        if(challenge.getComponentAt(i) instanceof SEQUENCE){
            owf = new AlgorithmID(challenge.getComponentAt(i));
            i++;
        }
        witness = (OCTET_STRING)challenge.getComponentAt(i);
        // this is required because the parameter named challenge shadows the field.
        this.challenge   = (OCTET_STRING)challenge.getComponentAt(i+1);
    }

    public String toString(){
        // The local StringBuffers shadow the fields, so the fields are reached through this and
        // the getters.
        StringBuffer owf = new StringBuffer("\nowf: ");
        if(this.owf!=null){
            owf.append(getOwf().toString());
        }
        StringBuffer witness = new StringBuffer("\nwitness: ");
        witness.append(getWitness().toString());
        StringBuffer challenge = new StringBuffer("\nchallenge: ");
        challenge.append(getChallenge().toString());
        return owf.toString() + witness.toString() + challenge.toString();
    }

}
