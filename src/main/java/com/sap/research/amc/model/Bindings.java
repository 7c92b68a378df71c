package com.sap.research.amc.model;

import com.sap.research.amc.mapping.MatchingPackageImpl;

import org.eclipse.a.b.b_2;
import org.eclipse.a.b.p;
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

	b_2 getFirstTarget();

	b_2 getSecondTarget();

	p getFirstLabel();

	p getSecondLabel();

	p getThirdLabel();

	p getFourthLabel();

	EClass getFirstKey();

	p getFifthLabel();

	p getSixthLabel();

	p getSeventhLabel();

	EClass getSecondKey();

	b_2 getSecondTarget2();

	p getEighthLabel();

	EClass getThirdKey();

	b_2 getThirdTarget();

	b_2 getFourthTarget();

	EEnum getFirstSet();

	EEnum getSecondSet();

	EDataType getFirstMap();

	EDataType getSecondMap();

	/**
	 * The meta objects of the default instance.
	 */
	public interface Defaults {
		EClass firstSource = DEFAULT.getFirstSource();

		b_2 firstTarget = DEFAULT.getFirstTarget();

		b_2 secondTarget = DEFAULT.getSecondTarget();

		p firstLabel = DEFAULT.getFirstLabel();

		p secondLabel = DEFAULT.getSecondLabel();

		p thirdLabel = DEFAULT.getThirdLabel();

		p fourthLabel = DEFAULT.getFourthLabel();

		EClass firstKey = DEFAULT.getFirstKey();

		p fifthLabel = DEFAULT.getFifthLabel();

		p sixthLabel = DEFAULT.getSixthLabel();

		p seventhLabel = DEFAULT.getSeventhLabel();

		EClass secondKey = DEFAULT.getSecondKey();

		b_2 secondTarget2 = DEFAULT.getSecondTarget2();

		p eighthLabel = DEFAULT.getEighthLabel();

		EClass thirdKey = DEFAULT.getThirdKey();

		b_2 thirdTarget = DEFAULT.getThirdTarget();

		b_2 fourthTarget = DEFAULT.getFourthTarget();

		EEnum firstSet = DEFAULT.getFirstSet();

		EEnum secondSet = DEFAULT.getSecondSet();

		EDataType firstMap = DEFAULT.getFirstMap();

		EDataType secondMap = DEFAULT.getSecondMap();

	}

}
