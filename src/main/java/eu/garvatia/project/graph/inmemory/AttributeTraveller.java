/*
 * Walks a tree of attributes depth-first, passing each one to a primary visitor and descending
 * into its sub-attributes while the visitor allows it. Every traverse overload shares one set
 * holding the concrete attributes on the current path. When an attribute is met whose concrete
 * form is already on that path, it is not descended into; it goes to the optional secondary
 * visitor instead. The visitor's break flag is checked after each attribute at every level. Its
 * exact flag is switched on for subtrees reached through a reference decorator.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.filter.FilterNone;
import eu.garvatia.project.graph.visitor.filter.ObjectFilter;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeDecorator;

import java.util.HashSet;
import java.util.Set;

public class AttributeTraveller {

  private AttributeVisitor visitor;

  /**
   * May be null, in which case attributes found to repeat on the current path are skipped without
   * any visit.
   */
  private AttributeVisitor secondaryVisitor;

  // concrete attributes on the current traversal path, used to detect cycles
  private Set<Attribute> inProgress = new HashSet<Attribute>();

  public AttributeTraveller(AttributeVisitor attributeVisitor) {
    this(attributeVisitor, null);
  }

  public AttributeTraveller(AttributeVisitor primeVisitor, AttributeVisitor secondaryVisitor) {
    this.visitor = primeVisitor;
    this.secondaryVisitor = secondaryVisitor;
  }

  public void traverse(Attribute attribute) {
    Set<Attribute> attributes = new HashSet<Attribute>();
    attributes.add(attribute);
    traverse(attributes, false, new FilterNone());
  }

  public void traverse(Attribute attribute, int depth) {
    Set<Attribute> attributes = new HashSet<Attribute>();
    attributes.add(attribute);
    traverse(attributes, depth);
  }


  public void traverse(Set<Attribute> attributes) {
    traverse(attributes, false, new FilterNone());
  }

  public void traverse(Set<Attribute> attributes, ObjectFilter filter) {
    traverse(attributes, false, filter);
  }

  /**
   * isExact says whether an enclosing attribute already sat under a reference decorator.
   * Attributes the filter rejects are neither visited nor descended into.
   */
  public void traverse(Set<Attribute> attributes, boolean isExact, ObjectFilter filter) {
    for (Attribute attribute : attributes) {
      if (!filter.toVisit(attribute)) {
        continue;
      }
      final boolean looped;

      // Keyed by the concrete attribute, so a decorator and the attribute it wraps count as the
      // same node when detecting a cycle.
      looped = inProgress.contains(toConcrete(attribute));

      if (!looped) {
        inProgress.add(toConcrete(attribute));
        Attribute nestedCheck = attribute;
        boolean isExactNext = false;
        // a reference decorator anywhere in the decorator chain makes the subtree exact
        while (nestedCheck.attributeType().isDecorator()) {
          nestedCheck = ((AttributeDecorator) nestedCheck).getDecorated();
          if (nestedCheck.attributeType() == Attribute.AttributeType.REFERENCE_DECORATOR) {
            // isExactNext becomes true only for the attribute that first switches exact mode on,
            // so only that attribute resets the flag afterwards and nested ones leave it on.
            if (!isExact)
              isExactNext = true;
          }
        }
        visitor.setExact(isExactNext || isExact);
        attribute.accept(visitor);
        if (visitor.doTraverse()) {
          traverse(attribute.getSubAttributes(), isExactNext || isExact, filter);
        }
        if (isExactNext)
          visitor.setExact(false);
        // Re-enables traversal so a visitor that declined to descend into this attribute still
        // gets the following siblings descended into.
        visitor.setTraverse(true);
        // Removed after its children are done, so an attribute reachable through two different
        // branches is visited in each; only repeats along one path are cut off.
        inProgress.remove(toConcrete(attribute));
      } else {
        if (secondaryVisitor != null)
          attribute.accept(secondaryVisitor);
      }
      if (visitor.isBreak()) {
        break;
      }
    }
  }

  /**
   * Unwraps a decorator to the attribute at the bottom of its chain and returns a plain attribute
   * unchanged.
   */
  private static Attribute toConcrete(Attribute toCheck) {
    return toCheck.attributeType().isDecorator() ? ((AttributeDecorator) toCheck)
        .getConcreteDecorated() : toCheck;
  }

  public void clear() {
    inProgress = new HashSet<Attribute>();
  }

  /**
   * Depth counts attributes already on the path. With depth 1, the roots are visited at size 0 and
   * their children at size 1. Grandchildren see size 2, which exceeds 1, so they are skipped. This
   * variant applies no filter and never sets the exact flag.
   */
  public void traverse(Set<Attribute> attributes, int depth) {
    // stop once the current path is deeper than the given limit
    if (inProgress.size() > depth) {
      return;
    }


    for (Attribute attribute : attributes) {
      final boolean looped = inProgress.contains(toConcrete(attribute));
      if (!looped) {
        inProgress.add(toConcrete(attribute));
        attribute.accept(visitor);
        if (visitor.doTraverse()) {
          traverse(attribute.getSubAttributes(), depth);
        }
        visitor.setTraverse(true);
        inProgress.remove(toConcrete(attribute));
      } else {
        if (secondaryVisitor != null)
          attribute.accept(secondaryVisitor);
      }
      if (visitor.isBreak()) {
        break;
      }
    }

  }

}
