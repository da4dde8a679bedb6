/*
 * Empty abstract type that visitRecordComponent hands back to its caller.
 */
package app.visitor;

public abstract class RecordComponentVisitor {
}
