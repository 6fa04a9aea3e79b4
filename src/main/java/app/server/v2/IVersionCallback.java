/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.server.v2;

public interface IVersionCallback {
}
