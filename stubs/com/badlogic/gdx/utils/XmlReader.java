// Stand-in for libGDX 0.9's XmlReader: hands the parsing on to the JDK's XML parser.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.badlogic.gdx.files.FileHandle;

public class XmlReader {
	public static class Element {
		private final String name;
		private final HashMap<String, String> attributes = new HashMap<String, String>();
		private final Array<Element> children = new Array<Element>();
		private String text;

		public Element(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getAttribute(String name) {
			String value = attributes.get(name);
			if (value == null)
				throw new RuntimeException("Element " + this.name + " doesn't have attribute: " + name);
			return value;
		}

		public String getText() {
			return text;
		}

		public int getChildCount() {
			return children.size;
		}

		public Element getChild(int index) {
			return children.get(index);
		}

		public Element getChildByName(String name) {
			for (Element child : children)
				if (child.name.equals(name))
					return child;
			return null;
		}

		public Array<Element> getChildrenByName(String name) {
			Array<Element> result = new Array<Element>();
			for (Element child : children)
				if (child.name.equals(name))
					result.add(child);
			return result;
		}
	}

	public Element parse(FileHandle file) throws IOException {
		InputStream input = file.read();
		try {
			return convert(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement());
		} catch (Exception e) {
			throw new IOException("Error parsing file: " + file, e);
		} finally {
			input.close();
		}
	}

	private static Element convert(org.w3c.dom.Element node) {
		Element element = new Element(node.getTagName());
		for (int i = 0; i < node.getAttributes().getLength(); i++) {
			Node attribute = node.getAttributes().item(i);
			element.attributes.put(attribute.getNodeName(), attribute.getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		NodeList nodes = node.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node child = nodes.item(i);
			if (child instanceof org.w3c.dom.Element)
				element.children.add(convert((org.w3c.dom.Element)child));
			else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(child.getNodeValue());
		}
		String trimmed = text.toString().trim();
		element.text = trimmed.length() == 0 ? null : trimmed;
		return element;
	}
}
