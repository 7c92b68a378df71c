/*
 * Writes a graph as Graphviz DOT: print wraps the writer, opens a digraph block with an optional
 * header, lets the graph drive this visitor, closes the block and flushes. Attributes become
 * ellipse nodes with black edges to their sub-attributes, and correspondences become grey edges;
 * the other visits write nothing.
 */
package eu.garvatia.project.graph.serialization;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.MicroMapping;

import java.io.IOException;
import java.io.Writer;

public class GraphSerializer extends NisbGraphPrinter implements NisbObjectVisitor {

	public GraphSerializer() {
	}

	public GraphSerializer(Writer w) {
		setWriter(w);
	}

	/**
	 * Prints the content of the NISB Graph
	 */
	@Override
	public void print(NisbGraph g, Writer w) {
		print(g, w, null);
	}

	public void print(NisbGraph g, Writer w, String header) {
		try {
			// A null w keeps any writer set earlier, such as by the constructor; with none set,
			// the first write throws and the error is only printed below.
			setWriter(w);
			writeHeader(header);
			g.acceptVisitor(this);
			writeFooter();
			_w.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeHeader(String header) throws IOException {
		_w.append("digraph {");
		_w.newLine();
		// The header is appended as given, with no newline after it.
		if (header != null)
			_w.append(header);
	}

	private void writeFooter() throws IOException {
		_w.append("}");
		_w.newLine();
	}

	@Override
	public void visit(Attribute attribute) {

		try {
			_w.append("\"" + attribute.getUri() + "\" [ label=\"" + attribute.getLabel() + "\" shape=ellipse ]; \r\n");
			for (Attribute att : attribute.getSubAttributes()) {
				_w.append("\"" + attribute.getUri() + "\" -> " + "\"" + att.getUri()
						+ "\" [ color=black ]; \r\n");
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}

	}

	@Override
	public void visit(Correspondence correspondence) {
		try {
			// Only the first left and the first right attribute are drawn, and an empty side
			// throws an error that is printed, not rethrown.
			_w.append("\"" + ((Attribute) correspondence.getLeftAttributes().toArray()[0]).getUri() + "\"" + " -> "
					+ "\"" + ((Attribute) correspondence.getRightAttributes().toArray()[0]).getUri() + "\""
					+ " [color=grey]; \r\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void visit(Concept concept) {

	}

	@Override
	public void visit(MicroMapping mapping) {

	}

	@Override
	public void visit(NisbGraph graph) {

	}

}
