package com.tortazo.gui;

import ch.epfl.lsir.nisb.data.graph.GeneralGraph;
import ch.epfl.lsir.nisb.dataAccess.DAO.DataAccessMappingFolder;
import ch.epfl.lsir.nisb.dataAccess.DAO.DataAccessXU;
import ch.epfl.lsir.nisb.visualization.graphics.drawer.JUNGDrawer;
import ch.epfl.lsir.nisb.visualization.gui.controller.Controller;
import ch.epfl.lsir.nisb.visualization.gui.controller.LayeredGraphController;
import ch.epfl.lsir.nisb.visualization.gui.model.PresentationModel;
import ch.epfl.lsir.nisb.visualization.gui.view.LayerGraphView;

import edu.uci.ics.jung.visualization.VisualizationViewer;

/*This class is used to interact with NisB visualizer*/
/*Depends on the NisB and JUNG libraries*/
public class SMNVisualizer {
	private LayerGraphView view;
	/**
	 * Stays null until showGraphByXuFile runs; showGraph never sets it.
	 */
	private VisualizationViewer<Integer, String> jung;
	public SMNVisualizer(LayerGraphView view){
		this.view = view;
	}
	
	/*
	 Mapping folder is a NisB style folder
	*/
	public void showGraph(String mappingFolder){
		DataAccessMappingFolder dao = new DataAccessMappingFolder(mappingFolder);
		GeneralGraph graph = dao.getMicroMapping();
		PresentationModel model = new PresentationModel(graph); // get general graph, derive some model
		Controller ctrl = new Controller(); 
		ctrl.setPresentationModel(model);
		LayeredGraphController graphCtrl = new LayeredGraphController(ctrl, view); 
		view.setLgCtrler(graphCtrl);
		graphCtrl.processGeneralGraph(false); // false mean undirected graph, true directed graph
	}
	
	/**
	 * Same wiring as showGraph, but reads one XU file and also keeps the JUNG viewer.
	 */
	public void showGraphByXuFile(String xuFile){
		
		DataAccessXU dao = new DataAccessXU(xuFile);
		GeneralGraph graph = dao.getMicroMapping();
		
		PresentationModel model = new PresentationModel(graph); // get general graph, derive some model
		Controller ctrl = new Controller(); 
		ctrl.setPresentationModel(model);
		LayeredGraphController graphCtrl = new LayeredGraphController(ctrl, view); 
		view.setLgCtrler(graphCtrl);
		graphCtrl.processGeneralGraph(false); // false mean undirected graph, true directed graph
		
		// Taken from the drawer singleton after processing, so it is the viewer for the graph just
		// processed.
		jung = JUNGDrawer.getInstance().getViewer();
	}
	
	public VisualizationViewer<Integer,String> getJUNG(){
		return this.jung;
	}
	
	public LayerGraphView getView(){
		return this.view;
	}
}
