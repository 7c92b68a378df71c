/*
 * Stand-in for the exception of the ontology-matching library's entry point (can't be had), thrown
 * by OntoBuilderWrapper.matchOntologies.
 */
package schemamatchings.ontobuilder;

public class OntoBuilderWrapperException extends Exception {

	public OntoBuilderWrapperException(String message) {
		super(message);
	}
}
