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

	EClass getFirstSource();

	EAttribute getFirstTarget();

	EAttribute getSecondTarget();

	EReference getFirstLabel();

	EReference getSecondLabel();

	EReference getThirdLabel();

	EReference getFourthLabel();

	EClass getFirstKey();

	EReference getFifthLabel();

	EReference getSixthLabel();

	EReference getSeventhLabel();

	EClass getSecondKey();

	EAttribute getSecondTarget2();

	EReference getEighthLabel();

	EClass getThirdKey();

	EAttribute getThirdTarget();

	EAttribute getFourthTarget();

	EEnum getFirstSet();

	EEnum getSecondSet();

	EDataType getFirstMap();

	EDataType getSecondMap();

	/**
	 * The meta objects of the default instance.
	 */
	public interface Defaults {
		EClass firstSource = DEFAULT.getFirstSource();

		EAttribute firstTarget = DEFAULT.getFirstTarget();

		EAttribute secondTarget = DEFAULT.getSecondTarget();

		EReference firstLabel = DEFAULT.getFirstLabel();

		EReference secondLabel = DEFAULT.getSecondLabel();

		EReference thirdLabel = DEFAULT.getThirdLabel();

		EReference fourthLabel = DEFAULT.getFourthLabel();

		EClass firstKey = DEFAULT.getFirstKey();

		EReference fifthLabel = DEFAULT.getFifthLabel();

		EReference sixthLabel = DEFAULT.getSixthLabel();

		EReference seventhLabel = DEFAULT.getSeventhLabel();

		EClass secondKey = DEFAULT.getSecondKey();

		EAttribute secondTarget2 = DEFAULT.getSecondTarget2();

		EReference eighthLabel = DEFAULT.getEighthLabel();

		EClass thirdKey = DEFAULT.getThirdKey();

		EAttribute thirdTarget = DEFAULT.getThirdTarget();

		EAttribute fourthTarget = DEFAULT.getFourthTarget();

		EEnum firstSet = DEFAULT.getFirstSet();

		EEnum secondSet = DEFAULT.getSecondSet();

		EDataType firstMap = DEFAULT.getFirstMap();

		EDataType secondMap = DEFAULT.getSecondMap();

	}

}
