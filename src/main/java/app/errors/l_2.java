package app.errors;

public interface l_2 extends v5.c_2 {
   /**
    * Takes one argument; the argument and result are untyped.
    */
   Object invoke(Object arg1);
}
