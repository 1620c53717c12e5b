/*
 * Models a certificate-status entry holding a hash of a certificate, the request id it answers and
 * an optional PKIStatusInfo, and converts it to and from an IAIK ASN.1 SEQUENCE. setCertHash and
 * verifyCertHash both go through buildCertHash. That method looks up the signature algorithm's
 * name by OID and picks a digest from substrings of that name. Verification only succeeds when
 * both sides map the certificate's OID to the same digest.
 */
package pl.pelritec.cmp;

import iaik.asn1.ASN1Object;
import iaik.asn1.ASN1Type;
import iaik.asn1.CodingException;
import iaik.asn1.INTEGER;
import iaik.asn1.OCTET_STRING;
import iaik.asn1.SEQUENCE;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import pl.pelritec.pki.util.OIDs;

public class CertStatus implements ASN1Type{

    /**
     * Optional: it is encoded only when non-null and decoded only when a third component exists.
     */
    private PKIStatusInfo       statusInfo;
    private OCTET_STRING        certHash;
    private INTEGER             certReqId;

    public CertStatus(){}

    /**
     * Leaves statusInfo null, so encoding yields a two-component sequence until setStatusInfo is
     * called.
     */
    public CertStatus(OCTET_STRING certHash,INTEGER certReqId){
        this.certHash = certHash;
        this.certReqId = certReqId;
    }

    public CertStatus(ASN1Object certStatus)
    throws CodingException{
        decode(certStatus);
    }

    public void setCertReqId(int id){
        certReqId = new INTEGER(id);
    }

    public void setCertHash(X509Certificate cert)
    throws NoSuchAlgorithmException, NoSuchProviderException, CertificateEncodingException{
        certHash = buildCertHash(cert);
    }

    /*
     * Hashes the encoded certificate with the digest of its signature algorithm.
     */
    private OCTET_STRING buildCertHash(X509Certificate cert)
    throws NoSuchAlgorithmException, NoSuchProviderException, CertificateEncodingException{
        // Getting a null name back from the OID table ends the method with
        // NoSuchAlgorithmException before any digest is tried.
        String sigAlgOid = cert.getSigAlgOID();
        String sigAlgName = OIDs.getOIDName(sigAlgOid);
        if(sigAlgName == null)
            throw new NoSuchAlgorithmException("Uknown algorithm " + sigAlgOid);
        MessageDigest md = null;
        if(sigAlgName.indexOf("SHA") != -1 || sigAlgName.indexOf("sha") != -1){
            // All digests come from the "IAIK" provider. Without it, NoSuchProviderException
            // reaches the caller. A SHA-2 name (sha256, SHA384, ...) takes that digest, any other SHA-1.
            String digest = "SHA";
            // Sizes are checked in ascending order and a later match overwrites an earlier one. A
            // name such as sha1WithRSAEncryption matches none of them and keeps the default.
            for(String size : new String[]{"224", "256", "384", "512"})
                if(sigAlgName.indexOf("SHA" + size) != -1 || sigAlgName.indexOf("sha" + size) != -1) digest = "SHA-" + size;
            md = MessageDigest.getInstance(digest, "IAIK");
        } else
        if(sigAlgName.indexOf("MD2") != -1 || sigAlgName.indexOf("md2") != -1){
            md = MessageDigest.getInstance("MD2", "IAIK");
        } else
        if(sigAlgName.indexOf("MD5") != -1 || sigAlgName.indexOf("md5") != -1)
            md = MessageDigest.getInstance("MD5", "IAIK");
        // md is still null when the name contains none of the SHA, MD2 or MD5 substrings.
        if(md == null){
            throw new NoSuchAlgorithmException("Uknown algorithm " + sigAlgOid);
        } else {
            // The digest covers the complete DER encoding returned by getEncoded, not only the
            // to-be-signed part.
            return new OCTET_STRING(md.digest(cert.getEncoded()));
        }
    }

    /**
     * Needs certHash to have been set by a constructor, setCertHash or decode. It recomputes the
     * hash with the same algorithm rule and compares the octet strings by equals.
     */
    public boolean verifyCertHash(X509Certificate cert)
    throws NoSuchAlgorithmException, NoSuchProviderException, CertificateEncodingException{
        return certHash.equals(buildCertHash(cert));
    }

    public void setStatusInfo(PKIStatusInfo statusInfo){this.statusInfo = statusInfo;}
    
    public OCTET_STRING getCertHash(){return certHash;}
    public INTEGER getCertReqId(){return certReqId;}
    public PKIStatusInfo getStatusInfo(){return statusInfo;}

    /**
     * Components go out in the order hash, request id, status info. The first two are added as
     * they stand, so both must be set before encoding.
     */
    public ASN1Object toASN1Object()
    throws CodingException{
        SEQUENCE sequence = new SEQUENCE();
        sequence.addComponent(certHash);
        sequence.addComponent(certReqId);
        if(statusInfo != null) sequence.addComponent(statusInfo.toASN1Object());
        return sequence;
    }

    /**
     * Decoding is purely positional. Index 0 must be an OCTET_STRING and index 1 an INTEGER. Any
     * failure, including a wrong cast or a missing index, is rethrown as a CodingException without
     * the original exception.
     */
    public void decode(ASN1Object certStatus)
    throws CodingException{
    	try {
    		int size = certStatus.countComponents();
    		certHash  = (OCTET_STRING)certStatus.getComponentAt(0);
    		certReqId = (INTEGER)certStatus.getComponentAt(1);
    		// Components after index 2 are ignored.
    		if(size > 2) statusInfo = new PKIStatusInfo(certStatus.getComponentAt(2));
    	} catch (Exception ex) {
    		throw new CodingException("No ASN.1 CertStatus type!");
    	}
    }

    /**
     * The statusInfo label is always printed and stays empty when no status info is present.
     */
    public String toString(){
        StringBuffer sbCertHash = new StringBuffer("\ncertHash: ");
        sbCertHash.append(getCertHash().toString());        
        StringBuffer sbCertReqId = new StringBuffer("\ncertReqId: ");
        sbCertReqId.append(getCertReqId().getValue().toString());
        StringBuffer sbStatusInfo = new StringBuffer("\nstatusInfo :");
        if(statusInfo!=null){
            sbStatusInfo.append(getStatusInfo().toString());
        }
        return sbCertHash.toString() + sbCertReqId.toString() + sbStatusInfo.toString();
    }

}
