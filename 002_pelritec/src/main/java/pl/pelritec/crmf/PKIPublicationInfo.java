/*
 * Holds a publication action integer and an optional list of SinglePubInfo entries. The list stays
 * null until the first addPubInfo, and null is what marks pubInfos as absent: toASN1Object then
 * writes only the action, and getPubInfos returns null. decode reads the action from component 0
 * and, if a second component exists, feeds each of its elements through addPubInfo.
 */
package pl.pelritec.crmf;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.SEQUENCE;

import java.util.Vector;

/**
PKIPublicationInfo ::= SEQUENCE {
        action     INTEGER {
                     dontPublish (0),
                     pleasePublish (1) },
        pubInfos   SEQUENCE SIZE (1..MAX) OF SinglePubInfo OPTIONAL
        }
 */

public class PKIPublicationInfo implements ASN1Type {

    private INTEGER action;
    /**
     * Null means absent; once created it holds at least one entry, since only addPubInfo creates
     * it.
     */
    private Vector  pubInfos;

    public PKIPublicationInfo(){}

    public PKIPublicationInfo(INTEGER action){
        this.action = action;
    }

    public PKIPublicationInfo(ASN1Object pKIPublicationInfo)
    throws CodingException{
        decode(pKIPublicationInfo);
    }

    public void addPubInfo(SinglePubInfo pubInfo){
        if(pubInfos == null) pubInfos = new Vector();
        pubInfos.add(pubInfo);
    }

    public INTEGER getAction(){return action;}
    /**
     * Returns a fresh array, or null rather than an empty array when nothing was added.
     */
    public SinglePubInfo[] getPubInfos(){return pubInfos == null ? null : (SinglePubInfo[])pubInfos.toArray(new SinglePubInfo[pubInfos.size()]);}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        sequence.addComponent(action);
        if(pubInfos != null){
            SEQUENCE infos = new SEQUENCE();
            // Entries are encoded in insertion order inside a nested SEQUENCE.
            for(int i = 0; i < pubInfos.size(); i++) infos.addComponent(((SinglePubInfo)pubInfos.get(i)).toASN1Object());
            sequence.addComponent(infos);
        }
        return sequence;
    }

    public void decode(ASN1Object pKIPublicationInfo)
    throws CodingException{
        action = (INTEGER)pKIPublicationInfo.getComponentAt(0);
        // Only the second component is read; any later ones are ignored.
        if(pKIPublicationInfo.countComponents() > 1){
            ASN1Object infos = pKIPublicationInfo.getComponentAt(1);
            for(int i = 0; i < infos.countComponents(); i++) addPubInfo(new SinglePubInfo(infos.getComponentAt(i)));
        }
    }

    public String toString(){
        StringBuffer sb = new StringBuffer("\naction: ");
        sb.append(getAction().getValue().toString());
        sb.append("\npubInfos: ");
        // Lists the entries with Vector.toString, which calls each SinglePubInfo.toString.
        if(pubInfos!=null) sb.append(pubInfos.toString());
        return sb.toString();
    }

}
