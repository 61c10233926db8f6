/*
 * A stateless singleton token; the private constructor leaves INSTANCE as its only instance.
 */
package grammar.tokens;

public final class TokenE implements Token {
    public static final TokenE INSTANCE = new TokenE();

    private TokenE() {}
}
