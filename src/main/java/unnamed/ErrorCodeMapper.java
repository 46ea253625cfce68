/*
 * Formats an error code as "code:text"; any code except 200000 gets the unknown-error text.
 */
package unnamed;

/**
 * 把错误码换成便于阅读的文字（"错误码:说明"）
 */
public class ErrorCodeMapper {

    public static String mapErrorCode(int code) {
        String text;
        switch (code) {
            case 200000:
                text = "未找到广告";
                break;
            default:
                text = "未知错误";
                break;
        }
        return code + ":" + text;
    }
}
