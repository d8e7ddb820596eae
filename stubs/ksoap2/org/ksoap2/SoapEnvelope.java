/*
 * Stand-in for the ksoap2 library, which no package registry serves here: only the members that
 * com.telvefen.util.WebServiceUtils calls. A SOAP envelope's version and its outgoing and incoming
 * bodies.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public final int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
