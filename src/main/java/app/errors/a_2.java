package app.errors;

public interface a_2 extends kotlin.Function {
   /**
    * Takes no arguments; the returned value is untyped.
    */
   Object invoke();
}
