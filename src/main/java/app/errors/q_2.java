package app.errors;

public interface q_2 extends kotlin.Function {
   /**
    * Takes three arguments; the arguments and result are untyped.
    */
   Object b(Object arg1, Object arg2, Object arg3);
}
