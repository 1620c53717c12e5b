/*
 * Pairs a one-way-function algorithm id with a MAC algorithm id. Both are required, written as a
 * two-element SEQUENCE in that order and read back by position.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;
import iaik.asn1.structures.AlgorithmID;

/**
DHBMParameter ::= SEQUENCE {
        owf AlgorithmIdentifier,
        mac AlgorithmIdentifier
        }
 */

public class DHBMParameter implements ASN1Type {

    private AlgorithmID owf;
    private AlgorithmID mac;

    public DHBMParameter(){}

    public DHBMParameter(AlgorithmID owf, AlgorithmID mac){
        this.owf = owf;
        this.mac = mac;
    }

    public DHBMParameter(ASN1Object dHBMParameter)
    throws CodingException{
        decode(dHBMParameter);
    }

    public AlgorithmID getOwf(){return owf;}
    public AlgorithmID getMac(){return mac;}

    /**
     * Both owf and mac must be set, because each one's toASN1Object is called without a null
     * check.
     */
    public ASN1Object toASN1Object(){
        SEQUENCE sequence = new SEQUENCE();
        sequence.addComponent(owf.toASN1Object());
        sequence.addComponent(mac.toASN1Object());
        return sequence;
    }

    public void decode(ASN1Object dHBMParameter)
    throws CodingException{
        // Component 0 becomes owf and component 1 becomes mac. Any further components are ignored.
        owf = new AlgorithmID(dHBMParameter.getComponentAt(0));
        mac = new AlgorithmID(dHBMParameter.getComponentAt(1));
    }

    public String toString(){
        // The local buffers shadow the fields, so values come through the getters.
        StringBuffer owf = new StringBuffer("\nowf: ");
        owf.append(getOwf().toString());
        StringBuffer mac = new StringBuffer("\nmac: ");
        mac.append(getMac().toString());
        return owf.toString() + mac.toString();
    }

}
