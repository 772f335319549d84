package lib.sdk.bridge.message;

/**
 * Builds the payload of a message for the game: object, method and argument.
 */
public class MessageFactory {
    public static String[] create(String gameObject, String method, String payload) {
        return new String[]{gameObject, method, payload};
    }
}
