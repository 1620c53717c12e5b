/*
 * Holds a certificate-or-encrypted-certificate together with an optional encrypted private key and
 * optional publication info. The key is carried under context tag 0 and the publication info under
 * tag 1. toASN1Object writes present fields in that order. decode walks the components with an
 * index and accepts each optional part only when its tag matches.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CON_SPEC;
import iaik.asn1.CodingException;
import iaik.asn1.SEQUENCE;

import pl.pelritec.crmf.EncryptedValue;
import pl.pelritec.crmf.PKIPublicationInfo;

/**
CertifiedKeyPair ::= SEQUENCE {
        certOrEncCert CertOrEncCert,
        privateKey    [0] EncryptedValue      OPTIONAL,
        publicationInfo [1] PKIPublicationInfo OPTIONAL}
 */

public class CertifiedKeyPair implements ASN1Type {

    /**
     * Required: toASN1Object and toString dereference it without a null check, so it must be set
     * by a constructor or decode first.
     */
    private CertOrEncCert         certOrEncCert;
    private EncryptedValue        privateKey;
    private PKIPublicationInfo    publicationInfo;

    public CertifiedKeyPair(){}

    public CertifiedKeyPair(CertOrEncCert certOrEncCert){
        this.certOrEncCert = certOrEncCert;
    }

    public CertifiedKeyPair(ASN1Object certifiedKeyPair)
    throws CodingException{
        decode(certifiedKeyPair);
    }

    public CertOrEncCert getCertOrEncCert(){return certOrEncCert;}

    public void setPrivateKey(EncryptedValue privateKey){this.privateKey = privateKey;}
    public EncryptedValue getPrivateKey(){return privateKey;}

    public void setPublicationInfo(PKIPublicationInfo publicationInfo){this.publicationInfo = publicationInfo;}
    public PKIPublicationInfo getPublicationInfo(){return publicationInfo;}

    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        sequence.addComponent(certOrEncCert.toASN1Object());
        if(privateKey != null)      sequence.addComponent(new CON_SPEC(0, privateKey.toASN1Object()));
        if(publicationInfo != null) sequence.addComponent(new CON_SPEC(1, publicationInfo.toASN1Object()));
        return sequence;
    }

    public void decode(ASN1Object certifiedKeyPair)
    throws CodingException{
        // i points at the next unread component. Index 0 is always taken as certOrEncCert.
        int i = 1;
        int size = certifiedKeyPair.countComponents();

        certOrEncCert = new CertOrEncCert(certifiedKeyPair.getComponentAt(0));
        // Example: for [cert, [1] info], component 1 has tag 1, so this branch leaves i at 1 and
        // the next check reads it as publicationInfo.
        if(i<size && certifiedKeyPair.getComponentAt(i) instanceof CON_SPEC){
            CON_SPEC cs = (CON_SPEC)certifiedKeyPair.getComponentAt(i);
            if (cs.getAsnType().getTag() == 0){
                privateKey = new EncryptedValue((ASN1Object)cs.getValue());
                // i advances only when the private key was consumed, so the publication-info check
                // looks at the right position.
                i++;
            }
        }
        // A component here that is not a CON_SPEC or has a tag other than 1 is skipped silently,
        // as are any components after it.
        if(i<size && certifiedKeyPair.getComponentAt(i) instanceof CON_SPEC){
            CON_SPEC cs = (CON_SPEC)certifiedKeyPair.getComponentAt(i);
            if (cs.getAsnType().getTag() == 1)
            	publicationInfo = new PKIPublicationInfo((ASN1Object)cs.getValue());
        }
    }
    
    /**
     * The private-key and publication-info labels are always printed and stay empty when those
     * fields are null.
     */
    public String toString(){
        StringBuffer sbCertOrEncCert = new StringBuffer("\ncertOrEncCert: ");
        sbCertOrEncCert.append(getCertOrEncCert().toString());        
        StringBuffer sbPrivateKey = new StringBuffer("\nprivateKey: ");
        if(privateKey!=null){        
            sbPrivateKey.append(getPrivateKey().toString());
        }
        StringBuffer sbPublicationInfo = new StringBuffer("\npublicationInfo: ");
        if(publicationInfo!=null){
            sbPublicationInfo.append(getPublicationInfo().toString());
        }
        return sbCertOrEncCert.toString() + sbPrivateKey.toString() + sbPublicationInfo.toString();
    }

}
