/*
 * Stand-in for the main controller of the visualiser of the NisB violation detection engine (can't
 * be had): hands the presentation model to the graph controllers.
 */
package ch.epfl.lsir.nisb.visualization.gui.controller;

import ch.epfl.lsir.nisb.visualization.gui.model.PresentationModel;

public class Controller {

	private PresentationModel model;

	public void setPresentationModel(PresentationModel model) {
		this.model = model;
	}

	public PresentationModel getPresentationModel() {
		return model;
	}
}
