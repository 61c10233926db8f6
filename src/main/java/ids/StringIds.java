package ids;

public abstract class StringIds {
    public static final int firstId = 2131099704;
    public static final int secondId = 2131100526;
}
