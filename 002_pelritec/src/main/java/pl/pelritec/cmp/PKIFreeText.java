/*
 * Keeps an ordered list of Java strings and writes each one as a UTF8String inside one SEQUENCE;
 * decoding reads the component values back as strings in the same order.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;
import iaik.asn1.UTF8String;

import java.util.Vector;

/**
PKIFreeText ::= SEQUENCE SIZE (1..MAX) OF UTF8String
 */

public class PKIFreeText implements ASN1Type {

    /**
     * Never null, so the list methods need no null checks.
     */
    private Vector texts = new Vector();

    public PKIFreeText(){}

    public PKIFreeText(String text){
        addText(text);
    }

    public PKIFreeText(ASN1Object pKIFreeText)
    throws CodingException{
        decode(pKIFreeText);
    }

    public void addText(String text){texts.add(text);}
    /**
     * Returns a new array on each call; changing it leaves the stored texts as they are.
     */
    public String[] getTexts(){return (String[])texts.toArray(new String[texts.size()]);}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        for(int i = 0; i < texts.size(); i++) sequence.addComponent(new UTF8String((String)texts.get(i)));
        return sequence;
    }

    public void decode(ASN1Object pKIFreeText)
    throws CodingException{
        // Appends to the existing list rather than replacing it, so texts already held stay first.
        for(int i = 0; i < pKIFreeText.countComponents(); i++)
            texts.add((String)pKIFreeText.getComponentAt(i).getValue());
    }

    public String toString(){
        return texts.toString();
    }

}
