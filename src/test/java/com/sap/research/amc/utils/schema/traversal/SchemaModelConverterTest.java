/*
 * Converts XSD files into the Schema2 model with SchemaModelConverter in each ConversionMode, and
 * through RdfLoader for shop.xsd, then checks paths, type names and occurrence bounds. DEFAULT
 * repeats a type's content under each element of that type. ELEMENT nests everything under a root
 * named after the schema. FLAT takes the content of an extension's base, including one from a
 * redefinition or an import. TYPE builds each named type once as its own tree and links elements
 * to it through ComplexType nodes.
 */
package com.sap.research.amc.utils.schema.traversal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.ComplexType;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.utils.rdf.RdfLoader;
import com.sap.research.amc.utils.schema.traversal.SchemaModelConverter.ConversionMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

/**
 * shop.xsd: element order (anonymous type: customer of the named CustomerType, price of a
 * restricted PriceType, a reference to the global note); CustomerType holds name, the group
 * ContactGroup (email, optional phone), a reference to address of the imported common.xsd and
 * the attribute id.
 */
class SchemaModelConverterTest {

	private static final String SHOP = "data/amc/shop.xsd";
	private static final String XS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * A fresh converter on each call. The path is resolved against the working folder.
	 */
	private static Schema2 convert(String path, ConversionMode mode) {
		return new SchemaModelConverter().convert(new File(path), mode);
	}

	private static List<String> paths(List<Component> components) {
		List<String> paths = new ArrayList<String>();
		for (Component component : components)
			paths.add(component.getPath());
		return paths;
	}

	/**
	 * ComplexType links are skipped, so only elements and attributes match a path. The first match
	 * is returned, and a miss fails with the path as its message.
	 */
	private static Component get(Schema2 schema, String path) {
		for (Component component : schema.getElements())
			if (path.equals(component.getPath()) && !(component instanceof ComplexType))
				return component;
		throw new AssertionError(path);
	}

	/**
	 * Only the local part of the type name is compared. The component path serves as the failure
	 * message, and maxOccurs is a long.
	 */
	private static void assertElement(String type, int minOccurs, long maxOccurs, Component component) {
		assertEquals(type, component.getQualifiedName().getLocalPart(), component.getPath());
		assertEquals(minOccurs, component.getMinOccurs(), component.getPath());
		assertEquals(maxOccurs, component.getMaxOccurs(), component.getPath());
	}

	@Test
	void defaultModeCopiesEachTypeUnderTheElementsOfIt() {
		// The schema takes its name, shop, from the file. Set.copyOf would hide duplicates, so the
		// separate size check of 11 asserts that no path appears twice.
		Schema2 schema = RdfLoader.loadGraph(SHOP);

		assertEquals("shop", schema.getName());
		assertEquals(List.of("/order"), paths(schema.getRootElements()));
		assertEquals(Set.of("/order", "/order/customer", "/order/customer/name", "/order/customer/email",
				"/order/customer/phone", "/order/customer/address", "/order/customer/address/street",
				"/order/customer/address/city", "/order/customer/id", "/order/price", "/order/note"),
				Set.copyOf(paths(schema.getElements())));
		assertEquals(11, schema.getElements().size());
		for (Component component : schema.getElements())
			assertSame(schema, component.getSchema(), component.getPath());

		// The group adds email and phone inline after name, and the referenced address and the
		// attribute id follow.
		Component customer = get(schema, "/order/customer");
		assertEquals(List.of("/order/customer/name", "/order/customer/email", "/order/customer/phone",
				"/order/customer/address", "/order/customer/id"), paths(customer.getChildren()));
		assertElement("CustomerType", 1, 1, customer);
		// Price reports decimal, the base of its restricted type, with maxOccurs 3. The referenced
		// address reports its own name as type with bounds 0 and -1.
		assertElement("decimal", 1, 3, get(schema, "/order/price"));
		assertElement("string", 1, 1, get(schema, "/order/note"));
		assertElement("string", 0, 1, get(schema, "/order/customer/phone"));
		assertElement("address", 0, -1, get(schema, "/order/customer/address"));
		assertElement("string", 1, 1, get(schema, "/order/customer/address/city"));
		Component id = get(schema, "/order/customer/id");
		// The XSD attribute id becomes an Attribute2 of type int.
		assertTrue(id instanceof Attribute2);
		assertEquals("int", id.getQualifiedName().getLocalPart());
	}

	@Test
	void defaultModeKeepsATopLevelElementNamedLikeTheLastSegmentOfTheNamespace() {
		Schema2 schema = convert("src/test/resources/xsd/tree.xsd", ConversionMode.DEFAULT);

		// Exactly three paths are expected, so the top-level tree element is kept and not merged
		// with the root.
		assertEquals(Set.of("/tree", "/tree/root", "/tree/root/label"), Set.copyOf(paths(schema.getElements())));
	}

	@Test
	void defaultModeStopsAtATypeThatHoldsItselfThroughAnother() {
		Schema2 schema = convert("src/test/resources/xsd/folder.xsd", ConversionMode.DEFAULT);

		// The content under sub is not expanded again, so the recursion through ContentType ends
		// at /folder/content/sub.
		assertEquals(Set.of("/folder", "/folder/name", "/folder/content", "/folder/content/sub"), Set.copyOf(paths(schema.getElements())));
	}

	@Test
	void everyModeKeepsAReferenceToAnUndeclaredElementAsALeaf() {
		// Each entry joins a name and a child count, so "missing0" means a component named missing
		// with no children.
		for (ConversionMode mode : ConversionMode.values()) {
			List<String> names = new ArrayList<String>();
			for (Component component : convert("src/test/resources/xsd/dangling.xsd", mode).getElements())
				names.add(component.getName() + component.getChildren().size());
			assertTrue(names.contains("missing0"), mode + " " + names);
		}
	}

	@Test
	void elementModeBuildsEachTypeInPlaceUnderARootNamedAfterTheSchema() {
		Schema2 schema = convert(SHOP, ConversionMode.ELEMENT);

		// Compared as a list, so order matters: the expected paths go level by level under /shop.
		// The price type is checked with its full XSD namespace.
		assertEquals(List.of("/shop/order", "/shop/order/customer", "/shop/order/price", "/shop/order/note",
				"/shop/order/customer/name", "/shop/order/customer/email", "/shop/order/customer/phone",
				"/shop/order/customer/address", "/shop/order/customer/id", "/shop/order/customer/address/street",
				"/shop/order/customer/address/city"), paths(schema.getElements()));
		assertEquals(new QName(XS, "decimal"), get(schema, "/shop/order/price").getQualifiedName());
		assertElement("string", 0, 1, get(schema, "/shop/order/customer/phone"));
		assertElement("address", 0, -1, get(schema, "/shop/order/customer/address"));
	}

	@Test
	void flatModeTakesTheContentOfTheBaseTypeAnExtensionNames() {
		Schema2 schema = convert("src/test/resources/xsd/person-redefined.xsd", ConversionMode.FLAT);

		// person keeps the extending type's QName in its own namespace, and its children are the
		// base's name followed by age.
		Component person = get(schema, "/person");
		assertEquals(new QName("http://example.org/person", "PersonType"), person.getQualifiedName());
		assertEquals(List.of("/person/name", "/person/age"), paths(person.getChildren()));
		assertEquals(new QName(XS, "int"), get(schema, "/person/age").getQualifiedName());
	}

	@Test
	void flatModeTakesTheImportedBaseOfTheTypeARedefinitionExtends() {
		Schema2 schema = convert("src/test/resources/xsd/staff-redefined.xsd", ConversionMode.FLAT);

		// The base comes from the imported schema, and its name precedes the role and age that the
		// redefinition adds.
		assertEquals(List.of("/staff/name", "/staff/role", "/staff/age"), paths(get(schema, "/staff").getChildren()));
	}

	@Test
	void typeModeLinksTheElementsOfANamedTypeToOneNodeOfIt() {
		Schema2 schema = convert(SHOP, ConversionMode.TYPE);

		// In this mode element paths start with the target namespace, and customer has no children
		// of its own. The single ComplexType link leads from customer, with bounds 1 and 1, to the
		// separate /CustomerType tree.
		Component customer = get(schema, "/http://example.org/shop/order/customer");
		assertTrue(customer.getChildren().isEmpty());
		List<ComplexType> links = new ArrayList<ComplexType>();
		for (Component component : schema.getElements())
			if (component instanceof ComplexType)
				links.add((ComplexType) component);
		assertEquals(1, links.size());
		ComplexType typed = links.get(0);
		assertSame(customer, typed.getSource());
		assertEquals(List.of(typed), customer.getLinks());
		assertEquals(1, typed.getMinOccurs());
		assertEquals(1, typed.getMaxOccurs());
		Component type = typed.getTarget();
		assertEquals("/CustomerType", type.getPath());
		assertEquals(List.of("/CustomerType/name", "/CustomerType/email", "/CustomerType/phone",
				"/CustomerType/address", "/CustomerType/id"), paths(type.getChildren()));
		assertElement("string", 0, 1, get(schema, "/CustomerType/phone"));
	}

	@Test
	void typeModeBuildsATypeThatHoldsItselfThroughAnotherOnce() {
		Schema2 schema = convert("src/test/resources/xsd/folder.xsd", ConversionMode.TYPE);

		List<Component> types = new ArrayList<Component>();
		for (Component component : schema.getElements())
			if (component instanceof ComplexType)
				types.add(((ComplexType) component).getTarget());
		// Link targets in element order are FolderType, ContentType and FolderType again. The
		// first and third are the same instance, so the recursive type is built only once.
		assertEquals(List.of("/FolderType", "/ContentType", "/FolderType"), paths(types));
		assertSame(types.get(0), types.get(2));
	}
}
