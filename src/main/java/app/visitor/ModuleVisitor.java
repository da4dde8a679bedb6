/*
 * Empty abstract type that visitModule hands back to its caller.
 */
package app.visitor;

public abstract class ModuleVisitor {
}
