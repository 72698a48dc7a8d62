/*
 * Empty entity class; it has no fields or annotations of its own.
 */
package app.drama.entity;

public class DramaEntity {
}
