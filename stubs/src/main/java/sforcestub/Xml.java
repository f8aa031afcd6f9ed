/*
 * Stand-in for Salesforce used for local runs and tests: XML reading and writing helpers of its
 * SOAP and Bulk endpoints.
 */
package sforcestub;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml {

    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private Xml() {
    }

    static Document parse(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        if (e != null) {
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    list.add((Element) n);
                }
            }
        }
        return list;
    }

    static List<Element> children(Element e, String localName) {
        List<Element> list = new ArrayList<>();
        for (Element c : children(e)) {
            if (localName.equals(c.getLocalName())) {
                list.add(c);
            }
        }
        return list;
    }

    static Element child(Element e, String localName) {
        List<Element> list = children(e, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    static boolean isNil(Element e) {
        return "true".equals(e.getAttributeNS(XSI, "nil"));
    }

    /** The text of a child element, or null when it is absent or nil. */
    static String text(Element e, String localName) {
        Element c = child(e, localName);
        return c == null || isNil(c) ? null : c.getTextContent();
    }

    static List<String> texts(Element e, String localName) {
        List<String> list = new ArrayList<>();
        for (Element c : children(e, localName)) {
            list.add(c.getTextContent());
        }
        return list;
    }

    /** The local part of an xsi:type attribute, or null. */
    static String xsiType(Element e) {
        String t = e.getAttributeNS(XSI, "type");
        if (t == null || t.isEmpty()) {
            return null;
        }
        return t.substring(t.indexOf(':') + 1);
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Appends &lt;name&gt;text&lt;/name&gt;, or a nil element for null. */
    static StringBuilder el(StringBuilder sb, String name, Object value) {
        if (value == null) {
            return sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
        }
        return sb.append('<').append(name).append('>').append(esc(String.valueOf(value))).append("</")
                .append(name).append('>');
    }
}
