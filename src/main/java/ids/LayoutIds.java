package ids;

public abstract class LayoutIds {
    public static final int firstId = 2130903052;
    public static final int secondId = 2130903054;
}
