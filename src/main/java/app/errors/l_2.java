package app.errors;

public interface l_2 extends kotlin.Function {
   /**
    * Takes one argument; the argument and result are untyped.
    */
   Object invoke(Object arg1);
}
