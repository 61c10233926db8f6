package ids;

public abstract class MiscIds {
    public static final int singleId = 48;
}
