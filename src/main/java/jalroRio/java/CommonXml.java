package jalroRio.java;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Small DOM helpers shared by the XML messages. A missing value comes back as "".
 */
public class CommonXml
{
    /**
     * Parses the text with DOCTYPE declarations refused, like SocketReceiver's own parses. Text
     * that does not parse gives an empty document, so a caller looking up tags finds none.
     */
    public static Document loadXML(String xml)
    {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // reject DOCTYPE declarations so no external entity is resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder xmlParser = dbf.newDocumentBuilder();
            try {
                // getBytes uses the platform default charset, so how non-ASCII text is read
                // depends on the JVM's encoding.
                return xmlParser.parse(new ByteArrayInputStream(xml.getBytes()));
            } catch (Exception e) {
                System.out.print(e.toString());
                e.printStackTrace();
                // The empty document has no root, so getDocumentElement() on it returns null.
                return xmlParser.newDocument();
            }
        } catch (ParserConfigurationException e) {
            // Only a parser that rejects the DOCTYPE feature gets here. The exception is rethrown
            // unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** First direct child of node named tag, or null. */
    public static Node getXmlChildByName(Node node, String tag)
    {
        // Only direct children are searched, and names must match exactly, including case. A null
        // node throws NullPointerException here.
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeName().compareTo(tag) == 0) {
                return children.item(i);
            }
        }
        return null;
    }

    /** Text of the child element named tag, or "" when there is no such child. */
    public static String getXmlValue(Node node, String tag)
    {
        Node child = getXmlChildByName(node, tag);
        // An element that exists but has no text also gives "".
        return (child == null) ? "" : child.getTextContent();
    }

    /** Value of the attribute, or "" when absent (also for non-element nodes such as text). */
    public static String getXmlAttribute(Node node, String name)
    {
        return (node instanceof Element) ? ((Element)node).getAttribute(name) : "";
    }
}
