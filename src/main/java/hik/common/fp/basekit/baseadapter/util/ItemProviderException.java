package hik.common.fp.basekit.baseadapter.util;

/**
 * 
 *  ClassName:      ItemProviderException
 *  Description:    item异常统一处理类
 */

public class ItemProviderException extends NullPointerException {
    /**
     * Constructs a {@code NullPointerException} with the current stack trace
     * and the specified detail message.
     *
     * @param message the detail message for this exception.
     */
    public ItemProviderException(String message) {
        // Extends NullPointerException, so existing catch blocks for NullPointerException also
        // catch this.
        super(message);
    }
}
