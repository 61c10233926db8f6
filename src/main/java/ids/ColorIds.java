package ids;

public abstract class ColorIds {
    public static final int firstId = 2131230935;
    public static final int secondId = 2131230936;
    public static final int thirdId = 2131230957;
    public static final int fourthId = 2131230997;
}
