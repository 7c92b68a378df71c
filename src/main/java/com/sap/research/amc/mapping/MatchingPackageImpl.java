package com.sap.research.amc.mapping;

import java.util.Map;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.schema.MatchingSchemaPackage;
import com.sap.research.amc.model.Bindings;
import com.sap.research.amc.model.DelimiterType;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.OperationType;
import com.sap.research.amc.model.Settings;
import com.sap.research.amc.model2.MatchingSchemaPackageImpl;

import org.eclipse.a.b.a.T;
import org.eclipse.a.b.b_2;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.e_2;
import org.eclipse.a.b.f_2;
import org.eclipse.a.b.m;
import org.eclipse.a.b.n;
import org.eclipse.a.b.v;

public class MatchingPackageImpl extends T implements Bindings {
	private c_2 matchEClass = null;
	private c_2 mappingEClass = null;
	private c_2 schemaElementToFloatEntryEClass = null;
	private c_2 mappingExprParameterToListOfStringEntryEClass = null;
	private f_2 mappingExprParameterEEnum = null;
	private f_2 mappingExprTypeEEnum = null;
	private e_2 simMatrixEDataType = null;
	private e_2 iMatcherEDataType = null;
	/**
	 * Static, so init runs the setup only once per class loader; later calls return whatever is
	 * registered.
	 */
	private static boolean isInited = false;
	private boolean isCreated = false;
	private boolean isInitialized = false;

	private MatchingPackageImpl() {
		super("http://com.sap/research/matching", Settings.DEFAULT);
	}

	public static Bindings init() {
		if (isInited) return (Bindings)n.b.a.a_6("http://com.sap/research/matching");

		// Reuses a package already registered under the namespace, otherwise creates one.
		MatchingPackageImpl theMatchingPackage = (MatchingPackageImpl)(n.b.a.a_6("http://com.sap/research/matching") instanceof MatchingPackageImpl ? n.b.a.a_6("http://com.sap/research/matching") : new MatchingPackageImpl());

		// Set before creating the dependent packages, so a re-entrant init call returns instead of
		// recursing.
		isInited = true;

		v.a.o_2();
		MatchingSchemaPackageImpl theMatchingSchemaPackage = (MatchingSchemaPackageImpl)(n.b.a.a_6("http://com.sap/research/matching/schema") instanceof MatchingSchemaPackageImpl 
				? n.b.a.a_6("http://com.sap/research/matching/schema") : MatchingSchemaPackage.INSTANCE);

		// All packages create their contents before any is initialized, because initialization
		// refers to classifiers in the other package.
		theMatchingPackage.createPackageContents();
		theMatchingSchemaPackage.createSchemaClasses();
		theMatchingPackage.initializePackageContents();
		theMatchingSchemaPackage.initializeSchemaContents();
		// Freezes the package once it is complete; no contents may be added after this point.
		theMatchingPackage.a_();
		return theMatchingPackage;
	}

	@Override
	public c_2 getFirstSource() {
		return matchEClass;
	}

	@Override
	public b_2 getFirstTarget() {
		// The feature indexes must follow the order of the creation calls in
		// createPackageContents: index 0 and 4 are the attributes made with a(...), and the rest
		// are references made with b(...).
		return (b_2)matchEClass.c_5().get(0);
	}

	@Override
	public b_2 getSecondTarget() {
		return (b_2)matchEClass.c_5().get(4);
	}

	@Override
	public org.eclipse.a.b.p getFirstLabel() {
		return (org.eclipse.a.b.p)matchEClass.c_5().get(5);
	}

	@Override
	public org.eclipse.a.b.p getSecondLabel() {
		return (org.eclipse.a.b.p)matchEClass.c_5().get(1);
	}

	@Override
	public org.eclipse.a.b.p getThirdLabel() {
		return (org.eclipse.a.b.p)matchEClass.c_5().get(2);
	}

	@Override
	public org.eclipse.a.b.p getFourthLabel() {
		return (org.eclipse.a.b.p)matchEClass.c_5().get(3);
	}

	@Override
	public c_2 getFirstKey() {
		return mappingEClass;
	}

	@Override
	public org.eclipse.a.b.p getFifthLabel() {
		return (org.eclipse.a.b.p)mappingEClass.c_5().get(0);
	}

	@Override
	public org.eclipse.a.b.p getSixthLabel() {
		return (org.eclipse.a.b.p)mappingEClass.c_5().get(1);
	}

	@Override
	public org.eclipse.a.b.p getSeventhLabel() {
		return (org.eclipse.a.b.p)mappingEClass.c_5().get(2);
	}

	@Override
	public c_2 getSecondKey() {
		return schemaElementToFloatEntryEClass;
	}

	@Override
	public b_2 getSecondTarget2() {
		return (b_2)schemaElementToFloatEntryEClass.c_5().get(0);
	}

	@Override
	public org.eclipse.a.b.p getEighthLabel() {
		return (org.eclipse.a.b.p)schemaElementToFloatEntryEClass.c_5().get(1);
	}

	@Override
	public b_2 getThirdTarget() {
		return (b_2)mappingExprParameterToListOfStringEntryEClass.c_5().get(0);
	}

	@Override
	public c_2 getThirdKey() {
		return mappingExprParameterToListOfStringEntryEClass;
	}

	@Override
	public b_2 getFourthTarget() {
		return (b_2)mappingExprParameterToListOfStringEntryEClass.c_5().get(1);
	}

	@Override
	public f_2 getFirstSet() {
		return mappingExprParameterEEnum;
	}

	@Override
	public f_2 getSecondSet() {
		return mappingExprTypeEEnum;
	}

	@Override
	public e_2 getFirstMap() {
		return simMatrixEDataType;
	}

	@Override
	public e_2 getSecondMap() {
		return iMatcherEDataType;
	}

	public void createPackageContents() {
		// Guard flag so that repeated calls do not create the classifiers twice.
		if (isCreated) return;
		isCreated = true;

		// The IDs passed here, 0 to 7, are the classifier IDs that the factory switches on, so the
		// two must change together.
		matchEClass = a(0);
		a(matchEClass, 0);
		b(matchEClass, 1);
		b(matchEClass, 2);
		b(matchEClass, 3);
		a(matchEClass, 4);
		b(matchEClass, 5);

		mappingEClass = a(1);
		b(mappingEClass, 0);
		b(mappingEClass, 1);
		b(mappingEClass, 2);

		schemaElementToFloatEntryEClass = a(2);
		a(schemaElementToFloatEntryEClass, 0);
		b(schemaElementToFloatEntryEClass, 1);

		mappingExprParameterToListOfStringEntryEClass = a(3);
		a(mappingExprParameterToListOfStringEntryEClass, 0);
		a(mappingExprParameterToListOfStringEntryEClass, 1);

		mappingExprParameterEEnum = a(4);
		mappingExprTypeEEnum = a(5);

		simMatrixEDataType = a(6);
		iMatcherEDataType = a(7);
	}

	public void initializePackageContents() {
		// Guard flag so that a second call does not add the features and operations again.
		if (isInitialized) return;
		isInitialized = true;

		b("mapping");
		c("com.sap.research.mappingengine.mapping");
		a_12("http://com.sap/research/matching");

		// Looked up from the registry, which is filled because init creates the schema package
		// before this runs.
		MatchingSchemaPackage theMatchingSchemaPackage = (MatchingSchemaPackage)n.b.a.a_6("http://com.sap/research/matching/schema");
		v theEcorePackage = (v)n.b.a.a_6("http://www.eclipse.org/emf/2002/Ecore");

		a(matchEClass, Entity.class, "Match", false, false, true);
		a(getFirstTarget(), a_.m_5(), "confirmed", null, 0, 1, Entity.class, false, false, true, false, false, true, false, true);
		// Upper bound -1 means unbounded, so this is a many-valued list.
		a(getSecondLabel(), getSecondKey(), null, "sourceElementSimilarities", null, 0, -1, Entity.class, false, false, true, true, false, false, true, false, true);
		a(getThirdLabel(), theMatchingSchemaPackage.getSchemaElement(), null, "sourceElements", null, 0, -1, Entity.class, false, false, true, false, true, false, true, false, true);
		a(getFourthLabel(), theMatchingSchemaPackage.getSchemaElement(), null, "targetElements", null, 0, -1, Entity.class, false, false, true, false, true, false, true, false, true);
		// The expression attribute defaults to the MOVE literal.
		a(getSecondTarget(), getSecondSet(), "expression", "MOVE", 0, 1, Entity.class, false, false, true, false, false, true, false, true);
		a(getFirstLabel(), getThirdKey(), null, "parameterMap", null, 0, -1, Entity.class, false, false, true, true, false, false, true, false, true);
		m theMatch_E0 = a(matchEClass, a_.G(), "execute", 0, 1, true, true);
		a(theMatch_E0, a_.G(), "sourceInstances", 0, -1, true, true);
		m theMatch_E1 = a(matchEClass, a_.s(), "getSimilarity", 0, 1, true, true);
		a(theMatch_E1, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		m theMatch_E2 = a(matchEClass, null, "addSourceElement", 0, 1, true, true);
		a(theMatch_E2, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		a(theMatch_E2, a_.s(), "sim", 0, 1, true, true);
		a(matchEClass, theMatchingSchemaPackage.getSchemaElement(), "getTargetElement", 0, 1, true, true);
		m theMatch_E4 = a(matchEClass, null, "setTargetElement", 0, 1, true, true);
		a(theMatch_E4, theMatchingSchemaPackage.getSchemaElement(), "element", 0, 1, true, true);
		m theMatch_E5 = a(matchEClass, null, "setSimilarity", 0, 1, true, true);
		a(theMatch_E5, theMatchingSchemaPackage.getSchemaElement(), "element", 0, 1, true, true);
		a(theMatch_E5, a_.s(), "sim", 0, 1, true, true);
		m theMatch_E6 = a(matchEClass, null, "removeSourceElement", 0, 1, true, true);
		a(theMatch_E6, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		m theMatch_E7 = a(matchEClass, null, "addParameter", 0, 1, true, true);
		a(theMatch_E7, getFirstSet(), "parameter", 0, 1, true, true);
		a(theMatch_E7, theEcorePackage.G(), "value", 0, -1, true, true);
		// A second addParameter overload that takes one value instead of a list.
		m theMatch_E8 = a(matchEClass, null, "addParameter", 0, 1, true, true);
		a(theMatch_E8, getFirstSet(), "parameter", 0, 1, true, true);
		a(theMatch_E8, theEcorePackage.G(), "value", 0, 1, true, true);
		a(matchEClass, getFirstSet(), "getParameterNames", 0, -1, true, true);

		a(mappingEClass, ModelSource.class, "Mapping", false, false, true);
		a(getFifthLabel(), theMatchingSchemaPackage.getSchema(), null, "sourceSchema", null, 0, 1, ModelSource.class, false, false, true, false, true, false, true, false, true);
		a(getSixthLabel(), getFirstSource(), null, "matches", null, 0, -1, ModelSource.class, false, false, true, true, false, false, true, false, true);
		a(getSeventhLabel(), theMatchingSchemaPackage.getSchema(), null, "targetSchema", null, 0, 1, ModelSource.class, false, false, true, false, true, false, true, false, true);
		m theMapping_E0 = a(mappingEClass, getFirstSource(), "getMatchForTargetElement", 0, 1, true, true);
		a(theMapping_E0, theMatchingSchemaPackage.getSchemaElement(), "targetElement", 0, 1, true, true);
		m theMapping_E1 = a(mappingEClass, a_.k_5(), "getSimilarity", 0, 1, true, true);
		a(theMapping_E1, theMatchingSchemaPackage.getSchemaElement(), "sourceElement", 0, 1, true, true);
		a(theMapping_E1, theMatchingSchemaPackage.getSchemaElement(), "targetElement", 0, 1, true, true);
		m theMapping_E2 = a(mappingEClass, null, "addMapping", 0, 1, true, true);
		a(theMapping_E2, getFirstKey(), "mapping", 0, 1, true, true);
		m theMapping_E3 = a(mappingEClass, null, "init", 0, 1, true, true);
		a(theMapping_E3, theMatchingSchemaPackage.getSchema(), "sourceSchema", 0, 1, true, true);
		a(theMapping_E3, theMatchingSchemaPackage.getSchemaElement(), "sourceElements", 0, -1, true, true);
		a(theMapping_E3, theMatchingSchemaPackage.getSchema(), "targetSchema", 0, 1, true, true);
		a(theMapping_E3, theMatchingSchemaPackage.getSchemaElement(), "targetElements", 0, -1, true, true);
		a(theMapping_E3, getFirstMap(), "simMatrix", 0, 1, true, true);
		m theMapping_E4 = a(mappingEClass, null, "init", 0, 1, true, true);
		a(theMapping_E4, theMatchingSchemaPackage.getSchema(), "sourceSchema", 0, 1, true, true);
		a(theMapping_E4, theMatchingSchemaPackage.getSchemaElement(), "sourceElements", 0, -1, true, true);
		a(theMapping_E4, theMatchingSchemaPackage.getSchema(), "targetSchema", 0, 1, true, true);
		a(theMapping_E4, theMatchingSchemaPackage.getSchemaElement(), "targetElements", 0, -1, true, true);
		a(theMapping_E4, getSecondMap(), "matcher", 0, 1, true, true);

		a(schemaElementToFloatEntryEClass, Map.Entry.class, "SchemaElementToFloat", false, false, false);
		a(getSecondTarget2(), a_.k_5(), "value", null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);
		a(getEighthLabel(), theMatchingSchemaPackage.getSchemaElement(), null, "key", null, 0, 1, Map.Entry.class, false, false, true, false, true, false, true, false, true);

		a(mappingExprParameterToListOfStringEntryEClass, Map.Entry.class, "MappingExprParameterToListOfString", false, false, false);
		a(getThirdTarget(), getFirstSet(), "key", null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);
		a(getFourthTarget(), theEcorePackage.G(), "value", null, 0, -1, Map.Entry.class, false, false, true, false, false, true, false, true);

		a(mappingExprParameterEEnum, DelimiterType.class, "MappingExprParameter");
		// Literal order fixes the ordinals, and the first literal is also the default key used by
		// the parameter entry.
		a(mappingExprParameterEEnum, DelimiterType.CONSTANT_VALUE);
		a(mappingExprParameterEEnum, DelimiterType.CONCAT_DELIMITERS);
		a(mappingExprParameterEEnum, DelimiterType.EXTRACT_DELIMITERS);

		a(mappingExprTypeEEnum, OperationType.class, "MappingExprType");
		a(mappingExprTypeEEnum, OperationType.CONSTANT);
		a(mappingExprTypeEEnum, OperationType.MOVE);
		a(mappingExprTypeEEnum, OperationType.EXTRACT);
		a(mappingExprTypeEEnum, OperationType.CONCAT);
		a(mappingExprTypeEEnum, OperationType.COMPLEX);

		// The matrix and matcher types are declared serializable through the generic conversion in
		// the factory.
		a(simMatrixEDataType, float[][].class, "simMatrix", true, false);
		a(iMatcherEDataType, Similarity.class, "IMatcher", true, false);

		// Creates the package resource under the namespace so that references into this package
		// can be resolved.
		a("http://com.sap/research/matching");
	}

}
