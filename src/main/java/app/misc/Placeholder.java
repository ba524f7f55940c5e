/*
 * Empty class with no fields, methods or supertypes beyond Object.
 */
package app.misc;

public class Placeholder {}
