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
	 * Within this interface each create method is called only by its MetaClasses constant; its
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
		  * on first use of MetaClasses, so this call runs first and createTracer last. A create
		  * method that reads a constant declared further down sees null at that moment.
		  */
		 EClass SCHEMA = DEFAULT_FACTORY.getSchema();
		 EAttribute LABEL_VIEW = DEFAULT_FACTORY.getSchemaName();
		 EAttribute NAME_VIEW = DEFAULT_FACTORY.getSchemaUri();
		 EReference TYPE_FILTER = DEFAULT_FACTORY.getAllElements();
		 EReference TYPE_SELECTOR = DEFAULT_FACTORY.getSampleInstance();
		 EClass componentMetaClass = DEFAULT_FACTORY.getSchemaElement();
		 EReference GROUP_SELECTOR = DEFAULT_FACTORY.getChildren();
		 EReference ENTRY_FILTER = DEFAULT_FACTORY.getParent();
		 EAttribute TITLE_VIEW = DEFAULT_FACTORY.getElementName();
		 EAttribute SUBTITLE_VIEW = DEFAULT_FACTORY.getDocumentation();
		 EAttribute ICON_VIEW = DEFAULT_FACTORY.getMinCard();
		 EAttribute BADGE_VIEW = DEFAULT_FACTORY.getMaxCard();
		 EReference COLOR_FILTER = DEFAULT_FACTORY.getMatch();
		 EReference SIZE_FILTER = DEFAULT_FACTORY.getSchemaRef();
		 EAttribute HEADER_VIEW = DEFAULT_FACTORY.getOriginal();
		 EAttribute FOOTER_VIEW = DEFAULT_FACTORY.getAbstract();
		 EAttribute TOOLBAR_VIEW = DEFAULT_FACTORY.getIdentifier();
		 EAttribute MENU_VIEW = DEFAULT_FACTORY.getContainer();
		 EReference DATE_FILTER = DEFAULT_FACTORY.getRelationship();
		 EReference RANGE_FILTER = DEFAULT_FACTORY.getInstance();
		 EReference PRICE_FILTER = DEFAULT_FACTORY.getAttr();
		 EAttribute STATUS_VIEW = DEFAULT_FACTORY.getMatrixIndex();
		 EAttribute OWNER_VIEW = DEFAULT_FACTORY.getDataType();
		 EClass ANNOTATION = DEFAULT_FACTORY.getEmfSchemaElement();
		 EReference COUNT_FILTER = DEFAULT_FACTORY.getEmfElement();
		 EClass ATTRIBUTE_DESCRIPTOR_SPEC = DEFAULT_FACTORY.getOntologySchemaElement();
		 EAttribute LINK_VIEW = DEFAULT_FACTORY.getOntologyId();
		 EReference SEARCH_FILTER = DEFAULT_FACTORY.getRelatesTo();
		 EAttribute PREVIEW_VIEW = DEFAULT_FACTORY.getLocalNamespace();
		 EReference CAPTION_VIEW = DEFAULT_FACTORY.getSubEntities();
		 EReference LEGEND_VIEW = DEFAULT_FACTORY.getSuperEntities();
		 EAttribute HINT_VIEW = DEFAULT_FACTORY.getElementType();
		 EAttribute TOOLTIP_VIEW = DEFAULT_FACTORY.getXmlDataType();
		 EClass connectionMetaClass = DEFAULT_FACTORY.getRelationshipClassRef();
		 EReference INDEX_FILTER = DEFAULT_FACTORY.getSource();
		 EReference PAGE_FILTER = DEFAULT_FACTORY.getTarget();
		 EClass BOOLEAN_HOLDER_SPEC = DEFAULT_FACTORY.getContainmentClassRef();
		 EAttribute EDIT_VIEW = DEFAULT_FACTORY.isAggregation();
		 EClass ASSOCIATION = DEFAULT_FACTORY.getAssociationClass();
		 EClass FACET = DEFAULT_FACTORY.getInheritanceClass();
		 EClass TYPED = DEFAULT_FACTORY.getTypedClass();
		 EClass COMPONENT_SPEC = DEFAULT_FACTORY.getForeignKeyClass();
		 EClass LIST_HOLDER_SPEC = DEFAULT_FACTORY.getAttributeClass();
		 EReference HISTORY_FILTER = DEFAULT_FACTORY.getContainingSchemaElement();
		 EClass INSTANCE = DEFAULT_FACTORY.getInstanceClassRef();
		 EAttribute IMPORT_VIEW = DEFAULT_FACTORY.getInstanceValue();
		 EAttribute SUMMARY_VIEW = DEFAULT_FACTORY.getTimestamp();
		 EReference REPORT_FILTER = DEFAULT_FACTORY.getNextInstance();
		 EReference AUDIT_FILTER = DEFAULT_FACTORY.getInstanceOf();
		 EEnum MODEL_PROVIDER = DEFAULT_FACTORY.getOntologyElementTypeEnum();
		 EClass STRING_LIST_ENTRY = DEFAULT_FACTORY.getElementInstanceClass();
		 EAttribute EVENT_VIEW = DEFAULT_FACTORY.getValue();
		 EAttribute VIEWPORT = DEFAULT_FACTORY.getKey();
		 EClass PROPERTY_MAP = DEFAULT_FACTORY.getSchemaInstanceClass();
		 EReference STATE_FILTER = DEFAULT_FACTORY.getElementInstances();
		 EDataType NAVIGATOR = DEFAULT_FACTORY.getQNameType();
		 EDataType BREADCRUMBS = DEFAULT_FACTORY.getUriType();
		 EDataType WIZARD = DEFAULT_FACTORY.getDocumentationType();
		 EDataType INSPECTOR = DEFAULT_FACTORY.getIndexArrayType();
		 /**
		  * A new constant needs a create method declared above; removing a create method breaks
		  * the constant that calls it.
		  */
		 EDataType TRACER = DEFAULT_FACTORY.getStringListType();
	}

} // MatchingSchemaPackage
