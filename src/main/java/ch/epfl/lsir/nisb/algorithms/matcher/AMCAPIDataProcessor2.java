/*
 * Produces a weighted element mapping between two XSD schema files by parsing each into a
 * NisbGraph and running the AMC matching library over them. mapping drives the flow. performMatch
 * configures every matcher type with the threshold, delta and top-k from the base processor and
 * selects matches in both directions. Each resulting correspondence becomes a pair of dotted
 * attribute paths, which is passed to addMapping with the correspondence quality as its weight.
 */
package ch.epfl.lsir.nisb.algorithms.matcher;

import ch.epfl.lsir.nisb.algorithms.matcher.base.MapbyToolProcessor;
import ch.epfl.lsir.nisb.configuration.Parameters;
import ch.epfl.lsir.nisb.data.graph.mapping.MappingTarget;
import ch.epfl.lsir.nisb.manager.UtilManager;
import ch.epfl.lsir.nisb.tools.CollectionUtil;
import ch.epfl.lsir.nisb.tools.StringUtil;
import com.sap.research.amc.utils.cli.MatchingPerformer;
import ch.epfl.lsir.nisb.tools.matcher.NisBMatcher;
import com.sap.research.amc.utils.cli.config.MatchingConfiguration;
import com.sap.research.amc.utils.cli.config.MatcherType;
import com.sap.research.amc.utils.cli.config.SelectionDirection;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Correspondence;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AMCAPIDataProcessor2 extends MapbyToolProcessor {

	@Override
	public Map<String, MappingTarget> mapping(String edgeLabel, String source, String target) {

		// These checks, like the other asserts here, run only when the JVM has assertions enabled.
		assert StringUtil.isFileExist(source);
		assert StringUtil.isFileExist(target);

		Map<String, MappingTarget> mapping = new HashMap<String, MappingTarget>();

		System.out.println("source:" + source);
		System.out.println("target:" + target);

		try {
			NisbGraph sourceSchema = this.parseXSDtoNisbGraph(source);
			NisbGraph targetSchema = this.parseXSDtoNisbGraph(target);

			Collection<Correspondence> corrs = this.performMatch(sourceSchema, targetSchema);

			for (Correspondence corr : corrs) {
				// Each correspondence is expected to link exactly one attribute on each side; only
				// the first one is used.
				assert (corr.getLeftAttributes().size() == 1);
				assert (corr.getRightAttributes().size() == 1);

				Attribute srcAtt = CollectionUtil.getFirst(corr.getLeftAttributes());
				Attribute trgAtt = CollectionUtil.getFirst(corr.getRightAttributes());

				String sourceElement = UtilManager.nisbUtil().parseHierarchicalName(srcAtt);
				String targetElement = UtilManager.nisbUtil().parseHierarchicalName(trgAtt);
				double weight = corr.getQuality();

				this.addMapping(edgeLabel, mapping, sourceElement, targetElement, weight);

			}

			return mapping;

		} catch (NullPointerException npe) {
			// Any exception is printed, and the mapping is returned holding whatever pairs were
			// added before the failure, possibly none.
			npe.printStackTrace();
		} catch (RuntimeException rex) {
			rex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return mapping;
	}

	public AMCAPIDataProcessor2(String name, Parameters param) {
		super(name, param);
	}

	private Collection<Correspondence> performMatch(NisbGraph sourceSchema, NisbGraph targetSchema) {

		MatcherType[] matcherTypes = MatcherType.ALL();
		MatchingConfiguration conf = new MatchingConfiguration(matcherTypes);
		// Threshold and delta are narrowed to float because the matching configuration takes them
		// in that form.
		conf.setThreshold((float) getThreshold());
		conf.setDelta((float) getDelta());
		conf.setMaxN(getTopK());
		conf.setDirection(SelectionDirection.BOTH);

		NisBMatcher matcher = new MatchingPerformer(conf);

		return matcher.matchConcepts(sourceSchema, targetSchema);
	}

	private NisbGraph parseXSDtoNisbGraph(String schemaPath) {

		assert (StringUtil.isFileExist(schemaPath));
		assert (StringUtil.isXSD(schemaPath));

		return UtilManager.nisbUtil().parseXSD(schemaPath);
	}

}
