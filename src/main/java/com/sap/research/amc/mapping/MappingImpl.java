/*
 * Holds a mapping between two schemas: references to a source and a target schema, a containment
 * list of match entities, and a cached matrix of similarity scores. init fills the matrix directly
 * from a Similarity scorer and appends a match for each positive score. If the matrix was never
 * filled, getMatrix builds it from the matches through getSimilarity. The schema getters resolve
 * proxies on read, and the reflective switches use feature IDs 0 for the source schema, 1 for
 * matches and 2 for the target schema.
 */
package com.sap.research.amc.mapping;

import java.util.Collection;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model.Entity;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.Settings;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.InternalEObject;

public class MappingImpl extends EObjectImpl implements ModelSource {
	protected Schema2 sourceSchema;
	protected EList<Entity> matches;
	protected Schema2 targetSchema;
	/**
	 * Indexed as [source position][target position]; it stays null until init or getMatrix fills
	 * it, and it is not rebuilt when the matches or schemas change afterwards.
	 */
	private float simMat[][];

	@Override
	public float[][] getMatrix() {
		if (simMat == null) {
			// Sizes come from the schemas' component lists, not from any element lists given to
			// init; for 3 source and 2 target components the matrix is 3 by 2, and filling each
			// cell scans all matches.
			simMat = new float[getSourceSchema().getComponents().size()][getTargetSchema().getComponents().size()];
			for (int i = 0; i < getSourceSchema().getComponents().size(); i++) {
				for (int j = 0; j < getTargetSchema().getComponents().size(); j++) {
					simMat[i][j] = getSimilarity(getSourceSchema().getComponents().get(i), getTargetSchema().getComponents().get(j));
				}
			}
		}
		return simMat;
	}
	
	protected MappingImpl() {}

	protected EClass eStaticClass() {
		return com.sap.research.amc.model.Bindings.Defaults.mapping;
	}

	@Override
	public Schema2 getSourceSchema() {
		// A resolved proxy replaces the stored reference, and listeners get Notification.RESOLVE
		// (event type 9) for feature 0.
		if (sourceSchema != null && sourceSchema.eIsProxy()) {
			InternalEObject oldSourceSchema = (InternalEObject)sourceSchema;
			sourceSchema = (Schema2)eResolveProxy(oldSourceSchema);
			if (sourceSchema != oldSourceSchema) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, 9, 0, oldSourceSchema, sourceSchema));
			}
		}
		return sourceSchema;
	}

	public Schema2 basicGetSourceSchema() {
		return sourceSchema;
	}

	@Override
	public void setSourceSchema(Schema2 newSourceSchema) {
		Schema2 oldSourceSchema = sourceSchema;
		sourceSchema = newSourceSchema;
		// Sends Notification.SET (event type 1) for feature 0; setting does no proxy resolution.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 0, oldSourceSchema, sourceSchema));
	}

	@Override
	public Schema2 getTargetSchema() {
		if (targetSchema != null && targetSchema.eIsProxy()) {
			InternalEObject oldTargetSchema = (InternalEObject)targetSchema;
			targetSchema = (Schema2)eResolveProxy(oldTargetSchema);
			if (targetSchema != oldTargetSchema) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, 9, 2, oldTargetSchema, targetSchema));
			}
		}
		return targetSchema;
	}

	public Schema2 basicGetTargetSchema() {
		return targetSchema;
	}

	@Override
	public void setTargetSchema(Schema2 newTargetSchema) {
		Schema2 oldTargetSchema = targetSchema;
		targetSchema = newTargetSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 2, oldTargetSchema, targetSchema));
	}

	@Override
	public EList<Entity> getMatches() {
		if (matches == null) {
			// Containment list under feature 1: an added Entity gets this mapping as its
			// container.
			matches = new EObjectContainmentEList(Entity.class, this, 1);
		}
		return matches;
	}

	public Float getSimilarity(Component sourceElement, Component targetElement) {
		for (Entity m : getMatches()) {
			// Returns the score of the first match whose target equals targetElement and whose
			// sources include sourceElement; with no such match the result is 0.
			if (m.getTargetElement().equals(targetElement) && m.getSourceElements().contains(sourceElement)) {
				return m.getScore(sourceElement);
			}
		}
		return 0f;
	}

	/**
	 * Stores both schemas, fills the similarity matrix and adds a match for every positive score.
	 */
	@Override
	public void init(Schema2 sourceSchema, EList<Component> sourceElements, Schema2 targetSchema, EList<Component> targetElements, Similarity similarity) {
		int sourceSize = sourceElements.size();
		int targetSize = targetElements.size();

		setSourceSchema(sourceSchema);
		setTargetSchema(targetSchema);

		// Replaces any cached matrix, but matches are appended to those already present, so
		// calling init twice keeps the earlier matches.
		simMat = new float[sourceSize][targetSize];

		for (int j = 0; j < targetSize; j++) {
			Component currentAttr = targetElements.get(j);
			for (int i = 0; i < sourceSize; i++) {
				// The scorer is addressed by the list positions i and j, so the element lists must
				// be in the same order the scorer used.
				float score = similarity.score(i, j);
				
				simMat[i][j] = score;
				
				// Only strictly positive scores create a match; for scores 0.0 and 0.7 in one
				// column, both go into the matrix but only the 0.7 pair becomes a match.
				if (score>0) {
					// Each positive pair gets its own match with one source element, so a target
					// with two positive sources ends up with two matches.
					Entity m = Settings.DEFAULT.createMatch();
					m.setTargetElement(currentAttr);
					m.setScore(sourceElements.get(i), score);
					getMatches().add(m);
				}
			}
		}
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
			case 1 :
				// Takes the match out of the containment list during inverse bookkeeping without
				// starting another round of inverse updates.
				return ((InternalEList)getMatches()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				// The resolve flag chooses between the proxy-resolving getter and the raw field.
				if (resolve) return getSourceSchema();
				return basicGetSourceSchema();
			case 1 :
				return getMatches();
			case 2 :
				if (resolve) return getTargetSchema();
				return basicGetTargetSchema();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				setSourceSchema((Schema2)newValue);
				return;
			case 1 : {
				getMatches().clear();
				getMatches().addAll((Collection)newValue);
				return;
			}
			case 2 :
				setTargetSchema((Schema2)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				setSourceSchema(null);
				return;
			case 1 :
				getMatches().clear();
				return;
			case 2 :
				setTargetSchema(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				return sourceSchema != null;
			case 1 :
				return matches != null && !matches.isEmpty();
			case 2 :
				return targetSchema != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		StringBuffer printtoString = new StringBuffer();
		for (Entity m : this.getMatches()) {
			for (Component current : m.getSourceElements()) {
				// Writes one line per source element of each match: both names padded to 40
				// characters, a dash and a tab, then the score.
				printtoString.append(padToWidth(current.toString()) + " -\t" + padToWidth(m.getTargetElement().toString()) + " " + m.getScore(current));
				printtoString.append("\n");
			}
		}
		return printtoString.toString();
	}

	private String padToWidth(String s) {
		// Strings of 40 or more characters are returned unchanged.
		while (s.length() < 40) {
			s += " ";
		}
		return s;
	}
	
}
