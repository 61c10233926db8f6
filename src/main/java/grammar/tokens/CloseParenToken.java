/*
 * A singleton token whose text form is a closing parenthesis, shared through INSTANCE.
 */
package grammar.tokens;

public final class CloseParenToken implements Token {
    public static final CloseParenToken INSTANCE = new CloseParenToken();

    private CloseParenToken() {}

    @Override
    public String toString() {
        return ")";
    }
}
