package app.errors;

/**
 * Declares no methods beyond those it inherits from v5.c_2.
 */
public interface u_2 extends v5.c_2 {
}
