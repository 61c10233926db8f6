package app.errors;

/**
 * Declares no methods beyond those it inherits from v5.c_2.
 */
public interface k_2 extends v5.c_2 {
}
