/*
 * Stand-in for the ksoap2 library (see org.ksoap2.SoapEnvelope): posts a SOAP 1.1 envelope over
 * HTTP and reads the reply's body element into envelope.bodyIn.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapObject out = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body><n0:")
				.append(out.getName()).append(" xmlns:n0=\"").append(escape(out.getNamespace())).append("\">");
		for (int i = 0; i < out.getPropertyCount(); i++) {
			String name = out.getPropertyName(i);
			xml.append('<').append(name).append('>').append(escape(String.valueOf(out.getProperty(i))))
					.append("</").append(name).append('>');
		}
		xml.append("</n0:").append(out.getName()).append("></v:Body></v:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream os = connection.getOutputStream();
		os.write(xml.toString().getBytes("UTF-8"));
		os.close();
		if (connection.getResponseCode() != 200) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		envelope.bodyIn = parse(bytes.toByteArray());
	}

	private static SoapObject parse(byte[] reply) throws IOException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(reply)).getDocumentElement();
			Element body = firstElement(root);
			while (body != null && !"Body".equals(localName(body))) {
				body = nextElement(body);
			}
			Element response = firstElement(body);
			if (response == null || "Fault".equals(localName(response))) {
				throw new IOException("SOAP fault");
			}
			SoapObject result = new SoapObject(response.getAttribute("xmlns:" + response.getPrefix()),
					localName(response));
			for (Element child = firstElement(response); child != null; child = nextElement(child)) {
				result.addProperty(localName(child), child.getTextContent());
			}
			return result;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static Element firstElement(Node parent) {
		return parent == null ? null : next(parent.getFirstChild());
	}

	private static Element nextElement(Node node) {
		return next(node.getNextSibling());
	}

	private static Element next(Node node) {
		while (node != null && !(node instanceof Element)) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String localName(Node node) {
		return node.getNodeName().substring(node.getNodeName().indexOf(':') + 1);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
