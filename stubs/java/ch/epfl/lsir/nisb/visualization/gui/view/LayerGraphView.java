/*
 * Stand-in for the graph view of the visualiser of the NisB violation detection engine (can't be
 * had): a Swing panel that shows the drawing its graph controller puts into it. Put it into a
 * window to see it.
 */
package ch.epfl.lsir.nisb.visualization.gui.view;

import ch.epfl.lsir.nisb.visualization.gui.controller.LayeredGraphController;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class LayerGraphView extends JPanel {

	private LayeredGraphController lgCtrler;

	public LayerGraphView() {
		super(new BorderLayout());
	}

	public void setLgCtrler(LayeredGraphController lgCtrler) {
		this.lgCtrler = lgCtrler;
	}

	/** Shows a drawing in place of the one shown so far */
	public void setGraphComponent(Component drawing) {
		removeAll();
		add(drawing, BorderLayout.CENTER);
		revalidate();
		repaint();
	}
}
