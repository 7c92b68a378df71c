/*
 * Tests MatchRunner's matchers and its selection of pairs over small schemas. schema() builds a
 * Schema2 from a parenthesized name list, and id() finds an element's index by its path. score()
 * runs one matcher setting over a ComparisonContext and reads a single pair's score from the
 * context's mapping cache; the tests expect -1 where a matcher has nothing to compare. match()
 * runs a selection from buildSelection and lists every pair whose entry in the computed matrix is
 * above zero. convert() loads XSD files for the larger name-matching case.
 */
package com.sap.research.amc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.matchers.config.DefaultConfigFactory;
import com.sap.research.amc.matching.similarity.StringSimilarity;
import com.sap.research.amc.matching.similarity.StringSimilarityType;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model2.SchemaImpl;
import com.sap.research.amc.model2.SchemaPackage;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.PropertyMap;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;
import com.sap.research.amc.similarity.MatcherType2;
import com.sap.research.amc.utils.schema.traversal.SchemaModelConverter;
import com.sap.research.amc.utils.schema.traversal.SchemaModelConverter.ConversionMode;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class MatchRunnerTest {

	/**
	 * A token is a single parenthesis or a run of other non-space characters, so names may not
	 * contain spaces or parentheses.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\(|\\)|[^()\\s]+");

	/** A schema from a nested name list, e.g. "order(id customer(name city))". */
	private static Schema2 schema(String tree) {
		Schema2 schema = SchemaConstants.INSTANCE.createSchema();
		// A '(' pushes the component just read, making it the parent of the following names until
		// the matching ')' pops it.
		Deque<Component> parents = new ArrayDeque<Component>();
		Component last = null;
		Matcher token = TOKEN.matcher(tree);
		while (token.find()) {
			if (token.group().equals("(")) {
				parents.push(last);
			} else if (token.group().equals(")")) {
				parents.pop();
			} else {
				last = SchemaConstants.INSTANCE.createComponent();
				last.setName(token.group());
				// For "order(id customer(name))", order attaches to the schema. id and customer
				// become children of order, and name becomes a child of customer.
				if (parents.isEmpty())
					last.setSchema(schema);
				else
					parents.peek().getChildren().add(last);
			}
		}
		return schema;
	}

	/**
	 * Indices follow getElements order, whose paths begin with '/', so callers pass paths without
	 * it. An unknown path fails the test with that path as the message.
	 */
	private static int id(Schema2 schema, String path) {
		List<Component> elements = schema.getElements();
		for (int i = 0; i < elements.size(); i++)
			if (elements.get(i).getPath().equals("/" + path))
				return i;
		throw new AssertionError(path);
	}

	/** The score of one pair by the matcher settings, after running them over the context. */
	private static float score(ComparisonContext context, MatcherSettings settings, String left, String right) {
		// The cache is queried with the same context and settings that traverse just ran.
		MatchRunner.traverse(context, settings);
		return context.getMappingCache().lookup(context, settings).score(id(context.getLeft(), left), id(context.getRight(), right));
	}

	/**
	 * Builds both schemas from name lists and scores the pair with the default configuration of
	 * one matcher kind.
	 */
	private static float score(MatcherType2 kind, String left, String right, String leftPath, String rightPath) {
		ComparisonContext context = new ComparisonContext(schema(left), schema(right), null);
		return score(context, DefaultConfigFactory.getInstance().createConfig(kind), leftPath, rightPath);
	}

	/** The pairs the mapping of the selection holds, as "left path=right path". */
	private static Set<String> match(String left, String right, MatcherSettings selection) {
		return match(schema(left), schema(right), selection);
	}

	private static Set<String> match(Schema2 left, Schema2 right, MatcherSettings selection) {
		ComparisonContext context = new ComparisonContext(left, right, null);
		MatchRunner.traverse(context, selection);
		ModelSource mapping = MatchRunner.computeResult(context, selection);
		Set<String> pairs = new TreeSet<String>();
		float[][] matrix = mapping.getMatrix();
		// Rows are left elements and columns right elements, both in getElements order;
		// substring(1) drops the leading '/' from each path.
		for (int i = 0; i < matrix.length; i++)
			for (int j = 0; j < matrix[i].length; j++)
				if (matrix[i][j] > 0)
					pairs.add(context.getLeft().getElements().get(i).getPath().substring(1) + "="
							+ context.getRight().getElements().get(j).getPath().substring(1));
		return pairs;
	}

	/**
	 * The tests pass 0 for whichever criteria they are not exercising.
	 */
	private static MatcherSettings selection(int maxN, float threshold, float delta, MatcherType2... kinds) {
		MatcherSettings selection = MatchRunner.buildSelection(List.of(kinds));
		SelectionSettings settings = selection.getSelectionSettings();
		settings.setMaxN(maxN);
		settings.setThreshold(threshold);
		settings.setDelta(delta);
		return selection;
	}

	/**
	 * These names differ in case (orderId/OrderID, name/Name), in wording (price/cost, city/town)
	 * and at the root.
	 */
	private static final String ORDER = "order(orderId customer(name city) price)";
	private static final String PURCHASE = "purchaseOrder(OrderID customer(Name town) cost)";

	private static Schema2 convert(String xsd) {
		return new SchemaModelConverter().convert(new File("data/amc/" + xsd), ConversionMode.DEFAULT);
	}

	@Test
	void nameMatchingMapsTheElementsOfEqualNames() {
		// The paths keep each schema's own structure, such as customer against buyer. Case
		// differences like email/eMail and id/ID still pass threshold 0.8.
		assertEquals(Set.of("order/price=purchaseOrder/price", "order/customer/name=purchaseOrder/buyer/Name",
				"order/customer/email=purchaseOrder/buyer/eMail", "order/customer/address=purchaseOrder/buyer/address",
				"order/customer/address/street=purchaseOrder/buyer/address/street", "order/customer/id=purchaseOrder/buyer/ID"),
				match(convert("shop.xsd"), convert("purchase.xsd"), selection(0, 0.8f, 0f, MatcherType2.NAME)));
	}

	@Test
	void sevenGramsCompareNamesShorterThanSeven() {
		// Both names are shorter than seven characters and differ only in case, yet they compare
		// as 1.
		assertEquals(1f, StringSimilarity.compare("Name", "name", StringSimilarityType.SIM_STR_SEVENGRAM, null));
	}

	@Test
	void pathComparesTheNamesAlongThePaths() {
		String left = "order(customer(name))", right = "order(customer(name) client(name))";
		// An identical path scores 1, while the same leaf name under client scores lower.
		assertEquals(1f, score(MatcherType2.PATH, left, right, "order/customer/name", "order/customer/name"));
		assertTrue(score(MatcherType2.PATH, left, right, "order/customer/name", "order/client/name") < 1f);
	}

	@Test
	void parentComparesTheParents() {
		String left = "customer(name)", right = "customer(fullName) vendor(name)";
		assertEquals(1f, score(MatcherType2.PARENT, left, right, "customer/name", "customer/fullName"));
		assertTrue(score(MatcherType2.PARENT, left, right, "customer/name", "vendor/name") < 1f);
		// Roots have no parent, so PARENT gives -1 for them.
		assertEquals(-1f, score(MatcherType2.PARENT, left, right, "customer", "customer"));
	}

	@Test
	void childrenComparesTheChildren() {
		String left = "person(first last)", right = "customer(first last) person(age)";
		assertEquals(1f, score(MatcherType2.CHILDREN, left, right, "person", "customer"));
		assertTrue(score(MatcherType2.CHILDREN, left, right, "person", "person") < 1f);
		// Leaves have no children to compare, so CHILDREN gives -1.
		assertEquals(-1f, score(MatcherType2.CHILDREN, left, right, "person/first", "customer/first"));
	}

	@Test
	void siblingComparesTheOtherSiblings() {
		String left = "r(a b c)", right = "r(a b c)";
		assertEquals(1f, score(MatcherType2.SIBLING, left, right, "r/a", "r/a"));
		assertTrue(score(MatcherType2.SIBLING, left, right, "r/a", "r/b") < 1f);
		// only children have no other siblings to compare: no score
		assertEquals(-1f, score(MatcherType2.SIBLING, "a(b(c))", "a(b(c))", "a/b/c", "a/b/c"));
	}

	@Test
	void leafComparesTheLeavesBelow() {
		String left = "person(name(first last))", right = "customer(first last) person(age)";
		// LEAF looks through the intermediate name element: both person and person/name reach the
		// leaves first and last, which customer also has.
		assertEquals(1f, score(MatcherType2.LEAF, left, right, "person", "customer"));
		assertEquals(1f, score(MatcherType2.LEAF, left, right, "person/name", "customer"));
		assertTrue(score(MatcherType2.LEAF, left, right, "person", "person") < 1f);
	}

	@Test
	void instanceEqualGivesNoScoreToAnElementWithoutValues() {
		// Only /r/a gets sample values, on both sides; r/b has none.
		Schema2 left = schema("r(a b)"), right = schema("r(a b)");
		for (Schema2 side : List.of(left, right)) {
			PropertyMap values = ((SchemaPackage) SchemaConstants.INSTANCE).createPropertyMap();
			values.getEntries().put("/r/a", List.of("1"));
			((SchemaImpl) side).setSampleInstance(values);
		}
		MatcherSettings settings = DefaultConfigFactory.getInstance().createConfig(MatcherType2.INSTANCE_EQUAL);
		ComparisonContext context = new ComparisonContext(left, right, null);
		assertEquals(1f, score(context, settings, "r/a", "r/a"));
		assertEquals(-1f, score(context, settings, "r/b", "r/b"));
		MatcherSettings substring = DefaultConfigFactory.getInstance().createConfig(MatcherType2.INSTANCE_SUBSTR);
		assertEquals(1f, score(context, substring, "r/a", "r/a"));
		assertEquals(-1f, score(context, substring, "r/b", "r/b"));
	}

	@Test
	void selectionByThreshold() {
		// At 0.9 only names equal when case is ignored pass. At 0.7, weaker pairs such as order
		// with purchaseOrder and with OrderID join them.
		Set<String> equalNames = Set.of("order/orderId=purchaseOrder/OrderID", "order/customer=purchaseOrder/customer",
				"order/customer/name=purchaseOrder/customer/Name");
		assertEquals(equalNames, match(ORDER, PURCHASE, selection(0, 0.9f, 0f, MatcherType2.NAME)));
		Set<String> similar = match(ORDER, PURCHASE, selection(0, 0.7f, 0f, MatcherType2.NAME));
		assertTrue(similar.containsAll(equalNames) && similar.contains("order=purchaseOrder") && similar.contains("order=purchaseOrder/OrderID"));
	}

	@Test
	void selectionByMaxN() {
		// order's best is OrderID, whose best is orderId: with one per row and column, order gets none
		Set<String> best = match(ORDER, PURCHASE, selection(1, 0f, 0f, MatcherType2.NAME));
		assertTrue(best.contains("order/orderId=purchaseOrder/OrderID") && !best.contains("order=purchaseOrder/OrderID"));
		// With two per row, order keeps both purchaseOrder and OrderID.
		Set<String> twoBest = match(ORDER, PURCHASE, selection(2, 0f, 0f, MatcherType2.NAME));
		assertTrue(twoBest.contains("order=purchaseOrder/OrderID") && twoBest.contains("order=purchaseOrder"));
	}

	@Test
	void selectionByDelta() {
		// order-OrderID is order's best but 0.27 below the best of OrderID's column
		Set<String> close = match(ORDER, PURCHASE, selection(0, 0f, 0.1f, MatcherType2.NAME));
		assertTrue(close.contains("order=purchaseOrder") && !close.contains("order=purchaseOrder/OrderID"));
		// Delta 0.3 is wider than the 0.27 gap, so order-OrderID is now kept.
		assertTrue(match(ORDER, PURCHASE, selection(0, 0f, 0.3f, MatcherType2.NAME)).contains("order=purchaseOrder/OrderID"));
	}

	@Test
	void aggregatedMatchersTellEqualNamesApartByStructure() {
		// NAME alone pairs customer/name with product/name because the leaf names are equal.
		// Adding PARENT and CHILDREN at threshold 0.5 leaves only the structurally matching pairs.
		String left = "order(customer(name) product(name))", right = "purchase(product(name) customer(name))";
		assertTrue(match(left, right, selection(1, 0f, 0f, MatcherType2.NAME)).contains("order/customer/name=purchase/product/name"));
		assertEquals(Set.of("order=purchase", "order/customer=purchase/customer", "order/product=purchase/product",
				"order/customer/name=purchase/customer/name", "order/product/name=purchase/product/name"),
				match(left, right, selection(1, 0.5f, 0f, MatcherType2.NAME, MatcherType2.PARENT, MatcherType2.CHILDREN)));
	}

	@Test
	void aggregationsCombineScoresAsAggregatorDoes() {
		ComparisonContext context = new ComparisonContext(schema("customer(name)"), schema("client(name)"), null);
		MatcherSettings aggregation = DefaultConfigFactory.getInstance().createConfig(MatcherType2.AGGREGATION);
		aggregation.addSubMatcher(MatcherType2.NAME);
		aggregation.addSubMatcher(MatcherType2.PARENT);
		// Each sub-matcher's own score is computed separately and used as the expected input of
		// the aggregation.
		float name = score(context, aggregation.getMatchers().get(0), "customer/name", "client/name");
		float parent = score(context, aggregation.getMatchers().get(1), "customer/name", "client/name");

		// With no weights set, SIMWEIGHTED averages the two scores equally; weights 3 and 1 give
		// (3·name + parent)/4.
		aggregation.getAggregation().setStrategy(AggregationStrategy.COM_AGG_SIMWEIGHTED);
		assertEquals((name + parent) / 2, score(context, aggregation, "customer/name", "client/name"), 1e-6);
		aggregation.getAggregation().setWeights(new float[] { 3f, 1f });
		assertEquals((3 * name + parent) / 4, score(context, aggregation, "customer/name", "client/name"), 1e-6);
		// the roots have no parent: only the name counts
		assertEquals(score(context, aggregation.getMatchers().get(0), "customer", "client"), score(context, aggregation, "customer", "client"), 1e-6);

		// A second aggregation takes the maximum of PARENT and SIBLING.
		MatcherSettings max = DefaultConfigFactory.getInstance().createConfig(MatcherType2.AGGREGATION);
		max.getAggregation().setStrategy(AggregationStrategy.COM_AGG_SIMMAX);
		max.addSubMatcher(MatcherType2.PARENT);
		max.addSubMatcher(MatcherType2.SIBLING);
		// neither has a score for the roots
		assertEquals(-1f, score(context, max, "customer", "client"));
	}

	@Test
	void annotationScoresOnlyDocumentedPairsAndEachPairByItsOwnTexts() {
		String left = "customer(customerName address(street))", right = "client(CustomerName Address(Street))";
		Schema2 customer = schema(left), client = schema(right);
		customer.getElements().get(id(customer, "customer/customerName")).setDocumentation(new String[] { "full name of the customer" });
		client.getElements().get(id(client, "client/CustomerName")).setDocumentation(new String[] { "name of the client" });
		// as XSD import leaves an element without documentation
		customer.getElements().get(id(customer, "customer/address")).setDocumentation(new String[0]);
		client.getElements().get(id(client, "client/Address")).setDocumentation(new String[0]);
		MatcherSettings annotation = DefaultConfigFactory.getInstance().createConfig(MatcherType2.ANNOTATION);
		float named = score(new ComparisonContext(customer, client, null), annotation, "customer/customerName", "client/CustomerName");
		// Neither address element has documentation, so ANNOTATION gives no score for this pair.
		assertEquals(-1f, score(new ComparisonContext(customer, client, null), annotation, "customer/address", "client/Address"));
		// Aggregated with NAME, the address pair still passes threshold 0.6, so the missing
		// annotation score does not keep it out.
		assertTrue(match(customer, client, selection(1, 0.6f, 0f, MatcherType2.NAME, MatcherType2.ANNOTATION)).contains("customer/address=client/Address"));

		customer.getElements().get(id(customer, "customer/address/street")).setDocumentation(new String[] { "street and house number" });
		client.getElements().get(id(client, "client/Address/Street")).setDocumentation(new String[] { "the street" });
		// Documenting the street pair leaves the customerName score unchanged, because each pair
		// is scored only by its own texts.
		assertEquals(named, score(new ComparisonContext(customer, client, null), annotation, "customer/customerName", "client/CustomerName"));
	}
}
