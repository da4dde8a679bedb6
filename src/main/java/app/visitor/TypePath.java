/*
 * Empty class whose instances are passed along with visitTypeAnnotation calls.
 */
package app.visitor;

public class TypePath {
}
