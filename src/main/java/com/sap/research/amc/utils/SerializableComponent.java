package com.sap.research.amc.utils;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * Adds no members; it only joins Serializable with EObject under one type.
 */
public interface SerializableComponent extends Serializable, EObject {

}
