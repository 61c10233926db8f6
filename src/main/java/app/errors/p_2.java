package app.errors;

public interface p_2 extends kotlin.Function {
   /**
    * Takes two arguments; the arguments and result are untyped.
    */
   Object invoke(Object arg1, Object arg2);
}
