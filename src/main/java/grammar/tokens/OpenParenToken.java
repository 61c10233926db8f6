/*
 * A singleton token whose text form is an opening parenthesis, shared through INSTANCE.
 */
package grammar.tokens;

public final class OpenParenToken implements Token {
    public static final OpenParenToken INSTANCE = new OpenParenToken();

    private OpenParenToken() {}

    @Override
    public String toString() {
        return "(";
    }
}
