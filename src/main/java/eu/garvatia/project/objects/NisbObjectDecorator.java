/*
 * Lets a wrapper expose the object of type T that it decorates.
 */
package eu.garvatia.project.objects;

public interface NisbObjectDecorator<T extends NisbObject> {

	public T getDecorated();

}
