/*
 * Empty class whose instances are passed through visitAttribute calls.
 */
package app.visitor;

public class Attribute {
}
