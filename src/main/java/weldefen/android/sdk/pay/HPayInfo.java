package weldefen.android.sdk.pay;

/**
 * 充值请求
 */
public class HPayInfo {
}
