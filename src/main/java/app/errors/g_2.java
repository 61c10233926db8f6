package app.errors;

/**
 * Declares no methods beyond those it inherits from kotlin.Function.
 */
public interface g_2 extends kotlin.Function {
}
