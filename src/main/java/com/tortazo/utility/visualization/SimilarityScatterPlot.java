/*
 * Builds a JFreeChart scatter plot of similarity pairs on the unit square and can show it in a
 * Swing frame. The no-argument constructor sets up the empty collection, the chart, fixed 0 to 1
 * axes and a renderer that draws shapes only. The file constructor runs it first, then reads pairs
 * from the file, sorts them into four series by threshold and attaches the collection to the plot.
 * showChartInFrame wraps a built plot's chart in a fixed-size window.
 */
package com.tortazo.utility.visualization;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Scanner;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RefineryUtilities;

public class SimilarityScatterPlot {

	private String domain;
	private NumberAxis xAxis;
	private NumberAxis yAxis;
	private XYSeriesCollection dataset;
	private JFreeChart chart;
	private XYPlot plot;
	private XYItemRenderer renderer;

	/**
	 * Band limits for sorting points: a point falls in the highest band that either of its
	 * coordinates reaches.
	 */
	private float highSimilarityThreshold = 0.75f;
	private float averageSimilarityThreshold = 0.5f;
	private float lowSimilarityThreshold = 0.25f;

	public SimilarityScatterPlot(String fileName, String domain) {
		// The delegated constructor creates the chart, plot and dataset that the title and the
		// file loading below rely on.
		this();
		this.domain = domain;
		this.chart
				.setTitle(this.domain + " - Similarity Scatter Plot");

		try {
			this.getDatasetFromFile(fileName);
			plot.setDataset(dataset);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void getDatasetFromFile(String fileName) throws IOException {
		Scanner scanner = new Scanner(new File(fileName));
		// The file starts with a count followed by that many records of four whitespace-separated
		// tokens: an id, a truth value, then x and y.
		int datasetSize = scanner.nextInt();

		XYSeries high = new XYSeries("High Similarity");
		XYSeries ave = new XYSeries("Average Similarity");
		XYSeries low = new XYSeries("Low Similarity");
		XYSeries no = new XYSeries("No Similarity");

		for (int i = 0; i < datasetSize; i++) {
			scanner.next(); // skips id string
			scanner.next(); // skips truth string
			float x = scanner.nextFloat(); // single values
			float y = scanner.nextFloat();

			// Bands are checked from highest down and either coordinate is enough: x 0.3, y 0.8
			// goes to high, x 0.6, y 0.1 to average, and x 0.2, y 0.24 to no similarity.
			if (x >= highSimilarityThreshold || y >= highSimilarityThreshold) {
				high.add(x, y);
			} else if (x >= averageSimilarityThreshold
					|| y >= averageSimilarityThreshold) {
				ave.add(x, y);
			} else if (x >= lowSimilarityThreshold
					|| y >= lowSimilarityThreshold) {
				low.add(x, y);
			} else {
				no.add(x, y);
			}
		}
		scanner.close();
		// Series are added in this order, so high is series 0 and no similarity is series 3, which
		// fixes their order in the legend.
		dataset.addSeries(high);
		dataset.addSeries(ave);
		dataset.addSeries(low);
		dataset.addSeries(no);
		
		System.out.println("High similarity: "+high.getItemCount());
		System.out.println("Average similarity: "+ave.getItemCount());
		System.out.println("Low similarity: "+low.getItemCount());
		System.out.println("No similarity: "+no.getItemCount());
	}

	/**
	 * Creates an empty scatter plot with both axes ranging from 0 to 1.
	 */
	public SimilarityScatterPlot() {
		domain = "";

		dataset = new XYSeriesCollection();
		// The collection is passed in while still empty; the plot keeps this same collection, so
		// series added later appear in the chart.
		chart = ChartFactory.createXYLineChart("Similarity Scatter Plot", "X",
				"Y", dataset, PlotOrientation.VERTICAL, true, true, false);

		plot = chart.getXYPlot();

		// Replacing the factory's axes fixes both ranges to 0 through 1 with a tick every 0.05,
		// giving 21 ticks per axis no matter where the points lie.
		xAxis = new NumberAxis("X");
		xAxis.setRange(0, 1.0);
		xAxis.setTickUnit(new NumberTickUnit(.05));
		yAxis = new NumberAxis("Y");
		yAxis.setRange(0, 1.0);
		yAxis.setTickUnit(new NumberTickUnit(.05));
		plot.setDomainAxis(xAxis);
		plot.setRangeAxis(yAxis);
		
        // Lines are off and shapes on, so each pair is drawn as an unconnected point.
        renderer = new XYLineAndShapeRenderer(false, true);
        plot.setRenderer(renderer);
		
	}

	/**
	 * Reads the chart field directly, so the plot must come from one of the constructors; dispose
	 * on close closes only this window rather than ending the program.
	 */
	public static void showChartInFrame(SimilarityScatterPlot scatterPlot) {
		ChartPanel chartPanel = new ChartPanel(scatterPlot.chart);
		chartPanel.setPreferredSize(new Dimension(600, 600));
		chartPanel.setMinimumDrawHeight(10);
		chartPanel.setMaximumDrawHeight(2000);
		chartPanel.setMinimumDrawWidth(20);
		chartPanel.setMaximumDrawWidth(2000);

		JFrame frame = new JFrame("Similarity XY Plot - Frame");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setResizable(false);
		frame.getContentPane().add(chartPanel, BorderLayout.CENTER);
		frame.pack();
		RefineryUtilities.centerFrameOnScreen(frame);
		frame.setVisible(true);
	}

	public static void main(String[] args) {

	}

	public NumberAxis getxAxis() {
		return xAxis;
	}

	public void setxAxis(NumberAxis xAxis) {
		this.xAxis = xAxis;
	}

	public NumberAxis getyAxis() {
		return yAxis;
	}

	public void setyAxis(NumberAxis yAxis) {
		this.yAxis = yAxis;
	}

	public XYSeriesCollection getDataset() {
		return dataset;
	}

	public void setDataset(XYSeriesCollection dataset) {
		this.dataset = dataset;
	}

}
