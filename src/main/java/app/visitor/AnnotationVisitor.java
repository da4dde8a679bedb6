/*
 * Empty abstract type that visitAnnotation and visitTypeAnnotation hand back.
 */
package app.visitor;

public abstract class AnnotationVisitor {
}
