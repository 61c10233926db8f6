package app.res2;

public abstract class ViewIds {

    public static final int viewMain = 2131362487;

}
