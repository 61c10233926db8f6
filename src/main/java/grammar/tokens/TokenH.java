/*
 * A stateless singleton token, reached only through INSTANCE because of the private constructor.
 */
package grammar.tokens;

public final class TokenH implements Token {
    public static final TokenH INSTANCE = new TokenH();

    private TokenH() {}
}
