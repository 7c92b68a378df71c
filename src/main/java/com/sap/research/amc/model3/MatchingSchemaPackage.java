package com.sap.research.amc.model3;

import com.sap.research.amc.model2.MatchingSchemaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent <br>
 * <ul>
 * <li>all classes</li>
 * <li>their attributes and operations</li>
 * <li>enumerations</li>
 * </ul>
 */
public interface MatchingSchemaPackage extends org.eclipse.emf.ecore.EPackage {
	/**
	 * Runs once, when this interface is initialized; reading any MetaClasses constant triggers
	 * that, because each one is computed from this field. If the factory returned here is null,
	 * initializing MetaClasses fails with ExceptionInInitializerError and later reads fail with
	 * NoClassDefFoundError.
	 */
	MatchingSchemaPackage DEFAULT_FACTORY = MatchingSchemaPackageImpl.getSchemaPackage();
	
	
	/**
	 * Within this interface each getter is called only by its MetaClasses constant; its
	 * return type must stay assignable to that constant's declared type.
	 */
	EClass getSchema();

	EAttribute getSchemaName();

	EAttribute getSchemaUri();

	EReference getAllElements();

	EReference getSampleInstance();

	EClass getSchemaElement();

	EReference getChildren();

	EReference getParent();

	EAttribute getElementName();

	EAttribute getDocumentation();

	EAttribute getMinCard();

	EAttribute getMaxCard();

	EReference getMatch();

	EReference getSchemaRef();

	EAttribute getOriginal();

	EAttribute getAbstract();

	EAttribute getIdentifier();

	EAttribute getContainer();

	EReference getRelationship();

	EReference getInstance();

	EReference getAttr();

	EAttribute getMatrixIndex();

	EAttribute getDataType();

	EClass getEmfSchemaElement();

	EReference getEmfElement();

	EClass getOntologySchemaElement();

	EAttribute getOntologyId();

	EReference getRelatesTo();

	EAttribute getLocalNamespace();

	EReference getSubEntities();

	EReference getSuperEntities();

	EAttribute getElementType();

	EAttribute getXmlDataType();

	EClass getRelationshipClassRef();

	EReference getSource();

	EReference getTarget();

	EClass getContainmentClassRef();

	EAttribute isAggregation();

	EClass getAssociationClass();

	EClass getInheritanceClass();

	EClass getTypedClass();

	EClass getForeignKeyClass();

	EClass getAttributeClass();

	EReference getContainingSchemaElement();

	EClass getInstanceClassRef();

	EAttribute getInstanceValue();

	EAttribute getTimestamp();

	EReference getNextInstance();

	EReference getInstanceOf();

	EEnum getOntologyElementTypeEnum();

	EClass getElementInstanceClass();

	EAttribute getValue();

	EAttribute getKey();

	EClass getSchemaInstanceClass();

	EReference getElementInstances();

	EDataType getQNameType();

	EDataType getUriType();

	EDataType getDocumentationType();

	EDataType getIndexArrayType();

	EDataType getStringListType();


	/**
	 * Defines literals for the meta objects that represent
	 * 
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class</li>
	 * <li>each operation of each class</li>
	 * <li>each enum</li>
	 * <li>and each data type</li>
	 * </ul>
	 * 
	 * @see com.sap.research.amc.model3.MatchingSchemaPackage
	 */
	interface MetaClasses {
		
		
		 /**
		  * These fields are implicitly public, static and final and are set in declaration order
		  * on first use of MetaClasses, so getSchema runs first and getStringListType last. A getter
		  * that reads a constant declared further down sees null at that moment.
		  */
		 EClass SCHEMA = DEFAULT_FACTORY.getSchema();
		 EAttribute SCHEMA_NAME = DEFAULT_FACTORY.getSchemaName();
		 EAttribute SCHEMA_URI = DEFAULT_FACTORY.getSchemaUri();
		 EReference ALL_ELEMENTS = DEFAULT_FACTORY.getAllElements();
		 EReference SAMPLE_INSTANCE = DEFAULT_FACTORY.getSampleInstance();
		 EClass COMPONENT = DEFAULT_FACTORY.getSchemaElement();
		 EReference CHILDREN = DEFAULT_FACTORY.getChildren();
		 EReference PARENT = DEFAULT_FACTORY.getParent();
		 EAttribute ELEMENT_NAME = DEFAULT_FACTORY.getElementName();
		 EAttribute DOCUMENTATION = DEFAULT_FACTORY.getDocumentation();
		 EAttribute MIN_CARD = DEFAULT_FACTORY.getMinCard();
		 EAttribute MAX_CARD = DEFAULT_FACTORY.getMaxCard();
		 EReference MATCH = DEFAULT_FACTORY.getMatch();
		 EReference SCHEMA_REF = DEFAULT_FACTORY.getSchemaRef();
		 EAttribute ORIGINAL = DEFAULT_FACTORY.getOriginal();
		 EAttribute ABSTRACT = DEFAULT_FACTORY.getAbstract();
		 EAttribute IDENTIFIER = DEFAULT_FACTORY.getIdentifier();
		 EAttribute CONTAINER = DEFAULT_FACTORY.getContainer();
		 EReference RELATIONSHIP = DEFAULT_FACTORY.getRelationship();
		 EReference COMPONENT_INSTANCES = DEFAULT_FACTORY.getInstance();
		 EReference ATTR = DEFAULT_FACTORY.getAttr();
		 EAttribute MATRIX_INDEX = DEFAULT_FACTORY.getMatrixIndex();
		 EAttribute DATA_TYPE = DEFAULT_FACTORY.getDataType();
		 EClass ANNOTATION = DEFAULT_FACTORY.getEmfSchemaElement();
		 EReference EMF_ELEMENT = DEFAULT_FACTORY.getEmfElement();
		 EClass ATTRIBUTE_DESCRIPTOR_SPEC = DEFAULT_FACTORY.getOntologySchemaElement();
		 EAttribute ONTOLOGY_ID = DEFAULT_FACTORY.getOntologyId();
		 EReference RELATES_TO = DEFAULT_FACTORY.getRelatesTo();
		 EAttribute LOCAL_NAMESPACE = DEFAULT_FACTORY.getLocalNamespace();
		 EReference SUB_ENTITIES = DEFAULT_FACTORY.getSubEntities();
		 EReference SUPER_ENTITIES = DEFAULT_FACTORY.getSuperEntities();
		 EAttribute ELEMENT_TYPE = DEFAULT_FACTORY.getElementType();
		 EAttribute XML_DATA_TYPE = DEFAULT_FACTORY.getXmlDataType();
		 EClass CONNECTION = DEFAULT_FACTORY.getRelationshipClassRef();
		 EReference SOURCE = DEFAULT_FACTORY.getSource();
		 EReference TARGET = DEFAULT_FACTORY.getTarget();
		 EClass BOOLEAN_HOLDER_SPEC = DEFAULT_FACTORY.getContainmentClassRef();
		 EAttribute AGGREGATION = DEFAULT_FACTORY.isAggregation();
		 EClass ASSOCIATION = DEFAULT_FACTORY.getAssociationClass();
		 EClass FACET = DEFAULT_FACTORY.getInheritanceClass();
		 EClass TYPED = DEFAULT_FACTORY.getTypedClass();
		 EClass COMPONENT_SPEC = DEFAULT_FACTORY.getForeignKeyClass();
		 EClass LIST_HOLDER_SPEC = DEFAULT_FACTORY.getAttributeClass();
		 EReference CONTAINING_SCHEMA_ELEMENT = DEFAULT_FACTORY.getContainingSchemaElement();
		 EClass INSTANCE = DEFAULT_FACTORY.getInstanceClassRef();
		 EAttribute INSTANCE_VALUE = DEFAULT_FACTORY.getInstanceValue();
		 EAttribute TIMESTAMP = DEFAULT_FACTORY.getTimestamp();
		 EReference NEXT_INSTANCE = DEFAULT_FACTORY.getNextInstance();
		 EReference INSTANCE_OF = DEFAULT_FACTORY.getInstanceOf();
		 EEnum ONTOLOGY_ELEMENT_TYPE = DEFAULT_FACTORY.getOntologyElementTypeEnum();
		 EClass STRING_LIST_ENTRY = DEFAULT_FACTORY.getElementInstanceClass();
		 EAttribute VALUE = DEFAULT_FACTORY.getValue();
		 EAttribute KEY = DEFAULT_FACTORY.getKey();
		 EClass PROPERTY_MAP = DEFAULT_FACTORY.getSchemaInstanceClass();
		 EReference ELEMENT_INSTANCES = DEFAULT_FACTORY.getElementInstances();
		 EDataType QNAME = DEFAULT_FACTORY.getQNameType();
		 EDataType URI = DEFAULT_FACTORY.getUriType();
		 EDataType DOCUMENTATION_TYPE = DEFAULT_FACTORY.getDocumentationType();
		 EDataType INDEX_ARRAY = DEFAULT_FACTORY.getIndexArrayType();
		 /**
		  * A new constant needs a getter declared above; removing a getter breaks
		  * the constant that calls it.
		  */
		 EDataType STRING_LIST = DEFAULT_FACTORY.getStringListType();
	}

} // MatchingSchemaPackage
