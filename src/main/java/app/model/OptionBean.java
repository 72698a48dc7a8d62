package app.model;

/**
 * Declares an empty class with nothing but the implicit default constructor.
 */
public class OptionBean {
}
