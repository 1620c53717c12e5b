/*
 * Loads an OID-to-name resource bundle once, at class initialization, into two maps for lookup in
 * either direction.
 */
package pl.pelritec.pki.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public final class OIDs {

	private static ResourceBundle res = ResourceBundle.getBundle( "pl.pelritec.pki.util.oids" );
	private static Map mOid = new HashMap();
	private static Map mName = new HashMap();

	// bundle keys are OIDs, values are their names; index both directions
	static{
		Enumeration e = res.getKeys();
		while( e.hasMoreElements() ){
			String key = (String)e.nextElement();
				mOid.put( key, res.getString( key ) );
				// If two OIDs share a name, the key the enumeration yields last owns the reverse
				// entry.
				mName.put( res.getString( key ), key );
		}
	}

	private OIDs(){
	}

	public static String getOID( String oIDName ){
		// Returns null for any name not in the bundle.
		return (String)mName.get( oIDName );
	}

	public static String getOIDName( String oID ){
		return (String)mOid.get( oID );
	}
}
