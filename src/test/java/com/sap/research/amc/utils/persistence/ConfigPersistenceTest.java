/*
 * Saves a matcher configuration tree as XMI with ConfigExporter and reads it back with
 * ConfigLoader. The tree is a selection over a weighted aggregation holding one name matcher, with
 * every selection field set. Equality after loading therefore covers the weights and all selection
 * fields. The raw XMI text is checked too, and a save to a path that cannot be created must raise
 * IOException.
 */
package com.sap.research.amc.utils.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SelectionStrategy;
import com.sap.research.amc.matchers.config.DefaultConfigFactory;
import com.sap.research.amc.similarity.MatcherType2;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigPersistenceTest {

	@Test
	void savedTreeLoadsBackEqualAsPlainXmi(@TempDir Path dir) throws Exception {
		MatcherSettings selection = DefaultConfigFactory.getInstance().createConfig(MatcherType2.SELECTION);
		// addSubMatcher returns the new child settings, which are configured after they are
		// attached.
		MatcherSettings aggregation = selection.addSubMatcher(MatcherType2.AGGREGATION);
		aggregation.getAggregation().setStrategy(AggregationStrategy.COM_AGG_SIMWEIGHTED);
		aggregation.getAggregation().setWeights(new float[] { 0.25f, 0.75f });
		aggregation.addSubMatcher(MatcherType2.NAME);
		SelectionSettings cut = selection.getSelectionSettings();
		// The multiple strategy compares maxN, threshold and delta, so a lost field would break
		// equality after loading.
		cut.setSelectionStrategy(SelectionStrategy.COM_SEL_SIMMULTIPLE);
		cut.setMaxN(3);
		cut.setThreshold(0.5f);
		cut.setDelta(0.02f);

		Path file = dir.resolve("config.xmi");
		new ConfigExporter().save(selection, file.toUri());
		MatcherSettings loaded = new ConfigLoader().load(file.toUri());

		// Loading must give a new object that is equal and hashes alike.
		assertNotSame(selection, loaded);
		assertEquals(selection, loaded);
		assertEquals(selection.hashCode(), loaded.hashCode());
		assertEquals("NAME", loaded.getMatchers().get(0).getMatchers().get(0).getName());
		assertEquals(AggregationStrategy.COM_AGG_SIMWEIGHTED, loaded.getMatchers().get(0).getAggregation().getStrategy());
		String xmi = Files.readString(file);
		assertTrue(xmi.contains("xmi:version=\"2.0\""), xmi);
		// The selection strategy and maxN are written as attributes of selectionConfig, and the
		// weights as one space-separated attribute.
		assertTrue(xmi.contains("<selectionConfig strategy=\"3\" maxN=\"3\""), xmi);
		assertTrue(xmi.contains("weights=\"0.25 0.75\""), xmi);
	}

	@Test
	void reportsASaveItCannotWrite(@TempDir Path dir) throws Exception {
		MatcherSettings selection = DefaultConfigFactory.getInstance().createConfig(MatcherType2.SELECTION);
		// A regular file stands where a parent folder would be, so the path below it cannot be
		// created and save must throw IOException.
		Path file = Files.writeString(dir.resolve("file"), "");
		assertThrows(IOException.class, () -> new ConfigExporter().save(selection, file.resolve("config.xmi").toUri()));
	}
}
