/*
 * Declares an empty class with no fields, annotations or methods.
 */
package app.drama.dao;

public class DramaTable {

}
