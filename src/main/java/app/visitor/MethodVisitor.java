/*
 * Empty abstract type that visitMethod hands back to its caller.
 */
package app.visitor;

public abstract class MethodVisitor {
}
