/*
 * Declares accessors for the matching model's meta objects: its model classes with their
 * attributes and references, two classes with Key and Value features, two enums and two data
 * types. DEFAULT holds the shared instance returned by MatchingPackageImpl.init, and the nested
 * Defaults interface copies each meta object from it into a constant, so Defaults reads DEFAULT
 * when it is first initialised.
 */
package com.sap.research.amc.model;

import com.sap.research.amc.mapping.MatchingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the matching model, giving access to its meta objects.
 */
public interface Bindings extends EPackage {
	/**
	 * The default instance.
	 */
	Bindings DEFAULT = MatchingPackageImpl.init();

	EClass getMatch();

	EAttribute getMatch_Confirmed();

	EAttribute getMatch_Expression();

	EReference getMatch_ParameterMap();

	EReference getMatch_SourceElementSimilarities();

	EReference getMatch_SourceElements();

	EReference getMatch_TargetElements();

	EClass getMapping();

	EReference getMapping_SourceSchema();

	EReference getMapping_Matches();

	EReference getMapping_TargetSchema();

	/**
	 * Its value is an attribute and its key a reference, so each entry links a model object to a
	 * stored value.
	 */
	EClass getSchemaElementToFloat();

	EAttribute getSchemaElementToFloat_Value();

	EReference getSchemaElementToFloat_Key();

	/**
	 * Here both key and value are attributes, so neither side refers to another model object.
	 */
	EClass getMappingExprParameterToListOfString();

	EAttribute getMappingExprParameterToListOfString_Key();

	EAttribute getMappingExprParameterToListOfString_Value();

	EEnum getMappingExprParameter();

	EEnum getMappingExprType();

	/**
	 * Data types describe plain Java values held in attributes, unlike the EClasses above, which
	 * describe modelled objects.
	 */
	EDataType getSimMatrix();

	EDataType getIMatcher();

	/**
	 * The meta objects of the default instance.
	 */
	public interface Defaults {
		/**
		 * Touching any of these constants initialises Bindings first, so each getter runs on the
		 * instance that init returned.
		 */
		EClass match = DEFAULT.getMatch();

		EAttribute matchConfirmed = DEFAULT.getMatch_Confirmed();

		EAttribute matchExpression = DEFAULT.getMatch_Expression();

		EReference matchParameterMap = DEFAULT.getMatch_ParameterMap();

		EReference matchSourceElementSimilarities = DEFAULT.getMatch_SourceElementSimilarities();

		EReference matchSourceElements = DEFAULT.getMatch_SourceElements();

		EReference matchTargetElements = DEFAULT.getMatch_TargetElements();

		EClass mapping = DEFAULT.getMapping();

		EReference mappingSourceSchema = DEFAULT.getMapping_SourceSchema();

		EReference mappingMatches = DEFAULT.getMapping_Matches();

		EReference mappingTargetSchema = DEFAULT.getMapping_TargetSchema();

		EClass schemaElementToFloat = DEFAULT.getSchemaElementToFloat();

		EAttribute schemaElementToFloatValue = DEFAULT.getSchemaElementToFloat_Value();

		EReference schemaElementToFloatKey = DEFAULT.getSchemaElementToFloat_Key();

		EClass mappingExprParameterToListOfString = DEFAULT.getMappingExprParameterToListOfString();

		EAttribute mappingExprParameterToListOfStringKey = DEFAULT.getMappingExprParameterToListOfString_Key();

		EAttribute mappingExprParameterToListOfStringValue = DEFAULT.getMappingExprParameterToListOfString_Value();

		EEnum mappingExprParameter = DEFAULT.getMappingExprParameter();

		EEnum mappingExprType = DEFAULT.getMappingExprType();

		EDataType simMatrix = DEFAULT.getSimMatrix();

		EDataType iMatcher = DEFAULT.getIMatcher();

	}

}
