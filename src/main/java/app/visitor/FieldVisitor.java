/*
 * Empty abstract type that visitField hands back to its caller.
 */
package app.visitor;

public abstract class FieldVisitor {
}
