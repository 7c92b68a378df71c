package eu.garvatia.project.graph.serialization;

import eu.garvatia.project.graph.NisbGraph;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Abstract Graph printer and serializer
 * 
 */
public abstract class NisbGraphPrinter {

	/**
	 * Wraps whatever writer was last passed to setWriter; it stays null until a non-null writer is
	 * given.
	 */
	protected BufferedWriter _w;

	/**
	 * Prints the contents of a Graph to an input Writer
	 * 
	 * @param graph
	 *            the graph
	 * @param w
	 *            an output writer
	 */
	public abstract void print(NisbGraph graph, Writer w);

	/**
	 * Prints the contents of a graph to the currently set writer
	 * 
	 * @param graph
	 *            the graph
	 */
	public void print(NisbGraph graph) {
		// Passing null keeps the current writer, because setWriter ignores null.
		print(graph, null);
	}

	/**
	 * Sets the output Writer
	 * 
	 * @param w
	 */
	public BufferedWriter setWriter(final Writer w) {
		// Returns null and leaves the previous writer in place, so a null writer reuses the last
		// output.
		if (w == null)
			return null;
		_w = new BufferedWriter(w);
		return _w;
	}

	/**
	 * Flushes the writer
	 */
	public void flush() {
		try {
			_w.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
