package com.sap.research.amc.utils;

import java.io.Serializable;

import org.eclipse.a.b.l;

/**
 * Adds no members; it only joins Serializable with l under one type.
 */
public interface SerializableComponent extends Serializable, l {

}
