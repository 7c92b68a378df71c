package ch.epfl.lsir.nisb.algorithms.matcher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;
import ch.epfl.lsir.nisb.dataAccess.DAO.DataAccess;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AMCAPIDataProcessor2Test {

	@Test
	void buildsTheMappingGraphOfTwoXsdsFromAConfigNamingIt() {
		// data/amc/amc.config.xml: the nodes order and purchase, their XSDs in src/test/resources/xsd
		GeneralGraph graph = new DataAccess("data/amc/amc.config.xml").getMicroMapping();
		// Two nodes give one edge each way, labeled by node index, source first.
		assertEquals(Set.of("0-TO-1", "1-TO-0"), graph.getEdgeLabels());

		// every element of the order has its counterpart, also where the names differ
		Map<String, MappingTarget> mapping = graph.getMapping(0, 1);
		// All ten elements of the order are mapped, keyed by dotted element path.
		assertEquals(10, mapping.size());
		assertEquals(Set.of("purchaseOrder.comment"), mapping.get("order.note").getTargets().keySet());
		assertEquals(Set.of("purchaseOrder.buyer.address.town"), mapping.get("order.customer.address.city").getTargets().keySet());
		// The reverse edge has its own mapping, keyed by purchase elements.
		assertEquals(Set.of("order.customer"), graph.getMapping(1, 0).get("purchaseOrder.buyer").getTargets().keySet());
	}
}
