/*
 * Exposes a single resource id as a compile-time int constant.
 */
package app.res;

public abstract class ResIds {

    public static final int ID = 2131362488;

}
