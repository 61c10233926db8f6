package app.errors;

public interface a_2 extends v5.c_2 {
   /**
    * Takes no arguments; the returned value is untyped.
    */
   Object invoke();
}
